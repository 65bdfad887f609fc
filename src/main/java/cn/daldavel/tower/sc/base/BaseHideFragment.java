/*
 * Wraps a subclass content layout in the fragment_base_up frame, with an anim_panel in place of a
 * custom panel. The order is: inflate, insert the content, bind views, register header clicks,
 * then initViews. onViewCreated calls onContentViewCreated, and onDestroyView unbinds. No header,
 * shadow or background settings are applied here, so those views keep whatever the layout defines.
 */
package cn.daldavel.tower.sc.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldavel.core.view.widget.CustomPageHeader;
import cn.daldavel.tower.sc.R;

/**
 * onClick and the header callbacks are not implemented here, so concrete subclasses must supply
 * them.
 */
public abstract class BaseHideFragment extends Fragment implements View.OnClickListener, CustomPageHeader.OnHeaderClickListener
{
    @BindView(R.id.activity_header)
    CustomPageHeader mActivityHeader;
    @BindView(R.id.anim_panel)
    RelativeLayout animPanel;
    @BindView(R.id.txt_shadow)
    TextView txtShadow;
    int contentLayoutId;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_base_up, container, false);
        FrameLayout contentLayout = (FrameLayout) view.findViewById(R.id.sub_view_content);
        contentLayoutId = getContentLayoutId();
        // Added before binding so views inside the content layout can be found.
        contentLayout.addView(inflater.inflate(contentLayoutId, container, false));
        unbinder = ButterKnife.bind(this, view);
        // The fragment itself receives header clicks through the interface methods its subclasses
        // implement.
        mActivityHeader.setClickListener(this);
        initViews();
        return view;
    }

    public abstract int getContentLayoutId();

    public abstract void initViews();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onContentViewCreated();
    }

    public abstract void onContentViewCreated();

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Null when the view was never fully created.
        if (unbinder != null)
            unbinder.unbind();
    }

}
