/*
 * A header row for a monitoring list that shows a company name under a title, in one of two modes.
 * showCompany shows an event company, highlighted when isMine, with no expand toggle.
 * showMainCompany shows the main monitored company, its relationship in the title and an optional
 * "more" toggle. The name view's tag carries the CompanyInfo and the toggle's tag carries "MORE"
 * or "PACK_UP", so one shared click listener can tell what was tapped; collapse hides the company
 * block and flips the toggle to "PACK_UP".
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.event.MainMonitorBean;

/**
 * 带企业名称的监控标题
 */
public class TopCompanyView extends RelativeLayout {

    @BindView(R.id.content_panel)
    RelativeLayout contentPanel;
    @BindView(R.id.txt_pack_up)
    TextView txtPackUp;
    @BindView(R.id.txt_company_title)
    TextView txtCompanyTitle;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.company_info)
    LinearLayout companyInfo;

    public TopCompanyView(Context context) {
        this(context, null);
    }

    public TopCompanyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCompanyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root returns this view, so ButterKnife binds the fields against
        // the inflated children.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_top_company, this));
    }

    public void showCompany(CompanyInfo company, boolean isMine, OnClickListener listener) {
        companyInfo.setVisibility(VISIBLE);
        txtCompanyTitle.setText(R.string.info_event_company);
        txtPackUp.setVisibility(View.GONE);
        // company must be non-null; its name is shown and the object itself is stored as the tag
        // for the listener.
        txtCompanyName.setText(company.getCompanyName());
        txtCompanyName.setTextColor(isMine ? ThemeColors.TEXT_HIGHLIGHT : ThemeColors.TEXT_DEFAULT);
        txtCompanyName.setOnClickListener(listener);
        txtCompanyName.setTag(company);
    }

    public void showMainCompany(MainMonitorBean mainMonitor, boolean enableMore, OnClickListener listener) {
        companyInfo.setVisibility(VISIBLE);
        txtCompanyTitle.setText(R.string.info_main_company);
        if (mainMonitor.getMainRelationShip() != null && !mainMonitor.getMainRelationShip().isEmpty()) {
            // E.g. relationship "X" turns the title into the base string followed by "（关系：X）"; a
            // null or empty relationship leaves the title plain.
            txtCompanyTitle.append("（关系：");
            txtCompanyTitle.append(mainMonitor.getMainRelationShip());
            txtCompanyTitle.append("）");
        }
        // The tag object carries only the name and monitor id taken from mainMonitor.
        CompanyInfo mainCompany = new CompanyInfo(mainMonitor.getMainMonitorComName());
        mainCompany.setMonitorId(mainMonitor.getMainMonitorId());

        txtCompanyName.setTextColor(ThemeColors.TEXT_DEFAULT);
        txtCompanyName.setText(mainCompany.getCompanyName());
        txtCompanyName.setTag(mainCompany);
        txtCompanyName.setOnClickListener(listener);
        txtPackUp.setVisibility(enableMore ? View.VISIBLE : View.GONE);
        contentPanel.setBackgroundResource(R.drawable.line_white_top_left);

        // Visibility was just set from enableMore, so the toggle is configured only when
        // enableMore is true.
        if (txtPackUp.getVisibility() == View.VISIBLE) {
            txtPackUp.setTag("MORE");
            txtPackUp.setText(R.string.info_alter_more);
            txtPackUp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray_small, 0);
            txtPackUp.setOnClickListener(listener);
        }
    }

    public void collapse(OnClickListener listener) {
        // Only the company block is hidden; the toggle stays shown, now tagged "PACK_UP" with an
        // up arrow.
        companyInfo.setVisibility(GONE);
        txtPackUp.setText(R.string.info_pack_up);
        txtPackUp.setTag("PACK_UP");
        txtPackUp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_gray_small, 0);
        txtPackUp.setOnClickListener(listener);
        contentPanel.setBackgroundResource(R.drawable.line_white_top_tiny);
    }
}
