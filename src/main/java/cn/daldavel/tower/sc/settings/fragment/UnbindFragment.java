/*
 * Lets the user unbind the phone from the account by confirming with a password. initViews shows
 * the stored phone, starts the unbind button disabled and registers the fragment as the password
 * field's TextWatcher, which enables the button only while the field has text. As the button's
 * ActionListener, the fragment sends the password to the unbind endpoint and clears the stored
 * phone on success. It then shows a success dialog, and dismissing it broadcasts a refresh and
 * finishes activities. The request's subscription is kept in one field and disposed in
 * onDestroyView.
 */
package cn.daldavel.tower.sc.settings.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.user.UnbindPhoneRequest;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.ui.dialog.SuccessDialog;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

public class UnbindFragment extends BaseFragment implements TextWatcher, CustomNormalButton.ActionListener {

    /**
     * Shows error messages from failed unbind requests; it is created in onContentViewCreated.
     */
    LoadingDialog presenter;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.btn_unbind)
    CustomNormalButton btnUnbind;

    /**
     * Holds the latest unbind request. Each onSuccess call overwrites it, and onDestroyView
     * disposes whatever it holds at that point.
     */
    Disposable disposable;

    @Override
    public boolean shouldProceed() {
        // Uses the same empty check as onTextChanged, so submission is refused whenever the button
        // shows as disabled.
        return !edtPassword.getText().toString().isEmpty();
    }

    @Override
    public void onSuccess() {
        String password = edtPassword.getText().toString();
        // The password travels in an UnbindPhoneRequest; a wrong password comes back through
        // onError and is shown as a message.
        disposable = ApiClient.getService().unbindPhone(new UnbindPhoneRequest(password))
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) {
                        // Clear the locally stored phone once unbound
                        UserManager.getInstance().updateAuthPhone(getActivity(), "");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The same button call is made in onError, so the button gets it on either
                        // outcome.
                        btnUnbind.onSuccess();
                        new SuccessDialog().show(getActivity(), "解绑成功", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (getActivity() != null) {
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_REFRESH"));
                                }
                                // finishActivities(2) runs even if the fragment has been detached;
                                // only the broadcast above needs a context.
                                AppManager.getInstance().finishActivities(2);
                            }
                        });
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        btnUnbind.onSuccess();
                        presenter.showMessage(getActivity(), ErrorMessages.getMessage(throwable));
                    }

                    @Override
                    public void doAfterLogin() {
                        // Retries the full unbind, reading the password field again.
                        UnbindFragment.this.onSuccess();
                    }
                });
    }

    @Override
    public void onContentViewCreated() {
        presenter = new LoadingDialog();
        edtPassword.enableEditing();
    }

    @Override
    public void initViews() {
        // Appends the phone stored for the current user, or "-" when none is stored, for example
        // after an earlier unbind set it to an empty string.
        txtDesc.append(StringUtils.defaultIfEmpty(UserManager.getInstance().getUser().getAuthPhone(), "-"));
        // Starts disabled because the password field starts empty; onTextChanged takes over from
        // here.
        btnUnbind.setRedDisabled();
        btnUnbind.setActionText(R.string.action_click_unbind_1);
        btnUnbind.setActionListener(this);
        edtPassword.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, though both hold the same text. For example,
        // deleting the last character switches the button back to disabled.
        if (edtPassword.getText().toString().isEmpty()) {
            btnUnbind.setRedDisabled();
        } else {
            btnUnbind.setRedEnabled();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_unbind_phone;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the request stops its callbacks from reaching views that are gone.
        RxUtils.dispose(disposable);
    }
}
