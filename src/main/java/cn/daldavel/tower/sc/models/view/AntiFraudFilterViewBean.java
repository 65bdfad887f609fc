/*
 * Builds the filter groups shown for one anti-fraud event category from a server filter response.
 * getFilterDetails reads the response's year, identity, case-reason and amount-type lists. Each
 * non-empty list that the category uses becomes one group holding a filter kind, its option
 * strings and a selected index. Group order is fixed per category, and the year group comes first
 * whenever it is present. After that, each group is a plain holder whose selectedPosition changes
 * only through its setter.
 */
package cn.daldavel.tower.sc.models.view;

import cn.daldavel.tower.sc.models.enums.AntiFraudEventType;
import cn.daldavel.tower.sc.models.enums.AntiFraudFilterType;
import cn.daldavel.tower.sc.models.response.AntiFraudFilterBean;

import java.util.ArrayList;
import java.util.List;

public class AntiFraudFilterViewBean {
    /**
     * Which filter this group is; getFilterDetails sets one of YEAR, IDENTITIES, ASE_REASONS,
     * FROZEN_AMOUNT_TYPES, PLEDGE_AMOUNT_TYPES or AMOUNT_TYPES.
     */
    private AntiFraudFilterType filterType;
    /**
     * Option strings, held as the very list object passed to setFilters.
     */
    private List<String> filters;
    /**
     * Index into filters. It starts at 0 for every group built here, and nothing in this class
     * checks it against the list size.
     */
    private int selectedPosition;

    /**
     * Returns null, not an empty list, when filterBean is null, so callers must handle both.
     * ABNORMAL and any type without a case return an empty list, and a source list that is null or
     * empty adds no group. Example: COURT_LITIGATION with two years and an empty amount-type list
     * gives one YEAR group holding those two years.
     */
    public static List<AntiFraudFilterViewBean> getFilterDetails(AntiFraudFilterBean filterBean, AntiFraudEventType type) {
        if (filterBean == null) return null;
        List<AntiFraudFilterViewBean> antiFraudFilterViewBean = new ArrayList<>();
        switch (type) {
            case JUDGEMENT:
            case COURT_ANNOUNCEMENT:
            case COURT_NOTICE:
            case COURT_CASE_SCAN:
                // Court-style categories can show up to three groups, in the order year,
                // identities, case reasons.
                if (filterBean.getYears() != null && !filterBean.getYears().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilterType(AntiFraudFilterType.YEAR);
                    filterViewBean.setFilters(filterBean.getYears());
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                if (filterBean.getIdentities() != null && !filterBean.getIdentities().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilterType(AntiFraudFilterType.IDENTITIES);
                    filterViewBean.setFilters(filterBean.getIdentities());
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                if (filterBean.getAseReasons() != null && !filterBean.getAseReasons().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilterType(AntiFraudFilterType.ASE_REASONS);
                    filterViewBean.setFilters(filterBean.getAseReasons());
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                break;
            case BUSINESS:
            case NEWS:
            case EXECUTED:
            case PUNISH:
            case DISHONEST:
                // These categories only ever get a year group.
                if ((filterBean.getYears() != null && !filterBean.getYears().isEmpty())) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilterType(AntiFraudFilterType.YEAR);
                    filterViewBean.setFilters(filterBean.getYears());
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                break;
            case ABNORMAL:
                break;
            case SHAREFROZEN:
                if (filterBean.getYears() != null && !filterBean.getYears().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilterType(AntiFraudFilterType.YEAR);
                    filterViewBean.setFilters(filterBean.getYears());
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                // Frozen-amount options come from the response's pledge amount list; only the
                // filter kind differs from the SHAREPLEDGE case.
                if (filterBean.getPledgeAmountTypes() != null && !filterBean.getPledgeAmountTypes().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilters(filterBean.getPledgeAmountTypes());
                    filterViewBean.setFilterType(AntiFraudFilterType.FROZEN_AMOUNT_TYPES);
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                break;
            case SHAREPLEDGE:
                if (filterBean.getYears() != null && !filterBean.getYears().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilters(filterBean.getYears());
                    filterViewBean.setFilterType(AntiFraudFilterType.YEAR);
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                // Uses the same source list as the SHAREFROZEN case, tagged PLEDGE_AMOUNT_TYPES.
                if (filterBean.getPledgeAmountTypes() != null && !filterBean.getPledgeAmountTypes().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilters(filterBean.getPledgeAmountTypes());
                    filterViewBean.setFilterType(AntiFraudFilterType.PLEDGE_AMOUNT_TYPES);
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                break;
            case COURT_LITIGATION:
                if (filterBean.getYears() != null && !filterBean.getYears().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilterType(AntiFraudFilterType.YEAR);
                    filterViewBean.setFilters(filterBean.getYears());
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                // Only this category reads getAmountTypes.
                if (filterBean.getAmountTypes() != null && !filterBean.getAmountTypes().isEmpty()) {
                    AntiFraudFilterViewBean filterViewBean = new AntiFraudFilterViewBean();
                    filterViewBean.setFilters(filterBean.getAmountTypes());
                    filterViewBean.setFilterType(AntiFraudFilterType.AMOUNT_TYPES);
                    antiFraudFilterViewBean.add(filterViewBean);
                }
                break;
        }
        return antiFraudFilterViewBean;
    }

    public AntiFraudFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(AntiFraudFilterType filterType) {
        this.filterType = filterType;
    }

    public List<String> getFilters() {
        return filters;
    }

    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the value as given, with no bounds check against filters.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
