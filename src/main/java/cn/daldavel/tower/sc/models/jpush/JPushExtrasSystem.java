package cn.daldavel.tower.sc.models.jpush;

import cn.daldavel.tower.sc.models.enums.MessageType;

import lombok.Data;

/**
 * 系统通知推送实体类
 */
@Data
public class JPushExtrasSystem {

    /**
     * 版本号
     */
    private String version;

    /**
     * 推送通知类型 {@link MessageType}
     */
    private MessageType type;

    /**
     * 最后一条通知时间
     */
    private String time;

    /**
     * 推送的详细内容
     */
    private String detail;

    /**
     * 接收时间
     */
    private String receivedTime;
}
