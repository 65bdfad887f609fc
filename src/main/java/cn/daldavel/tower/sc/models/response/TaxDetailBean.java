/*
 * Turns a JSON response into per-year metric rows for display. Each of three static factories
 * parses the text, reads the object under "data", sorts its keys as years and deserializes each
 * year's value with Gson into a ProfitBean, OperationBean or GrowingBean. It stores the sorted
 * years, the aligned bean list and "lastTm" on a new TaxDetailBean. A caller then passes that pair
 * of lists to the matching builder (getProfitList, getOperations or getGrowing), which emits one
 * TaxDetailDisplayBean per metric, each holding one YearBean per year. A factory fills only its
 * own pair of lists, so the other two pairs stay null.
 */
package cn.daldavel.tower.sc.models.response;

import cn.daldavel.core.util.StringUtils;
import cn.daldavel.tower.sc.models.view.TaxDetailDisplayBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result holder for the three factories, filled only through setters; the static builders below
 * take their lists as arguments rather than reading these fields.
 */
public class TaxDetailBean {
    /**
     * Bean lists and year lists are index-aligned: each getDisplay factory adds exactly one bean
     * per sorted year, so element i of profitBeen belongs to element i of profitYears, and
     * likewise for the other two pairs.
     */
    private List<ProfitBean> profitBeen;
    private List<OperationBean> operationBeen;
    private List<GrowingBean> growingBeen;
    private List<String> profitYears;
    private List<String> operationYears;
    private List<String> growingYears;
    /**
     * Copied from the top-level "lastTm" with optString, so it is an empty string rather than null
     * when the key is absent.
     */
    private String lastTm;

