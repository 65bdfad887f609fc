/*
 * Shows one dishonest-debtor record, passed in as a parcelable argument, as a vertical list of
 * labelled detail cards. onCreate reads the record, initViews binds the list and gives it a layout
 * manager, and initData turns the record into cards and attaches the adapter. initData calls
 * setAdapter on recyclerView, so initViews must have run before it. The adapter field carries the
 * result of buildPersonalCheckDetails into initData.
 */
package cn.daldavel.personal.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.BasicDetailBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.personal.R;
import cn.daldavel.personal.adapter.DishonestAdapter;
import cn.daldavel.personal.bean.res.PersonalCheckDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one dishonest-debtor record of a person check.
 */
public class DishonestDetailFragment extends BaseFragment {
    /**
     * Assigned in initViews. initData dereferences it whenever an adapter exists, so it must be
     * set by then.
     */
    RecyclerView recyclerView;

    /**
     * Null when the bundle has no parcelable under that key, and then no cards are built.
     */
    PersonalCheckDetail.DishonestyResponsesBean dishonestyResponse;

    /**
     * Stays null until buildPersonalCheckDetails runs. initData treats null as nothing to show.
     */
    RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // getArguments() is read without a null check, so this fragment must always be created
        // with an arguments bundle.
        dishonestyResponse = arguments.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    @Override
    public void initData() {
        if (dishonestyResponse != null) {
            buildPersonalCheckDetails(dishonestyResponse);
        }

        // When the argument was not supplied, the list is left without an adapter and shows
        // nothing.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds seven cards in display order, starting with the debtor's name and province.
     */
    private void buildPersonalCheckDetails(PersonalCheckDetail.DishonestyResponsesBean dishonestyResponse) {
        List<BasicDetailBean> baseDetailBeanList = new ArrayList<>();

        // Every card is built with the same constructor values, an empty string and 0, so cards
        // differ only in their label and value rows.
        BasicDetailBean basicInfo = new BasicDetailBean("", 0);

        // Each addDetails call adds one row pairing a fixed label with a field of the record, so
        // this card holds two rows.
        basicInfo.addDetails("失信被执行人", dishonestyResponse.getName());
        basicInfo.addDetails("省份", dishonestyResponse.getProvince());

        baseDetailBeanList.add(basicInfo);


        BasicDetailBean postTimeAndTimeInfo = new BasicDetailBean("", 0);

        // getPostTime is a timestamp, while getRecordDate is a date text.
        postTimeAndTimeInfo.addDetails("公布日期", DateUtils.formatDate(dishonestyResponse.getPostTime()));
        postTimeAndTimeInfo.addDetails("立案日期", DateUtils.formatDateOrEmpty(dishonestyResponse.getRecordDate()));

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

        // The list is passed in the order it was filled, which fixes the order the cards appear
        // in. The two nulls and false are passed unchanged.
        adapter = new DishonestAdapter(null, null, baseDetailBeanList, getActivity(), false);
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // Vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain the recycler_view id that initViews looks up.
        return R.layout.include_recycler_view;
    }
}
