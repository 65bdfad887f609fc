/*
 * Shows tax check history rows under a single header row in a BaseListAdapter. getItemCount adds
 * one row only when data is non-empty. getDataItemType gives position 0 the header type 0 and
 * every later position type 1. bindDataViewHolder shifts positions down by one so each item row
 * reads its own TaxCheckListBean.
 */
package com.dorlania.tax_check.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.tax_check.R;
import com.dorlania.tax_check.bean.TaxCheckListBean;

import java.util.List;

public class TaxCheckAdapter extends BaseListAdapter<TaxCheckListBean> {

    public TaxCheckAdapter(List<TaxCheckListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public int getDataItemType(int datePosition) {
        // Type 0 makes createDataViewHolder build a TaxCheckHeaderVH; type 1 builds a TaxCheckVH.
        return (datePosition == 0?0:1);
    }

    @Override
    public int getItemCount() {
        // An empty list gets no header row, so nothing extra is shown when there is no data.
        return super.getItemCount() + (data.size() == 0?0:1);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Undoes the header offset; for example, row 1 shows data.get(0). The header row also
        // passes through here with -1, but the instanceof check skips it.
        position--;
        if (holder instanceof TaxCheckVH) {
            TaxCheckVH checkModule = (TaxCheckVH) holder;
            checkModule.nameView.setText(data.get(position).getYear());
            // The name line reads as the year, then 年 — , then the tax index text.
            checkModule.nameView.append("年 — ");
            checkModule.nameView.append(data.get(position).getTaxIndex());
            checkModule.moneyView.setText(StringUtils.toFixed2(data.get(position).getInput()));
            checkModule.moneyView.append("元");
            checkModule.checkTimeView.setText(DateUtils.formatDateOrEmpty(data.get(position).getCheckTs()));
            // A match shows 匹配 in the default colour; a mismatch shows 不匹配 in red through a colour
            // span.
            if (data.get(position).isMatch()) {
                checkModule.resultView.setText("匹配");
            } else {
                checkModule.resultView.setText(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_red), "不匹配"));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TaxCheckHeaderVH(LayoutInflater.from(context).inflate(R.layout.item_tax_check_header, parent, false));
        } else {
            return new TaxCheckVH(LayoutInflater.from(context).inflate(R.layout.item_tax_check, parent, false));
        }
    }

    public class TaxCheckVH extends RecyclerView.ViewHolder {
        public TextView nameView, moneyView, checkTimeView, resultView, hintView;

        public TaxCheckVH(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_tax_check_name);
            moneyView = itemView.findViewById(R.id.txt_time);
            checkTimeView = itemView.findViewById(R.id.txt_info_first);
            resultView = itemView.findViewById(R.id.txt_info_end);
            hintView = itemView.findViewById(R.id.txt_hint);

            // The label views come from the shared item layout and are set once here, so binding
            // only changes the value views.
            TextView textView = itemView.findViewById(R.id.txt_title_first);
            textView.setText("核验日期");
            textView = itemView.findViewById(R.id.txt_title_end);
            textView.setText(R.string.info_tax_check_result);

            hintView.setText(R.string.info_tax_check_money);
        }
    }

    public class TaxCheckHeaderVH extends RecyclerView.ViewHolder {
        public TaxCheckHeaderVH(View itemView) {
            super(itemView);
        }
    }
}
