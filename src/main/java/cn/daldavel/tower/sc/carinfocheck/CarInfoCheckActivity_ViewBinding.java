/*
 * Connects CarInfoCheckActivity's annotated view fields and back-button click to its layout. The
 * constructor looks up the six required views into the target's fields and routes clicks on
 * btn_back to target.back() through a debouncing listener. unbind then nulls those fields,
 * detaches that listener and clears target.
 */
package cn.daldavel.tower.sc.carinfocheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CarInfoCheckActivity_ViewBinding<T extends CarInfoCheckActivity> implements Unbinder {
    protected T target;

    private View backView;

    public CarInfoCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if a view is missing or has the
        // wrong type.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.headerBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'headerBackground'", ImageView.class);
        target.headerPanel = Utils.findRequiredViewAsType(source, R.id.header_panel, "field 'headerPanel'", RelativeLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        // Kept so unbind can remove the click listener again.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.frameLayout = null;
        target.recyclerView = null;
        target.headerBackground = null;
        target.headerPanel = null;
        target.txtTitle = null;
        target.txtDivider = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
