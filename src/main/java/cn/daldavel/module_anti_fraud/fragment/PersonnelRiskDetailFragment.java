/*
 * Shows a person's risk records as a grouped list, with one group for each risk category whose
 * count in a statistics bundle is above zero. onCreate reads the statistics and company info from
 * the fragment arguments, and applyStatistic turns the non-zero counts into the ordered riskTypes
 * list. createObservable then starts one network fetch per listed category. Each fetch converts
 * its response into row beans on the io scheduler, stores them in the inherited groupedItems and
 * groupCounts maps keyed by the category desc, and delivers on the main thread. The merged stream
 * yields the full list, ordered by riskTypes, only after every listed category has stored its
 * group; getGroupNames and formatCount hand the base class the same desc strings as group ids.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.P2bDetail;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.adapter.PersonnelRiskDetailAdapter;
import cn.daldavel.module_anti_fraud.bean.PersonalRiskDisplayDetailBean;
import cn.daldavel.module_anti_fraud.bean.response.InvestigationRiskInfo;
import cn.daldavel.module_anti_fraud.bean.response.PersonnelRiskStatisticBean;
import cn.daldavel.module_anti_fraud.bean.response.RiskBorrowDetail;
import cn.daldavel.module_anti_fraud.enums.PersonnelRiskType;
import cn.daldavel.module_anti_fraud.network.ApiHelper;
import cn.daldavel.module_anti_fraud.util.EventDetailListUtil;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the base expandable-list fragment its data source, adapter, group names and header counts;
 * every fetch produces rows of the generic bean type.
 */
public class PersonnelRiskDetailFragment extends BaseExpandDetailFragment<PersonalRiskDisplayDetailBean> {
    /**
     * Copied from the statistics in onCreate and passed to the adapter; it stays 0 when no
     * statistics argument is present.
     */
    public int totalCount;

    /**
     * 需要拉取详情列表的风险项
     */
    public List<PersonnelRiskType> riskTypes = new ArrayList<>();

    /**
     * Set from the statistics in applyStatistic and sent with every detail request, together with
     * the company's anti-fraud id.
     */
    public String scId;

    /**
     * Read from the arguments in onCreate; every fetch method dereferences it while building its
     * request, so it must be non-null before createObservable builds any source.
     */
    public CompanyInfo companyInfo;

    /**
     * 根据统计数据确定需要展示的风险项
     */
    public final void applyStatistic(PersonnelRiskStatisticBean statistic) {
        // Categories are appended in this fixed order, and that order later sets both the header
        // order and the row order of the merged list. A category with a count of 0 or below gets
        // no group and no request. The list is not cleared first, so a second call would append
        // the same types again; onCreate calls it once.
        scId = statistic.getScId();
        if (statistic.getRiskBorrowCount() > 0) {
            riskTypes.add(PersonnelRiskType.LENDS);
        }
        if (statistic.getP2bCount() > 0) {
            riskTypes.add(PersonnelRiskType.P2B);
        }
        if (statistic.getDishonestyCount() > 0) {
            riskTypes.add(PersonnelRiskType.DISHONESTY);
        }
        if (statistic.getExecuteCount() > 0) {
            riskTypes.add(PersonnelRiskType.EXECUTE);
        }
        if (statistic.getPunishCount() > 0) {
            riskTypes.add(PersonnelRiskType.PUNISH);
        }
        if (statistic.getTaxCount() > 0) {
            riskTypes.add(PersonnelRiskType.TAX);
        }
        if (statistic.getBusinessLicenseCount() > 0) {
            riskTypes.add(PersonnelRiskType.BUSINESS_LICENSE);
        }
        if (statistic.getPledgeFreezeCount() > 0) {
            riskTypes.add(PersonnelRiskType.PLEDGE_FREEZE);
        }
    }

    @Override
    public boolean isExpandEnabled() {
        return false;
    }

