/*
 * Shows the fields of one report event entry as a vertical detail list. onCreate reads a Pattern
 * and a ContentBean from the arguments. initData uses the pattern to choose which sub-record of
 * the bean to take and which EventDetailListUtil converter turns it into DetailAdapter rows.
 * initViews must have bound the RecyclerView before initData sets the adapter.
 */
package cn.daldavel.report.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ReportEventInfo;

public class ReportEventListDetailFragment extends BaseFragment {
    public ReportEventInfo.ContentBean contentBean;
    public Pattern pattern;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        pattern = (Pattern) arguments.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        contentBean = arguments.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        // Six patterns are handled, each pairing one getter on contentBean with its converter. Any
        // other pattern leaves adapter null.
        switch (pattern) {
            case CORP_ABNORMAL:
                adapter = new DetailAdapter(EventDetailListUtil.getEventCorpAbnormal(contentBean.getCorpAbnormal()), getActivity());
                break;
            case CORP_CHECK:
                adapter = new DetailAdapter(EventDetailListUtil.getEventCorpCheck(contentBean.getCorpCheck()), getActivity());
                break;
            case DISHONESTY:
                adapter = new DetailAdapter(EventDetailListUtil.getDishonesty(contentBean.getDishonesty()), getActivity());
                break;
            case EXECUTE:
                adapter = new DetailAdapter(EventDetailListUtil.getEventExecute(contentBean.getExecute()), getActivity());
                break;
            case TAXATION:
                adapter = new DetailAdapter(EventDetailListUtil.getEventTaxDetail(contentBean.getTaxationBean()), getActivity());
                break;
            case ILLEGAL:
                adapter = new DetailAdapter(EventDetailListUtil.getEventCorpIllegal(contentBean.getCorpIllegalBean()), getActivity());
                break;
        }

        // When no case matched, no adapter is set and the list stays empty.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getBackgroundColor() {
        // The background is the same grey used by the other report lists.
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }
}
