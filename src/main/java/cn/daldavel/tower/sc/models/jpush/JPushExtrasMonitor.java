/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this monitoring push payload
 * and for its nested per-company entry, so neither class declares methods by hand.
 */
package cn.daldavel.tower.sc.models.jpush;

import cn.daldavel.tower.sc.models.enums.MessageType;

import java.util.List;

import lombok.Data;

/**
 * 监控更新信息通知推送实体类
 */
@Data
public class JPushExtrasMonitor {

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
     * 变更数量
     */
    private String count;

    /**
     * 更新公司及数量
     */
    private List<AlertNoticeInfosBean> alertNoticeInfos;

    /**
     * 推送的详细内容
     */
    private String detail;

    /**
     * true 查看全部，false 查看更新
     */
    private boolean isAll;

    /**
     * 接收时间
     */
    private String receivedTime;

    @Data
    public static class AlertNoticeInfosBean {

        /**
         * 监控的公司名称
         */
        private String companyName;

        /**
         * 最新一条的时间
         */
        private String latestDt;

        /**
         * 监控id
         */
        private long monitorId;

        /**
         * 总数量
         */
        private int totalCount;
    }
}
