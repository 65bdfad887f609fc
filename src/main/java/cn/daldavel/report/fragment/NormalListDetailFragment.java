/*
 * Displays a fixed list of DetailBean entries from the fragment arguments in a vertical
 * RecyclerView through DetailAdapter, with no network loading. onCreate reads the list, initViews
 * finds the RecyclerView, and initData attaches the adapter, so initData needs initViews to have
 * run first.
 */
package cn.daldavel.report.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.report.R;

import java.util.ArrayList;

public class NormalListDetailFragment extends BaseFragment {

    public ArrayList<DetailBean> detailList;

    public RecyclerView recyclerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new DetailAdapter(detailList, getContext()));
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required here because the bundle is used without a null check.
        detailList = bundle.getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }
}
