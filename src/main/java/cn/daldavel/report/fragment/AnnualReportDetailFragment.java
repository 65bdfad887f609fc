/*
 * Loads one company's annual report for one selected year and turns it into the flat list of
 * grouped rows that an expandable detail screen shows. createObservable requests the report using
 * the report id and year that onCreate read from the fragment arguments, then hands the payload to
 * buildExpandItems. That method runs eight fill methods in a fixed order. Each one writes its row
 * count into the inherited groupCounts and its rows into the inherited groupedItems under one
 * groupNames key, and buildExpandItems then appends that key's rows to the result. onResume and
 * onPause wrap the visible period in a matching pair of TCAgent page calls.
 */
package cn.daldavel.report.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.ItemBean;
import cn.daldavel.core.bean.enums.ItemType;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.adapter.AnnualReportAdapter;
import cn.daldavel.report.bean.AnnualReportDetail;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Every section-building method here reads and writes the inherited groupNames, groupCounts and
 * groupedItems. Those fields are never declared in this class, so they come from
 * BaseExpandDetailFragment and hold whatever the last build left in them.
 */
public class AnnualReportDetailFragment extends BaseExpandDetailFragment<ExpandBean> {

    /**
     * Set from the "BUNDLE_KEY_COMPANY_INFO" parcelable in onCreate. createObservable calls
     * getReportId on it, so it must be set before the request is built.
     */
    public CompanyInfo companyInfo;
    /**
     * Set from the "BUNDLE_KEY_SELECT_YEAR" argument in onCreate and sent unchanged as the year
     * parameter of the report request.
     */
    public String selectedYear;

    // Shown when the company chose not to disclose a value
    public String emptyValue = "企业选择不公示";

    @Override
    public int getStickyLayoutId() {
        return R.layout.item_chattel_detail_header;
    }

