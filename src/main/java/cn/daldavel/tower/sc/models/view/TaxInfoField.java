/*
 * Maps tax-status field codes to Chinese display labels, and also holds a single field's index and
 * description. The static block pairs KEYS and VALUES by position into TAX_INFO_FIELDS when the
 * class loads.
 */
package cn.daldavel.tower.sc.models.view;

import java.util.HashMap;

public class TaxInfoField {
    /**
     * 税务状况相关常量定义
     */
    public static final String[] KEYS = new String[]{
            "R001", "R002", "R003", "R004", "R005", "R006", "R007", "R008", "R009", "R010",
            "R011", "R012", "R013", "R014", "R015", "R016", "R017", "R056", "R057", "R070",
            "R073", "R080", "R081"
    };
    public static final String[] VALUES = new String[]{
            "A类营业收入", "A类主营业务收入",
            "A类其他业务收入", "A类营业成本",
            "A类主营业务成本", "A类其他业务成本",
            "A类营业税金及附加信息", "A类销售费用",
            "A类管理费用", "A类财务费用",
            "A类资产减值损失", "A类公允价值变动收益",
            "A类投资收益", "A类营业利润",
            "A类营业外收入", "A类营业外支出",
            "A类利润（亏损）总额",
            "应纳税所得额",
            "应纳所得税额",
            "应纳税额",
            "实际应纳所得税额",
            "本年应补所得税额",
            "本年应退所得税额"
    };
    /**
     * This is a public, mutable static map. A lookup of an unknown code returns null.
     */
    public static HashMap<String, String> TAX_INFO_FIELDS = new HashMap<>();

    static {
        // Pairs the arrays by index, so both must keep the same order and length (23 each). For
        // example, KEYS[17] "R056" maps to VALUES[17] "应纳税所得额". A shorter VALUES array would throw
        // while the class loads.
        for (int i = 0; i < KEYS.length; i++) {
            TAX_INFO_FIELDS.put(KEYS[i], VALUES[i]);
        }
    }

    /**
     * Plain per-field data set through the setters; nothing here checks taxIndex against the codes
     * in KEYS.
     */
    private String taxIndex;
    private String taxDesc;

    public String getTaxIndex() {
        return taxIndex;
    }

    public void setTaxIndex(String taxIndex) {
        this.taxIndex = taxIndex;
    }

    public String getTaxDesc() {
        return taxDesc;
    }

    public void setTaxDesc(String taxDesc) {
        this.taxDesc = taxDesc;
    }
}
