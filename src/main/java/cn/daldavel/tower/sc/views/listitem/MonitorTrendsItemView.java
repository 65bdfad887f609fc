/*
 * Renders one company in a trends timeline from a NewestAlertCompanies record. The constructor
 * inflates item_monitor_trends into this view and binds its child views with ButterKnife.
 * updateCompany sets the name and date, places the vertical line txtLine, and rebuilds a
 * one-column GridLayout with one row per alert detail. The name and every detail row share the
 * single detailClickListener and are told apart by tag: the name carries a String, and each row
 * carries its AlertAnalysisListBean. setDetailOnClickListener must run before updateCompany,
 * because the listener is attached only while the rows are filled.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.helper.navigation.ModuleNavigator;
import cn.daldavel.tower.sc.models.alert.AlertAnalysisListBean;
import cn.daldavel.tower.sc.models.response.NewestAlertCompanies;

import java.util.List;

public class MonitorTrendsItemView extends RelativeLayout {
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.grid_layout)
    GridLayout gridLayout;
    @BindView(R.id.txt_divider)
    TextView txtDivider;
    @BindView(R.id.txt_divider_top)
    TextView txtDividerTop;
    @BindView(R.id.txt_line)
    TextView txtLine;

    /**
     * The line's left margin, and its top margin when offset, is 20dp converted to pixels once in
     * init.
     */
    int lineMargin;
    /**
     * Null until setDetailOnClickListener is called; views filled before then get no click
     * handler.
     */
    OnClickListener detailClickListener;

    public MonitorTrendsItemView(Context context) {
        this(context, null);
    }

    public MonitorTrendsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorTrendsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lineMargin = DensityUtils.dpToPx(getResources(), 20);
        // Inflating with this view as root attaches the layout and returns this view, so
        // ButterKnife binds the fields against the item itself.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.item_monitor_trends, this));
    }

    public void setCompanyInfo(NewestAlertCompanies company) {
        updateCompany(company, false);
    }

    public void updateCompany(NewestAlertCompanies company, boolean isLastItem) {
        // The line is 2dp wide and full height, with a top margin of 20dp only for the last item.
        // A later setDividerVisibility call builds the same params keyed on divider visibility, so
        // whichever runs last decides the offset.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(getResources(), 2), FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(lineMargin, isLastItem ? lineMargin : 0, 0, 0);
        txtLine.setLayoutParams(params);

        txtCompanyName.setText(company.getCompanyName());
        txtCompanyName.setOnClickListener(detailClickListener);
        // The tag lets the shared listener see that the name was tapped and which company it was.
        txtCompanyName.setTag(company.getCompanyName());

        txtDate.setText(DateFormatUtil.formatDate(company.getLatestDt()));


        populateDetails(company.getDetails());
    }

    private void populateDetails(List<AlertAnalysisListBean> details) {
        // Removes rows left from an earlier bind, so a reused view shows only the current details.
        if (gridLayout.getChildCount() > 0)
            gridLayout.removeAllViews();

        int height = DensityUtils.dpToPx(getResources(), 40);
        int margin = DensityUtils.dpToPx(getResources(), 5);
        // A null details list throws here; an empty list leaves the grid empty.
        for (int i = 0; i < details.size(); i++) {
            final AlertAnalysisListBean detail = details.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.include_monitor_trends, gridLayout, false);

            TextView txtCount = (TextView) view.findViewById(R.id.txt_count);
            TextView txtDesc = (TextView) view.findViewById(R.id.txt_desc);
            TextView txtType = (TextView) view.findViewById(R.id.txt_type);
            txtCount.setText(String.valueOf(detail.getCount()));
            // The count is shown followed by a unit suffix; for example, a count of 3 shows as
            // "3次".
            txtCount.append("次");
            txtDesc.setText(detail.getRuleName());
            txtType.setText(ModuleNavigator.getAlertTypeName(detail.getAlertType()));

            // Puts the type label in the selected state, which any selected-state styling in the
            // layout reacts to.
            txtType.setSelected(true);

            view.setOnClickListener(detailClickListener);
            view.setTag(detail);

            // Detail i goes to grid row i, column 0, so three details stack as rows 0, 1 and 2.
            // Each row is 40dp high with a 5dp gap above it.
            GridLayout.Spec row = GridLayout.spec(i),
                    col = GridLayout.spec(0);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(row, col);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = height;
            params.setMargins(0, margin, 0, 0);

            gridLayout.addView(view, params);
        }
    }

    /**
     * @param visible 控制日期是否可见
     */
    public void setDateVisibility(boolean visible) {
        txtDate.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param visible 顶部分割线是否可见
     */
    public void setDividerTopVisibility(boolean visible) {
        txtDividerTop.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param visible 底部分割线是否可见
     */
    public void setDividerVisibility(boolean visible) {
        txtDivider.setVisibility(visible ? VISIBLE : GONE);

        // Replaces whatever params updateCompany set, so the top offset follows the divider rather
        // than the last-item flag.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(getResources(), 2), FrameLayout.LayoutParams.MATCH_PARENT);
        // 如果分割线不可见， 则线的上边距归零
        params.setMargins(lineMargin, visible ? lineMargin : 0, 0, 0);
        txtLine.setLayoutParams(params);
    }

    public void setDetailOnClickListener(OnClickListener onClickListener) {
        this.detailClickListener = onClickListener;
    }
}
