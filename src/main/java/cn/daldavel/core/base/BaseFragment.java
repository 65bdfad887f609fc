/*
 * Base fragment that inflates a shared frame holding a page header, a shadow strip and a content
 * area, and places the subclass's content layout inside that area. initViews is called with the
 * outer view while it is being created, and initData is called once onViewCreated runs, so views
 * are found before data loads. Header and shadow visibility come from shouldShowHeader and
 * shouldShowShadow, and setHeaderTitle can reveal a hidden header later.
 */
package cn.daldavel.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.daldavel.core.R;
import cn.daldavel.core.view.widget.CustomPageHeader;
import cn.daldavel.core.view.widget.ErrorLayout;

/**
 * fragment的基类
 * 主要布局：
 * 1、header，包括title，左边请求及响应事件
 * 2、shadowText（header下面的阴影区域）
 * 3、custom panel
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener, CustomPageHeader.OnPageHeaderListener, ErrorLayout.ErrorOnClickListener {
    public FrameLayout customPanel;
    public CustomPageHeader pageHeader;
    public TextView shadowText;

    public boolean isHeaderShown;
    public int contentLayoutId;

    /**
     * 内容区域的布局id
     */
    public abstract int getContentLayoutId();

    /** 初始化view，findViewById */
    public abstract void initViews(View view);

    /** 加载数据 */
    public abstract void initData();

    /** 支持调节fragment的背景颜色 */
    public int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    /** 是否显示标题 */
    public boolean shouldShowHeader() {
        return false;
    }

    public boolean shouldShowShadow() {
        return true;
    }

    /** header修改title */
    public void setHeaderTitle(CharSequence title) {
        // Reveals a hidden header on first use, and the shadow follows shouldShowShadow at that
        // moment.
        if (pageHeader.getVisibility() != View.VISIBLE) {
            pageHeader.setVisibility(View.VISIBLE);
            shadowText.setVisibility(shouldShowShadow() ? View.VISIBLE : View.GONE);
        }
        pageHeader.setTitle(title);
    }

    /** 设置header的阴影区域是否显示 */
    public void setShadowVisible(boolean show) {
        // Checks isHeaderShown, which keeps the value set in onCreateView.
        shadowText.setVisibility(isHeaderShown && show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        FrameLayout contentPanel = view.findViewById(R.id.sub_view_content);
        pageHeader = view.findViewById(R.id.activity_header);
        customPanel = view.findViewById(R.id.custom_panel);
        shadowText = view.findViewById(R.id.txt_shadow);
        isHeaderShown = shouldShowHeader();
        contentLayoutId = getContentLayoutId();
        contentPanel.setBackgroundColor(getBackgroundColor());
        // Inflated with the container's layout parameters but not attached to it, then added to
        // the content frame.
        View childView = inflater.inflate(contentLayoutId, container, false);
        contentPanel.addView(childView);
        pageHeader.setClickListener(this);
        pageHeader.setVisibility(isHeaderShown ? View.VISIBLE : View.GONE);
        shadowText.setVisibility(isHeaderShown && shouldShowShadow() ? View.VISIBLE : View.GONE);
        // Receives the outer view, so a lookup by id finds both header widgets and content
        // widgets.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has finished, so the views bound in initViews exist.
        initData();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClickHeaderLeft(View leftView) {
    }

    @Override
    public void onClickHeaderRight(View rightView) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAdd() {

    }
}
