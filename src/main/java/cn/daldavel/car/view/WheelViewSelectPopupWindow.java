/*
 * Shows a full-screen dimmed popup holding a WheelView with confirm and cancel buttons. The
 * constructor inflates the layout and wires the clicks; callers then supply items, an optional
 * default index and a listener before calling showAtBottom. Confirm passes the wheel's selected
 * index and text to the listener and closes the popup, while cancel or a tap on the backdrop
 * closes it without a callback.
 */
package cn.daldavel.car.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.daldavel.car.R;
import cn.daldavel.core.view.widget.WheelView;

import java.util.ArrayList;

/**
 * Holds its own wheel and listener; the listener is read only when confirm is tapped.
 */
public class WheelViewSelectPopupWindow extends PopupWindow {

    public WheelView     wheelView;
    public OnSelectListener selectListener;

    public WheelViewSelectPopupWindow(Context context) {
        // A null context returns before any layout or content is set, leaving wheelView null;
        // every later method guards on that null.
        if (context == null) return;
        View parent = LayoutInflater.from(context).inflate(R.layout.popupwindow_wheel_select, null);
        this.wheelView = parent.findViewById(R.id.wheel_view);
        parent.findViewById(R.id.tv_Ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Confirm does nothing while the wheel is being touched, so a scroll still in
                // progress cannot report a stale selection. With no listener set the popup also
                // stays open on confirm.
                if (selectListener != null && wheelView != null && !wheelView.isTouching()) {
                    selectListener.onItemSelected(wheelView.getSelected(), wheelView.getSelectedText());
                    dismiss();
                }
            }
        });
        parent.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });
        // Taps on the root layout that no child consumes close the popup, which makes the dimmed
        // area act as cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(parent);
        // Filling the whole window lets the translucent backdrop cover the screen behind the
        // wheel.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable let the back key and outside touches dismiss the popup.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A background drawable lets PopupWindow handle outside-touch dismissal on older Android
        // versions, and this one dims the screen behind the wheel.
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_black_70)));
        this.update();
    }

    /**
     * Hands the list straight to the wheel; ignored when the constructor got a null context.
     */
    public void setItems(ArrayList<String> dataList){
        if(wheelView!=null)wheelView.updateData(dataList);
    }

    /**
     * The position is passed through unchecked, so staying in range against the current items
     * depends on WheelView.
     */
    public void setDefaultIndex(int position){
        if(wheelView!=null)wheelView.setDefault(position);
    }

    public void setSelectListener(OnSelectListener listener){
        this.selectListener=listener;
    }

    /**
     * The anchor view only supplies the window to attach to; with zero offsets and full-screen
     * size the popup covers that window, with its content at the bottom.
     */
    public void showAtBottom(View view){
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /**
     * Called once per confirm with the wheel's selected index and its text.
     */
    public interface OnSelectListener{
        void onItemSelected(int index, String selectedText);
    }
}
