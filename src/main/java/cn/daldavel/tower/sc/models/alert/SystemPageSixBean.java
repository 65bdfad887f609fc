package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class SystemPageSixBean {
    private List<PageSixBean> pageSixBeanList;
    private String alertTime;

    @Data
    @AllArgsConstructor
    public static class PageSixBean {
        private String url;
        private String title;
    }

}
