/*
 * A company row that, when given a saved-company bean, shows only the company name and the save
 * time. It hides the monitor status, the creation time and the separator line.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.response.CollectCompanyBean;
import cn.daldavel.tower.sc.views.widgets.FlowLayout;

public class CompanyItemView extends RelativeLayout {

    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_create_time)
    TextView txtCreateTime;
    @BindView(R.id.txt_monitor_status)
    TextView txtMonitorStatus;
    @BindView(R.id.txt_update_time)
    TextView txtUpdateTime;
    @BindView(R.id.txt_line)
    TextView txtLine;
    @BindView(R.id.company_status)
    FlowLayout companyStatus;
    @BindView(R.id.time_panel)
    LinearLayout timePanel;
    @BindView(R.id.img_point)
    ImageView imgPoint;

    public void setCollectCompany(CollectCompanyBean collectCompany) {
        txtMonitorStatus.setVisibility(GONE);
        // Span text, when present and non-empty, is shown in place of the company name.
        txtCompanyName.setText(collectCompany.getSpan() != null &&
                collectCompany.getSpan().length() > 0 ? collectCompany.getSpan() : collectCompany.getCompanyName());
        // The save-time label comes from a string resource, and the formatted latest date is
        // appended after it. setText must come first so that the date is not added onto older
        // text.
        txtUpdateTime.setText(R.string.info_collect_time);
        txtUpdateTime.append(DateFormatUtil.formatDate(collectCompany.getLatestDt()));
        txtCreateTime.setVisibility(GONE);
        txtLine.setVisibility(GONE);
    }

    protected CompanyItemView() {
        super(null);
    }
}
