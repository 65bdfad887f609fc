/*
 * Fetches one business's annual report for a chosen year and flattens it into a list of ExpandBean
 * rows in four groups: basic info, websites and online shops, administrative licences, and change
 * records. onCreate reads the credit code and year from the arguments, and createObservable
 * requests the detail on the io scheduler and maps it through createDetailItems. Each add method
 * writes its group's child count into the inherited groupCounts map and its rows into the
 * inherited groupedItems map under the group name. createDetailItems then reads those rows back in
 * a fixed group order. The resulting list backs IndividualAnnualReportAdapter through the
 * inherited items field.
 */
package cn.daldavel.report.individual.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.ItemBean;
import cn.daldavel.core.bean.enums.ItemType;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.adapter.IndividualAnnualReportAdapter;
import cn.daldavel.report.bean.IndividualAnnualReportDetail;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个体工商户年报详情
 */

public class IndividualAnnualReportDetailFragment extends BaseExpandDetailFragment<ExpandBean> {

    public String creditCode, selectYear;

    @Override
    public String[] getGroupNames() {
        return new String[]{"基本信息", "网站网店信息", "行政许可", "修改信息"};
    }

    @Override
    public int[] getHiddenGroupIndexes() {
        // Index 0 is the basic-info group in the array above.
        return new int[]{0};
    }

    @Override
    public int getStickyBackgroundColor() {
        return getResources().getColor(R.color.color_background_gray);
    }

    @Override
    public int getStickyLayoutId() {
        return R.layout.item_chattel_detail_header;
    }

