/*
 * Displays a company's recruitment summary from the RecruitResponse in its arguments: scale,
 * average working years, locations, average salary, a histogram that switches between salary and
 * degree distributions, and a three-column grid of job categories with percentages.
 * createArguments builds the Bundle that onCreate reads back. onContentViewCreated fills the views
 * once with the salary tab selected, and the two tab clicks later swap the histogram's data set.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.b.DensityUtils;
import cn.daldavel.core.b.StringUtils;
import cn.daldavel.core.b.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.RecruitResume.RecruitResponse;
import cn.daldavel.tower.sc.views.widgets.HorizontalHistogramView;

public class RecruitFragment extends BaseFragment {
    RecruitResponse response;
    @BindView(R.id.histogram_view)
    HorizontalHistogramView horizontalHistogramView;
    @BindView(R.id.txt_scale)
    TextView txtScale;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_salary_avg)
    TextView txtSalaryAvg;
    @BindView(R.id.pos_panel)
    GridLayout posPanel;
    @BindView(R.id.txt_salary_dis)
    TextView txtSalaryDis;
    @BindView(R.id.txt_degree_dis)
    TextView txtDegreeDis;
    @BindView(R.id.txt_position_title)
    TextView txtPositionTitle;
    @BindView(R.id.txt_divider)
    TextView txtDivider;

    /**
     * Stores the response under the same key that onCreate reads; arguments built any other way
     * leave response null.
     */
    public static Bundle createArguments(RecruitResponse response) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_RECRUIT", response);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response = getArguments().getParcelable("BUNDLE_KEY_RECRUIT");
    }

    @OnClick(R.id.txt_salary_dis)
    void showSalary() {
        // Tapping the tab that is already selected does nothing; otherwise the tabs swap selection
        // and the histogram gets the salary data and is asked to redraw.
        if (!txtSalaryDis.isSelected()) {
            txtSalaryDis.setSelected(true);
            txtDegreeDis.setSelected(false);

            horizontalHistogramView.setData(RecruitResponse.SALARY_DISINFO, response.getSalaryDisInfo());
            horizontalHistogramView.postInvalidate();
        }
    }

    @OnClick(R.id.txt_degree_dis)
    void showDegree() {
        // This works the same way as showSalary, but for the degree distribution.
        if (!txtDegreeDis.isSelected()) {
            txtSalaryDis.setSelected(false);
            txtDegreeDis.setSelected(true);

            horizontalHistogramView.setData(RecruitResponse.DEGREE_INFO, response.getDegreeInfo());
            horizontalHistogramView.postInvalidate();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onContentViewCreated() {
        txtScale.setText(StringUtils.orPlaceholder(response.getScale()));
        // The average working years are formatted and followed by 年; the locations are joined with
        // 、 and then passed through orPlaceholder.
        String strTemp = StringUtils.formatNumber(response.getWorkingYearsAvg()) + "年";
        txtYear.setText(strTemp);
        strTemp = StringUtils.join(response.getLocation(), "、");
        txtLocation.setText(StringUtils.orPlaceholder(strTemp));

        // The salary line is built by appending the fixed text, then the number in the highlight
        // colour, then the 元 unit.
        txtSalaryAvg.setText("该企业平均薪资");
        txtSalaryAvg.append(DensityUtils.colorText(ThemeColors.HIGHLIGHT, StringUtils.formatNumber(response.getSalaryAvg())));
        txtSalaryAvg.append("元");

        // This matches the initial histogram data, so a first tap on the salary tab is ignored
        // instead of reloading the same data.
        txtSalaryDis.setSelected(true);
        horizontalHistogramView.setData(RecruitResponse.SALARY_DISINFO, response.getSalaryDisInfo());

        if (response.getCategoryInfo() != null && response.getCategoryInfo().size() > 0) {
            // Each category cell is a third of the screen wide and 42 dp tall. rc is count divided
            // by 3, rounded up: for 7 categories, 7 % 3 = 1 gives 1 + 7 / 3 = 3 rows, and the k <
            // count check leaves the last row's second and third cells empty.
            int itemWidth = getResources().getDisplayMetrics().widthPixels / 3;
            int itemHeight = DensityUtils.dp2px(getResources(), 42);
            int padding = DensityUtils.dp2px(getResources(), 15);
            int count = response.getCategoryInfo().size();
            int rc = (count % 3 == 0) ? (count / 3) : (1 + count / 3);

            for (int row = 0, k = 0; row < rc; row++) {
                for (int col = 0; col < 3; col++) {
                    if (k < count) {
                        TextView textView = new TextView(getContext());
                        textView.setBackgroundResource(R.drawable.line_white_bottom_right);
                        textView.setTextSize(13);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setPadding(padding, 0, padding, 0);
                        textView.setTextColor(ThemeColors.TEXT_SECONDARY);
                        CharSequence cs = response.getCategoryInfo().get(k).getName();
                        textView.setText(DensityUtils.colorText(ThemeColors.TEXT_PRIMARY, cs));
                        textView.append(" ");
                        // getValue() is multiplied by 100 before formatPercent, so a value of 0.25
                        // is formatted from 25.
                        cs = StringUtils.formatPercent(response.getCategoryInfo().get(k).getValue() * 100);
                        textView.append(cs);

                        GridLayout.Spec rowSpec = GridLayout.spec(row);
                        GridLayout.Spec colSpec = GridLayout.spec(col);

                        GridLayout.LayoutParams layoutParams =
                                new GridLayout.LayoutParams(rowSpec, colSpec);
                        layoutParams.width = itemWidth;
                        layoutParams.height = itemHeight;
                        posPanel.addView(textView, layoutParams);
                        k++;
                    }


                }
            }
        } else {
            // With no categories the grid stays empty, and its title and divider are hidden.
            txtPositionTitle.setVisibility(View.GONE);
            txtDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_recruit;
    }
}
