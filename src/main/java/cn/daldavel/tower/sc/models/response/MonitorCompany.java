/*
 * Holds one monitored company record: two ids, a name, an expiry string, a status enum, a
 * remaining-day count and a styled text span. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package cn.daldavel.tower.sc.models.response;

import android.text.SpannableString;

import cn.daldavel.tower.sc.models.enums.CompanyMonitorStatus;
import lombok.Data;

/**
 * 监控企业
 */
@Data
public class MonitorCompany {

    private long monitorId;
    private long companyId;
    private String companyName;
    private String expireDt;
    private CompanyMonitorStatus status;
    private int remainDay;
    private SpannableString span;
}
