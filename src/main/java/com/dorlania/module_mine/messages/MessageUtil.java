package com.dorlania.module_mine.messages;

import com.dorlania.module_mine.bean.response.MessageBean;

/**
 * Text of a server message (MineMessageListFragment).
 */
public class MessageUtil {

    /**
     * A background check on "张三" that was authorized reads "“张三”的高管背调：已授权". A missing
     * part is left out.
     */
    public static String buildNoticeText(MessageBean bean) {
        MessageBean.ContentBean content = bean.getContent();
        if (content == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (content.getName() != null) {
            text.append("“").append(content.getName()).append("”的");
        }
        if (bean.getNoticeType() != null) {
            text.append(bean.getNoticeType().desc);
        }
        if (content.getStatus() != null) {
            text.append("：").append(content.getStatus().getStatusDesc());
        }
        return text.toString();
    }
}
