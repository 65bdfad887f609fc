/*
 * Binds a list of report event items to RecyclerView rows, giving each row its own
 * CorpAbnormalItemView that shows that item's abnormal-operation record. BaseListAdapter supplies
 * the data list and context and calls the two hooks here to create and fill rows.
 */
package cn.daldavel.report.individual.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.report.bean.ReportEventInfo;
import cn.daldavel.report.view.CorpAbnormalItemView;

import java.util.List;

public class IndividualAbnormalAdapter extends BaseListAdapter<ReportEventInfo.ContentBean> {
    public IndividualAbnormalAdapter(List<ReportEventInfo.ContentBean> data, Context context) {
        super(data, context);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list, or holders of another class, are skipped and the row stays
        // unfilled.
        if (position < data.size() && position >= 0 && holder instanceof CorpAbnormalViewHolder) {
            ((CorpAbnormalViewHolder) holder).abnormalItemView.setCropAbnormal(data.get(position).getCorpAbnormal());
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every data row gets a fresh CorpAbnormalItemView built in code
        // rather than inflated.
        return new CorpAbnormalViewHolder(new CorpAbnormalItemView(context));
    }

    public class CorpAbnormalViewHolder extends RecyclerView.ViewHolder {

        public CorpAbnormalItemView abnormalItemView;

        public CorpAbnormalViewHolder(View itemView) {
            super(itemView);
            // Only a CorpAbnormalItemView is kept and given full-width, content-height row params;
            // any other view leaves abnormalItemView null.
            if (itemView instanceof CorpAbnormalItemView) {
                this.abnormalItemView = (CorpAbnormalItemView) itemView;
                this.abnormalItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
