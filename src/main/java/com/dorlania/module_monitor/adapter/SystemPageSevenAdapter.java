/*
 * Binds company-change alert rows. Each row shows the event company name as a blue underlined
 * link, its relationship, and one entry per change with date, before and after values. All rows
 * are grouped under date headers. bindItem fills this content through bindCompanyAndAlters and
 * then picks the header state by comparing the row's alertTime with the previous item's. The raw
 * company name is stored as a tag on txtEventCompany, and the holder's listener uses it to open
 * that company through ARouter-provided services with the user's permission.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemPageBean;

import java.util.List;

public class SystemPageSevenAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageBean> {

    public SystemPageSevenAdapter(Context context, List<SystemPageBean> items, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, items, title, content, monitorId, companyInfo);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemPageSevenVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_seven, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // A position outside the items list is ignored without rebinding the holder.
        if (position >= items.size() || (position < 0)) {
            return;
        }
        SystemPageSevenVH sholder = (SystemPageSevenVH) holder;
        SystemPageBean itemBean = items.get(position);

        bindCompanyAndAlters(sholder, itemBean);

        String alertTime = itemBean.getAlertTime();
        // With alertTime values X, X, Y the rows get tags 1, 3 and 2. Only the first header shows
        // its selected style and keeps its top line invisible.
        if (position == 0) {
            sholder.stickHeader.setVisibility(View.VISIBLE);
            sholder.txtTime.setText("预警日期：");
            sholder.txtTime.append(DateUtils.formatDateOrEmpty(alertTime));
            sholder.txtTime.setSelected(true);
            sholder.imgTime.setSelected(true);
            sholder.txtLineTop.setVisibility(View.INVISIBLE);
            sholder.itemView.setTag(1);// first date header
        } else if (!TextUtils.equals(alertTime, items.get(position - 1).getAlertTime())) {
            sholder.stickHeader.setVisibility(View.VISIBLE);
            sholder.txtTime.setText("预警日期：");
            sholder.txtTime.append(DateUtils.formatDateOrEmpty(alertTime));
            sholder.txtTime.setSelected(false);
            sholder.imgTime.setSelected(false);
            sholder.txtLineTop.setVisibility(View.VISIBLE);
            sholder.itemView.setTag(2);// new date header
        } else {
            sholder.stickHeader.setVisibility(View.GONE);
            sholder.itemView.setTag(3);// no header
        }
        // Every row gets the date as its content description, even when its header is hidden.
        sholder.itemView.setContentDescription("预警日期：" + DateUtils.formatDateOrEmpty(alertTime));
    }

    public final void bindCompanyAndAlters(SystemPageSevenVH sholder, SystemPageBean itemBean) {
        sholder.txtEventCompany.setText("事件公司：");
        // Mapping null to an empty string keeps the underline range valid, and for a missing name
        // it covers zero characters.
        String company = itemBean.getCompanyName() == null ? "" : itemBean.getCompanyName();
        SpannableString spannableString = UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_blue), company);
        // The underline covers the whole company name.
        spannableString.setSpan(new UnderlineSpan(), 0, company.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sholder.txtEventCompany.append(spannableString);
        // The tag holds the raw name, which may be null, and the click listener navigates only
        // when the tag is a String, so a row without a company name does nothing on tap.
        sholder.txtEventCompany.setTag(itemBean.getCompanyName());

        sholder.txtRelatedShip.setText("关联关系：");
        sholder.txtRelatedShip.append(itemBean.getRelationShips());


        // Recycled holders still hold the change views from their previous row, and without this
        // clear the entries would pile up across binds.
        sholder.alterPanel.removeAllViews();
        boolean isFirst = true;
        for (CorpAlterBean alter : itemBean.getCorpAlterInfoList()) {
            // The view is inflated with attachToRoot false so it takes alterPanel's layout params,
            // and it is added explicitly after its texts are filled.
            View view = LayoutInflater.from(context).inflate(R.layout.include_corp_alter, sholder.alterPanel, false);

            TextView txtDivider = view.findViewById(R.id.txt_divider);
            TextView txtAlterTime = view.findViewById(R.id.txt_alter_time);
            TextView txtAlterBe = view.findViewById(R.id.txt_alter_before);
            TextView txtAlterAf = view.findViewById(R.id.txt_alter_after);

            // Only entries after the first show a divider: three changes give a hidden, visible,
            // visible pattern, so dividers only ever separate entries.
            txtDivider.setVisibility(isFirst ? View.GONE : View.VISIBLE);
            txtAlterTime.setText("变更日期：");
            txtAlterTime.append(DateUtils.formatDateOrEmpty(alter.getAltDate()));
            txtAlterBe.setText("变更前：");
            // Before and after values are drawn in black after the label, and blank values fall
            // back to the placeholder from trimOrPlaceholder.
            txtAlterBe.append(UiUtils.colorSpan(Color.BLACK, StringUtils.trimOrPlaceholder(alter.getAltBe())));
            txtAlterAf.setText("变更后：");
            txtAlterAf.append(UiUtils.colorSpan(Color.BLACK, StringUtils.trimOrPlaceholder(alter.getAltAf())));

            sholder.alterPanel.addView(view);

            isFirst = false;
        }

    }

    public class SystemPageSevenVH extends RecyclerView.ViewHolder {

        public RelativeLayout stickHeader;
        public TextView txtTime;
        public TextView txtLineTop;
        public ImageView imgTime;
        public TextView txtEventCompany;
        public TextView txtRelatedShip;
        public LinearLayout alterPanel;

        public SystemPageSevenVH(View itemView) {
            super(itemView);
            stickHeader = itemView.findViewById(R.id.stick_header);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtLineTop = itemView.findViewById(R.id.txt_line_top);
            imgTime = itemView.findViewById(R.id.img_time);
            txtEventCompany = itemView.findViewById(R.id.txt_event_company);
            txtRelatedShip = itemView.findViewById(R.id.txt_related_ship);
            alterPanel = itemView.findViewById(R.id.alter_panel);

            txtEventCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof String) {
                        // Both providers are looked up from ARouter at click time, and the company
                        // is opened with the current user's permission and a CompanyInfo built
                        // from the tagged name.
                        ARouter.getInstance().navigation(ISCApplicationProvider.class)
                                .openApplication(ARouter.getInstance().
                                        navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo((String) v.getTag()));
                    }
                }
            });
        }
    }
}
