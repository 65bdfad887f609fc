/*
 * Fills the fields of an InvestigationStatusActivity with views looked up by resource id in a
 * given root view, and connects three clickable views to the activity's add, create and
 * openSendDialog methods. The constructor does all the lookups and wiring at once. unbind undoes
 * it by nulling the activity's fields and removing the three listeners. It must be called at most
 * once.
 */
package cn.daldavel.tower.sc.investigation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;

public class InvestigationStatusActivity_ViewBinding<T extends InvestigationStatusActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null means the bindings are already
     * released.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener even after target.txtAction has been set to
     * null.
     */
    private View txtActionView;

    private View txtCreateView;

    private View btnSendAgainView;

    public InvestigationStatusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.contentPanel = Utils.findRequiredViewAsType(source, R.id.content_panel, "field 'contentPanel'", FrameLayout.class);
        target.reportPanel = Utils.findRequiredViewAsType(source, R.id.report_panel, "field 'reportPanel'", FrameLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ErrorLayout.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_content_0, "field 'txtName'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_content_1, "field 'txtPhone'", TextView.class);
        target.txtCardId = Utils.findRequiredViewAsType(source, R.id.txt_content_2, "field 'txtCardId'", TextView.class);
        target.txtAddTime = Utils.findRequiredViewAsType(source, R.id.txt_content_3, "field 'txtAddTime'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_status_reason, "field 'txtReason'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also given the click listener; the description string names both uses for the error
        // reported when the id is missing.
        view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'add'");
        target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
        txtActionView = view;
        // The debouncing listener keeps quick repeated taps from calling add several times in a
        // row; the anonymous class captures target, so the view holds the activity until unbind
        // clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_create, "field 'txtCreate' and method 'create'");
        target.txtCreate = Utils.castView(view, R.id.txt_create, "field 'txtCreate'", TextView.class);
        txtCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.create();
            }
        });
        target.sendPanel = Utils.findRequiredViewAsType(source, R.id.send_panel, "field 'sendPanel'", LinearLayout.class);
        target.txtSend = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txtSend'", TextView.class);
        target.imgAuth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'imgAuth'", ImageView.class);
        // btn_send_again has no field in the activity; only its click is bound, so this binding's
        // own field is its sole reference.
        view = Utils.findRequiredView(source, R.id.btn_send_again, "method 'openSendDialog'");
        btnSendAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.openSendDialog();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches here with target already null and fails instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.contentPanel = null;
        target.reportPanel = null;
        target.errorLayout = null;
        target.txtName = null;
        target.txtPhone = null;
        target.txtCardId = null;
        target.txtAddTime = null;
        target.txtStatus = null;
        target.txtReason = null;
        target.txtAction = null;
        target.txtCreate = null;
        target.sendPanel = null;
        target.txtSend = null;
        target.imgAuth = null;

        // Listeners are removed through the stored views because the activity's fields were nulled
        // above; this releases each listener's captured reference to target.
        txtActionView.setOnClickListener(null);
        txtActionView = null;
        txtCreateView.setOnClickListener(null);
        txtCreateView = null;
        btnSendAgainView.setOnClickListener(null);
        btnSendAgainView = null;

        // Cleared last, after every view and listener is released, so a later unbind call takes
        // the exception path above.
        this.target = null;
    }
}
