/*
 * Shows a fixed list of DetailBean rows passed in the arguments, without any loading of its own.
 * onCreate reads the list under "BUNDLE_KEY_DISPLAY_DETAIL_VALUE", initViews finds the
 * RecyclerView, and initData attaches a vertical DetailAdapter over the list. The list must
 * therefore be in the arguments before onCreate runs.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.module_anti_fraud.R;

import java.util.ArrayList;

public class NormalListDetailFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /**
     * Taken straight from the arguments. getParcelableArrayList returns null when the key is
     * absent.
     */
    public ArrayList<DetailBean> details;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        // The adapter wraps the same list read in onCreate, so it shows whatever that list holds.
        DetailAdapter adapter = new DetailAdapter(details, getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set, because getArguments() is dereferenced without a check.
        details = getArguments().getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }
}