    @Override
    public Observable<List<PersonalRiskDisplayDetailBean>> createObservable() {
        // One source per category in riskTypes. The order in which sources are added here does not
        // set the display order, because the map below rebuilds the list from riskTypes.
        ArrayList<ObservableSource<List<PersonalRiskDisplayDetailBean>>> list = new ArrayList<>();
        // 所有分组都返回后，按风险项顺序合并各分组数据
        final List<PersonalRiskDisplayDetailBean> result = new ArrayList<>();

        if (riskTypes.contains(PersonnelRiskType.P2B)) {
            list.add(fetchP2bDetails());
        }
        if (riskTypes.contains(PersonnelRiskType.LENDS)) {
            list.add(fetchLendsDetails());
        }
        if (riskTypes.contains(PersonnelRiskType.DISHONESTY)) {
            list.add(fetchDishonestyDetails());
        }
        if (riskTypes.contains(PersonnelRiskType.EXECUTE)) {
            list.add(fetchExecutedDetails());
        }
        if (riskTypes.contains(PersonnelRiskType.PUNISH)) {
            list.add(fetchPunishDetails());
        }
        if (riskTypes.contains(PersonnelRiskType.TAX)) {
            list.add(fetchTaxDetails());
        }
        if (riskTypes.contains(PersonnelRiskType.BUSINESS_LICENSE)) {
            list.add(fetchBusinessLicenseDetails());
        }
        if (riskTypes.contains(PersonnelRiskType.PLEDGE_FREEZE)) {
            list.add(fetchPledgeFreezeDetails());
        }

        // mergeDelayError subscribes to all sources and forwards each group's list as it arrives,
        // so the map below runs once per category. If one source fails, the others still finish
        // and the error is raised only after them, and the failed category puts nothing into
        // groupedItems. With an empty riskTypes the merge completes without emitting.
        return Observable.mergeDelayError(list)
                .map(new Function<List<PersonalRiskDisplayDetailBean>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<PersonalRiskDisplayDetailBean> personalRiskDisplayDetailBeans) throws Exception {
                        // Each fetch stores exactly one entry per category, so the key count
                        // reaches riskTypes.size() only when the last group has arrived. Example:
                        // with LENDS, P2B and TAX listed, the first two emissions leave result
                        // empty; the third fills it with the LENDS rows, then the P2B rows, then
                        // the TAX rows.
                        if (groupedItems.size() == riskTypes.size()) {
                            result.clear();
                            // The keys must match the type desc used by the fetch methods when
                            // they write groupedItems, and the names returned by getGroupNames.
                            for (PersonnelRiskType type : riskTypes) {
                                // Group order follows riskTypes, not the order in which responses
                                // arrived; within a group, rows keep the order the fetch built
                                // them in.
                                result.addAll(groupedItems.get(type.getDesc()));
                            }
                        }
                        // result is created anew for each createObservable call, so emissions
                        // before completion return that same empty list and the subscriber sees
                        // the full list only on the last emission.
                        return result;
                    }
                });
    }

    @Override
    public String formatCount(String groupId, Integer count) {
        // For LENDS, the count stored by fetchLendsDetails is the number of sub-record sections (0
        // to 5), not a number of records, so no count is shown for it.
        if (PersonnelRiskType.LENDS.getDesc().equals(groupId)) {
            return "";
        } else {
            // Other groups show the count in full-width parentheses; for example, 3 becomes （3）,
            // and a null count is concatenated as the text null.
            return "（" + count + "）";
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Uses the inherited items list and totalCount; totalCount only holds the real value after
        // onCreate has read the statistics.
        return new PersonnelRiskDetailAdapter(getActivity(), items, totalCount);
    }

    @Override
    public String[] getGroupNames() {
        // The names are the category desc strings in riskTypes order: the same strings the fetch
        // methods use as keys in groupedItems and groupCounts, and the same id formatCount
        // compares with LENDS. An empty riskTypes gives an empty array.
        int size = riskTypes.size();
        String[] groups = new String[size];
        for (int i = 0; i < size; i++) {
            groups[i] = riskTypes.get(i).getDesc();
        }
        return groups;
    }

    @Override
    public int getStickyLayoutId() {
        return R.layout.item_anti_fraud_personnel_risk_stick_header;
    }

    @Override
    public int getStickyThreshold() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, riskTypes stays empty and companyInfo stays null, so createObservable
        // builds no requests and never dereferences companyInfo.
        if (null == getArguments()) return;
        PersonnelRiskStatisticBean statistic = getArguments().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        // Company info is read before this check, so it is kept even when no statistics were
        // passed; then totalCount stays 0 and no categories are listed.
        if (statistic == null) return;
        totalCount = statistic.getTotalCount();
        applyStatistic(statistic);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the TCAgent page timing started in onResume; the page name is built the same way in
        // both places so the start and end calls carry an identical name.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "-人事风险");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the TCAgent page timing that onPause ends, using the same page-name string.
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "-人事风险");
    }

    /**
     * 拉取 营业执照异常 数据
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchBusinessLicenseDetails() {
        // companyInfo.getAntiFraudId() and scId are evaluated here, when the source is built, not
        // at subscription; the request itself runs on the io scheduler.
        return ApiHelper.getAntiFraudApi().getPersonnelBusinessLicenseDetail(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<InvestigationRiskInfo.BusinessLicenseBadListBean>>, List<InvestigationRiskInfo.BusinessLicenseBadListBean>>() {
                    @Override
                    public List<InvestigationRiskInfo.BusinessLicenseBadListBean> apply(BaseResponse<BaseListResponse<InvestigationRiskInfo.BusinessLicenseBadListBean>> t) throws Exception {
                        // A null data object or a null content list ends this source with an
                        // error, since RxJava 2 maps may not return null and a null list fails at
                        // t.size(); mergeDelayError holds that error back until the other
                        // categories finish.
                        return t.getData().getContent();
                    }
                })
                .map(new Function<List<InvestigationRiskInfo.BusinessLicenseBadListBean>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<InvestigationRiskInfo.BusinessLicenseBadListBean> t) throws Exception {
                        // The group count is the number of records the server returned; for
                        // example, 4 records store 4, and each of the 4 rows also carries 4 as its
                        // group total.
                        groupCounts.put(PersonnelRiskType.BUSINESS_LICENSE.getDesc(), t.size());
                        List<PersonalRiskDisplayDetailBean> details = new ArrayList<>();
                        for (InvestigationRiskInfo.BusinessLicenseBadListBean bean : t) {
                            // Each row carries the group desc and the group size; the desc is the
                            // key that createObservable and getGroupNames match on.
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.BUSINESS_LICENSE.getDesc(), t.size());
                            detailBean.setDetails(EventDetailListUtil.buildLicenseBadListDetails(bean));
                            details.add(detailBean);
                        }
                        // Marks the group's last row. An empty list leaves nothing marked and
                        // stores an empty group.
                        if (details.size() > 0) {
                            details.get(details.size() - 1).setLastItem(true);
                        }
                        // Stored even when the response is empty, so an empty category still
                        // counts toward the completeness check in createObservable. This put runs
                        // on the io scheduler, before observeOn moves the list to the main thread
                        // where the merged map reads groupedItems.
                        groupedItems.put(PersonnelRiskType.BUSINESS_LICENSE.getDesc(), details);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same list pipeline as the other categories: each record in the content list
     * becomes one row under the DISHONESTY desc, with its detail lines built by
     * buildDishonestyDetails.
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchDishonestyDetails() {
        // 失信黑名单
        return ApiHelper.getAntiFraudApi().getPersonnelDishonestyDetail(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<InvestigationRiskInfo.DishonestyBean>>, List<InvestigationRiskInfo.DishonestyBean>>() {
                    @Override
                    public List<InvestigationRiskInfo.DishonestyBean> apply(BaseResponse<BaseListResponse<InvestigationRiskInfo.DishonestyBean>> t) throws Exception {
                        return t.getData().getContent();
                    }
                })
                .map(new Function<List<InvestigationRiskInfo.DishonestyBean>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<InvestigationRiskInfo.DishonestyBean> t) throws Exception {
                        // The raw record count is recorded before any rows are built, so an empty
                        // response records 0.
                        groupCounts.put(PersonnelRiskType.DISHONESTY.getDesc(), t.size());
                        List<PersonalRiskDisplayDetailBean> list = new ArrayList<>();
                        for (InvestigationRiskInfo.DishonestyBean bean : t) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.DISHONESTY.getDesc(), t.size());
                            detailBean.setDetails(EventDetailListUtil.buildDishonestyDetails(bean));
                            list.add(detailBean);
                        }
                        if (list.size() > 0) {
                            list.get(list.size() - 1).setLastItem(true);
                        }
                        // createObservable waits for this put; a request that fails never reaches
                        // it, so its category never enters groupedItems.
                        groupedItems.put(PersonnelRiskType.DISHONESTY.getDesc(), list);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors fetchDishonestyDetails for the EXECUTE category, turning each record into detail
     * lines with buildExecutedDetails.
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchExecutedDetails() {
        // 被执行
        return ApiHelper.getAntiFraudApi().getPersonnelExecuteDetail(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<InvestigationRiskInfo.ExecutedBean>>, List<InvestigationRiskInfo.ExecutedBean>>() {
                    @Override
                    public List<InvestigationRiskInfo.ExecutedBean> apply(BaseResponse<BaseListResponse<InvestigationRiskInfo.ExecutedBean>> t) throws Exception {
                        return t.getData().getContent();
                    }
                })
                .map(new Function<List<InvestigationRiskInfo.ExecutedBean>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<InvestigationRiskInfo.ExecutedBean> t) throws Exception {
                        groupCounts.put(PersonnelRiskType.EXECUTE.getDesc(), t.size());
                        List<PersonalRiskDisplayDetailBean> list = new ArrayList<>();
                        for (InvestigationRiskInfo.ExecutedBean bean : t) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.EXECUTE.getDesc(), t.size());
                            detailBean.setDetails(EventDetailListUtil.buildExecutedDetails(bean));
                            list.add(detailBean);
                        }
                        // Only the final row of the group is flagged; for example, three records
                        // flag the row at index 2.
                        if (list.size() > 0) {
                            list.get(list.size() - 1).setLastItem(true);
                        }
                        groupedItems.put(PersonnelRiskType.EXECUTE.getDesc(), list);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拉取 行政处罚 数据
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchPunishDetails() {
        // Sends the same anti-fraud id and scId pair as every other fetch; only the endpoint and
        // the row builder differ.
        return ApiHelper.getAntiFraudApi().getPersonnelPunishDetail(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<InvestigationRiskInfo.AdmPenalInfoListBean>>, List<InvestigationRiskInfo.AdmPenalInfoListBean>>() {
                    @Override
                    public List<InvestigationRiskInfo.AdmPenalInfoListBean> apply(BaseResponse<BaseListResponse<InvestigationRiskInfo.AdmPenalInfoListBean>> t) throws Exception {
                        return t.getData().getContent();
                    }
                })
                .map(new Function<List<InvestigationRiskInfo.AdmPenalInfoListBean>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<InvestigationRiskInfo.AdmPenalInfoListBean> t) throws Exception {
                        groupCounts.put(PersonnelRiskType.PUNISH.getDesc(), t.size());
                        List<PersonalRiskDisplayDetailBean> details = new ArrayList<>();
                        for (InvestigationRiskInfo.AdmPenalInfoListBean bean : t) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.PUNISH.getDesc(), t.size());
                            detailBean.setDetails(EventDetailListUtil.buildAdminPenalDetails(bean));
                            details.add(detailBean);
                        }
                        if (details.size() > 0) {
                            details.get(details.size() - 1).setLastItem(true);
                        }
                        // The key must be the PUNISH desc so that the rows line up with the PUNISH
                        // entry in riskTypes when the merged list is rebuilt.
                        groupedItems.put(PersonnelRiskType.PUNISH.getDesc(), details);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拉取 逃税 数据
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchTaxDetails() {
        // Same pipeline for the TAX category; its rows come after the PUNISH rows and before the
        // BUSINESS_LICENSE rows in the merged list, following riskTypes.
        return ApiHelper.getAntiFraudApi().getPersonnelTaxDetail(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<InvestigationRiskInfo.EvadeTaxListBean>>, List<InvestigationRiskInfo.EvadeTaxListBean>>() {
                    @Override
                    public List<InvestigationRiskInfo.EvadeTaxListBean> apply(BaseResponse<BaseListResponse<InvestigationRiskInfo.EvadeTaxListBean>> t) throws Exception {
                        return t.getData().getContent();
                    }
                })
                .map(new Function<List<InvestigationRiskInfo.EvadeTaxListBean>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<InvestigationRiskInfo.EvadeTaxListBean> t) throws Exception {
                        groupCounts.put(PersonnelRiskType.TAX.getDesc(), t.size());
                        List<PersonalRiskDisplayDetailBean> details = new ArrayList<>();
                        for (InvestigationRiskInfo.EvadeTaxListBean bean : t) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.TAX.getDesc(), t.size());
                            detailBean.setDetails(EventDetailListUtil.buildEvadeTaxDetails(bean));
                            details.add(detailBean);
                        }
                        if (details.size() > 0) {
                            details.get(details.size() - 1).setLastItem(true);
                        }
                        // Written under the TAX desc; getGroupNames yields that same string as the
                        // TAX group's header id.
                        groupedItems.put(PersonnelRiskType.TAX.getDesc(), details);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Added first to the source list in createObservable, yet its rows come after the LENDS rows,
     * because the merged list follows riskTypes, where LENDS comes first.
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchP2bDetails() {
        return ApiHelper.getAntiFraudApi().getPersonnelP2bDetail(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<P2bDetail>>, List<P2bDetail>>() {
                    @Override
                    public List<P2bDetail> apply(BaseResponse<BaseListResponse<P2bDetail>> t) throws Exception {
                        return t.getData().getContent();
                    }
                })
                .map(new Function<List<P2bDetail>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<P2bDetail> t) throws Exception {
                        groupCounts.put(PersonnelRiskType.P2B.getDesc(), t.size());
                        List<PersonalRiskDisplayDetailBean> details = new ArrayList<>();
                        for (P2bDetail detail : t) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.P2B.getDesc(), t.size());
                            detailBean.setDetails(EventDetailListUtil.buildP2bDetails(detail));
                            details.add(detailBean);
                        }
                        if (details.size() > 0) {
                            details.get(details.size() - 1).setLastItem(true);
                        }
                        groupedItems.put(PersonnelRiskType.P2B.getDesc(), details);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other categories, the response is one object with up to five optional sections
     * rather than a list, and each non-null section becomes a single row with its own sub-title.
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchLendsDetails() {
        return ApiHelper.getAntiFraudApi().getRiskBorrowPage(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<RiskBorrowDetail>, RiskBorrowDetail>() {
                    @Override
                    public RiskBorrowDetail apply(BaseResponse<RiskBorrowDetail> t) throws Exception {
                        // A null data object ends this source with an error, because RxJava 2 does
                        // not let a map return null.
                        return t.getData();
                    }
                })
                .map(new Function<RiskBorrowDetail, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(RiskBorrowDetail t) throws Exception {
                        // Sections are checked in a fixed order (register, application, rejection,
                        // loan, overdue), and a null section is skipped rather than shown as an
                        // empty row.
                        List<PersonalRiskDisplayDetailBean> details = new ArrayList<>();
                        if (t.getLendRegister() != null) {
                            // Rows here get a group total of 0; the group count is stored only
                            // after all sections have been checked.
                            PersonalRiskDisplayDetailBean registerDetails = new PersonalRiskDisplayDetailBean(PersonnelRiskType.LENDS.getDesc(), 0);
                            registerDetails.setSubDetailTitle("注册记录");
                            registerDetails.setDetails(EventDetailListUtil.buildRegisterDetails(t.getLendRegister()));
                            details.add(registerDetails);
                        }
                        if (t.getLoanApplication() != null) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.LENDS.getDesc(), 0);
                            detailBean.setSubDetailTitle("申请记录");
                            detailBean.setDetails(EventDetailListUtil.buildApplyDetails(t.getLoanApplication()));
                            details.add(detailBean);
                        }
                        if (t.getLoanReject() != null) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.LENDS.getDesc(), 0);
                            detailBean.setSubDetailTitle("申请驳回记录");
                            detailBean.setDetails(EventDetailListUtil.buildRejectDetails(t.getLoanReject()));
                            details.add(detailBean);
                        }
                        if (t.getLoanRecord() != null) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.LENDS.getDesc(), 0);
                            detailBean.setSubDetailTitle("放款记录");
                            detailBean.setDetails(EventDetailListUtil.buildLoanHistoryDetails(t.getLoanRecord()));
                            details.add(detailBean);
                        }
                        if (t.getOverduePlatform() != null) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.LENDS.getDesc(), 0);
                            detailBean.setSubDetailTitle("逾期记录");
                            detailBean.setDetails(EventDetailListUtil.buildOverdueDetails(t.getOverduePlatform()));
                            details.add(detailBean);
                        }
                        // Example: if only the register and overdue sections are present, two rows
                        // are built and the overdue row is flagged as last.
                        if (details.size() > 0) {
                            details.get(details.size() - 1).setLastItem(true);
                        }
                        // The count is the number of section rows, 0 to 5, which is why
                        // formatCount shows no count for this group; if all five sections are
                        // null, an empty group is still stored and still counts toward completion.
                        groupCounts.put(PersonnelRiskType.LENDS.getDesc(), details.size());
                        groupedItems.put(PersonnelRiskType.LENDS.getDesc(), details);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same list pipeline, stored under PLEDGE_FREEZE; as the last category appended in
     * applyStatistic, its rows always come last in the merged list.
     */
    public final ObservableSource<List<PersonalRiskDisplayDetailBean>> fetchPledgeFreezeDetails() {
        return ApiHelper.getAntiFraudApi().getPledgeFreezeDetail(companyInfo.getAntiFraudId(), scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<InvestigationRiskInfo.ShareFreezeListBean>>, List<InvestigationRiskInfo.ShareFreezeListBean>>() {
                    @Override
                    public List<InvestigationRiskInfo.ShareFreezeListBean> apply(BaseResponse<BaseListResponse<InvestigationRiskInfo.ShareFreezeListBean>> t) throws Exception {
                        return t.getData().getContent();
                    }
                })
                .map(new Function<List<InvestigationRiskInfo.ShareFreezeListBean>, List<PersonalRiskDisplayDetailBean>>() {
                    @Override
                    public List<PersonalRiskDisplayDetailBean> apply(List<InvestigationRiskInfo.ShareFreezeListBean> t) throws Exception {
                        // As in the other list categories, this is the server's record count,
                        // recorded even when it is 0.
                        groupCounts.put(PersonnelRiskType.PLEDGE_FREEZE.getDesc(), t.size());
                        List<PersonalRiskDisplayDetailBean> details = new ArrayList<>();
                        for (InvestigationRiskInfo.ShareFreezeListBean bean : t) {
                            PersonalRiskDisplayDetailBean detailBean = new PersonalRiskDisplayDetailBean(PersonnelRiskType.PLEDGE_FREEZE.getDesc(), t.size());
                            detailBean.setDetails(EventDetailListUtil.buildShareFreezeDetails(bean));
                            details.add(detailBean);
                        }
                        if (details.size() > 0) {
                            details.get(details.size() - 1).setLastItem(true);
                        }
                        // Written on the io scheduler before observeOn; the merged map in
                        // createObservable reads groupedItems later, on the main thread.
                        groupedItems.put(PersonnelRiskType.PLEDGE_FREEZE.getDesc(), details);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
