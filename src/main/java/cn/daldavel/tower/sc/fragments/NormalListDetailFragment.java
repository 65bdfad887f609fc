/*
 * Shows a list of DetailBean items in a vertical RecyclerView through DetailListAdapter, over the
 * theme background color. The list comes as a parcelable list in the fragment arguments. It is
 * read in onCreate and handed to the adapter once the content view exists.
 */
package cn.daldavel.tower.sc.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.DetailListAdapter;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.DetailBean;

import java.util.ArrayList;

public class NormalListDetailFragment extends BaseFragment {
    @BindView(R.id.recycler_view)

    RecyclerView recyclerView;

    ArrayList<DetailBean> detailList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires an arguments bundle; if the key is missing the list is null and is passed to
        // the adapter as it is.
        detailList = getArguments().getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    @Override
    public int getBackgroundColor() {
        return ThemeColors.BACKGROUND;
    }

    /**
     * Nothing to set up here; the adapter is attached in onContentViewCreated, once recyclerView
     * is bound.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void onContentViewCreated() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(new DetailListAdapter(detailList, getContext()));

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }
}