    @Override
    public Observable<List<ExpandBean>> createObservable() {
        // Both creditCode and selectYear come from onCreate; if no arguments were given, both are
        // null when the request is built.
        return ApiHelper.getIndividualServiceApi()
                .getAnnualReportDetail(creditCode, selectYear)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<IndividualAnnualReportDetail>, List<ExpandBean>>() {
                    @Override
                    public List<ExpandBean> apply(BaseResponse<IndividualAnnualReportDetail> response) {
                        return createDetailItems(response.getData());
                    }
                });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new IndividualAnnualReportAdapter(items, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        Bundle bundle = getArguments();
        creditCode = getArguments().getString("creditCode");
        // getArguments() and bundle are the same Bundle, so the two reads differ only in their
        // keys.
        selectYear = bundle.getString("BUNDLE_KEY_SELECT_YEAR");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "个体工商户年报详情");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "个体工商户年报详情");
    }

    /**
     * Each add method must run before its group is read from groupedItems, because the map has no
     * entry for a group until that method puts one, and addAll of a missing entry would throw. A
     * null detail returns an empty list without touching groupCounts or groupedItems, so entries
     * from an earlier call stay in those maps.
     */
    public final List<ExpandBean> createDetailItems(IndividualAnnualReportDetail detail) {
        List<ExpandBean> expandBeans = new ArrayList<>();
        if (detail == null) {
            return expandBeans;
        }

        //基本信息取列表首项
        IndividualAnnualReportDetail.BaseInfo info = null;

        //（1）设置基本信息详情:
        if (detail.getIndividualAnnReportInfoList() != null && !detail.getIndividualAnnReportInfoList().isEmpty()) {
            // Only the first basic-info record is used; a null or empty list leaves info null,
            // which addBaseInfoItems turns into an empty placeholder row.
            info = detail.getIndividualAnnReportInfoList().get(0);
        }
        addBaseInfoItems(info);
        // The groups are appended in the order 0 to 3, which fixes their display order in the flat
        // list.
        expandBeans.addAll(groupedItems.get(groupNames[0]));

        //（2）设置网站网店信息详情：
        addWebSiteItems(detail.getIndividualAnnReportWebSiteInfoList());
        expandBeans.addAll(groupedItems.get(groupNames[1]));

        //（3）设置行政许可信息：
        addLicenceItems(detail.getIndividualAnnReportLicenceInfoList());
        expandBeans.addAll(groupedItems.get(groupNames[2]));

        //（4）设置修改信息：
        addChangeInfoItems(detail.getIndividualAnnReportChanageInfoList());
        expandBeans.addAll(groupedItems.get(groupNames[3]));

        return expandBeans;
    }

    /**
     * 添加基本信息详情
     *
     * @param baseInfo 基本信息
     */
    public final void addBaseInfoItems(IndividualAnnualReportDetail.BaseInfo baseInfo) {
        // A present record is counted as 8 children while a missing one counts 0; the whole
        // BaseInfo object is stored as one bean's detail rather than split into ItemBeans here.
        int childCount = baseInfo == null ? 0 : 8;
        groupCounts.put(groupNames[0], childCount);
        List<ExpandBean> childDetailList = new ArrayList<>();

        if (baseInfo == null) {
            ExpandBean expandBean = new ExpandBean(groupNames[0], 0);
            // The placeholder keeps the group header in the list but with its expand indicator
            // turned off.
            expandBean.setShowExpand(false);
            childDetailList.add(expandBean);
        } else {
            ExpandBean expandBean = new ExpandBean(groupNames[0], childCount);
            expandBean.setDetail(baseInfo);
            expandBean.setExpand(true);
            // The single basic-info bean is both the first and last child, so it is marked last.
            expandBean.setLastItem(true);
            childDetailList.add(expandBean);
        }

        groupedItems.put(groupNames[0], childDetailList);
    }

    /**
     * 添加网站网店信息详情
     *
     * @param webSiteInfoList 网站网店信息集合
     */
    public final void addWebSiteItems(List<IndividualAnnualReportDetail.WebSiteInfo> webSiteInfoList) {
        List<ExpandBean> childDetailList = new ArrayList<>();
        // Null and empty lists both record 0 children; for a non-empty list every bean carries the
        // full list size, so with three sites each of the three beans holds 3.
        int childCount = webSiteInfoList == null ? 0 : webSiteInfoList.size();
        groupCounts.put(groupNames[1], childCount);

        //填充详情数据
        if (webSiteInfoList == null || webSiteInfoList.isEmpty()) {
            // Unlike the basic-info placeholder, this empty-group bean leaves its expand flag
            // unchanged.
            ExpandBean expandBean = new ExpandBean(groupNames[1], 0);
            childDetailList.add(expandBean);
        } else {
            for (int i = 0; i < webSiteInfoList.size(); i++) {
                ExpandBean expandBean = new ExpandBean(groupNames[1], childCount);
                IndividualAnnualReportDetail.WebSiteInfo webSiteInfo = webSiteInfoList.get(i);

                List<ItemBean> detailList = new ArrayList<>();
                // Every field of site i is tagged with a 1-based label, so the second site's three
                // rows all carry "网站网店信息2"; trimOrPlaceholder supplies the shown value for each
                // field.
                detailList.add(new ItemBean(ItemType.NONE, "网站（网店）名称", StringUtils.trimOrPlaceholder(webSiteInfo.getWebName()), "网站网店信息" + (i + 1)));
                detailList.add(new ItemBean(ItemType.NONE, "网站（网店）类型", StringUtils.trimOrPlaceholder(webSiteInfo.getWebType()), "网站网店信息" + (i + 1)));
                detailList.add(new ItemBean(ItemType.NONE, "地址", StringUtils.trimOrPlaceholder(webSiteInfo.getWebUrl()), "网站网店信息" + (i + 1)));

                expandBean.setDetail(detailList);
                expandBean.setExpand(true);
                childDetailList.add(expandBean);
            }
            // The else branch holds at least one bean, so size minus one is a valid index; only
            // the final site is marked last.
            childDetailList.get(childDetailList.size() - 1).setLastItem(true);
        }
        groupedItems.put(groupNames[1], childDetailList);
    }

    /**
     * 添加行政许可详情
     */
    public final void addLicenceItems(List<IndividualAnnualReportDetail.LicenceInfo> licenceInfo) {
        List<ExpandBean> childList = new ArrayList<>();
        // Same pattern as the website group: 0 for null or empty, otherwise each licence bean
        // carries the total count.
        int childCount = licenceInfo == null ? 0 : licenceInfo.size();
        groupCounts.put(groupNames[2], childCount);

        //填充子项数据
        if (licenceInfo == null || licenceInfo.isEmpty()) {
            ExpandBean expandBean = new ExpandBean(groupNames[2], 0);
            childList.add(expandBean);
        } else {
            for (int i = 0; i < licenceInfo.size(); i++) {
                IndividualAnnualReportDetail.LicenceInfo info = licenceInfo.get(i);
                ExpandBean childExpandBean = new ExpandBean(groupNames[2], childCount);

                List<ItemBean> detailList = new ArrayList<>();
                // Two rows per licence, file name and valid-until date, tagged "行政许可" plus the
                // 1-based index, such as "行政许可1" for the first.
                detailList.add(new ItemBean(ItemType.NONE, "许可文件名称", StringUtils.trimOrPlaceholder(info.getLicName()), "行政许可" + (i + 1)));
                detailList.add(new ItemBean(ItemType.NONE, "有效期至", StringUtils.trimOrPlaceholder(info.getValTo()), "行政许可" + (i + 1)));

                childExpandBean.setDetail(detailList);
                childExpandBean.setExpand(true);
                childList.add(childExpandBean);
            }
            childList.get(childList.size() - 1).setLastItem(true);
        }

        groupedItems.put(groupNames[2], childList);
    }

    /**
     * 添加修改信息详情字段
     */
    public final void addChangeInfoItems(List<IndividualAnnualReportDetail.ChangeInfo> changeInfoList) {
        List<ExpandBean> childInfoList = new ArrayList<>();
        // Counts follow the website rule, with null and empty both giving 0.
        int childCount = changeInfoList == null ? 0 : changeInfoList.size();
        groupCounts.put(groupNames[3], childCount);

        //填充子项数据
        if (changeInfoList == null || changeInfoList.isEmpty()) {
            ExpandBean expandBean = new ExpandBean(groupNames[3], 0);
            childInfoList.add(expandBean);
        } else {
            for (int i = 0; i < changeInfoList.size(); i++) {
                IndividualAnnualReportDetail.ChangeInfo info = changeInfoList.get(i);

                ExpandBean childExpandBean = new ExpandBean(groupNames[3], childCount);
                List<ItemBean> detailList = new ArrayList<>();
                // Four rows per change record cover the item changed, the before and after values
                // and the date, all tagged "修改信息" plus the 1-based index.
                detailList.add(new ItemBean(ItemType.NONE, "修改事项", StringUtils.trimOrPlaceholder(info.getAlItem()), "修改信息" + (i + 1)));
                detailList.add(new ItemBean(ItemType.NONE, "修改前", StringUtils.trimOrPlaceholder(info.getAltBe()), "修改信息" + (i + 1)));
                detailList.add(new ItemBean(ItemType.NONE, "修改后", StringUtils.trimOrPlaceholder(info.getAltAf()), "修改信息" + (i + 1)));
                detailList.add(new ItemBean(ItemType.NONE, "修改日期", StringUtils.trimOrPlaceholder(info.getAltDate()), "修改信息" + (i + 1)));

                childExpandBean.setDetail(detailList);
                childExpandBean.setExpand(true);
                childInfoList.add(childExpandBean);
            }
            // Marks only the final change record as last; the list is non-empty in this branch.
            childInfoList.get(childInfoList.size() - 1).setLastItem(true);
        }
        groupedItems.put(groupNames[3], childInfoList);
    }

}
