/*
 * Shows the newest alerted companies as a feed grouped by day, with each row an
 * AlertDynamicsItemView built in code. Binding compares a row's friendly-formatted date with the
 * previous row's date to decide whether to show a date heading and dividers, and records the case
 * in the row's tag. Taps on a row's detail parts build a CompanyInfo from that row. They then
 * route either to the company's application view or to an alert's detail, depending on the tag of
 * the clicked view.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.AlertAnalysisDetailHelper;
import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean;
import com.dorlania.module_monitor.bean.response.NewestAlertCompanies;
import com.dorlania.module_monitor.view.AlertDynamicsItemView;

import java.util.List;

public class AlertDynamicsAdapter extends BaseListAdapter<NewestAlertCompanies> {

    public AlertDynamicsAdapter(List<NewestAlertCompanies> mData, Context mContext) {
        super(mData, mContext);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position >= data.size()) {
            //防止取数据越界，不再处理数据
            return;
        }
        AlertCompanyViewHolder viewHolder = (AlertCompanyViewHolder) holder;
        viewHolder.dynamicsItemView.setCompanyInfo(data.get(position));
        String dateString = DateUtils.formatFriendlyDate(data.get(position).getLatestDt());

        // Example: rows whose dates format as A, A, B get tags 1, 3, 2, so only rows 0 and 2 show
        // a date heading; row 0 hides the top divider because nothing sits above it.
        if (position == 0) {//列表第一个item，显示日期
            viewHolder.dynamicsItemView.setDividerVisibility(true);
            viewHolder.dynamicsItemView.setDateVisibility(true);
            viewHolder.dynamicsItemView.setDividerTopVisibility(false);
            holder.itemView.setTag(1);
        } else if (!TextUtils.equals(
                dateString, DateUtils.formatFriendlyDate(data.get(position - 1).getLatestDt()))) {//非第一个且和上一个item不同日期，显示日期
            viewHolder.dynamicsItemView.setDividerVisibility(true);
            viewHolder.dynamicsItemView.setDateVisibility(true);
            viewHolder.dynamicsItemView.setDividerTopVisibility(true);
            holder.itemView.setTag(2);
        } else {//其他，不显示日期
            viewHolder.dynamicsItemView.setDividerVisibility(false);
            viewHolder.dynamicsItemView.setDateVisibility(false);
            viewHolder.dynamicsItemView.setDividerTopVisibility(false);
            holder.itemView.setTag(3);
        }
        // The date string is stored on every row, including rows whose heading is hidden.
        holder.itemView.setContentDescription(dateString);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The view is built without a parent, so the holder supplies its own layout params.
        return new AlertCompanyViewHolder(new AlertDynamicsItemView(context));
    }

    public class AlertCompanyViewHolder extends RecyclerView.ViewHolder {

        public AlertDynamicsItemView dynamicsItemView;

        public AlertCompanyViewHolder(final View itemView) {
            super(itemView);
            // Sets full width and a height that follows the content, because a view created in
            // code has no RecyclerView layout params otherwise.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // createDataViewHolder always passes an AlertDynamicsItemView, so dynamicsItemView is
            // set. detailClickListener is already assigned at this point because field
            // initializers run after super() and before the rest of the constructor.
            if (itemView instanceof AlertDynamicsItemView) {
                dynamicsItemView = (AlertDynamicsItemView) itemView;
                dynamicsItemView.setDetailOnClickListener(detailClickListener);
            }
        }

        public View.OnClickListener detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AlertCompanyViewHolder.this.getAdapterPosition() == -1) {
                    return;
                }
                int index = AlertCompanyViewHolder.this.getAdapterPosition();
                // Only the monitor id and the company name are copied from the row into a fresh
                // CompanyInfo.
                CompanyInfo info = new CompanyInfo();
                info.setMonitorId(data.get(index).getMonitorId());
                info.setCompanyName(data.get(index).getCompanyName());
                // The clicked view's tag picks the target: a String opens the application view, an
                // AlertAnalysisListBean opens that alert's detail, and any other tag does nothing.
                if(v.getTag() instanceof String){
                    ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(
                            ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), info);
                } else if(v.getTag() instanceof AlertAnalysisListBean){
                    AlertAnalysisDetailHelper.INSTANCE.openAlertDetail(context,
                            info, (AlertAnalysisListBean) v.getTag());
                }
            }
        };

    }

}