    @Override
    public int getErrorBackgroundColor() {
        return getResources().getColor(R.color.color_background_gray);
    }


    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is given the inherited items list and the hosting activity; this class never
        // writes to items itself.
        return new AnnualReportAdapter(items, getActivity());
    }

    @Override
    public String[] getGroupNames() {
        // The eight section titles, in the same order buildExpandItems appends sections: basic
        // info, website/online shop, shareholders, outbound investment, assets (in 10k yuan),
        // equity changes, external guarantees and social security.
        return new String[]{"基本信息","网站网店信息","股东信息", "对外投资信息","企业资产状况信息（万元）","股权变更信息","对外担保信息","社保信息"};
    }

    @Override
    public int[] getHiddenGroupIndexes() {
        // Positions 0, 4 and 7 in getGroupNames are basic info, assets and social security. These
        // are the three sections built from a single bean instead of a list of records.
        return new int[]{0,4,7};
    }

    @Override
    public Observable<List<ExpandBean>> createObservable() {
        // subscribeOn(Schedulers.io()) moves the subscription to the request onto RxJava's io
        // scheduler. The two map steps then turn the wrapped response into the row list.
        return ApiHelper.getReportServiceApi().getAnnualReportDetail(companyInfo.getReportId(),
                selectedYear)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<AnnualReportDetail>, BaseResponse<AnnualReportDetail>>() {
                    @Override
                    public BaseResponse<AnnualReportDetail> apply(BaseResponse<AnnualReportDetail> response) throws Exception {
                        // The response is passed on as is. A null payload is unwrapped in the next
                        // step, and buildExpandItems turns it into an empty list.
                        return response;
                    }
                })
                .map(new Function<BaseResponse<AnnualReportDetail>, List<ExpandBean>>() {
                    @Override
                    public List<ExpandBean> apply(BaseResponse<AnnualReportDetail> rawData) throws Exception {
                        // rawData itself is dereferenced here, so only a null payload inside it is
                        // tolerated. buildExpandItems returns an empty list for that case.
                        return buildExpandItems(rawData.getData());
                    }
                });
    }

    /**
     * Builds the full row list in a fixed section order. Each fill call must come before the
     * addAll that reads its key, because the fill is what puts that key's list into groupedItems;
     * reversing the two would read a missing or earlier entry. Each addAll appends every row of
     * one section, so the result is the eight sections joined in groupNames order 0 through 7.
     */
    public final List<ExpandBean> buildExpandItems(AnnualReportDetail data) {
        List<ExpandBean> list = new ArrayList<>();
        // With no payload, the result is empty, and no fill method runs.
        if (data == null) {
            return list;
        }
        AnnualReportDetail.BaseInfoBean baseInfoBean = null;
        // Only the first basic-info record is used. A null or empty list leaves baseInfoBean null,
        // and fillBaseInfoSection then builds its collapsed placeholder.
        if (data.getEntAnnReportInfoResultList() != null && !data.getEntAnnReportInfoResultList().isEmpty()) {
            baseInfoBean = data.getEntAnnReportInfoResultList().get(0);
        }
        fillBaseInfoSection(baseInfoBean);
        list.addAll(groupedItems.get(groupNames[0]));

        fillWebsiteSection(data.getEntAnnReportWebSiteInfoResultList());

        list.addAll(groupedItems.get(groupNames[1]));

        fillInvestorSection(data.getEntAnnReportInvInfoResultList());

        list.addAll(groupedItems.get(groupNames[2]));

        fillEntInvSection(data.getEntAnnReportToInvInfoList());

        list.addAll(groupedItems.get(groupNames[3]));

        // Same first-record rule as basic info: extra asset records are ignored, and a missing
        // list passes null on, so every asset row shows emptyValue.
        AnnualReportDetail.AssetsInfoBean assetsInfoBean = null;
        if (data.getEntAnnReportAssetsInfoResultList() != null
                && !data.getEntAnnReportAssetsInfoResultList().isEmpty()) {
            assetsInfoBean = data.getEntAnnReportAssetsInfoResultList().get(0);
        }
        fillAssetsSection(assetsInfoBean);

        list.addAll(groupedItems.get(groupNames[4]));

        fillEquitySection(data.getEntAnnReportStockChanageInfoList());

        list.addAll(groupedItems.get(groupNames[5]));

        fillGuaranteeSection(data.getEntAnnReportForGuaranteeInfoResultList());

        list.addAll(groupedItems.get(groupNames[6]));

        // Same first-record rule again: a null or empty social security list makes all 19 value
        // rows show emptyValue.
        AnnualReportDetail.SocialSecurityBean socialSecurityBean = null;
        if (data.getEntAnnReportSocialSecurityResultList() != null
                && !data.getEntAnnReportSocialSecurityResultList().isEmpty()) {
            socialSecurityBean = data.getEntAnnReportSocialSecurityResultList().get(0);
        }
        fillSocialSecuritySection(socialSecurityBean);

        list.addAll(groupedItems.get(groupNames[7]));

        return list;
    }


    /**
     * The count recorded here is 5 when the bean exists, yet only one row is added, and that row
     * carries the whole BaseInfoBean as its detail. When the bean is null, the count is 0 and a
     * single row with showExpand false stands in for the section.
     */
    public final void fillBaseInfoSection(AnnualReportDetail.BaseInfoBean baseInfoBean) {
        String key = groupNames[0];
        int section = 0;
        if (baseInfoBean != null) {
            section = 5;
        }
        groupCounts.put(key, section);
        List<ExpandBean> expandBeanList = new ArrayList<>();

        if (baseInfoBean == null) {
            ExpandBean expandBean1 = new ExpandBean(key, section);
            expandBean1.setShowExpand(false);
            expandBeanList.add(expandBean1);
        } else {
            ExpandBean expandBean1 = new ExpandBean(key, section);
            expandBean1.setDetail(baseInfoBean);
            expandBean1.setExpand(true);
            expandBean1.setLastItem(true);
            expandBeanList.add(expandBean1);
        }
        groupedItems.put(key, expandBeanList);
    }


    /**
     * Always adds exactly 8 rows, even when assetsBean is null. In that case each row shows
     * emptyValue. The 8 given to groupCounts and to every bean must match the rows added.
     */
    public final void fillAssetsSection(AnnualReportDetail.AssetsInfoBean assetsBean) {

        // Every one of the eight rows, and groupCounts, uses the same count of 8. Each value is
        // either emptyValue or StringUtils.formatMoney of the raw string. A bean that is present
        // but has a blank field shows emptyValue for that row only.
        List<ExpandBean> expandBeanList = new ArrayList<>();
        String key = groupNames[4];
        groupCounts.put(key, 8);
        //一、企业资产状况信息

        ExpandBean expandBean1 = new ExpandBean(key, 8);
        expandBean1.setDetail(new DetailBean("资产总额", assetsBean == null || StringUtils.isBlank(assetsBean.getAssgro())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getAssgro())));
        expandBean1.setExpand(true);
        expandBeanList.add(expandBean1);

        ExpandBean expandBean2 = new ExpandBean(key, 8);
        expandBean2.setDetail(new DetailBean("所有者权益合计", assetsBean == null || StringUtils.isBlank(assetsBean.getTotequ())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getTotequ())));
        expandBean2.setExpand(true);
        expandBeanList.add(expandBean2);

        ExpandBean expandBean3 = new ExpandBean(key, 8);
        expandBean3.setDetail(new DetailBean("利润总额", assetsBean == null || StringUtils.isBlank(assetsBean.getProgro())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getProgro())));
        expandBean3.setExpand(true);
        expandBeanList.add(expandBean3);

        ExpandBean expandBean4 = new ExpandBean(key, 8);
        expandBean4.setDetail(new DetailBean("营业总收入", assetsBean == null || StringUtils.isBlank(assetsBean.getVendinc())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getVendinc())));
        expandBean4.setExpand(true);
        expandBeanList.add(expandBean4);

        ExpandBean expandBean5 = new ExpandBean(key, 8);
        expandBean5.setDetail(new DetailBean("主营业务收入", assetsBean == null || StringUtils.isBlank(assetsBean.getMaibusinc())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getMaibusinc())));
        expandBean5.setExpand(true);
        expandBeanList.add(expandBean5);

        ExpandBean expandBean6 = new ExpandBean(key, 8);
        expandBean6.setDetail(new DetailBean("净利润", assetsBean == null || StringUtils.isBlank(assetsBean.getNetinc())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getNetinc())));
        expandBean6.setExpand(true);
        expandBeanList.add(expandBean6);

        ExpandBean expandBean7 = new ExpandBean(key, 8);
        expandBean7.setDetail(new DetailBean("纳税总额", assetsBean == null || StringUtils.isBlank(assetsBean.getRatgro())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getRatgro())));
        expandBean7.setExpand(true);
        expandBeanList.add(expandBean7);


        ExpandBean expandBean8 = new ExpandBean(key, 8);
        expandBean8.setDetail(new DetailBean("负债总额", assetsBean == null || StringUtils.isBlank(assetsBean.getLiagro())?
                emptyValue
                : StringUtils.formatMoney(assetsBean.getLiagro())));
        // Only the last row of the section is marked lastItem.
        expandBean8.setLastItem(true);
        expandBean8.setExpand(true);
        expandBeanList.add(expandBean8);

        groupedItems.put(key, expandBeanList);
    }


    /**
     * Emits one row per website record, each built with the list size as its count. For example, 3
     * records give groupCounts 3, three rows each built with count 3, and lastItem on the third
     * row. A null or empty list gives count 0 and one placeholder row with no detail.
     */
    public final void fillWebsiteSection(List<AnnualReportDetail.WebsiteBean> list) {
        List<ExpandBean> expandBeanList = new ArrayList<>();

        int size = 0;
        if (list != null) {
            size = list.size();
        }

        String key = groupNames[1];
        groupCounts.put(key, size);

        if (list == null || list.isEmpty()) {
            expandBeanList.add(new ExpandBean(key, 0));
        } else {
            for (AnnualReportDetail.WebsiteBean websiteBean : list) {
                ExpandBean expandBean = new ExpandBean(key, size);
                expandBean.setDetail(websiteBean);
                expandBean.setExpand(true);
                expandBeanList.add(expandBean);
            }
            // The loop always added at least one row in this branch, so size() - 1 is a valid
            // index.
            expandBeanList.get(expandBeanList.size() - 1).setLastItem(true);
        }

        groupedItems.put(key, expandBeanList);
    }

    /**
     * Same shape as fillWebsiteSection, for shareholder records under groupNames[2]: one row per
     * record, or a single count-0 placeholder when the list is null or empty.
     */
    public final void fillInvestorSection(List<AnnualReportDetail.InvestorInformationsBean> list) {
        List<ExpandBean> expandBeanList = new ArrayList<>();

        int size = 0;
        if (list != null) {
            size = list.size();
        }

        String key = groupNames[2];
        groupCounts.put(key, size);

        if (list == null || list.isEmpty()) {
            expandBeanList.add(new ExpandBean(key, 0));
        } else {
            for (AnnualReportDetail.InvestorInformationsBean investorInformationsBean :
                    list) {
                ExpandBean expandBean = new ExpandBean(key, size);
                expandBean.setDetail(investorInformationsBean);
                expandBean.setExpand(true);
                expandBeanList.add(expandBean);
            }
            expandBeanList.get(expandBeanList.size() - 1).setLastItem(true);
        }

        groupedItems.put(key, expandBeanList);
    }

    /**
     * Same shape as fillWebsiteSection, for outbound investment records under groupNames[3].
     */
    public final void fillEntInvSection(List<AnnualReportDetail.EntinvItemBean> list) {
        List<ExpandBean> expandBeanList = new ArrayList<>();

        int size = 0;
        if (list != null) {
            size = list.size();
        }

        String key = groupNames[3];
        groupCounts.put(key, size);

        if (list == null || list.isEmpty()) {
            expandBeanList.add(new ExpandBean(key, 0));
        } else {
            for (AnnualReportDetail.EntinvItemBean entinvItemBean : list) {
                ExpandBean expandBean = new ExpandBean(key, size);
                expandBean.setDetail(entinvItemBean);
                expandBean.setExpand(true);
                expandBeanList.add(expandBean);
            }
            expandBeanList.get(expandBeanList.size() - 1).setLastItem(true);
        }

        groupedItems.put(key, expandBeanList);
    }

    /**
     * 股权变更信息
     */
    public final void fillEquitySection(List<AnnualReportDetail.EquityChangeInformationBean> list) {
        // Same shape as the other list sections, except that an indexed loop is used so the first
        // record's row can be flagged.
        List<ExpandBean> expandBeanList = new ArrayList<>();

        int size = 0;
        if (list != null) {
            size = list.size();
        }

        String key = groupNames[5];
        groupCounts.put(key, size);

        if (list == null || list.isEmpty()) {
            expandBeanList.add(new ExpandBean(key, 0));
        } else {
            for (int i = 0; i < size; i++) {
                AnnualReportDetail.EquityChangeInformationBean equityChangeInformationBean = list.get(i);

                ExpandBean expandBean = new ExpandBean(key, size);
                // Only the row at index 0 gets first set to true; every later row gets false. With
                // one record, the same row is both first and lastItem.
                expandBean.setFirst(i==0);
                expandBean.setDetail(equityChangeInformationBean);
                expandBean.setExpand(true);
                expandBeanList.add(expandBean);
            }
            expandBeanList.get(expandBeanList.size() - 1).setLastItem(true);
        }

        groupedItems.put(key, expandBeanList);
    }

    /**
     * 对外担保信息
     */
    public final void fillGuaranteeSection(List<AnnualReportDetail.GuaranteeBean> list){
        // Each guarantee record becomes one row whose detail is a list of eight ItemBeans, rather
        // than the record object itself.
        List<ExpandBean> expandBeanList = new ArrayList<>();

        int size = 0;
        if (list != null) {
            size = list.size();
        }

        String key = groupNames[6];
        groupCounts.put(key, size);

        if (list == null || list.isEmpty()) {
            expandBeanList.add(new ExpandBean(key, 0));
        } else {
            for (int i = 0; i < list.size(); i++) {
                AnnualReportDetail.GuaranteeBean guaranteeBean = list.get(i);
                ExpandBean expandBean = new ExpandBean(key, size);

                //1、债权人
                //2、债务人
                //3、主债权种类
                //4、主债权数额
                //5、履行债务的期限自
                //5、履行债务的期限至
                //6、保证的期间
                //7、保证的方式

                List<ItemBean> beans = new ArrayList<>();
                // Each ItemBean holds a three-string array: the field label, the value passed
                // through StringUtils.trimOrPlaceholder, and a record label numbered from 1. For
                // the second record (i = 1), every entry carries "担保记录2". The eight labels below
                // follow the same pattern.
                beans.add(new ItemBean(ItemType.NONE,new String[]{"债权人",StringUtils.trimOrPlaceholder(guaranteeBean.getZqr()),"担保记录"+(i+1)}));
                beans.add(new ItemBean(ItemType.NONE,new String[]{"债务人",StringUtils.trimOrPlaceholder(guaranteeBean.getZwr()),"担保记录"+(i+1)}));
                beans.add(new ItemBean(ItemType.NONE,new String[]{"主债权种类",StringUtils.trimOrPlaceholder(guaranteeBean.getZqzl()),"担保记录"+(i+1)}));
                beans.add(new ItemBean(ItemType.NONE,new String[]{"主债权数额",StringUtils.trimOrPlaceholder(guaranteeBean.getZqse()),"担保记录"+(i+1)}));
                beans.add(new ItemBean(ItemType.NONE,new String[]{"履行债务的期限自",StringUtils.trimOrPlaceholder(guaranteeBean.getZqqxFrom()),"担保记录"+(i+1)}));
                beans.add(new ItemBean(ItemType.NONE,new String[]{"履行债务的期限至",StringUtils.trimOrPlaceholder(guaranteeBean.getZqqxTo()),"担保记录"+(i+1)}));
                beans.add(new ItemBean(ItemType.NONE,new String[]{"保证的期间",StringUtils.trimOrPlaceholder(guaranteeBean.getBzqj()),"担保记录"+(i+1)}));
                beans.add(new ItemBean(ItemType.NONE,new String[]{"保证的方式",StringUtils.trimOrPlaceholder(guaranteeBean.getBzfs()),"担保记录"+(i+1)}));

                expandBean.setDetail(beans);
                expandBean.setExpand(true);
                expandBeanList.add(expandBean);

            }
            // As in the other list sections, only the final record's row gets lastItem.
            expandBeanList.get(expandBeanList.size() - 1).setLastItem(true);
        }

        groupedItems.put(key, expandBeanList);
    }


    /**
     * Always adds exactly 22 rows to match the count of 22 stored in groupCounts and given to each
     * bean: 5 headcount rows, then three groups of money rows (4, 5 and 5 rows), each group led by
     * a heading row, so 5 + 1 + 4 + 1 + 5 + 1 + 5 = 22. Adding or removing a row means changing
     * every 22 to match.
     */
    public final void fillSocialSecuritySection(AnnualReportDetail.SocialSecurityBean socialSecurityBean){
        List<ExpandBean> expandBeanList = new ArrayList<>();

        String key = groupNames[7];
        groupCounts.put(key, 22);

        //一、城镇职工基本养老保险
        ExpandBean expandBean1 = new ExpandBean(key, 22);
        // Headcount rows show the trimmed value with "人" appended; for example, a raw value of "
        // 12 " would show as "12人" if trimOrPlaceholder strips the spaces. A null bean or a blank
        // value shows emptyValue instead. The rows follow a fixed display order (A1, A3, A5, A2,
        // A4) that differs from the getter numbering.
        expandBean1.setDetail(new DetailBean("城镇职工基本养老保险", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getA1())?
                emptyValue
                : (StringUtils.trimOrPlaceholder(socialSecurityBean.getA1()) + "人")));
        expandBean1.setExpand(true);
        expandBeanList.add(expandBean1);

        //二、职工基本医疗保险
        ExpandBean expandBean2 = new ExpandBean(key, 22);
        expandBean2.setDetail(new DetailBean("职工基本医疗保险", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getA3())?
                emptyValue
                : (StringUtils.trimOrPlaceholder(socialSecurityBean.getA3()) + "人")));
        expandBean2.setExpand(true);
        expandBeanList.add(expandBean2);

        //三、生育保险
        ExpandBean expandBean3 = new ExpandBean(key, 22);
        expandBean3.setDetail(new DetailBean("生育保险", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getA5())?
                emptyValue
                : (StringUtils.trimOrPlaceholder(socialSecurityBean.getA5()) + "人")));
        expandBean3.setExpand(true);
        expandBeanList.add(expandBean3);

        //四、失业保险
        ExpandBean expandBean4 = new ExpandBean(key, 22);
        expandBean4.setDetail(new DetailBean("失业保险", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getA2())?
                emptyValue
                : (StringUtils.trimOrPlaceholder(socialSecurityBean.getA2()) + "人")));
        expandBean4.setExpand(true);
        expandBeanList.add(expandBean4);

        //五、工伤保险
        ExpandBean expandBean5 = new ExpandBean(key, 22);
        expandBean5.setDetail(new DetailBean("工伤保险", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getA4())?
                emptyValue
                : (StringUtils.trimOrPlaceholder(socialSecurityBean.getA4()) + "人")));
        expandBean5.setExpand(true);
        expandBeanList.add(expandBean5);


        //单位缴费基数
        ExpandBean expandBean6 = new ExpandBean(key, 22);
        // A heading row: its detail is the label with the literal "TITLE" in place of a value, and
        // it is added whether or not socialSecurityBean is null.
        expandBean6.setDetail(new DetailBean("单位缴费基数","TITLE"));
        expandBean6.setExpand(true);
        expandBeanList.add(expandBean6);


        ExpandBean expandBean7 = new ExpandBean(key, 22);
        // From here on, the value rows use StringUtils.formatMoney instead of the "人" suffix. Each
        // one falls back to emptyValue on a null bean or a blank field, just like the asset rows.
        expandBean7.setDetail(new DetailBean("单位参加城镇职工基本养老保险缴费基数", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getB1())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getB1())));
        expandBean7.setExpand(true);
        expandBeanList.add(expandBean7);

        ExpandBean expandBean8 = new ExpandBean(key, 22);
        expandBean8.setDetail(new DetailBean("单位参加职工基本医疗保险缴费基数", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getB3())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getB3())));
        expandBean8.setExpand(true);
        expandBeanList.add(expandBean8);

        ExpandBean expandBean9 = new ExpandBean(key, 22);
        expandBean9.setDetail(new DetailBean("单位参加生育保险缴费基数", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getB5())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getB5())));
        expandBean9.setExpand(true);
        expandBeanList.add(expandBean9);

        ExpandBean expandBean10 = new ExpandBean(key, 22);
        expandBean10.setDetail(new DetailBean("单位参加失业保险缴费基数", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getB2())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getB2())));
        expandBean10.setExpand(true);
        expandBeanList.add(expandBean10);

        ExpandBean expandBean11 = new ExpandBean(key, 22);
        // Second heading row. It is followed by five actual-base rows, one more than the four
        // unit-base rows above, because this group includes a C4 row.
        expandBean11.setDetail(new DetailBean("本期实际缴费基数","TITLE"));
        expandBean11.setExpand(true);
        expandBeanList.add(expandBean11);

        //本期实际缴费基数
        ExpandBean expandBean12 = new ExpandBean(key, 22);
        expandBean12.setDetail(new DetailBean("参加城镇职工基本养老保险本期实际缴费基数",  socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getC1())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getC1())));
        expandBean12.setExpand(true);
        expandBeanList.add(expandBean12);


        ExpandBean expandBean13 = new ExpandBean(key, 22);
        expandBean13.setDetail(new DetailBean("参加职工基本医疗保险本期实际缴费基数", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getC3())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getC3())));
        expandBean13.setExpand(true);
        expandBeanList.add(expandBean13);

        ExpandBean expandBean14 = new ExpandBean(key, 22);
        expandBean14.setDetail(new DetailBean("参加生育保险本期实际缴费基数",  socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getC5())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getC5())));
        expandBean14.setExpand(true);
        expandBeanList.add(expandBean14);


        ExpandBean expandBean15 = new ExpandBean(key, 22);
        expandBean15.setDetail(new DetailBean("参加失业保险本期实际缴费基数", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getC2())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getC2())));
        expandBean15.setExpand(true);
        expandBeanList.add(expandBean15);


        ExpandBean expandBean16 = new ExpandBean(key, 22);
        expandBean16.setDetail(new DetailBean("参加工伤保险本期实际缴费基数",  socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getC4())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getC4())));
        expandBean16.setExpand(true);
        expandBeanList.add(expandBean16);


        ExpandBean expandBean17 = new ExpandBean(key, 22);
        // Third heading row, followed by the five accumulated-arrears rows that end the section.
        expandBean17.setDetail(new DetailBean("单位累计欠缴金额","TITLE"));
        expandBean17.setExpand(true);
        expandBeanList.add(expandBean17);

        ExpandBean expandBean18 = new ExpandBean(key, 22);
        expandBean18.setDetail(new DetailBean("单位参加城镇职工基本养老保险累计欠缴金额",  socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getD1())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getD1())));
        expandBean18.setExpand(true);
        expandBeanList.add(expandBean18);


        ExpandBean expandBean19 = new ExpandBean(key, 22);
        expandBean19.setDetail(new DetailBean("单位参加职工基本医疗保险累计欠缴金额", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getD3())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getD3())));
        expandBean19.setExpand(true);
        expandBeanList.add(expandBean19);

        ExpandBean expandBean20 = new ExpandBean(key, 22);
        expandBean20.setDetail(new DetailBean("单位参加生育保险累计欠缴金额",  socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getD5())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getD5())));
        expandBean20.setExpand(true);
        expandBeanList.add(expandBean20);


        ExpandBean expandBean21 = new ExpandBean(key, 22);
        expandBean21.setDetail(new DetailBean("单位参加失业保险累计欠缴金额", socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getD2())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getD2())));
        expandBean21.setExpand(true);
        expandBeanList.add(expandBean21);


        ExpandBean expandBean22 = new ExpandBean(key, 22);
        expandBean22.setDetail(new DetailBean("单位参加工伤保险累计欠款金额",  socialSecurityBean == null || StringUtils.isBlank(socialSecurityBean.getD4())?
                emptyValue
                : StringUtils.formatMoney(socialSecurityBean.getD4())));
        // Only the 22nd row is marked lastItem.
        expandBean22.setLastItem(true);
        expandBean22.setExpand(true);
        expandBeanList.add(expandBean22);

        groupedItems.put(key, expandBeanList);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The label passed here is the same as the one in onPause, so the start and end calls
        // refer to the same page.
        TCAgent.onPageStart(getContext(),"企业年报详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(),"企业年报详情");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, companyInfo and selectedYear stay null, and createObservable cannot
        // build its request. The fragment has to be created with both keys set.
        if (getArguments()==null){
            return;
        }
        Bundle bundle = getArguments();
        companyInfo = (CompanyInfo) bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        selectedYear = bundle.getString("BUNDLE_KEY_SELECT_YEAR");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
