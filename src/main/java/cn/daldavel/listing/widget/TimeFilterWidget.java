/*
 * Shows a drop-down list of FilterTime choices in a RecyclerView that starts hidden. setData fills
 * the shared times list, and the adapter draws each row with an arrow on the selected item.
 * Tapping a row first notifies callBack, then makes that item the single selection, then hides the
 * panel. Tapping the panel outside the rows also toggles it.
 */
package cn.daldavel.listing.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.listing.R;
import cn.daldavel.listing.bean.local.FilterTime;
import cn.daldavel.listing.port.IFilterSelectedCallBack;

import java.util.ArrayList;
import java.util.List;

public class TimeFilterWidget extends ConstraintLayout {

    /**
     * setData clears and refills this same list instead of replacing it, so the adapter always
     * reads from one list.
     */
    public List<FilterTime> times = new ArrayList<>();
    public Adapter adapter = new Adapter();

    /**
     * May be null, in which case a row click updates the selection without notifying anyone.
     */
    public IFilterSelectedCallBack callBack;

    /**
     * Only the attribute-set constructor exists, so setup takes place in onFinishInflate when the
     * view is inflated from XML.
     */
    public TimeFilterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain filter_recycler; otherwise this is null and the next line
        // throws.
        RecyclerView rcvTimes = findViewById(R.id.filter_recycler);
        rcvTimes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvTimes.setAdapter(adapter);
        this.setVisibility(GONE);
        // This fires only for taps outside the rows, and because the panel is visible at that
        // moment, it hides it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibility();
            }
        });
    }

    /**
     * Clears every selected flag in times and then sets the flag on item. An item that is not in
     * times is selected without any row showing an arrow.
     */
    public final void selectTime(FilterTime item) {
        for (FilterTime time : times) {
            if (!time.isSelected())
                continue;
            time.setSelected(false);
        }
        item.setSelected(true);
        // Refreshes every row because the old and new selected positions are not tracked.
        adapter.notifyDataSetChanged();
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    public void toggleVisibility() {
        this.setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void setCallBack(IFilterSelectedCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The selection state comes from the flags already set on the incoming items.
     */
    public void setData(List<FilterTime> data) {
        times.clear();
        times.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_filter_time, parent, false));
        }

        @Override
        public int getItemCount() {
            return times == null || times.isEmpty() ? 0 : times.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final FilterTime item = times.get(position);
            holder.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.select_share_holder_info_filter_time));
            holder.arrowView.setVisibility(item.isSelected() ? VISIBLE : GONE);
            holder.titleView.setText(item.getTxt());
            // The divider is hidden only under the last row; with three items, position 2 has no
            // divider.
            holder.dividerView.setVisibility(position == getItemCount() - 1 ? GONE : VISIBLE);

            // Mirrors the item's flag onto the row view so that state-based drawables can show it.
            holder.itemView.setSelected(item.isSelected());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before selectTime, so at that point the old item still
                    // holds the selected flag.
                    if (callBack != null) {
                        callBack.onTimeSelected(item);
                    }
                    selectTime(item);
                    toggleVisibility();
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView arrowView;
            public View dividerView;


            /**
             * item_filter_time must contain these three ids; otherwise a field stays null and
             * binding throws.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_time);
                arrowView = itemView.findViewById(R.id.txt_right_arrow);
                dividerView = itemView.findViewById(R.id.view_divider);
            }
        }
    }


}
