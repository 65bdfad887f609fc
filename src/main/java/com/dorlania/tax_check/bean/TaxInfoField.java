/*
 * Defines the fixed list of tax indicators as parallel key and label arrays, and an instance holds
 * one chosen indicator's key and label. The static block joins the arrays into TAX_INFO_FIELDS by
 * position, so KEYS[i] is labelled by VALUES[i]. The dialog's indicator wheel shows VALUES and
 * uses the same position to read both arrays.
 */
package com.dorlania.tax_check.bean;

import java.util.HashMap;

public class TaxInfoField {

  public static final String[] KEYS = {
      "R001", "R002", "R003",
      "R004", "R005", "R006",
      "R007", "R008", "R009",
      "R010", "R011", "R012",
      "R013", "R014", "R015",
      "R016", "R017", "R056",
      "R057", "R070", "R073",
      "R080", "R081"
  };

  public static final String[] VALUES = {
      "A类营业收入", "A类主营业务收入", "A类其他业务收入",
      "A类营业成本", "A类主营业务成本", "A类其他业务成本",
      "A类营业税金及附加信息",
      "A类销售费用", "A类管理费用", "A类财务费用",
      "A类资产减值损失",
      "A类公允价值变动收益", "A类投资收益", "A类营业利润",
      "A类营业外收入", "A类营业外支出", "A类利润（亏损）总额",
      "应纳税所得额",
      "应纳所得税额", "应纳税额", "实际应纳所得税额",
      "本年应补所得税额", "本年应退所得税额"
  };

  public static HashMap<String, String> TAX_INFO_FIELDS = new HashMap<String, String>();

  static {
    // Both arrays hold 23 entries; the loop relies on VALUES being at least as long as KEYS, or
    // class initialisation throws.
    for (int i = 0; i < KEYS.length; i++) {
      TAX_INFO_FIELDS.put(KEYS[i], VALUES[i]);
    }
  }

  public String taxIndex;
  public String taxDesc;

  public String getTaxDesc() {
    return taxDesc;
  }

  public void setTaxDesc(String taxDesc) {
    this.taxDesc = taxDesc;
  }

  public String getTaxIndex() {
    return taxIndex;
  }

  public void setTaxIndex(String taxIndex) {
    this.taxIndex = taxIndex;
  }
}
