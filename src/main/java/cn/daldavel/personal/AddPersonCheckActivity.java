/*
 * Collects a real name and an ID card number, validates them, and submits them as a person check,
 * then opens the check history on success. onCreate builds the form with the check button disabled
 * and starts loadModuleInfo. Only that request's response can enable the button, so no check can
 * be sent until the person check module is reported available. Both network calls add their
 * Disposable to disposables, and onDestroy disposes them all together. The header's right button
 * and a successful check both open the history page built by DetailsActivity.newHistoryIntent.
 */
package cn.daldavel.personal;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.ModuleAvailableInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.IDCardUtil;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.personal.bean.AddPersonalCheckRequest;
import cn.daldavel.personal.bean.res.AddPersonalCheckResponse;
import cn.daldavel.personal.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/personal/AddPersonCheckActivity")
public class AddPersonCheckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Form inputs that submitCheck reads and clears; the button's enabled state is decided only by
     * loadModuleInfo.
     */
    public ClearEditText truthNameEdit;
    public ClearEditText cardIdEdit;
    public Button checkButton;

    public DialogUtil loadingDialog;
    public ToastHelper toastHelper;

    /**
     * Every subscription started here is added to this list so onDestroy can dispose all of them
     * at once.
     */
    public List<Disposable> disposables;

    /**
     * Set true when the module list arrives. personCheckAvailable holds the person check module's
     * flag and stays false if that module is missing or the request fails.
     */
    public boolean moduleInfoLoaded;
    public boolean personCheckAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers with AppManager so the back paths below can close this page through
        // finishCurrentActivity.
        AppManager.getInstance().push(this);

        setTitleRes(PermissionEnum.PERSON_CHECK.getResTypeName());
        setContentView(R.layout.activity_add_personal_check);

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.ic_id_check_history);

        truthNameEdit = findViewById(R.id.edt_truth_name);
        cardIdEdit = findViewById(R.id.edt_card_id);
        checkButton = findViewById(R.id.btn_check);

        loadingDialog = new DialogUtil(this);
        checkButton.setOnClickListener(this);
        // Stays disabled until loadModuleInfo reports the person check module available. The
        // listener is already attached, but a disabled button delivers no clicks.
        checkButton.setEnabled(false);

        toastHelper = new ToastHelper();

        disposables = new ArrayList<>();
        // Runs last because its callbacks use disposables, checkButton and toastHelper, which must
        // already be set.
        loadModuleInfo();
    }

    @Override
    public void onClickHeaderLeft(View v) {
        InputManagerUtil.hideKeyboard(this);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any pending module info or check request so its callbacks do not run against a
        // destroyed activity.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_check == id) {
            submitCheck();
            // The event is recorded on every click, including clicks whose input then fails
            // validation in submitCheck.
            TCAgent.onEvent(this, getString(HomeApplicationItem.PERSON_CHECK.getResTypeName()), "核验");
        }
    }

    /**
     * Checks run in order: blank name, blank ID number, invalid ID format. Only the first failure
     * gets a toast, so a blank name with a bad ID number reports just the name. Only input that
     * passes all three is sent.
     */
    public void submitCheck() {
        InputManagerUtil.hideKeyboard(this);

        // Trimmed, so input made only of spaces counts as blank.
        String name = truthNameEdit.getText().toString().trim();
        String cardId = cardIdEdit.getText().toString().trim();

        if (StringUtils.isBlank(name)) {
            toastHelper.showLong(this, "真实姓名必填");
        } else if (StringUtils.isBlank(cardId)) {
            toastHelper.showLong(this, "身份证号码必填");
        } else if (!IDCardUtil.isValidIdCard(cardId)) {
            toastHelper.showLong(this, "身份证号码格式不正确");
        } else {
            // The constructor takes the card ID first and the name second.
            AddPersonalCheckRequest addPersonalCheckRequest = new AddPersonalCheckRequest(cardId, name);
            Disposable disposable = ApiHelper.getPersonCheckApi()
                    .addPersonalCheck(addPersonalCheckRequest)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // The progress dialog appears when the request is subscribed; the
                            // false argument is passed to showProgressCancelable as is.
                            loadingDialog.showProgressCancelable(R.string.check_ing, false);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<AddPersonalCheckResponse>>() {
                        @Override
                        public void accept(BaseResponse<AddPersonalCheckResponse> addPersonalCheckResponseBaseResponse) {
                            loadingDialog.dismissProgress();
                            // Fields are cleared only on success, so an error leaves the input in
                            // place for another try.
                            truthNameEdit.setText("");
                            cardIdEdit.setText("");
                            InputManagerUtil.hideKeyboard(AddPersonCheckActivity.this);

                            // A successful check leads to the history list rather than to a single
                            // result page.
                            startActivity(DetailsActivity.newHistoryIntent(AddPersonCheckActivity.this));
                        }
                    }, new NetworkExceptionHandler(true) {
                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismissProgress();
                            toastHelper.showLong(AddPersonCheckActivity.this, ShowErrorHelper.getErrorMessage(e));
                        }

                        @Override
                        public void doAfterLogin() {
                            // Repeats the whole submission after login. It re-reads the fields,
                            // which still hold the input because only success clears them.
                            submitCheck();
                        }

                        @Override
                        public void onDialogCancel() {
                            // No retry follows a cancelled dialog, so the progress dialog is
                            // closed here.
                            loadingDialog.dismissProgress();
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Decides whether the check button becomes usable. A failure is logged and told in a toast,
     * and leaves the button disabled.
     */
    public final void loadModuleInfo() {
        // The list is scanned only for the person check entry. If no entry matches, the button
        // stays disabled and keeps its original text.
        Disposable disposable = CoreApiHelper.getServiceApi().getModuleInfo()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BaseListResponse<ModuleAvailableInfo>>>() {
                    @Override
                    public void accept(BaseResponse<BaseListResponse<ModuleAvailableInfo>> baseListResponseBaseResponse) {
                        moduleInfoLoaded = true;
                        List<ModuleAvailableInfo> moduleAvailableInfos = baseListResponseBaseResponse.getData().getContent();
                        for (ModuleAvailableInfo moduleAvailableInfo : moduleAvailableInfos) {
                            // Only the person check module decides whether the button is usable
                            if (moduleAvailableInfo.getModule() == ModuleAvailableInfo.ModuleInfo.PERSON_CHECK) {
                                personCheckAvailable = moduleAvailableInfo.isAvailable();
                                if (personCheckAvailable) {
                                    // When the module is available, the button gets the normal
                                    // selector background and becomes clickable.
                                    checkButton.setBackgroundResource(R.drawable.background_selector_normal_button_circle);
                                    checkButton.setEnabled(true);
                                } else {
                                    // When the module is unavailable, the button stays disabled
                                    // and its label becomes the not-available hint.
                                    checkButton.setText(R.string.info_hint_non_available);
                                }
                                // Stops at the first matching entry, so a second person check
                                // entry later in the list is never read.
                                return;
                            }
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                        toastHelper.showLong(AddPersonCheckActivity.this, ShowErrorHelper.getErrorMessage(e));
                    }

                    @Override
                    public void doAfterLogin() {
                        // Repeats the module request after login so the button state can still be
                        // decided.
                        loadModuleInfo();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onClickHeaderRight(View v) {
        // Opens the same history page that a successful check leads to.
        startActivity(DetailsActivity.newHistoryIntent(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and closes through AppManager, the same as the header's back
        // button, instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputManagerUtil.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume; both calls use the same page name, so the
        // pair matches.
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.PERSON_CHECK.getResTypeName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getString(HomeApplicationItem.PERSON_CHECK.getResTypeName()));
    }
}
