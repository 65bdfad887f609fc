/*
 * Holds one alert page's data: url/title pairs plus alert time, company name and relationShips
 * text, with Lombok generating accessors.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class SystemPageTenBean {
    private List<PageSixBean> pageSixBeanList;
    private String alertTime;
    private String companyName;
    private String relationShips;

    /**
     * The generated constructor takes url then title, following field order.
     */
    @Data
    @AllArgsConstructor
    public static class PageSixBean {
        private String url;
        private String title;
    }
}
