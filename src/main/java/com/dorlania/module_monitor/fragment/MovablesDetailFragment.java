/*
 * Turns one parcelled movable-property mortgage record into a flat list of expandable sections:
 * registration, secured claim, collateral, change and cancellation. onCreate reads the record and
 * a company bundle from the arguments, builds companyInfo, and when a related company name is
 * present flags it and keeps its monitor list; createAdapter hands all of this to
 * ChattelMortgageAdapter. Each add*Section method writes a 0 or 1 count into groupCounts and a
 * one-entry list into groupedItems under its group name, and buildExpandItems reads those lists
 * back in group order. createObservable emits the built list when subscribed.
 */
package com.dorlania.module_monitor.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.ChattelMortgageAdapter;
import com.dorlania.module_monitor.bean.BaseContentBean;
import com.dorlania.module_monitor.bean.response.MortAltItemInfo;
import com.dorlania.module_monitor.bean.response.MortCreditorRightInfo;
import com.dorlania.module_monitor.bean.response.MortGuaranteeInfo;
import com.dorlania.module_monitor.bean.response.MortRegCancelInfo;
import com.dorlania.module_monitor.bean.response.MovablesBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MovablesDetailFragment extends BaseExpandDetailFragment<ExpandBean> {
    /**
     * Record taken from the arguments; when it is null, buildExpandItems returns an empty list.
     */
    public MovablesBean movables;
    public CompanyInfo companyInfo;
    /**
     * Supplies the company name, monitor id and related company data used in onCreate.
     */
    public BaseContentBean moreCompanyBean;
    public boolean hasRelatedCompany = false;
    /**
     * Set only when the related company name is non-blank and the bundle's monitor list is
     * non-empty; otherwise it stays null.
     */
    public List<MainMonitorBean> monitorBeans;

    @Override
    public Observable<List<ExpandBean>> createObservable() {
        // The list is built on whichever thread subscribes and is emitted as a single item.
        return Observable.create(new ObservableOnSubscribe<List<ExpandBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ExpandBean>> emitter) {
                List<ExpandBean> list = buildExpandItems(movables);
                emitter.onNext(list);
            }
        });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Every argument except items is prepared in onCreate, so the adapter depends on onCreate
        // having read the arguments.
        return new ChattelMortgageAdapter(
                companyInfo,
                monitorBeans,
                items,
                getContext(),
                hasRelatedCompany
        );
    }

    @Override
    public String[] getGroupNames() {
        // Each name's position matches the index buildExpandItems uses for that section, from 0
        // for registration to 4 for cancellation.
        return new String[]{
                "登记信息",
                "被担保债权",
                "抵押物",
                "变更信息",
                "注销信息",
        };
    }

    @Override
    public int[] getHiddenGroupIndexes() {
        // Returns all five group indexes, 0 through 4.
        return new int[]{
                0,
                1,
                2,
                3,
                4,
        };
    }

    @Override
    public int getStickyLayoutId() {
        return R.layout.item_chattel_detail_header;
    }

    @Override
    public boolean isStickyEnabled() {
        return false;
    }

    /**
     * The first three sections are always added, with a placeholder entry of count 0 and no expand
     * control when their part is missing. Change and cancellation are added only when present, so
     * a record with collateral but neither of those yields three entries.
     */
    public final List<ExpandBean> buildExpandItems(MovablesBean movables) {
        List<ExpandBean> result = new ArrayList<>();
        if (movables != null) {
            String groupName = groupNames[0];
            addMovablesSection(movables, groupName);
            List<ExpandBean> arrayList = groupedItems.get(groupName);
            if (arrayList != null && !arrayList.isEmpty()) {
                result.addAll(arrayList);
            }
            groupName = groupNames[1];
            addCreditorRightSection(movables.getMortCreditorRightInfo(), groupName);
            arrayList = groupedItems.get(groupName);
            if (arrayList != null && !arrayList.isEmpty()) {
                result.addAll(arrayList);
            }
            groupName = groupNames[2];
            addGuaranteeSection(movables.getMortGuaranteeInfo(), groupName);
            arrayList = groupedItems.get(groupName);
            if (arrayList != null && !arrayList.isEmpty()) {
                result.addAll(arrayList);
            }
            if (movables.getMortAltItemInfo() != null) {
                groupName = groupNames[3];
                addAltItemSection(movables.getMortAltItemInfo(), groupName);
                arrayList = groupedItems.get(groupName);
                if (arrayList != null && !arrayList.isEmpty()) {
                    result.addAll(arrayList);
                }
            }
            if (movables.getMortRegCancelInfo() != null) {
                groupName = groupNames[4];
                addRegCancelSection(movables.getMortRegCancelInfo(), groupName);
                arrayList = groupedItems.get(groupName);
                if (arrayList != null && !arrayList.isEmpty()) {
                    result.addAll(arrayList);
                }
            }
        }
        return result;
    }

    public final void addRegCancelSection(MortRegCancelInfo regCancelInfo, String groupName) {
        // A non-null cancellation info counts as 1 only when its reason or date is non-blank; with
        // both blank it still gets an expanded entry, but with count 0.
        boolean isHasItem = regCancelInfo != null && (!StringUtils.isBlank(regCancelInfo.getMorCanReaCN()) || !StringUtils.isBlank(regCancelInfo.getCanDate()));
        groupCounts.put(groupName, isHasItem ? 1 : 0);
        List<ExpandBean> regCancelList = new ArrayList<>();
        if (regCancelInfo == null) {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            regCancelList.add(bean);
        } else {
            ExpandBean regCancelBean = new ExpandBean(groupName, isHasItem ? 1 : 0);
            regCancelBean.setDetail(regCancelInfo);
            regCancelBean.setExpand(true);
            regCancelList.add(regCancelBean);
            // The section holds one entry, so that entry is also marked as the last.
            regCancelList.get(regCancelList.size() - 1).setLastItem(true);
        }
        groupedItems.put(groupName, regCancelList);
    }

    public final void addAltItemSection(MortAltItemInfo altItemInfo, String groupName) {
        // Counted like the cancellation section, using the change text and the change date.
        boolean isHasItem = altItemInfo != null && (!StringUtils.isBlank(altItemInfo.getAlt()) || !StringUtils.isBlank(altItemInfo.getAltDate()));
        groupCounts.put(groupName, isHasItem ? 1 : 0);
        List<ExpandBean> altItemList = new ArrayList<>();
        if (altItemInfo == null) {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            altItemList.add(bean);
        } else {
            ExpandBean altItemBean = new ExpandBean(groupName, isHasItem ? 1 : 0);
            altItemBean.setDetail(altItemInfo);
            altItemBean.setExpand(true);
            altItemList.add(altItemBean);
            altItemList.get(altItemList.size() - 1).setLastItem(true);
        }
        groupedItems.put(groupName, altItemList);
    }

    public final void addGuaranteeSection(MortGuaranteeInfo guarantee, String groupName) {
        // Unlike the change and cancellation sections, presence alone gives a count of 1; no field
        // is checked.
        groupCounts.put(groupName, guarantee == null ? 0 : 1);
        List<ExpandBean> guaranteeList = new ArrayList<>();
        if (guarantee == null) {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            guaranteeList.add(bean);
        } else {
            ExpandBean guaranteeBean = new ExpandBean(groupName, guarantee == null ? 0 : 1);
            guaranteeBean.setDetail(guarantee);
            guaranteeBean.setExpand(true);
            guaranteeList.add(guaranteeBean);
            guaranteeList.get(guaranteeList.size() - 1).setLastItem(true);
        }
        groupedItems.put(groupName, guaranteeList);
    }

    public final void addMovablesSection(MovablesBean movablesBean, String groupName) {
        groupCounts.put(groupName, movablesBean == null ? 0 : 1);
        List<ExpandBean> movablesList = new ArrayList<>();
        if (movablesBean == null) {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            movablesList.add(bean);
        } else {
            ExpandBean movablesInfoBean = new ExpandBean(groupName, movablesBean == null ? 0 : 1);
            movablesInfoBean.setDetail(movablesBean);
            movablesInfoBean.setExpand(true);
            // Marked as last before it is added, which has the same effect as the other sections
            // marking it afterwards.
            movablesInfoBean.setLastItem(true);
            movablesList.add(movablesInfoBean);
        }
        groupedItems.put(groupName, movablesList);
    }

    public final void addCreditorRightSection(MortCreditorRightInfo creditorRight, String groupName) {
        groupCounts.put(groupName, creditorRight == null ? 0 : 1);
        List<ExpandBean> creditorRightList = new ArrayList<>();
        if (creditorRight == null) {
            ExpandBean bean = new ExpandBean(groupName, 0);
            bean.setShowExpand(false);
            creditorRightList.add(bean);
        } else {
            ExpandBean creditorRightBean = new ExpandBean(groupName, creditorRight == null ? 0 : 1);
            creditorRightBean.setDetail(creditorRight);
            creditorRightBean.setExpand(true);
            creditorRightList.add(creditorRightBean);
            creditorRightList.get(creditorRightList.size() - 1).setLastItem(true);
        }
        groupedItems.put(groupName, creditorRightList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so the record stays null and the list
        // comes out empty.
        if (getArguments() == null)
            return;
        Bundle extras = getArguments();
        movables = extras.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        moreCompanyBean = extras.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY");
        extras.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL");
        // The company bundle is read without a null check, and companyInfo is built from its name
        // and monitor id.
        this.companyInfo = new CompanyInfo(moreCompanyBean.getCompanyName());
        this.companyInfo.setMonitorId(moreCompanyBean.getMonitorId());
        // A non-blank related company name sets the flag; the monitor list is kept only when it is
        // non-empty.
        if (!StringUtils.isBlank(moreCompanyBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (moreCompanyBean.getMonitorBeanList() != null && moreCompanyBean.getMonitorBeanList().size() > 0) {
                monitorBeans = moreCompanyBean.getMonitorBeanList();
            }
        }
    }
}
