/*
 * Row view for one alert company. It inflates item_alter_company into itself on construction, then
 * bind fills the name, alert count and latest update time from an AlterCompany. Two setters drive
 * the selection image's selected state and its visibility.
 */
package com.dorlania.module_monitor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.response.AlterCompany;

public class AlertCompanyItemView extends RelativeLayout {
    public TextView companyNameText;
    public TextView alterCountText;
    public TextView lastModifyTimeText;
    public TextView dividerView;
    public ImageView selectImage;

    public AlertCompanyItemView(Context context) {
        this(context, null);
    }

    public AlertCompanyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every instance inflates its layout and
     * looks up its child views exactly once.
     */
    public AlertCompanyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_alter_company, this);
        companyNameText = root.findViewById(R.id.txt_company_name);
        alterCountText = root.findViewById(R.id.txt_alter_count);
        lastModifyTimeText = root.findViewById(R.id.txt_last_modify_time);
        dividerView = root.findViewById(R.id.txt_divider);
        selectImage = root.findViewById(R.id.image_select);
    }

    /**
     * Safe to call again on a recycled row: each setText before an append resets the text, so
     * earlier binds do not pile up, and the divider is hidden on every call. A count of 3 reads
     * "预警次数: 3次", with the 3 passed through UiUtils.colorSpan with #E33232.
     */
    public void bind(AlterCompany company, boolean parentSelect) {
        dividerView.setVisibility(GONE);
        companyNameText.setText(company.getCompanyName());
        alterCountText.setText("预警次数: ");
        alterCountText.append(UiUtils.colorSpan(Color.parseColor("#E33232"), String.valueOf(company.getCount())));
        alterCountText.append("次");

        lastModifyTimeText.setText("最新更新: ");
        lastModifyTimeText.append(DateUtils.formatDateOrEmpty(company.getLatestDt()));
    }

    public void setImageSelect(boolean isSelect) {
        selectImage.setSelected(isSelect);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setImageVisibility(int visibility) {
        selectImage.setVisibility(visibility);
    }


}
