/*
 * Shows a full-screen, half-transparent popup that lists the given strings. Tapping a row reports
 * its position and text to the listener and closes the popup, while tapping the root view outside
 * the rows only closes it. The inner adapter uses the outer window's listener, content view and
 * dismiss().
 */
package cn.daldavel.business.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.daldavel.business.R;
import cn.daldavel.business.port.ISettingDialogListener;

import java.util.List;

/**
 * 设置选项弹出窗口
 */
public class SettingPopupWindow extends PopupWindow {

    /**
     * This field is public and is read at tap time, so it may be replaced after construction.
     */
    public ISettingDialogListener listener;

    /**
     * @param listener    返回监听接口
     */
    public SettingPopupWindow(Context context, ISettingDialogListener listener, List<String> items) {
        // A null context returns early, which leaves the window with no listener and no content
        // view.
        if (context == null) return;
        this.listener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_setting, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // The adapter keeps the caller's list itself, so a null list fails as soon as the
        // RecyclerView asks for its size.
        HistoryAdapter historyAdapter = new HistoryAdapter(items);
        recyclerView.setAdapter(historyAdapter);
        // Taps that land on the root rather than on a row dismiss the popup without calling the
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        //实例化一个ColorDrawable颜色为半透明
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_black_50)));
        setAnimationStyle(R.style.window_anim_style); //设置动画

        update();
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryVH> {
        public List<String> items;

        public HistoryAdapter(List<String> list) {
            this.items = list;
        }

        @Override
        public HistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row with the popup content's context and passes parent only for layout
            // parameters; the RecyclerView attaches the row itself.
            return new HistoryVH(LayoutInflater.from(getContentView().getContext()).inflate(R.layout.pop_item_name, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(HistoryVH holder, final int position) {
            holder.nameText.setText(items.get(position));
            // Hiding the divider on row 0 leaves dividers only between rows: with three items,
            // rows 1 and 2 each show one.
            holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() sits inside the null check, so without a listener a tap leaves the
                    // popup open.
                    if (null != listener) {

                        listener.onSettingSelected(position, items.get(position));
                        dismiss();
                    }
                }
            });

        }

        public class HistoryVH extends RecyclerView.ViewHolder {

            public View dividerView;
            public TextView nameText;

            public HistoryVH(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.txt_company_name);
                dividerView = itemView.findViewById(R.id.top_divider);
            }
        }
    }


}
