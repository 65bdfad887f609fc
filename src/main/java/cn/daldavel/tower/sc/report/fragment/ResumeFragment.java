/*
 * Shows school and major statistics from a ResumeResponse passed in the fragment arguments.
 * onCreate reads the response; onContentViewCreated writes each section's top percentage and
 * passes its names and values to a VerticalHistogramView, hiding the major section when its list
 * is null or empty. toNames and toValues turn one DetailBean list into two arrays of the same
 * length.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.RecruitResume.DetailBean;
import cn.daldavel.tower.sc.models.RecruitResume.ResumeResponse;
import cn.daldavel.tower.sc.views.widgets.VerticalHistogramView;

import java.util.List;

public class ResumeFragment extends BaseFragment {

    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.histogram_school)
    VerticalHistogramView histogramSchool;
    @BindView(R.id.txt_major_title)
    TextView txtMajorTitle;
    @BindView(R.id.txt_major)
    TextView txtMajor;
    @BindView(R.id.histogram_major)
    VerticalHistogramView histogramMajor;

    /**
     * Set in onCreate from the arguments and used without a null check, so createArguments must
     * have supplied it.
     */
    ResumeResponse resume;

    public static Bundle createArguments(ResumeResponse resume) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_RESUME", resume);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_resume;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onContentViewCreated() {

        String str = StringUtils.formatPercent(resume.getMaxSchoolPercent());
        txtSchool.setText(str);
        // The school list gets no empty check; an empty list yields zero-length name and value
        // arrays.
        histogramSchool.setData(toNames(resume.getSchoolInfo()), toValues(resume.getSchoolInfo()));

        // Hiding both major views and returning leaves histogramMajor without data or colors.
        if (resume.getMajorInfo() == null || resume.getMajorInfo().size() <= 0) {
            txtMajorTitle.setVisibility(View.GONE);
            txtMajor.setVisibility(View.GONE);
            return;
        }

        str = StringUtils.formatPercent(resume.getMaxMajorPercent());
        txtMajor.setText(str);
        histogramMajor.setData(toNames(resume.getMajorInfo()), toValues(resume.getMajorInfo()));

        // The first color is PRIMARY and the next four are SECONDARY.
        histogramMajor.setColors(new int[]{
                ThemeColors.PRIMARY,
                ThemeColors.SECONDARY, ThemeColors.SECONDARY, ThemeColors.SECONDARY, ThemeColors.SECONDARY
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resume = getArguments().getParcelable("BUNDLE_KEY_RESUME");
    }

    /**
     * Index i of the result matches index i of toNames for the same list.
     */
    private double[] toValues(List<DetailBean> list) {
        double[] values = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = list.get(i).getValue();
        }
        return values;
    }

    private String[] toNames(List<DetailBean> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }
}
