/*
 * Shows a ready-made list of DetailBean rows taken from the arguments, with no network loading.
 * onCreate reads the list, initViews finds the RecyclerView, and initData attaches a vertical
 * DetailAdapter. initData relies on initViews having set recyclerView first.
 */
package cn.daldavel.detail.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.detail.R;

import java.util.ArrayList;

/**
 * 一般类型详情列表
 */
public class NormalListDetailFragment extends BaseFragment {
    public RecyclerView recyclerView;

    public ArrayList<DetailBean> details;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter wraps the same details list that was read in onCreate.
        recyclerView.setAdapter(new DetailAdapter(details, getContext()));
    }

    @Override
    public void initViews(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view);
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        details = getArguments().getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

}
