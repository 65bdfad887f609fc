/*
 * Turns a JSON reply into per-year ratio beans sorted by year, then reshapes them into labelled
 * rows for display. Each of three categories takes two steps. First a getDisplay* parser fills a
 * TaxDetailBean with a sorted year list and a bean list of equal length in the same order. Then
 * the matching builder (getGrowing, getOperations or getProfitList) reads both lists back and
 * emits one TaxDetailDisplayBean per ratio, each holding one entry per year. The parsers catch
 * every exception and return null, so callers must check for null before reading the lists.
 */
package com.dorlania.module_analysis.bean;

import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.StringUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * One parser fills only its own category's year and bean lists plus lastTm; the other categories'
 * lists stay null.
 */
public class TaxDetailBean {

    /**
     * Each years list pairs with the bean list below it by index: years.get(i) is the key whose
     * JSON value produced beens.get(i).
     */
    public List<String> growingYears;
    public List<GrowingBean> growingBeen;
    public List<String> operationYears;
    public List<OperationBean> operationBeen;
    public List<String> profitYears;
    public List<ProfitBean> profitBeen;

    /**
     * Read from the top-level reply object, not the nested data object; org.json's optString gives
     * an empty string when the key is absent.
     */
    public String lastTm;

    /**
     * Expects a reply shaped as {lastTm, data: {data: {year: {...}}}}. Example: inner keys "2020",
     * "2018" and "2019" come from keys() in any order. They are sorted to "2018", "2019" and
     * "2020", and growingBeen gets the three parsed objects in that same order.
     */
    public static TaxDetailBean getDisplayGrowing(String data) {
        try {
            TaxDetailBean result = new TaxDetailBean();
            GrowingBean bean;
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(data);
            // If the outer "data" is missing, this line throws NullPointerException; if the inner
            // one is missing, jsonData.keys() does. Both cases end in the catch below, which
            // returns null.
            JSONObject jsonData = obj.optJSONObject("data").optJSONObject("data");
            result.setLastTm(obj.optString("lastTm"));
            Iterator it = jsonData.keys();
            List<String> years = new ArrayList<>();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                years.add(key);
            }

            // The sort compares strings, which matches year order only while all keys have the
            // same number of digits, such as four-digit years. The adapter relies on this
            // ascending order when it walks the list backwards to show the newest year first.
            Collections.sort(years);

            result.setGrowingYears(years);

            List<GrowingBean> growingBeen = new ArrayList<>();
            for (String key : years) {
                // optString turns the nested object back into JSON text for Gson. Any ratio field
                // absent from that object stays 0.0. A null returned by Gson is still added, so
                // the index pairing with years holds.
                bean = gson.fromJson(jsonData.optString(key), GrowingBean.class);
                growingBeen.add(bean);
            }
            result.setGrowingBeen(growingBeen);

            return result;
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /**
     * Same steps as getDisplayGrowing, but it fills only operationYears, operationBeen (as
     * OperationBean objects) and lastTm.
     */
    public static TaxDetailBean getDisplayOperation(String data) {
        try {
            TaxDetailBean result = new TaxDetailBean();
            OperationBean bean;
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(data);
            JSONObject jsonData = obj.optJSONObject("data").optJSONObject("data");
            result.setLastTm(obj.optString("lastTm"));
            Iterator it = jsonData.keys();
            List<String> years = new ArrayList<>();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                years.add(key);
            }
            Collections.sort(years);
            result.setOperationYears(years);

            List<OperationBean> beans = new ArrayList<>();
            for (String key : years) {
                bean = gson.fromJson(jsonData.optString(key), OperationBean.class);
                beans.add(bean);
            }
            result.setOperationBeen(beans);

            return result;
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /**
     * Same steps as getDisplayGrowing, but it fills only profitYears, profitBeen (as ProfitBean
     * objects) and lastTm.
     */
    public static TaxDetailBean getDisplayProfits(String data) {
        try {
            TaxDetailBean result = new TaxDetailBean();
            ProfitBean bean;
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(data);
            JSONObject jsonData = obj.optJSONObject("data").optJSONObject("data");
            result.setLastTm(obj.optString("lastTm"));
            Iterator it = jsonData.keys();
            List<String> years = new ArrayList<>();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                years.add(key);
            }
            Collections.sort(years);
            result.setProfitYears(years);

            List<ProfitBean> growingBeen = new ArrayList<>();
            for (String key : years) {
                bean = gson.fromJson(jsonData.optString(key), ProfitBean.class);
                growingBeen.add(bean);
            }
            result.setProfitBeen(growingBeen);

            return result;
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /**
     * 获取各项增长率
     */
    public static List<TaxDetailDisplayBean> getGrowing(final List<String> years, final List<GrowingBean> beens) {
        // Builds five rows in a fixed order, one per GrowingBean getter used below. Each row holds
        // one YearBean per year, in the order of the years list, which is ascending after parsing.
        List<TaxDetailDisplayBean> dataSource = new ArrayList<>();
        List<TaxDetailDisplayBean.YearBean> perList;
        TaxDetailDisplayBean.YearBean perBean;
        TaxDetailDisplayBean bean;

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("总资产增长率");

        // Both lists must be non-null. The loop stops at the shorter one, so lists of sizes 3 and
        // 2 give two YearBeans per row; every loop below uses the same bound.
        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            // A null bean still adds an entry for its year, with empty content, so every row lists
            // the same years.
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getZCZZL()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("销售增长率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getXSZZL()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("净利润增长率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getJLRZZL()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("营业利润增长率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getYYLRZZL()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("主营业务收入变动率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getZYYWSRBDL()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        return dataSource;
    }

    /**
     * Builds four rows in a fixed order from OperationBean values, with the same shorter-list
     * bound and null-bean handling as getGrowing.
     */
    public static List<TaxDetailDisplayBean> getOperations(final List<String> years, final List<OperationBean> beens) {
        List<TaxDetailDisplayBean> dataSource = new ArrayList<>();
        List<TaxDetailDisplayBean.YearBean> perList;
        TaxDetailDisplayBean.YearBean perBean;
        TaxDetailDisplayBean bean;

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("总资产收入率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            // The same bean index feeds all four rows, so a given year's entry lines up across
            // rows.
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getZZCYSRB()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("财务费用率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getCWFYZB()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("管理费用率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getGLFYZB()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("销售费用率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getXSFYZB()) : "");
            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        return dataSource;
    }

    /**
     * Builds six rows in a fixed order from ProfitBean values, with the same bound and null
     * handling as getGrowing. An empty years list gives six rows with no year entries, which the
     * adapter shows with no cells.
     */
    public static List<TaxDetailDisplayBean> getProfitList(final List<String> years, final List<ProfitBean> beens) {
        List<TaxDetailDisplayBean> dataSource = new ArrayList<>();
        List<TaxDetailDisplayBean.YearBean> perList;
        TaxDetailDisplayBean.YearBean perBean;
        TaxDetailDisplayBean bean;

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("销售毛利率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            // formatPercent gets the raw double, so a field missing from the reply is formatted
            // here as 0.0. A null bean gives an empty string instead.
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getXSMLL()) : "");

            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("销售净利率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getXSJLL()) : "");

            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("营业净利率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getYYJLL()) : "");

            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("成本费用净利率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getCBFYJLL()) : "");

            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("主营业务利润率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getZYYWLRL()) : "");

            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        perList = new ArrayList<>();
        bean = new TaxDetailDisplayBean();
        bean.setType("资产净利率");

        for (int i = 0; i < years.size() && i < beens.size(); i++) {
            perBean = new TaxDetailDisplayBean.YearBean();
            perBean.setYear(years.get(i));
            perBean.setContent(beens.get(i) != null ? StringUtils.formatPercent(beens.get(i).getZCJLL()) : "");

            perList.add(perBean);
        }
        bean.setYears(perList);
        dataSource.add(bean);

        return dataSource;
    }

    /**
     * These accessors return the stored lists themselves, not copies. A list is null for any
     * category that this instance's parser did not fill.
     */
    public List<GrowingBean> getGrowingBeen() {
        return growingBeen;
    }

    public List<String> getGrowingYears() {
        return growingYears;
    }

    public String getLastTm() {
        return lastTm;
    }

    public List<OperationBean> getOperationBeen() {
        return operationBeen;
    }

    public List<String> getOperationYears() {
        return operationYears;
    }

    public List<ProfitBean> getProfitBeen() {
        return profitBeen;
    }

    public List<String> getProfitYears() {
        return profitYears;
    }

    public void setGrowingBeen(List<GrowingBean> growingBeen) {
        this.growingBeen = growingBeen;
    }

    public void setGrowingYears(List<String> growingYears) {
        this.growingYears = growingYears;
    }

    public void setLastTm(String lastTm) {
        this.lastTm = lastTm;
    }

    public void setOperationBeen(List<OperationBean> operationBeen) {
        this.operationBeen = operationBeen;
    }

    public void setOperationYears(List<String> operationYears) {
        this.operationYears = operationYears;
    }

    public void setProfitBeen(List<ProfitBean> profitBeen) {
        this.profitBeen = profitBeen;
    }

    public void setProfitYears(List<String> profitYears) {
        this.profitYears = profitYears;
    }

    /**
     * Gson target for one year of profit values. Gson maps JSON keys to these fields by exact name
     * because no annotation renames them; an absent key leaves 0.0.
     */
    public static class ProfitBean {

        public double CBFYJLL;
        public double XSJLL;
        public double XSMLL;
        public double YYJLL;
        public double ZCJLL;
        public double ZYYWLRL;

        public double getCBFYJLL() {
            return CBFYJLL;
        }

        public double getXSJLL() {
            return XSJLL;
        }

        public double getXSMLL() {
            return XSMLL;
        }

        public double getYYJLL() {
            return YYJLL;
        }

        public double getZCJLL() {
            return ZCJLL;
        }

        public double getZYYWLRL() {
            return ZYYWLRL;
        }

        public void setCBFYJLL(double CBFYJLL) {
            this.CBFYJLL = CBFYJLL;
        }

        public void setXSJLL(double XSJLL) {
            this.XSJLL = XSJLL;
        }

        public void setXSMLL(double XSMLL) {
            this.XSMLL = XSMLL;
        }

        public void setYYJLL(double YYJLL) {
            this.YYJLL = YYJLL;
        }

        public void setZCJLL(double ZCJLL) {
            this.ZCJLL = ZCJLL;
        }

        public void setZYYWLRL(double ZYYWLRL) {
            this.ZYYWLRL = ZYYWLRL;
        }
    }

    /**
     * Gson target for one year of operation values, mapped by exact field name like ProfitBean; an
     * absent key leaves its field at 0.0.
     */
    public static class OperationBean {

        public double CWFYZB;
        public double GLFYZB;
        public double GSGM;
        public double XSFYZB;
        public double ZZCYSRB;

        public double getCWFYZB() {
            return CWFYZB;
        }

        public double getGLFYZB() {
            return GLFYZB;
        }

        public double getGSGM() {
            return GSGM;
        }

        public double getXSFYZB() {
            return XSFYZB;
        }

        public double getZZCYSRB() {
            return ZZCYSRB;
        }

        public void setCWFYZB(double CWFYZB) {
            this.CWFYZB = CWFYZB;
        }

        public void setGLFYZB(double GLFYZB) {
            this.GLFYZB = GLFYZB;
        }

        public void setGSGM(double GSGM) {
            this.GSGM = GSGM;
        }

        public void setXSFYZB(double XSFYZB) {
            this.XSFYZB = XSFYZB;
        }

        public void setZZCYSRB(double ZZCYSRB) {
            this.ZZCYSRB = ZZCYSRB;
        }
    }

    /**
     * Gson target for one year of growth values; its five getters feed the five rows built by
     * getGrowing.
     */
    public static class GrowingBean {

        public double JLRZZL;
        public double XSZZL;
        public double YYLRZZL;
        public double ZCZZL;
        public double ZYYWSRBDL;

        public double getJLRZZL() {
            return JLRZZL;
        }

        public double getXSZZL() {
            return XSZZL;
        }

        public double getYYLRZZL() {
            return YYLRZZL;
        }

        public double getZCZZL() {
            return ZCZZL;
        }

        public double getZYYWSRBDL() {
            return ZYYWSRBDL;
        }

        public void setJLRZZL(double JLRZZL) {
            this.JLRZZL = JLRZZL;
        }

        public void setXSZZL(double XSZZL) {
            this.XSZZL = XSZZL;
        }

        public void setYYLRZZL(double YYLRZZL) {
            this.YYLRZZL = YYLRZZL;
        }

        public void setZCZZL(double ZCZZL) {
            this.ZCZZL = ZCZZL;
        }

        public void setZYYWSRBDL(double ZYYWSRBDL) {
            this.ZYYWSRBDL = ZYYWSRBDL;
        }
    }
}