    /**
     * Builds the profit view of the response. Text that is not JSON, or a missing or non-object
     * "data" member, throws JSONException, which is printed and turned into a null return, so
     * callers must check for null before reading the lists.
     */
    public static TaxDetailBean getDisplayProfits(String taxJson) {
        try {
            TaxDetailBean bean = new TaxDetailBean();
            Gson gson = new Gson();
            // taxJson must be the text of a JSON object; anything else fails here and takes the
            // null-return path.
            JSONObject o = new JSONObject(taxJson);
            JSONObject data = o.getJSONObject("data");
            bean.setLastTm(o.optString("lastTm"));
            Iterator<String> keys = data.keys();
            List<String> years = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                years.add(key);
            }
            // Natural String order compares character by character: keys {"2018","2016"} become
            // ["2016","2018"], so four-digit years end up ascending.
            Collections.sort(years);
            bean.setProfitYears(years);
            List<ProfitBean> profitBeans = new ArrayList<>();
            for (String year : years) {
                // optString gives the nested value back as JSON text, and Gson maps it onto
                // ProfitBean by exact field name; a metric key absent from that year's object
                // leaves its double at 0.0. Gson reports malformed text with its own unchecked
                // exception, which the JSONException catch below does not intercept.
                ProfitBean profitBean = gson.fromJson(data.optString(year), ProfitBean.class);
                profitBeans.add(profitBean);
            }
            bean.setProfitBeen(profitBeans);
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as getDisplayProfits, but fills growingYears and growingBeen from GrowingBean,
     * leaving the profit and operation lists null.
     */
    public static TaxDetailBean getDisplayGrowing(String taxJson) {
        try {
            TaxDetailBean bean = new TaxDetailBean();
            Gson gson = new Gson();
            JSONObject o = new JSONObject(taxJson);
            JSONObject data = o.getJSONObject("data");
            bean.setLastTm(o.optString("lastTm"));
            Iterator<String> keys = data.keys();
            List<String> years = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                years.add(key);
            }
            Collections.sort(years);

            bean.setGrowingYears(years);
            List<GrowingBean> growingBeans = new ArrayList<>();
            for (String year : years) {
                GrowingBean profitBean = gson.fromJson(data.optString(year), GrowingBean.class);
                growingBeans.add(profitBean);
            }

            bean.setGrowingBeen(growingBeans);
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps again for OperationBean, filling only operationYears and operationBeen.
     */
    public static TaxDetailBean getDisplayOperation(String taxJson) {
        try {
            TaxDetailBean bean = new TaxDetailBean();
            Gson gson = new Gson();
            JSONObject o = new JSONObject(taxJson);
            JSONObject data = o.getJSONObject("data");
            bean.setLastTm(o.optString("lastTm"));
            Iterator<String> keys = data.keys();
            List<String> years = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                years.add(key);
            }
            Collections.sort(years);

            bean.setOperationYears(years);
            List<OperationBean> operationBeans = new ArrayList<>();
            for (String year : years) {
                OperationBean profitBean = gson.fromJson(data.optString(year), OperationBean.class);
                operationBeans.add(profitBean);
            }

            bean.setOperationBeen(operationBeans);
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds six display groups in a fixed order, one per ProfitBean metric: getXSMLL, getXSJLL,
     * getYYJLL, getCBFYJLL, getZYYWLRL, getZCJLL. Takes getProfitYears and getProfitBeen from one
     * getDisplayProfits result, whose lists are aligned by index.
     */
    public static List<TaxDetailDisplayBean> getProfitList(List<String> years, List<ProfitBean> profitBeans) {
        List<TaxDetailDisplayBean> groups = new ArrayList<>();
        TaxDetailDisplayBean group1 = null;
        group1 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans1 = new ArrayList<>();
        group1.setType("销售毛利率");
        // The loop stops at the shorter list, so unequal lengths drop the extra entries instead of
        // throwing. With years ["2016","2017"] and beans [b, null], this group gets 2016 with
        // formatNumber(b.getXSMLL()) and 2017 with an empty string.
        for (int i = 0; i < years.size() && i < profitBeans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            // A null bean shows as an empty string, keeping its year in place so every group has
            // the same number of entries.
            yearBean1.setContent(profitBeans.get(i) == null ? "" : StringUtils.formatNumber(profitBeans.get(i).getXSMLL()));
            yearBeans1.add(yearBean1);
        }
        group1.setYears(yearBeans1);
        groups.add(group1);
        // group1 is pointed at a fresh instance for each metric, and each group gets its own
        // YearBean list, so no two groups share entries.
        group1 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans2 = new ArrayList<>();
        group1.setType("销售净利率");
        // Each metric runs its own pass over the same indices, so the year sequence repeats in
        // every group.
        for (int i = 0; i < years.size() && i < profitBeans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(profitBeans.get(i) == null ? "" : StringUtils.formatNumber(profitBeans.get(i).getXSJLL()));
            yearBeans2.add(yearBean1);
        }
        group1.setYears(yearBeans2);
        groups.add(group1);

        group1 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans3 = new ArrayList<>();
        group1.setType("营业净利率");
        for (int i = 0; i < years.size() && i < profitBeans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(profitBeans.get(i) == null ? "" : StringUtils.formatNumber(profitBeans.get(i).getYYJLL()));
            yearBeans3.add(yearBean1);
        }
        group1.setYears(yearBeans3);
        groups.add(group1);

        group1 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans4 = new ArrayList<>();
        group1.setType("成本费用净利率");
        for (int i = 0; i < years.size() && i < profitBeans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(profitBeans.get(i) == null ? "" : StringUtils.formatNumber(profitBeans.get(i).getCBFYJLL()));
            yearBeans4.add(yearBean1);
        }
        group1.setYears(yearBeans4);
        groups.add(group1);


        group1 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans5 = new ArrayList<>();
        group1.setType("主营业务利润率");
        for (int i = 0; i < years.size() && i < profitBeans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(profitBeans.get(i) == null ? "" : StringUtils.formatNumber(profitBeans.get(i).getZYYWLRL()));
            yearBeans5.add(yearBean1);
        }
        group1.setYears(yearBeans5);
        groups.add(group1);

        // Last of the six groups; the result always has six groups, each with min(years.size(),
        // profitBeans.size()) entries, so empty inputs yield six groups with empty year lists.
        group1 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans6 = new ArrayList<>();
        group1.setType("资产净利率");
        for (int i = 0; i < years.size() && i < profitBeans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(profitBeans.get(i) == null ? "" : StringUtils.formatNumber(profitBeans.get(i).getZCJLL()));
            yearBeans6.add(yearBean1);
        }
        group1.setYears(yearBeans6);
        groups.add(group1);
        return groups;

    }

    /**
     * Builds four groups from OperationBean in this order: getZZCYSRB, getCWFYZB, getGLFYZB,
     * getXSFYZB. It uses the same pairing and shorter-list loop as getProfitList and takes
     * getOperationYears and getOperationBeen from getDisplayOperation.
     */
    public static List<TaxDetailDisplayBean> getOperations(List<String> years, List<OperationBean> beans) {
        List<TaxDetailDisplayBean> groups = new ArrayList<>();
        TaxDetailDisplayBean group2 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans1 = new ArrayList<>();
        group2.setType("总资产收入率");
        // Both lists must be non-null: a TaxDetailBean made by another factory leaves the
        // operation lists null, and passing those makes this size() call throw
        // NullPointerException.
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getZZCYSRB()));
            yearBeans1.add(yearBean1);
        }
        group2.setYears(yearBeans1);
        groups.add(group2);

        group2 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans2 = new ArrayList<>();
        group2.setType("财务费用率");
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getCWFYZB()));
            yearBeans2.add(yearBean1);
        }
        group2.setYears(yearBeans2);
        groups.add(group2);

        group2 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans3 = new ArrayList<>();
        group2.setType("管理费用率");
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getGLFYZB()));
            yearBeans3.add(yearBean1);
        }
        group2.setYears(yearBeans3);
        groups.add(group2);

        group2 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans4 = new ArrayList<>();
        group2.setType("销售费用率");
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getXSFYZB()));
            yearBeans4.add(yearBean1);
        }
        group2.setYears(yearBeans4);
        groups.add(group2);

        // Always four groups, even for empty inputs, where each group holds an empty year list.
        return groups;

    }

    /**
     * Builds five groups from GrowingBean in this order: getZCZZL, getXSZZL, getJLRZZL,
     * getYYLRZZL, getZYYWSRBDL. It takes getGrowingYears and getGrowingBeen from
     * getDisplayGrowing.
     */
    public static List<TaxDetailDisplayBean> getGrowing(List<String> years, List<GrowingBean> beans) {
        List<TaxDetailDisplayBean> groups = new ArrayList<>();

        TaxDetailDisplayBean group3 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans1 = new ArrayList<>();
        group3.setType("总资产增长率");
        // Index i pairs years.get(i) with beans.get(i), so both lists must come from the same
        // factory call to stay aligned.
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getZCZZL()));
            yearBeans1.add(yearBean1);
        }
        group3.setYears(yearBeans1);
        groups.add(group3);

        group3 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans2 = new ArrayList<>();
        group3.setType("销售增长率");
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getXSZZL()));
            yearBeans2.add(yearBean1);
        }
        group3.setYears(yearBeans2);
        groups.add(group3);

        group3 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans3 = new ArrayList<>();
        group3.setType("净利润增长率");
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getJLRZZL()));
            yearBeans3.add(yearBean1);
        }
        group3.setYears(yearBeans3);
        groups.add(group3);

        group3 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans4 = new ArrayList<>();
        group3.setType("营业利润增长率");
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getYYLRZZL()));
            yearBeans4.add(yearBean1);
        }
        group3.setYears(yearBeans4);
        groups.add(group3);

        group3 = new TaxDetailDisplayBean();
        List<TaxDetailDisplayBean.YearBean> yearBeans5 = new ArrayList<>();
        group3.setType("主营业务收入变动率");
        for (int i = 0; i < years.size() && i < beans.size(); i++) {
            TaxDetailDisplayBean.YearBean yearBean1 = new TaxDetailDisplayBean.YearBean();
            yearBean1.setYear(years.get(i));
            yearBean1.setContent(beans.get(i) == null ? "" : StringUtils.formatNumber(beans.get(i).getZYYWSRBDL()));
            yearBeans5.add(yearBean1);
        }
        group3.setYears(yearBeans5);
        groups.add(group3);

        // Five groups for any non-null inputs.
        return groups;
    }


    /**
     * These accessors assign and return the list references directly, so a caller's later changes
     * to a list are visible through the bean.
     */
    public List<ProfitBean> getProfitBeen() {
        return profitBeen;
    }

    public void setProfitBeen(List<ProfitBean> profitBeen) {
        this.profitBeen = profitBeen;
    }

    public List<OperationBean> getOperationBeen() {
        return operationBeen;
    }

    public void setOperationBeen(List<OperationBean> operationBeen) {
        this.operationBeen = operationBeen;
    }

    public List<GrowingBean> getGrowingBeen() {
        return growingBeen;
    }

    public void setGrowingBeen(List<GrowingBean> growingBeen) {
        this.growingBeen = growingBeen;
    }


    public List<String> getProfitYears() {
        return profitYears;
    }

    public void setProfitYears(List<String> profitYears) {
        this.profitYears = profitYears;
    }

    public List<String> getOperationYears() {
        return operationYears;
    }

    public void setOperationYears(List<String> operationYears) {
        this.operationYears = operationYears;
    }

    public List<String> getGrowingYears() {
        return growingYears;
    }

    public void setGrowingYears(List<String> growingYears) {
        this.growingYears = growingYears;
    }

    public String getLastTm() {
        return lastTm;
    }

    public void setLastTm(String lastTm) {
        this.lastTm = lastTm;
    }

    /**
     * Gson target for one year of profit data. Field names must match the JSON keys exactly,
     * including case, because Gson maps by field name and no annotations rename them. Keys absent
     * from the JSON leave their doubles at 0.0.
     */
    public static class ProfitBean {
        private double CBFYJLL;
        private double XSJLL;
        private double XSMLL;
        private double YYJLL;
        private double ZCJLL;

        private double ZYYWLRL;

        public double getXSJLL() {
            return XSJLL;
        }

        public void setXSJLL(double XSJLL) {
            this.XSJLL = XSJLL;
        }

        public double getXSMLL() {
            return XSMLL;
        }

        public void setXSMLL(double XSMLL) {
            this.XSMLL = XSMLL;
        }

        public double getYYJLL() {
            return YYJLL;
        }

        public void setYYJLL(double YYJLL) {
            this.YYJLL = YYJLL;
        }

        public double getZCJLL() {
            return ZCJLL;
        }

        public void setZCJLL(double ZCJLL) {
            this.ZCJLL = ZCJLL;
        }

        public double getCBFYJLL() {
            return CBFYJLL;
        }

        public void setCBFYJLL(double CBFYJLL) {
            this.CBFYJLL = CBFYJLL;
        }

        public double getZYYWLRL() {
            return ZYYWLRL;
        }

        public void setZYYWLRL(double ZYYWLRL) {
            this.ZYYWLRL = ZYYWLRL;
        }
    }

    /**
     * Gson target for one year of operation data, mapped by exact field name the same way as
     * ProfitBean.
     */
    public static class OperationBean {

        private double GSGM;
        private double CWFYZB;
        private double GLFYZB;
        private double XSFYZB;
        private double ZZCYSRB;

        public double getGSGM() {
            return GSGM;
        }

        public void setGSGM(double GSGM) {
            this.GSGM = GSGM;
        }

        public double getCWFYZB() {
            return CWFYZB;
        }

        public void setCWFYZB(double CWFYZB) {
            this.CWFYZB = CWFYZB;
        }

        public double getGLFYZB() {
            return GLFYZB;
        }

        public void setGLFYZB(double GLFYZB) {
            this.GLFYZB = GLFYZB;
        }

        public double getXSFYZB() {
            return XSFYZB;
        }

        public void setXSFYZB(double XSFYZB) {
            this.XSFYZB = XSFYZB;
        }

        public double getZZCYSRB() {
            return ZZCYSRB;
        }

        public void setZZCYSRB(double ZZCYSRB) {
            this.ZZCYSRB = ZZCYSRB;
        }
    }

    /**
     * Gson target for one year of growth data, with the same exact-name mapping and absent keys
     * left at 0.0.
     */
    public static class GrowingBean {
        private double XSZZL;
        private double ZCZZL;
        private double JLRZZL;
        private double YYLRZZL;
        private double ZYYWSRBDL;

        public double getXSZZL() {
            return XSZZL;
        }

        public void setXSZZL(double XSZZL) {
            this.XSZZL = XSZZL;
        }

        public double getZCZZL() {
            return ZCZZL;
        }

        public void setZCZZL(double ZCZZL) {
            this.ZCZZL = ZCZZL;
        }

        public double getJLRZZL() {
            return JLRZZL;
        }

        public void setJLRZZL(double JLRZZL) {
            this.JLRZZL = JLRZZL;
        }

        public double getYYLRZZL() {
            return YYLRZZL;
        }

        public void setYYLRZZL(double YYLRZZL) {
            this.YYLRZZL = YYLRZZL;
        }

        public double getZYYWSRBDL() {
            return ZYYWSRBDL;
        }

        public void setZYYWSRBDL(double ZYYWSRBDL) {
            this.ZYYWSRBDL = ZYYWSRBDL;
        }
    }
}
