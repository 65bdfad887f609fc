/*
 * Base fragment that adds a tab indicator, a view pager and a divider view, bound by its
 * ViewBinding class after BaseFragment's own bindings.
 */
package cn.daldavel.tower.sc.base;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.core.view.MyTabIndicator;
import cn.daldavel.tower.sc.R;

/**
 * 有ViewPager、Tab的Fragment的基类
 */
public abstract class BaseViewPageFragment extends BaseFragment {

    @BindView(R.id.tab_indicator)
    MyTabIndicator mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.txt_divider)
    TextView txtDivider;
}
