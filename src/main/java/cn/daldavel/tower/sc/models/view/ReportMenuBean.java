/*
 * Builds the entries of a report home menu, one per ReportHomeInfoType constant, each with a
 * count, a clickable flag and a label. getCompanyMenu walks the enum in declaration order and
 * wraps each constant. It writes the array position back onto the constant through setIndex and
 * seeds the count. getMainReportMenu and getNonReportMenu both return a newly built array from it.
 */
package cn.daldavel.tower.sc.models.view;

import cn.daldavel.tower.sc.models.enums.ReportHomeInfoType;

public class ReportMenuBean {

    /**
     * 零个
     */
    public static final int ZERO_COUNT = 0;


    /**
     * 默认值
     */
    public static final int DEFAULT_COUNT = -1;

    /**
     * 不具备数量但是可点击
     */
    public static final int NON_ZERO_COUNT_TRUE = -3;
    /**
     * 不具备数量且不可点击
     */
    public static final int NON_ZERO_COUNT_FALSE = -4;


    /**
     * 非标签
     */
    public static final int LABEL_NON = 0;
    /**
     * 新增标签
     */
    public static final int LABEL_NEW = 1;
    /**
     * “热门”标签
     */
    public static final int LABEL_HOT = 2;
    /**
     * 高风险“险”
     */
    public static final int LABEL_HIGH_RANKING = 3;

    private int count;

    private boolean canClick;

    private int label;

    private ReportHomeInfoType infoType;

    /**
     * The label always starts as LABEL_NON, and no setter exists, so getLabel returns LABEL_NON
     * for every instance.
     */
    private ReportMenuBean(ReportHomeInfoType infoType, boolean canClick) {
        this.canClick = canClick;
        this.infoType = infoType;
        this.label = LABEL_NON;
    }

    /**
     * Defaults to clickable; getCompanyMenu uses only this constructor, so isCanClick is true for
     * each entry.
     */
    private ReportMenuBean(ReportHomeInfoType infoType) {
        this(infoType, true);
    }

    private static ReportMenuBean[] getCompanyMenu() {
        ReportHomeInfoType[] values = ReportHomeInfoType.values();
        ReportMenuBean[] companyMenu = new ReportMenuBean[values.length];

        for (int i = 0; i < values.length; i++) {
            companyMenu[i] = new ReportMenuBean(values[i]);
            // The index is stored on the shared enum constant itself and equals this entry's
            // position, because both follow the values() order.
            values[i].setIndex(i);
            // SHARING_STRUCTURE starts at NON_ZERO_COUNT_TRUE (-3, no count but clickable). Every
            // other type starts at DEFAULT_COUNT (-1) until setCount overwrites it.
            companyMenu[i].setCount(ReportHomeInfoType.SHARING_STRUCTURE == values[i] ?  NON_ZERO_COUNT_TRUE : DEFAULT_COUNT);
        }
        return companyMenu;
    }

    public static ReportMenuBean[] getMainReportMenu() {
        return getCompanyMenu();
    }

    public static ReportMenuBean[] getNonReportMenu() {
        return getCompanyMenu();
    }


    public ReportHomeInfoType getInfoType() {
        return infoType;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLabel() {
        return label;
    }

}
