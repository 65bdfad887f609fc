/*
 * Looks up this activity's views by resource id inside a given root view, stores them in the
 * activity's fields, and attaches debounced click listeners that call the activity's handler
 * methods. The constructor does all of the binding at once. It also keeps the six clickable views
 * in private fields so that unbind can later remove their listeners. unbind clears the activity's
 * view fields, removes each listener and drops the target. Because the target is dropped, a second
 * call throws IllegalStateException.
 */
package cn.daldavel.tower.sc.antifraud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class AntiFraudEventListActivity_ViewBinding<T extends AntiFraudEventListActivity> implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * The clickable views are kept only so unbind can remove their listeners. The views for
     * txt_empty and btn_back have no matching field on the activity.
     */
    private View viewFilterYear;

    private View viewFilterIdentity;

    private View viewFilterCause;

    private View viewGoHome;

    private View viewEmpty;

    private View viewBack;

    public AntiFraudEventListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception quoting its description string if the id is
        // absent from the layout, so the layout must contain every id bound here.
        target.filterOperationPanel = Utils.findRequiredViewAsType(source, R.id.search_filter, "field 'filterOperationPanel'", LinearLayout.class);
        target.filterPanel = Utils.findRequiredViewAsType(source, R.id.filter_panel, "field 'filterPanel'", LinearLayout.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast to the field's type. The same object therefore gets the listener and is remembered
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_filter_province, "field 'filterYear' and method 'filterYear'");
        target.filterYear = Utils.castView(view, R.id.btn_filter_province, "field 'filterYear'", FrameLayout.class);
        viewFilterYear = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filterYear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_filter_industry, "field 'filterIdentity' and method 'filterIdentity'");
        target.filterIdentity = Utils.castView(view, R.id.btn_filter_industry, "field 'filterIdentity'", FrameLayout.class);
        viewFilterIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filterIdentity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_filter_more, "field 'filterCause' and method 'filterCause'");
        target.filterCause = Utils.castView(view, R.id.btn_filter_more, "field 'filterCause'", FrameLayout.class);
        viewFilterCause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filterCause();
            }
        });
        target.txtLine0 = Utils.findRequiredViewAsType(source, R.id.txt_line_0, "field 'txtLine0'", TextView.class);
        target.txtLine1 = Utils.findRequiredViewAsType(source, R.id.txt_line_1, "field 'txtLine1'", TextView.class);
        target.txtFilterYear = Utils.findRequiredViewAsType(source, R.id.txt_filter_province, "field 'txtFilterYear'", TextView.class);
        target.txtFilterIdentity = Utils.findRequiredViewAsType(source, R.id.txt_filter_industry, "field 'txtFilterIdentity'", TextView.class);
        target.txtFilterCause = Utils.findRequiredViewAsType(source, R.id.txt_filter_more, "field 'txtFilterCause'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'onClickGoHome'");
        target.btnGoHome = Utils.castView(view, R.id.btn_go_home, "field 'btnGoHome'", TextView.class);
        viewGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoHome();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // txt_empty and btn_back only get a click handler; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.txt_empty, "method 'closeFilter'");
        viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickHeaderLeft'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHeaderLeft();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because this.target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point, any activity code that reads these fields gets null instead of a view.
        target.filterOperationPanel = null;
        target.filterPanel = null;
        target.filterYear = null;
        target.filterIdentity = null;
        target.filterCause = null;
        target.txtLine0 = null;
        target.txtLine1 = null;
        target.txtFilterYear = null;
        target.txtFilterIdentity = null;
        target.txtFilterCause = null;
        target.recyclerView = null;
        target.btnGoHome = null;
        target.txtTitle = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // holds the target activity.
        viewFilterYear.setOnClickListener(null);
        viewFilterYear = null;
        viewFilterIdentity.setOnClickListener(null);
        viewFilterIdentity = null;
        viewFilterCause.setOnClickListener(null);
        viewFilterCause = null;
        viewGoHome.setOnClickListener(null);
        viewGoHome = null;
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
