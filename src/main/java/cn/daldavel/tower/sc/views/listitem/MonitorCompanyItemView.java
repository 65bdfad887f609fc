/*
 * Shows one monitored company: its display name, a status label with icon and color, an optional
 * date line and an optional divider. The constructor inflates and binds the layout, then
 * bindCompany fills it. For an expired company the date line shows the expiry date; otherwise
 * setMonitorDesc decides from the remaining days whether to show a countdown.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.enums.CompanyMonitorStatus;
import cn.daldavel.tower.sc.models.response.MonitorCompany;

/**
 * 监控企业列表单个item
 */
public class MonitorCompanyItemView extends RelativeLayout {

    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;

    @BindView(R.id.txt_monitor_date)
    TextView txtMonitorDate;

    @BindView(R.id.txt_monitor_status)
    TextView txtMonitorStatus;

    @BindView(R.id.txt_divider)
    TextView txtDivider;


    public MonitorCompanyItemView(Context context) {
        this(context, null);
    }

    public MonitorCompanyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorCompanyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.item_monitor_company, this));
    }

    public void bindCompany(final MonitorCompany company, final boolean divider) {
        txtDivider.setVisibility(divider ? VISIBLE : GONE);
        // A non-empty span value is shown in place of the plain company name.
        txtCompanyName.setText((company.getSpan() == null || company.getSpan().length() <= 0) ? company.getCompanyName() : company.getSpan());

        applyStatusStyle(company.getStatus(), txtMonitorStatus);
        if (CompanyMonitorStatus.EXPIRED == company.getStatus()) {
            txtMonitorDate.setVisibility(VISIBLE);
            txtMonitorDate.setText(DateFormatUtil.formatFullDate(company.getExpireDt()));
        } else {
            setMonitorDesc(company.getRemainDay());
        }
    }


    /**
     * Any status other than EXPIRED gets the monitoring label, icon and accent color. A null
     * status throws NullPointerException, because a switch on an enum dereferences it.
     */
    public void applyStatusStyle(CompanyMonitorStatus status, TextView view) {
        switch (status) {
            case EXPIRED:
                view.setText(CompanyMonitorStatus.EXPIRED.getStatusDesc());
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_monitor_expired, 0, 0, 0);
                view.setTextColor(ThemeColors.warningColor);
                break;
            default:
                view.setText(CompanyMonitorStatus.MONITOR.getStatusDesc());
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_monitoring, 0, 0, 0);
                view.setTextColor(ThemeColors.accentColor);
                break;
        }
    }


    /**
     * 要到期前1个月  和最近一个星期 才需要显示处理
     */
    private void setMonitorDesc(int remainDay) {
        // Only 1 to 30 remaining days produce text; more than 30, or zero and below, hides the
        // date line.
        String desc = "";
        if (remainDay > 30 || remainDay <= 0) {
            txtMonitorDate.setVisibility(GONE);
            return;
        }
        // Example: 5 days gives the fixed imminent-expiry text; 12 days gives "12天后到期", with the
        // count first.
        if (remainDay <= 7) {// 最近一个星期
            desc = "即将到期";
        } else {
            desc = remainDay + "天后到期";
        }
        txtMonitorDate.setVisibility(VISIBLE);
        txtMonitorDate.setText(desc);
    }
}
