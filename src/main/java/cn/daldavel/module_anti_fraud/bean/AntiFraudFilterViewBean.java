/*
 * Builds the filter groups offered for an event type from an AntiFraudFilterBean. Each group pairs
 * an AntiFraudFilterType with its option strings and a selected position. getFilterDetails picks
 * by type which option lists can become groups. It adds a group only when its list is non-null and
 * non-empty, so the result can be empty but never contains an empty group.
 */
package cn.daldavel.module_anti_fraud.bean;

import cn.daldavel.module_anti_fraud.bean.response.AntiFraudFilterBean;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;
import cn.daldavel.module_anti_fraud.enums.AntiFraudFilterType;

import java.util.ArrayList;
import java.util.List;

public class AntiFraudFilterViewBean {
    public AntiFraudFilterType filterType;
    /**
     * Index of the chosen option, 0 by default; getFilterDetails never changes it, so callers set
     * it through the setter.
     */
    public int selectedPosition;
    public List<String> filters;

    public static List<AntiFraudFilterViewBean> getFilterDetails(AntiFraudFilterBean bean, AntiFraudEventType type) {
        // A null source gives null rather than an empty list, so callers must check both cases.
        if (bean == null) {
            return null;
        }
        List<AntiFraudFilterViewBean> filterDetails = new ArrayList<>();
        // Order within the result is fixed: the year group, when present, always comes first,
        // followed by the type-specific groups in code order.
        switch (type) {
            case BUSINESS:
            case DISHONEST:
            case EXECUTED:
            case NEWS:
            case PUNISH:
                // Created before the check, but added only when years are present, so an empty
                // year list yields an empty result for these five types.
                AntiFraudFilterViewBean filterYear = new AntiFraudFilterViewBean();
                filterYear.setFilterType(AntiFraudFilterType.YEAR);
                if (bean.getYears() != null && !bean.getYears().isEmpty()) {
                    // Keeps a reference to the source's list, not a copy.
                    filterYear.setFilters(bean.getYears());
                    filterDetails.add(filterYear);
                }
                break;
            case SHAREPLEDGE:
                // For example, two years and an empty pledge-amount list give one YEAR group; if
                // both lists are filled, YEAR comes first, then PLEDGE_AMOUNT_TYPES.
                if (bean.getYears() != null && !bean.getYears().isEmpty()) {
                    AntiFraudFilterViewBean yearFilter = new AntiFraudFilterViewBean();
                    yearFilter.setFilters(bean.getYears());
                    yearFilter.setFilterType(AntiFraudFilterType.YEAR);
                    filterDetails.add(yearFilter);
                }

                if (bean.getPledgeAmountTypes() != null && !bean.getPledgeAmountTypes().isEmpty()) {
                    AntiFraudFilterViewBean pledgeAmountFilter = new AntiFraudFilterViewBean();
                    pledgeAmountFilter.setFilters(bean.getPledgeAmountTypes());
                    pledgeAmountFilter.setFilterType(AntiFraudFilterType.PLEDGE_AMOUNT_TYPES);
                    filterDetails.add(pledgeAmountFilter);
                }
                break;
            case COURT_LITIGATION:
                if (bean.getYears() != null && !bean.getYears().isEmpty()) {
                    AntiFraudFilterViewBean yearFilter = new AntiFraudFilterViewBean();
                    yearFilter.setFilterType(AntiFraudFilterType.YEAR);
                    yearFilter.setFilters(bean.getYears());
                    filterDetails.add(yearFilter);
                }
                // Court litigation offers amount types as its second group, instead of the pledge
                // amount types used above.
                if (bean.getAmountTypes() != null && !bean.getAmountTypes().isEmpty()) {
                    AntiFraudFilterViewBean amountTypeFilter = new AntiFraudFilterViewBean();
                    amountTypeFilter.setFilters(bean.getAmountTypes());
                    amountTypeFilter.setFilterType(AntiFraudFilterType.AMOUNT_TYPES);
                    filterDetails.add(amountTypeFilter);
                }
                break;
            // These four court types share up to three groups, in this order: year, identities,
            // reasons.
            case COURT_ANNOUNCEMENT:
            case COURT_CASE_SCAN:
            case COURT_NOTICE:
            case JUDGEMENT:
                if (bean.getYears() != null && !bean.getYears().isEmpty()) {
                    AntiFraudFilterViewBean yearFilter = new AntiFraudFilterViewBean();
                    yearFilter.setFilterType(AntiFraudFilterType.YEAR);
                    yearFilter.setFilters(bean.getYears());
                    filterDetails.add(yearFilter);
                }
                if (bean.getIdentities() != null && !bean.getIdentities().isEmpty()) {
                    AntiFraudFilterViewBean identitiesFilter = new AntiFraudFilterViewBean();
                    identitiesFilter.setFilterType(AntiFraudFilterType.IDENTITIES);
                    identitiesFilter.setFilters(bean.getIdentities());
                    filterDetails.add(identitiesFilter);
                }
                if (bean.getAseReasons() != null && !bean.getAseReasons().isEmpty()) {
                    AntiFraudFilterViewBean aseReasonsFilter = new AntiFraudFilterViewBean();
                    aseReasonsFilter.setFilterType(AntiFraudFilterType.ASE_REASONS);
                    aseReasonsFilter.setFilters(bean.getAseReasons());
                    filterDetails.add(aseReasonsFilter);
                }
                break;
            // Any type not listed, such as ABNORMAL or TAXATION, gets an empty list, not null.
            default:
                break;
        }
        return filterDetails;
    }

    public AntiFraudFilterType getFilterType() {
        return filterType;
    }

    public List<String> getFilters() {
        return filters;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setFilterType(AntiFraudFilterType filterType) {
        this.filterType = filterType;
    }

    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
