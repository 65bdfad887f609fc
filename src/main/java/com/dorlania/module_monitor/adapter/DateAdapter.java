/*
 * Drives a selectable list of date strings. Each row shows the month and day of its entry and
 * carries the year as its content description. selectedPosition starts at 0 and is shared by
 * binding and clicks. A click on a different row updates it, rebinds every row and reports the
 * date and index to the TimelineClickListener. selectItem moves the selection without notifying
 * anyone.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.port.TimelineClickListener;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateVh> {
    public int selectedPosition;
    public List<String> dates;
    public Context context;
    public TimelineClickListener listener;

    public DateAdapter(List<String> dates, Context context, TimelineClickListener onItemClickListener) {
        this.dates = dates;
        this.context = context;
        listener = onItemClickListener;
    }

    @Override
    public DateVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeline_date, parent, false);
        return new DateVh(view);
    }

    @Override
    public void onBindViewHolder(DateVh holder, int position) {
        // Entries must be at least five characters long. For an entry of the form yyyy-MM-dd, the
        // text from index 5 with dashes turned to dots gives MM.dd, and the first four characters
        // give the year.
        holder.textView.setText(dates.get(position).substring(5).replace("-", "."));
        holder.textView.setSelected(selectedPosition == position);
        holder.itemView.setContentDescription(dates.get(position).substring(0,4));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Programmatic selection: unlike a click, it never calls the listener and redraws even when
     * the position is unchanged.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public class DateVh extends RecyclerView.ViewHolder {
        public TextView textView;

        public DateVh(View itemView) {
            super(itemView);
            if (itemView instanceof TextView) {
                textView = (TextView) itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores clicks while the holder has no adapter position and clicks on
                        // the row already selected, so the listener fires only when the selection
                        // really changes.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (getAdapterPosition() == selectedPosition) {
                            return;
                        }
                        selectedPosition = getAdapterPosition();
                        // The whole list is rebound so the old row loses its selected state and
                        // the new row gains it.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onEventSelected(dates.get(selectedPosition), selectedPosition);
                        }
                    }
                });
            }
        }
    }
}
