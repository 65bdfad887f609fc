package cn.daldavel.tower.sc.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.daldavel.core.util.DateFormatUtil;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.CompanyDetailAdapter;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.BasicDetailBean;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.response.BlackListDetailBean;
import cn.daldavel.tower.sc.models.response.PersonalCheckDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one dishonest-debtor record, built from whichever of two parcelable arguments
 * was supplied.
 */
public class DishonestDetailFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    CompanyInfo companyInfo;
    PersonalCheckDetail.DishonestyResponsesBean dishonestyResponse;
    BlackListDetailBean.ResultBean.PathsBean.DisruptTypeListBean disruptTypeBean;

    RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // getArguments() is read without a null check, so this fragment must always be created
        // with an arguments bundle.
        dishonestyResponse = arguments.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        disruptTypeBean = arguments.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_ANOTHER");
        companyInfo = arguments.getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void onContentViewCreated() {
        // If both arguments are set, dishonestyResponse wins. If neither is set, no builder runs
        // and adapter stays null.
        if (dishonestyResponse != null) {
            buildPersonalCheckDetails(dishonestyResponse);
        } else if (disruptTypeBean != null) {
            buildBlackListDetails(disruptTypeBean);
        }

        // When neither argument was supplied, the list is left without an adapter and shows
        // nothing.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds six cards, each a BasicDetailBean with an empty title and 0 holding one or two
     * label/value rows. List order is display order.
     */
    private void buildBlackListDetails(BlackListDetailBean.ResultBean.PathsBean.DisruptTypeListBean typeListBean) {
        List<BasicDetailBean> baseDetailBeanList = new ArrayList<>();

        BasicDetailBean basicInfo = new BasicDetailBean("", 0);

        // This path formats both dates with formatDate. The personal-check path formats its
        // publish time with formatTimestamp, so keep each formatter paired with its field.
        basicInfo.addDetails("公布日期", DateFormatUtil.formatDate(typeListBean.getPublishDate()));
        basicInfo.addDetails("立案日期", DateFormatUtil.formatDate(typeListBean.getRegDate()));

        baseDetailBeanList.add(basicInfo);


        BasicDetailBean areaAndDoneInfo = new BasicDetailBean("", 0);

        areaAndDoneInfo.addDetails("省份", typeListBean.getAreaName());
        areaAndDoneInfo.addDetails("被执行履行情况", typeListBean.getPerformance());

        baseDetailBeanList.add(areaAndDoneInfo);


        BasicDetailBean caseAndGistInfo = new BasicDetailBean("", 0);

        caseAndGistInfo.addDetails("案件字号", typeListBean.getCaseCode());
        caseAndGistInfo.addDetails("执行依据文号", typeListBean.getGistId());

        baseDetailBeanList.add(caseAndGistInfo);


        BasicDetailBean gistCourtInfo = new BasicDetailBean("", 0);

        gistCourtInfo.addDetails("执行法院", typeListBean.getCourtName());
        gistCourtInfo.addDetails("作出执行依据单位", typeListBean.getGistUnit());

        baseDetailBeanList.add(gistCourtInfo);


        BasicDetailBean disruptInfo = new BasicDetailBean("", 0);

        disruptInfo.addDetails("失信被执行人行为具体情形", typeListBean.getDisruptTypeName());

        baseDetailBeanList.add(disruptInfo);


        BasicDetailBean dutyInfo = new BasicDetailBean("", 0);

        dutyInfo.addDetails("生效法律文书确定的义务", typeListBean.getDuty());

        baseDetailBeanList.add(dutyInfo);

        // Only this path hands companyInfo to the adapter; the personal-check path passes null.
        adapter = new CompanyDetailAdapter(companyInfo, null, baseDetailBeanList, getActivity(), false);
    }

    /**
     * Builds seven cards in display order, starting with the debtor's name and province.
     */
    private void buildPersonalCheckDetails(PersonalCheckDetail.DishonestyResponsesBean dishonestyResponse) {
        List<BasicDetailBean> baseDetailBeanList = new ArrayList<>();

        BasicDetailBean basicInfo = new BasicDetailBean("", 0);

        basicInfo.addDetails("失信被执行人", dishonestyResponse.getName());
        basicInfo.addDetails("省份", dishonestyResponse.getProvince());

        baseDetailBeanList.add(basicInfo);


        BasicDetailBean postTimeAndTimeInfo = new BasicDetailBean("", 0);

        // getPostTime goes through formatTimestamp, while getRecordDate goes through formatDate.
        postTimeAndTimeInfo.addDetails("公布日期", DateFormatUtil.formatTimestamp(dishonestyResponse.getPostTime()));
        postTimeAndTimeInfo.addDetails("立案日期", DateFormatUtil.formatDate(dishonestyResponse.getRecordDate()));

        baseDetailBeanList.add(postTimeAndTimeInfo);


        BasicDetailBean implementationStatusAndCaseInfo = new BasicDetailBean("", 0);

        implementationStatusAndCaseInfo.addDetails("被执行履行情况", dishonestyResponse.getImplementationStatus());
        implementationStatusAndCaseInfo.addDetails("案件字号", dishonestyResponse.getCaseNO());


        baseDetailBeanList.add(implementationStatusAndCaseInfo);


        BasicDetailBean exeCidInfo = new BasicDetailBean("", 0);

        exeCidInfo.addDetails("执行依据文号", dishonestyResponse.getExeCid());

        baseDetailBeanList.add(exeCidInfo);


        BasicDetailBean executableUnitInfo = new BasicDetailBean("", 0);

        executableUnitInfo.addDetails("作出执行依据单位", dishonestyResponse.getExecutableUnit());

        baseDetailBeanList.add(executableUnitInfo);


        BasicDetailBean courtInfo = new BasicDetailBean("", 0);

        courtInfo.addDetails("执行法院", dishonestyResponse.getCourt());

        baseDetailBeanList.add(courtInfo);


        BasicDetailBean situationInfo = new BasicDetailBean("", 0);

        situationInfo.addDetails("失信被执行人行为具体情形", dishonestyResponse.getSpecificCircumstances());

        baseDetailBeanList.add(situationInfo);

        adapter = new CompanyDetailAdapter(null, null, baseDetailBeanList, getActivity(), false);
    }

    @Override
    public void initViews() {
        // Vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }
}
