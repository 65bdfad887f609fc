/*
 * Wraps each subclass's content layout in a shared frame that holds a page header, a shadow view
 * and a custom panel. onCreateView inflates the frame and inserts the layout from
 * getContentLayoutId into sub_view_content. It then binds the annotated views, sets header and
 * shadow visibility from the two default hooks, and calls initViews. onViewCreated then calls
 * onContentViewCreated, and onDestroyView releases the bindings. The click, header and
 * error-layout callbacks are empty, so subclasses override only the ones they need.
 */
package cn.daldavel.tower.sc.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldavel.core.view.widget.CustomPageHeader;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, CustomPageHeader.OnHeaderClickListener, ErrorLayout.OnActionClickListener
{
    /**
     * Set once in onCreateView from isHeaderVisibleByDefault; setHeaderTitle does not change it,
     * so setShadowVisible keeps judging by this first value.
     */
    boolean headerVisible;
    int contentLayoutId;
    Unbinder unbinder;
    @BindView(R.id.activity_header)
    protected CustomPageHeader mActivityHeader;
    @BindView(R.id.custom_panel)
    protected FrameLayout customPanel;
    @BindView(R.id.txt_shadow)
    TextView txtShadow;

    @Override
    public void onClick(View v)
    {

    }

    /**
     * 是否默认显示标题栏
     */
    public boolean isHeaderVisibleByDefault()
    {
        return false;
    }

    /**
     * 是否显示阴影
     */
    public boolean isShadowVisibleByDefault()
    {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Not attached to the container here, because the fragment framework attaches the view
        // returned from onCreateView.
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        FrameLayout contentLayout = (FrameLayout) view.findViewById(R.id.sub_view_content);
        headerVisible = isHeaderVisibleByDefault();
        contentLayoutId = getContentLayoutId();
        contentLayout.setBackgroundColor(getBackgroundColor());
        // The container is passed only so layout params resolve; the content view is added under
        // sub_view_content instead.
        contentLayout.addView(inflater.inflate(contentLayoutId, container, false));
        // Binding has to come after the content is added, since subclass bindings look up required
        // views that live inside the content layout.
        unbinder = ButterKnife.bind(this, view);
        mActivityHeader.setClickListener(this);
        mActivityHeader.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        // Shadow shows only when the header is shown and the shadow default is true; with the
        // header hidden it stays gone whatever isShadowVisibleByDefault returns.
        txtShadow.setVisibility(!headerVisible || !isShadowVisibleByDefault() ? View.GONE : View.VISIBLE);
        // Runs after binding so subclasses can use every bound field.
        initViews();
        return view;
    }

    public abstract int getContentLayoutId();

    public abstract void initViews();

    public abstract void onContentViewCreated();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onContentViewCreated();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Null when onCreateView never reached the bind step.
        if (unbinder != null)
            unbinder.unbind();
    }

    public void setHeaderTitle(CharSequence title)
    {
        // The first title set on a hidden header reveals it and applies the shadow default at the
        // same time.
        if (mActivityHeader.getVisibility() != View.VISIBLE)
        {
            mActivityHeader.setVisibility(View.VISIBLE);
            txtShadow.setVisibility(!isShadowVisibleByDefault() ? View.GONE : View.VISIBLE);
        }
        mActivityHeader.setTitle(title);
    }

    public void setHeaderTitleRes(int res)
    {
        setHeaderTitle(getResources().getString(res));
    }

    public void setShadowVisible(boolean flag)
    {
        // Both flags must hold; e.g. flag true with headerVisible false still hides the shadow.
        txtShadow.setVisibility(headerVisible && flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickHeaderLeft(View v)
    {

    }

    @Override
    public void onClickHeaderRight(View v)
    {

    }

    public int getBackgroundColor()
    {
        return Color.WHITE;
    }

    @Override
    public void onHintActionClick(View v)
    {

    }

    @Override
    public void onErrorActionClick(View v)
    {

    }
}
