/*
 * Header bar inflated from a layout that shows one of three states: an event company, a main
 * company with an optional expand toggle, or a collapsed state with only the toggle. Every
 * clickable child gets the same listener from the caller, and the clicked view's tag tells them
 * apart: the company name carries a CompanyInfo, and the toggle carries the string MORE or
 * PACK_UP. showPackUp hides the company row, and showMainCompany shows it again and restores the
 * panel background.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.R;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.MainMonitorBean;

/**
 * 顶部公司显示控件
 */
public class TopCompanyView extends RelativeLayout {

    public TextView packUpText;
    public LinearLayout companyInfo;
    public TextView companyName;
    public TextView companyTitle;
    public RelativeLayout contentPanel;

    public TopCompanyView(Context context) {
        this(context, null);
    }

    public TopCompanyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCompanyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // where the child lookups below search.
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_company, this);
        contentPanel = view.findViewById(R.id.content_panel);
        packUpText = view.findViewById(R.id.txt_pack_up);
        companyTitle = view.findViewById(R.id.txt_company_title);
        companyName = view.findViewById(R.id.txt_company_name);
        companyInfo = view.findViewById(R.id.company_info);
    }

    /**
     * 展示仅包含事件公司的顶部视图
     *
     * @param company 事件公司实体
     */
    public void showEventCompany(CompanyInfo company, boolean isFavorited, OnClickListener listener) {
        companyInfo.setVisibility(VISIBLE);
        companyTitle.setText("事件公司");
        packUpText.setVisibility(GONE);
        companyName.setText(company.getCompanyName());
        // Green marks a favorited company and blue one that is not.
        companyName.setTextColor(ContextCompat.getColor(getContext(), isFavorited ? R.color.color_green : R.color.color_blue));
        companyName.setOnClickListener(listener);
        // The tag lets the shared listener read the company back from the clicked name.
        companyName.setTag(company);
    }

    /**
     * 显示主体公司的顶部视图
     *
     * @param mainMonitorBean 主体公司实体
     * @param pack_up         是否可以收起
     */
    public void showMainCompany(MainMonitorBean mainMonitorBean, boolean pack_up, OnClickListener listener) {
        companyInfo.setVisibility(VISIBLE);
        packUpText.setVisibility(pack_up ? VISIBLE : GONE);
        companyTitle.setText("主体公司");
        // The relation is appended only when it is non-null and non-empty, giving for example
        // 主体公司（关系：X）; otherwise the title stays 主体公司.
        if (mainMonitorBean.getMainRelationShip() != null && !mainMonitorBean.getMainRelationShip().isEmpty()) {
            this.companyTitle.append("（关系：");
            this.companyTitle.append(mainMonitorBean.getMainRelationShip());
            this.companyTitle.append("）");
        }
        // A new CompanyInfo is built from the monitor name and id, so clicks on the name hand the
        // listener the same type as for event companies.
        CompanyInfo mainCompanyBean = new CompanyInfo(mainMonitorBean.getMainMonitorComName());
        mainCompanyBean.setMonitorId(mainMonitorBean.getMainMonitorId());
        companyName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        companyName.setText(mainCompanyBean.getCompanyName());
        companyName.setTag(mainCompanyBean);
        companyName.setOnClickListener(listener);
        contentPanel.setBackgroundResource(R.drawable.line_white_top_left);
        // The toggle is set up only when pack_up made it visible, and it starts in the MORE state
        // with a down arrow.
        if (packUpText.getVisibility() == VISIBLE) {
            packUpText.setTag("MORE");
            packUpText.setText("更多");
            packUpText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray_small, 0);
            packUpText.setOnClickListener(listener);
        }
    }

    public void showPackUp(OnClickListener listener) {
        companyInfo.setVisibility(GONE);
        packUpText.setText("收起");
        packUpText.setTag("PACK_UP");
        packUpText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_gray_small, 0);
        packUpText.setOnClickListener(listener);
        contentPanel.setBackgroundResource(R.drawable.line_white_top_tiny);
    }
}
