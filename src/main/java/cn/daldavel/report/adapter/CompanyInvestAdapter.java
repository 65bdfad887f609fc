/*
 * Shows a list of companies that were invested in, one card per bean. createDataViewHolder
 * inflates the card, and bindDataViewHolder fills the name and status. It then hands the bean to
 * bindCapitalInfo, which fills two panels that each hold two title/value columns. A tap on a card
 * opens the company through the application service that ARouter provides. The holder reaches the
 * adapter's data list through getOuterAdapter when the card is tapped, so a click uses the bean at
 * the row's current adapter position, not the one that was bound earlier.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.CompanyInvestBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class CompanyInvestAdapter extends BaseListAdapter<CompanyInvestBean> {

    public CompanyInvestAdapter(List<CompanyInvestBean> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_invest, parent, false);
        return new InvestOfficeViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any position outside 0..size-1 of data is left unbound instead of throwing. For example,
        // with 5 beans, position 5 does nothing.
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Only this adapter's own holder type is filled; any other holder passed in is left as it
        // is.
        if (holder instanceof InvestOfficeViewHolder) {
            CompanyInvestBean bean = data.get(position);
            ((InvestOfficeViewHolder) holder).companyNameText.setText(bean.getEntName());
            UiUtils.setTextOrHide(bean.getEntStatus(), ((InvestOfficeViewHolder) holder).statusText);
            bindCapitalInfo(bean, (InvestOfficeViewHolder) holder);
        }
    }

    /**
     * 设置出资及注册信息
     */
    public final void bindCapitalInfo(CompanyInvestBean bean, InvestOfficeViewHolder holder) {

        // The top panel pairs the subscribed amount with the funded ratio. The amount is formatted
        // in 万 with the bean's own currency, and the ratio as a percentage. The bottom panel pairs
        // registered capital, in its registered currency, with the establishment date. Titles are
        // written on every bind because both panels hold views with the same ids and differ only
        // by the text put into them.
        holder.topTitleFirst.setText("认缴出资额");
        holder.topInfoFirst.setText(StringUtils.formatMoneyUnit(bean.getSubConam(), "万", bean.getCurrency()));
        holder.topTitleEnd.setText("认缴出资比例");
        holder.topInfoEnd.setText(StringUtils.formatPercentOrDefault(bean.getFundedRatio()));

        holder.bottomTitleFirst.setText("注册资本");
        holder.bottomInfoFirst.setText(StringUtils.formatMoneyUnit(bean.getRegCap(), "万", bean.getRegCapcur()));
        holder.bottomTitleEnd.setText("成立日期");
        holder.bottomInfoEnd.setText(DateUtils.formatDateOrPlaceholder(bean.getEsDate()));

    }

    public class InvestOfficeViewHolder extends RecyclerView.ViewHolder {

        public TextView companyNameText;
        public TextView statusText;
        public TextView topTitleFirst;
        public TextView topInfoFirst;
        public TextView topTitleEnd;
        public TextView topInfoEnd;
        public TextView bottomTitleFirst;
        public TextView bottomInfoFirst;
        public TextView bottomTitleEnd;
        public TextView bottomInfoEnd;

        public InvestOfficeViewHolder(View itemView) {
            super(itemView);
            companyNameText = (TextView) itemView.findViewById(R.id.txt_company_name);
            statusText = (TextView) itemView.findViewById(R.id.txt_company_status);

            // Both panels contain children with identical ids, so each lookup runs inside its own
            // FrameLayout. Searching itemView directly would return the first match, the top
            // panel's view, for both rows.
            FrameLayout topPanel = (FrameLayout) itemView.findViewById(R.id.top_panel);
            topTitleFirst = (TextView) topPanel.findViewById(R.id.txt_title_first);
            topInfoFirst = (TextView) topPanel.findViewById(R.id.txt_info_first);
            topTitleEnd = (TextView) topPanel.findViewById(R.id.txt_title_end);
            topInfoEnd = (TextView) topPanel.findViewById(R.id.txt_info_end);

            FrameLayout bottomPanel = (FrameLayout) itemView.findViewById(R.id.bottom_panel);
            bottomTitleFirst = (TextView) bottomPanel.findViewById(R.id.txt_title_first);
            bottomInfoFirst = (TextView) bottomPanel.findViewById(R.id.txt_info_first);
            bottomTitleEnd = (TextView) bottomPanel.findViewById(R.id.txt_title_end);
            bottomInfoEnd = (TextView) bottomPanel.findViewById(R.id.txt_info_end);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder whose row was removed or not yet laid out has no position. The tap
                    // is then ignored instead of indexing data with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read at tap time. The current user's permission and a
                    // CompanyInfo built from that row's company name are passed together to
                    // openApplication.
                    ARouter.getInstance().navigation(ISCApplicationProvider.class)
                            .openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission()
                                    , new CompanyInfo(getOuterAdapter().data.get(getAdapterPosition()).getEntName()));
                }
            });
        }

        /**
         * 获取内部类对应的外部类对象
         */
        final CompanyInvestAdapter getOuterAdapter() {
            return CompanyInvestAdapter.this;
        }
    }
}
