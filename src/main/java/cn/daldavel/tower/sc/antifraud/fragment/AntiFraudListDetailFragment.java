/*
 * Shows a list of DetailBean items that arrive in the fragment arguments, in a vertical
 * RecyclerView backed by DetailAdapter. The data is read once in onCreate and handed to the
 * adapter after the content view exists.
 */
package cn.daldavel.tower.sc.antifraud.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.antifraud.adapter.DetailAdapter;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.DetailBean;

import java.util.ArrayList;

public class AntiFraudListDetailFragment extends BaseFragment {

  /**
   * 数据源
   */
  ArrayList<DetailBean> details;
  /**
   * view binding
   */
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @Override
  public int getContentLayoutId() {
    return R.layout.include_recycler_view_new;
  }

  /**
   * 接受数据
   *
   * @param savedInstanceState
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, details stays null and that null is what the adapter receives.
    if (getArguments() == null)
      return;
    details = getArguments().getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
  }

  /**
   * Nothing is set up here; the list is configured in onContentViewCreated.
   */
  @Override
  public void initViews() {

  }

  /**
   * 更新数据
   */
  @Override
  public void onContentViewCreated() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
    recyclerView.setAdapter(new DetailAdapter(getContext(), details));
  }
}
