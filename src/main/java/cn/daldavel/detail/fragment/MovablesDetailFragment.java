/*
 * Shows one chattel mortgage record as a flat list of expandable groups. onCreate reads the
 * company type, the detail and mark ids and the registration bean from the arguments.
 * createObservable calls the endpoint for the company type, keeps only the first returned record,
 * attaches the registration bean to it and converts it to rows. convertDetailBean calls one bind
 * method per group. Each bind method writes into the inherited groupCounts and groupedItems maps
 * under the group name, and convertDetailBean reads that entry straight back, so every bind must
 * run before its lookup.
 */
package cn.daldavel.detail.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.core.bean.event.MovablesDetailBean;
import cn.daldavel.detail.R;
import cn.daldavel.detail.adapter.ChattelMortgageAdapter;
import cn.daldavel.detail.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path so the fragment can be created by path lookup.
 */
@Route(path = "/tt/MovablesDetailFragment")
public class MovablesDetailFragment extends BaseExpandDetailFragment<ExpandBean> {

    public String detailId;
    /**
     * Read with Bundle.getLong, so it is 0 when the key is absent.
     */
    public long markId;
    public CompanyType companyType;
    /**
     * The registration record. It is attached to the fetched detail as its first group and
     * supplies the source type for the monitor endpoint.
     */
    public MovablesBeanV2 baseBean;

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter wraps the inherited items list, not the list that convertDetailBean builds.
        return new ChattelMortgageAdapter(items, getContext());
    }

    @Override
    public int getStickyLayoutId() {
        return R.layout.item_chattel_detail_header;
    }

    @Override
    public boolean isStickyEnabled() {
        return false;
    }

    @Override
    public Observable<List<ExpandBean>> createObservable() {
        Observable<BaseResponse<BaseListResponse<MovablesDetailBean>>> observable;
        switch (companyType) {
            case REPORT_MAIN:
                observable = ApiHelper.getDetailServiceApi().getReportMovablesDetail(markId, detailId);
                break;
            case ANTI_FRAUD_COMPANY:
                observable = ApiHelper.getDetailServiceApi().getAntiFraudMovablesDetail(markId, detailId);
                break;
            // Every type other than report or anti-fraud uses the monitor endpoint, which also
            // needs the registration bean's source type.
            default:
                observable = ApiHelper.getDetailServiceApi().getMonitorMovablesDetail(markId, detailId, baseBean.getSourceType());
                break;
        }
        return observable
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<MovablesDetailBean>>, List<ExpandBean>>() {
                    @Override
                    public List<ExpandBean> apply(BaseResponse<BaseListResponse<MovablesDetailBean>> baseResponse) {
                        // A missing data object, a missing content list and an empty content list
                        // all give an empty row list.
                        if (baseResponse.getData() == null || baseResponse.getData().getContent() == null || baseResponse.getData().getContent().isEmpty()) {
                            return new ArrayList<>();
                        }
                        //只取第一条数据
                        MovablesDetailBean data = baseResponse.getData().getContent().get(0);
                        //补充登记信息
                        data.setResister(baseBean);
                        // Only the first record is converted, and any further records in the
                        // response are dropped.
                        return convertDetailBean(data);
                    }
                });
    }

    /**
     * The parameter hides the baseBean field, and the local items list hides the inherited one, so
     * this only returns new rows. groupNames is indexed 0 to 4, matching the five titles from
     * getGroupNames.
     */
    public final List<ExpandBean> convertDetailBean(MovablesDetailBean baseBean) {
        List<ExpandBean> items = new ArrayList<>();
        if (baseBean != null) {
            String groupTitle0 = groupNames[0];
            bindHolderInfo(baseBean.getResister(), baseBean.getMortHolderInfo(), groupTitle0);
            List<ExpandBean> subData0 = groupedItems.get(groupTitle0);
            if (subData0 != null && !subData0.isEmpty()) {
                items.addAll(subData0);
            }
            String groupTitle1 = groupNames[1];
            bindCreditorRightInfos(baseBean.getMortCreditorRightInfo(), groupTitle1);
            List<ExpandBean> subData1 = groupedItems.get(groupTitle1);
            if (subData1 != null && !subData1.isEmpty()) {
                items.addAll(subData1);
            }

            String groupTitle2 = groupNames[2];
            bindGuaranteeInfos(baseBean.getMortGuaranteeInfo(), groupTitle2);
            List<ExpandBean> subData2 = groupedItems.get(groupTitle2);
            if (subData2 != null && !subData2.isEmpty()) {
                items.addAll(subData2);
            }
            // The first three groups always add at least one row, a placeholder when empty, but
            // the change and cancel groups are added only when they have data. For example, a
            // registration, two creditor rights, no guarantees and no changes give 1 + 2 + 1
            // placeholder = 4 rows.
            if (baseBean.getMortAlterInfo() != null && !baseBean.getMortAlterInfo().isEmpty()) {
                String groupTitle3 = groupNames[3];
                bindAlterInfos(baseBean.getMortAlterInfo(), groupTitle3);
                List<ExpandBean> subData3 = groupedItems.get(groupTitle3);
                if (subData3 != null && !subData3.isEmpty()) {
                    items.addAll(subData3);
                }
            }

            if (baseBean.getMortCancelInfo() != null && !baseBean.getMortCancelInfo().isEmpty()) {
                String groupTitle4 = groupNames[4];
                bindCancelInfos(baseBean.getMortCancelInfo(), groupTitle4);
                List<ExpandBean> subData4 = groupedItems.get(groupTitle4);
                if (subData4 != null && !subData4.isEmpty()) {
                    items.addAll(subData4);
                }

            }
        }
        return items;
    }

    public final void bindCancelInfos(ArrayList<MovablesDetailBean.MortCancelInfo> cancelInfos, String groupName) {
        // The count is 0 for null or empty input. Otherwise every row carries the group's total,
        // e.g. three cancellations give three rows, each with count 3.
        final int count = cancelInfos != null && !cancelInfos.isEmpty() ? cancelInfos.size() : 0;
        groupCounts.put(groupName, count);

        List<ExpandBean> itemBeans = new ArrayList<>();
        if (cancelInfos != null && !cancelInfos.isEmpty()) {
            for (MovablesDetailBean.MortCancelInfo cancelInfo : cancelInfos) {
                ExpandBean item = new ExpandBean(groupName, count);
                item.setDetail(cancelInfo);
                item.setExpand(true);
                itemBeans.add(item);
            }
            // Flags the final row of the group so the adapter can tell where the group ends.
            itemBeans.get(itemBeans.size() - 1).setLastItem(true);
        } else {
            // An empty group becomes a single row with count 0 and its expand control hidden.
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            itemBeans.add(bean);
        }

        // Overwrites any list already stored for this group name, so calling this again replaces
        // rows rather than adding to them.
        groupedItems.put(groupName, itemBeans);
    }

    /**
     * Follows the same pattern as bindCancelInfos, applied to change records.
     */
    public final void bindAlterInfos(ArrayList<MovablesDetailBean.MortAlterInfo> alterInfos, String groupName) {
        final int count = alterInfos != null && !alterInfos.isEmpty() ? alterInfos.size() : 0;
        groupCounts.put(groupName, count);

        List<ExpandBean> itemBeans = new ArrayList<>();
        if (alterInfos != null && !alterInfos.isEmpty()) {
            for (MovablesDetailBean.MortAlterInfo alterInfo : alterInfos) {
                ExpandBean item = new ExpandBean(groupName, count);
                item.setDetail(alterInfo);
                item.setExpand(true);
                itemBeans.add(item);
            }
            itemBeans.get(itemBeans.size() - 1).setLastItem(true);
        } else {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            itemBeans.add(bean);
        }

        groupedItems.put(groupName, itemBeans);
    }

    /**
     * Follows the same pattern as bindCancelInfos, applied to guarantee records.
     */
    public final void bindGuaranteeInfos(ArrayList<MovablesDetailBean.MortGuaranteeInfo> guaranteeInfos, String groupName) {
        final int count = guaranteeInfos != null && !guaranteeInfos.isEmpty() ? guaranteeInfos.size() : 0;
        groupCounts.put(groupName, count);

        List<ExpandBean> itemBeans = new ArrayList<>();
        if (guaranteeInfos != null && !guaranteeInfos.isEmpty()) {
            for (MovablesDetailBean.MortGuaranteeInfo guaranteeInfo : guaranteeInfos) {
                ExpandBean item = new ExpandBean(groupName, count);
                item.setDetail(guaranteeInfo);
                item.setExpand(true);
                itemBeans.add(item);
            }
            itemBeans.get(itemBeans.size() - 1).setLastItem(true);
        } else {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            itemBeans.add(bean);
        }

        groupedItems.put(groupName, itemBeans);
    }

    public final void bindHolderInfo(MovablesBeanV2 resister, ArrayList<MovablesDetailBean.MortHolderInfo> holderInfos, String groupName) {
        // Only the first holder's extra name is copied onto the registration bean, and this
        // changes the object passed in.
        if (resister != null && holderInfos != null && !holderInfos.isEmpty()) {
            resister.setMoreName(holderInfos.get(0).getMore());
        }
        // The registration group holds at most one row, so its count is 1 or 0.
        final int count = resister != null ? 1 : 0;
        groupCounts.put(groupName, count);

        List<ExpandBean> itemBeans = new ArrayList<>();
        if (resister == null) {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            itemBeans.add(bean);
        } else {
            ExpandBean item = new ExpandBean(groupName, count);
            item.setDetail(resister);
            item.setExpand(true);
            item.setLastItem(true);
            itemBeans.add(item);
        }

        groupedItems.put(groupName, itemBeans);
    }

    /**
     * Follows the same pattern as bindCancelInfos, applied to creditor-right records.
     */
    public final void bindCreditorRightInfos(ArrayList<MovablesDetailBean.MortCreditorRightInfo> creditorRightInfos, String groupTitle) {
        final int count = creditorRightInfos != null && !creditorRightInfos.isEmpty() ? creditorRightInfos.size() : 0;
        groupCounts.put(groupTitle, count);
        List<ExpandBean> itemBeans = new ArrayList<>();
        if (creditorRightInfos != null && !creditorRightInfos.isEmpty()) {
            for (MovablesDetailBean.MortCreditorRightInfo creditorRightInfo : creditorRightInfos) {
                ExpandBean item = new ExpandBean(groupTitle, count);
                item.setDetail(creditorRightInfo);
                item.setExpand(true);
                itemBeans.add(item);
            }
            itemBeans.get(itemBeans.size() - 1).setLastItem(true);
        } else {
            ExpandBean bean = new ExpandBean(groupTitle, 0);
            bean.setShowExpand(false);
            itemBeans.add(bean);
        }
        groupedItems.put(groupTitle, itemBeans);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default value.
        if (getArguments() == null) {
            return;
        }
        Bundle intent = getArguments();
        companyType = (CompanyType) intent.getSerializable("BUNDLE_KEY_COMPANY_TYPE");
        detailId = intent.getString("BUNDLE_KEY_MOVABLES_DETAIL_ID");
        markId = intent.getLong("BUNDLE_KEY_MOVABLES_MARK_ID");
        baseBean = intent.getParcelable("BUNDLE_KEY_MOVABLES_BASE_ID");
    }

    @Override
    public String[] getGroupNames() {
        // The order fixes the indexes convertDetailBean uses: registration, secured claim,
        // collateral, changes and cancellation.
        return new String[]{"登记信息", "被担保债权", "抵押物", "变更信息", "注销信息"};
    }
}
