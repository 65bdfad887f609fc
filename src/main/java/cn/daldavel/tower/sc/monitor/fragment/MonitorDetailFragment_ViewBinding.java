/*
 * Binds MonitorDetailFragment's views from a root view. It assigns the three display TextViews,
 * the title view and the six period TextViews to the fragment's fields. It also gives each period
 * view a debouncing click listener that calls the matching selected method. The period views are
 * kept in private fields so unbind can detach their listeners before it nulls every field it set.
 * The constructor and unbind both call the superclass first.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class MonitorDetailFragment_ViewBinding<T extends MonitorDetailFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * These six references exist only so unbind can clear the click listeners, and each is null
     * after unbind.
     */
    private View oneMonthView;
    private View twoMonthView;
    private View threeMonthView;
    private View sixMonthView;
    private View nineMonthView;
    private View oneYearView;

    /**
     * Each required lookup throws if its id is missing from source; the quoted text names the
     * field or method for the error message.
     */
    public MonitorDetailFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.txtMonitorDate = Utils.findRequiredViewAsType(source, R.id.txt_monitor_date, "field 'txtMonitorDate'", TextView.class);
        target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txt_expire_date, "field 'txtExpireDate'", TextView.class);
        target.txtRemainDays = Utils.findRequiredViewAsType(source, R.id.txt_remain_days, "field 'txtRemainDays'", TextView.class);
        // The view is found once and then cast because the same view feeds both the field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.txt_one_month, "field 'txtOneMonth' and method 'selectedOneMonth'");
        target.txtOneMonth = Utils.castView(view, R.id.txt_one_month, "field 'txtOneMonth'", TextView.class);
        oneMonthView = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap is less likely to
        // open two renewal dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedOneMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_two_month, "field 'txtTwoMonth' and method 'selectedTwoMonth'");
        target.txtTwoMonth = Utils.castView(view, R.id.txt_two_month, "field 'txtTwoMonth'", TextView.class);
        twoMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedTwoMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_three_month, "field 'txtThreeMonth' and method 'selectedThreeMonth'");
        target.txtThreeMonth = Utils.castView(view, R.id.txt_three_month, "field 'txtThreeMonth'", TextView.class);
        threeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedThreeMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_six_month, "field 'txtSixMonth' and method 'selectedSixMonth'");
        target.txtSixMonth = Utils.castView(view, R.id.txt_six_month, "field 'txtSixMonth'", TextView.class);
        sixMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedSixMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_nine_month, "field 'txtNineMonth' and method 'selectedNineMonth'");
        target.txtNineMonth = Utils.castView(view, R.id.txt_nine_month, "field 'txtNineMonth'", TextView.class);
        nineMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedNineMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_one_year, "field 'txtOneYear' and method 'selectedOneYear'");
        target.txtOneYear = Utils.castView(view, R.id.txt_one_year, "field 'txtOneYear'", TextView.class);
        oneYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedOneYear();
            }
        });
        // The title view is a plain field with no click handler.
        target.txtDetailTitle = Utils.findRequiredViewAsType(source, R.id.txt_detail_title, "field 'txtDetailTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), so the nulling below doesn't rely on
        // this.target after the base class runs.
        MonitorDetailFragment target = this.target;

        super.unbind();
        target.txtMonitorDate = null;
        target.txtExpireDate = null;
        target.txtRemainDays = null;
        target.txtOneMonth = null;
        target.txtTwoMonth = null;
        target.txtThreeMonth = null;
        target.txtSixMonth = null;
        target.txtNineMonth = null;
        target.txtOneYear = null;
        target.txtDetailTitle = null;

        // Listeners are removed before the references are dropped. unbind works once, because a
        // second call would dereference these nulled fields.
        oneMonthView.setOnClickListener(null);
        oneMonthView = null;
        twoMonthView.setOnClickListener(null);
        twoMonthView = null;
        threeMonthView.setOnClickListener(null);
        threeMonthView = null;
        sixMonthView.setOnClickListener(null);
        sixMonthView = null;
        nineMonthView.setOnClickListener(null);
        nineMonthView = null;
        oneYearView.setOnClickListener(null);
        oneYearView = null;
    }
}
