/*
 * Shows each TaxDetailDisplayBean as one list item: a type label above a two-column GridLayout
 * with one cell per year. createDataViewHolder caches the label and grid in a TaxDetailVH.
 * bindDataViewHolder clears that grid and refills it with year cells, each as wide as the
 * itemWidth computed in the constructor.
 */
package com.dorlania.module_analysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.module_analysis.R;
import com.dorlania.module_analysis.bean.TaxDetailDisplayBean;

import java.util.List;

public class TaxDetailAdapter extends BaseListAdapter<TaxDetailDisplayBean> {

    /**
     * Both are fixed at construction: padding is 15dp in pixels, and itemWidth is half of the
     * screen width left after padding on both sides.
     */
    public final int itemWidth;
    public final int padding;

    public TaxDetailAdapter(List<TaxDetailDisplayBean> displayBeen, Context context) {
        super(displayBeen, context);
        padding = UiUtils.dpToPx(context.getResources(), 15f);
        // Example: if the screen is 1080px wide and padding is 45px, each cell is (1080 - 90) / 2
        // = 495px; integer division drops an odd pixel.
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels - padding * 2) / 2;
    }

    /**
     * Fills a grid of ceil(n/2) rows, left cell then right cell, while index counts down from the
     * last year.
     */
    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaxDetailVH) {
            final TaxDetailVH viewHolder = (TaxDetailVH) holder;
            viewHolder.txtType.setText(data.get(position).getType());
            final int dataSize = data.get(position).getYears().size();
            // Rounds up so an odd count gets a half-filled last row: 5 years give 3 rows, 4 give
            // 2, and 0 give 0 with no cells added.
            final int rowCount = dataSize % 2 == 0 ? dataSize / 2 : (dataSize / 2 + 1);
            int colCount = 2;

            // Years are laid out newest first, two per row
            int index = dataSize - 1;
            // Holders are reused for other positions, so cells from an earlier bind must be
            // removed before new ones are added.
            viewHolder.contents.removeAllViews();
            viewHolder.contents.setRowCount(rowCount);
            int left, right;
            int y = 0;
            int x;
            for (x = 0; x < rowCount; x++) {
                for (y = 0; y < colCount; y++) {
                    // With 5 years, cells (0,0), (0,1), (1,0), (1,1) and (2,0) take indices 4, 3,
                    // 2, 1 and 0; index is then -1, so (2,1) stays empty.
                    if (index >= 0 && y < dataSize) {
                        TaxDetailDisplayBean.YearBean bean = data.get(position).getYears().get(index);
                        TextView txtTitle, txtContent;
                        View view = LayoutInflater.from(context)
                                .inflate(R.layout.include_tax_detail, viewHolder.contents, false);
                        txtTitle = view.findViewById(R.id.txt_title);
                        txtContent = view.findViewById(R.id.txt_content);

                        txtTitle.setText(String.valueOf(bean.getYear()));
                        txtTitle.append("年：");
                        txtContent.setText(StringUtils.trimOrPlaceholder(bean.getContent()));

                        // The left cell pads on its right and the right cell on its left, leaving
                        // 2*padding between texts and none at the outer edges.
                        left = y % 2 == 0 ? 0 : padding;
                        right = y % 2 == 0 ? padding : 0;
                        view.setPadding(left, padding, right, 0);

                        GridLayout.Spec rowSpec = GridLayout.spec(x);
                        GridLayout.Spec colSpec = GridLayout.spec(y);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
                        // A fixed width keeps both columns equal whatever the text length, while
                        // the height follows the content.
                        params.width = itemWidth;
                        params.height = GridLayout.LayoutParams.WRAP_CONTENT;

                        viewHolder.contents.addView(view, params);
                        index--;
                    }
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new TaxDetailVH(LayoutInflater.from(context)
            .inflate(R.layout.item_tax_detail, parent, false));
    }


    public class TaxDetailVH extends RecyclerView.ViewHolder {

        public TextView txtType;
        public GridLayout contents;

        public TaxDetailVH(View itemView) {
            super(itemView);
            txtType = itemView.findViewById(R.id.txt_type);
            contents = itemView.findViewById(R.id.contents);
        }

    }

}
