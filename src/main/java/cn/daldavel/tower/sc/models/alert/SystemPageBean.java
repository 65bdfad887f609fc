/*
 * Company alert page data: scalar fields, a JSON detail object and lists of two nested record
 * types, all Lombok @Data.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import org.json.JSONObject;

import lombok.Data;

@Data
public class SystemPageBean {
    private String companyName;
    private String relationShips;
    private String alertTime;
    private JSONObject detail;
    private List<CorpAlterInfo> corpAlterInfoList;
    private List<CasesBean> casesBeanList;

    /**
     * Static nested, so instances need no enclosing SystemPageBean; CorpAlterInfo below works
     * likewise.
     */
    @Data
    public static class CasesBean{
        private String name;
        private int value;
    }

    @Data
    public static class CorpAlterInfo{
        private String altAf;
        private String altBe;
        private String altDate;
        private String alterType;
    }
}
