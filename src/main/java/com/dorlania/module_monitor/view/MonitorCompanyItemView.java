/*
 * Inflates a monitored-company row and binds a company's name and last-update time into it. The
 * caller sets the selection image's state and visibility separately, through setImageSelect and
 * setImageVisibility.
 */
package com.dorlania.module_monitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.DateUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.response.MonitorCompany;

public class MonitorCompanyItemView extends RelativeLayout {
    public TextView txtCompanyName;
    public TextView txtLastModifyTime;
    public TextView txtRemainDays;
    public TextView txtDivider;
    public ImageView imgSelect;
    public TextView txtLabel;

    public MonitorCompanyItemView(Context context) {
        this(context, null);
    }

    public MonitorCompanyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorCompanyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Declared final because the constructor calls it, so a subclass override cannot run before
     * the subclass's own fields are initialized.
     */
    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_monitor_company, this);
        txtCompanyName = (TextView) view.findViewById(R.id.txt_company_name);
        txtRemainDays = (TextView) view.findViewById(R.id.txt_remain_days);
        txtLastModifyTime = (TextView) view.findViewById(R.id.txt_last_modify_time);
        txtDivider = (TextView) view.findViewById(R.id.txt_divider);
        imgSelect = (ImageView) view.findViewById(R.id.image_select);

        txtLabel = (TextView) view.findViewById(R.id.txt_label);
        // The expired label and the remaining-days text start hidden; bindCompany hides the label
        // again and never shows it or the remaining days.
        txtLabel.setText("已到期");
        txtLabel.setVisibility(GONE);
        txtRemainDays.setVisibility(GONE);
    }

    public void bindCompany(MonitorCompany company, boolean canceling) {
        // Each bind rewrites the name and the time and hides the divider and the label, so nothing
        // from a previously bound company stays visible.
        txtDivider.setVisibility(GONE);
        txtCompanyName.setText(company.getCompanyName());
        txtLastModifyTime.setText("最近更新: ");
        txtLabel.setVisibility(GONE);
        txtLastModifyTime.append(DateUtils.formatDateOrEmpty(company.getLastModifiedTs()));
    }

    public void setImageSelect(boolean selected) {
        imgSelect.setSelected(selected);
    }

    public void setImageVisibility(int visibility) {
        imgSelect.setVisibility(visibility);
    }
}
