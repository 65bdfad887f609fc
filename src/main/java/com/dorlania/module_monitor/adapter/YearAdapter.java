/*
 * Shows a list of year labels, one per TimelineBean, and keeps one highlighted through
 * selectedPosition. Tapping a different year moves the selection, redraws the list and reports the
 * year and its position to the TimelineClickListener.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.response.TimelineBean;
import com.dorlania.module_monitor.port.TimelineClickListener;

import java.util.List;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearVh> {

    public Context context;
    /**
     * Index of the highlighted year; it starts at 0, so the first year shows as selected before
     * any tap.
     */
    public int selectedPosition;
    public List<TimelineBean> timelines;
    public TimelineClickListener clickListener;


    public YearAdapter(List<TimelineBean> timelines, Context context, TimelineClickListener clickListener) {
        this.timelines = timelines;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public YearVh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearVh(LayoutInflater.from(context).inflate(R.layout.item_timeline_year, parent, false));
    }

    @Override
    public void onBindViewHolder(YearVh holder, int position) {
        holder.textView.setText(timelines.get(position).getYear());
        // Every bind sets the selected state afresh, so a recycled label never keeps an old
        // highlight.
        holder.textView.setSelected(selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return timelines.size();
    }

    public class YearVh extends RecyclerView.ViewHolder {
        public TextView textView;

        public YearVh(View itemView) {
            super(itemView);
            // Only a TextView root gets a listener, so item_timeline_year must inflate to a
            // TextView for taps to work.
            if (itemView instanceof TextView) {
                textView = (TextView) itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // Tapping the year that is already selected neither redraws nor fires the
                        // callback.
                        if (getAdapterPosition() == selectedPosition) {
                            return;
                        }
                        selectedPosition = getAdapterPosition();

                        // A full refresh rebinds both the old and the new label with their new
                        // selected state.
                        YearAdapter.this.notifyDataSetChanged();

                        if (clickListener != null) {
                            // Fired after the refresh with the year text and its new index; a null
                            // listener just skips the report.
                            clickListener.onEventClicked(timelines.get(selectedPosition).getYear(), selectedPosition);
                        }
                    }
                });
            }
        }
    }


}
