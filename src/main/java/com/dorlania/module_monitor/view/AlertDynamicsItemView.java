/*
 * Timeline row for one company with recent alerts. bindCompany sets the company name and latest
 * date, positions the vertical line view, and fills a one-column GridLayout with one 40dp row per
 * AlertAnalysisListBean, each showing the count, rule name and alert type title. The same
 * detailClickListener goes on the name and on every row, and the handler tells them apart by tag:
 * a String company name or the bean itself. For that reason setDetailOnClickListener must run
 * before binding. The divider and date setters adjust the row for its place in the list, and
 * setDividerVisibility also moves the line.
 */
package com.dorlania.module_monitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.module_monitor.AlertAnalysisDetailHelper;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean;
import com.dorlania.module_monitor.bean.response.NewestAlertCompanies;

import java.util.List;

public class AlertDynamicsItemView extends RelativeLayout {

    public TextView companyNameText;
    public TextView dateText;
    public GridLayout detailGrid;
    public TextView dividerView;
    public TextView dividerTopView;
    public TextView lineView;
    public OnClickListener detailClickListener;
    public int leftMargin;

    public AlertDynamicsItemView(Context context) {
        this(context, null);
    }

    public AlertDynamicsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertDynamicsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // 20dp in pixels, used as the line's left margin and also as its top margin when a
        // horizontal or divider layout is requested.
        leftMargin = UiUtils.dpToPx(getResources(), 20.0F);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_alert_dynamics, this);
        companyNameText = root.findViewById(R.id.txt_company_name);
        dateText = root.findViewById(R.id.txt_date);
        detailGrid = root.findViewById(R.id.grid_layout);
        dividerView = root.findViewById(R.id.txt_divider);
        lineView = root.findViewById(R.id.txt_line);
        dividerTopView = root.findViewById(R.id.txt_divider_top);
    }

    public void setCompanyInfo(NewestAlertCompanies details) {
        bindCompany(details, false);
    }

    public void bindCompany(NewestAlertCompanies details, boolean isHorizontal) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                UiUtils.dpToPx(getResources(), 2.0F),
                ViewGroup.LayoutParams.MATCH_PARENT);
        // With isHorizontal the line starts 20dp below the top, otherwise at the top; in both
        // cases it is 2dp wide, full parent height and inset 20dp from the left.
        int top = isHorizontal ? leftMargin : 0;
        params.setMargins(leftMargin, top, 0, 0);
        lineView.setLayoutParams(params);

        companyNameText.setText(details.getCompanyName());
        // setOnClickListener captures the field's current value, so a listener set afterwards
        // reaches this view only on the next bind.
        companyNameText.setOnClickListener(detailClickListener);
        companyNameText.setTag(details.getCompanyName());

        dateText.setText(DateUtils.formatDateOrEmpty(details.getLatestDt()));

        fillDetailGrid(details.getDetails());
    }

    public final void fillDetailGrid(List<AlertAnalysisListBean> details) {
        // Clearing first lets a reused view rebind without keeping rows from a previous company;
        // details must be non-null, and an empty list leaves the grid empty.
        if (detailGrid.getChildCount() > 0) {
            detailGrid.removeAllViews();
        }
        int height = UiUtils.dpToPx(getResources(), 40.0F);
        int margin = UiUtils.dpToPx(getResources(), 5.0F);
        for (int i = 0; i < details.size(); i++) {
            AlertAnalysisListBean bean = details.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.include_monitor_trends, detailGrid, false);
            TextView countText = view.findViewById(R.id.txt_count);
            TextView descText = view.findViewById(R.id.txt_desc);
            TextView typeText = view.findViewById(R.id.txt_type);

            countText.setText(String.valueOf(bean.getCount()));
            countText.append("次");
            descText.setText(bean.getRuleName());
            typeText.setText(AlertAnalysisDetailHelper.INSTANCE.getAlertTypeTitle(bean.getAlertType()));
            typeText.setSelected(true);

            view.setOnClickListener(detailClickListener);
            view.setTag(bean);

            // Each bean gets its own row in column 0, so three beans fill rows 0, 1 and 2, each
            // 40dp high with a 5dp gap above it.
            GridLayout.Spec row = GridLayout.spec(i);
            GridLayout.Spec column = GridLayout.spec(0);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(row, column);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height;
            params.setMargins(0, margin, 0, 0);
            detailGrid.addView(view, params);
        }
    }

    public void setDetailOnClickListener(OnClickListener listener) {
        this.detailClickListener = listener;
    }

    public void setDateVisibility(boolean visible) {
        dateText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerTopVisibility(boolean visible) {
        dividerTopView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Rebuilds the line's params the same way bindCompany does, so whichever of the two runs last
     * decides whether the line starts 20dp down.
     */
    public void setDividerVisibility(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                UiUtils.dpToPx(getResources(), 2.0F),
                ViewGroup.LayoutParams.MATCH_PARENT);
        int top = visible ? leftMargin : 0;
        params.setMargins(leftMargin, top, 0, 0);
        lineView.setLayoutParams(params);
    }
}
