/*
 * Lists patents, one row per bean, showing the title, a category line and an application-date
 * line. A tap on a row opens that patent's detail screen through ReportDetailsActivity.
 * createDataViewHolder always builds a PatentViewHolder, which lets bindDataViewHolder cast to it
 * directly. The click listener looks the bean up in data by the holder's position at tap time, not
 * at bind time.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.event.PatentListBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.ReportDetailsActivity;

import java.util.List;

public class PatentAdapter extends BaseListAdapter<PatentListBean> {

    public PatentAdapter(List<PatentListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_patent, parent, false);
        return new PatentViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any position outside the data list binds nothing.
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Each info line is a fixed label set with setText, then a value appended as a coloured
        // span. setText must come first, because append alone would keep the previous row's text
        // on a recycled view. The category value goes through trimOrPlaceholder and the date
        // through formatDateOrEmpty.
        PatentListBean model = data.get(position);
        ((PatentViewHolder) holder).patentNameText.setText(model.getTitle());
        ((PatentViewHolder) holder).categoryText.setText("专利分类：");
        ((PatentViewHolder) holder).categoryText.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_lighter),
                StringUtils.trimOrPlaceholder(model.getCategory())));
        ((PatentViewHolder) holder).applyDateText.setText("申请日期：");
        ((PatentViewHolder) holder).applyDateText.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_lighter),
                DateUtils.formatDateOrEmpty(model.getApplyDate())));
    }

    public class PatentViewHolder extends RecyclerView.ViewHolder {

        public TextView patentNameText;
        public TextView categoryText;
        public TextView applyDateText;

        public PatentViewHolder(View itemView) {
            super(itemView);
            patentNameText = (TextView) itemView.findViewById(R.id.txt_patent_name);
            categoryText = (TextView) itemView.findViewById(R.id.txt_patent_category);
            applyDateText = (TextView) itemView.findViewById(R.id.txt_apply_date);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read again at tap time and checked against data. A row
                    // removed after binding, or a null context, then opens nothing instead of the
                    // wrong bean or throwing.
                    int position = PatentViewHolder.this.getAdapterPosition();
                    if (context != null && position >= 0 && position < data.size()) {
                        context.startActivity(ReportDetailsActivity.createPatentDetailIntent(context, data.get(position)));
                    }
                }
            });
        }
    }
}
