/*
 * Screen where the user enters a name, ID card number and phone number and submits them as an
 * investigation request. On creation it subscribes to the module-info call, which sets the two
 * availability flags the check button reads, while the text watcher enables the button only when
 * all three fields are non-blank. Pressing it runs local format checks, then posts the request
 * with a progress dialog shown until the reply. On success it broadcasts a refresh, closes itself
 * and opens the status screen with the returned data. Both network calls add their subscriptions
 * to one list, which is disposed when the activity is destroyed.
 */
package cn.daldavel.investigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.AddInvestigationResponse;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.ModuleAvailableInfo;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.IDCardUtil;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.investigation.bean.AddInvestigationRequest;
import cn.daldavel.investigation.network.ApiHelper;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddInvestigationActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    public ClearEditText nameEditText;
    public ClearEditText cardIdEditText;
    public ClearEditText phoneEditText;
    public Button checkButton;

    /**
     * Holds the subscriptions from both network calls, including reruns after login; onDestroy
     * disposes them together.
     */
    public List<Disposable> disposables;
    public DialogUtil dialogUtil;
    public ToastHelper toastHelper;
    /**
     * Starts true, but onCreate sets it false right after starting the availability request, and
     * only that request's success callback sets it back to true.
     */
    public boolean availabilityLoaded = true;
    /**
     * Availability of the investigation module as last reported; it stays false if the reply lists
     * no such module.
     */
    public boolean investigationAvailable;

    /**
     * The bundle key must match the one onCreate reads back; only the request's name is used to
     * prefill the form.
     */
    public static Intent createIntent(Context context, AddInvestigationRequest request) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", request);
        Intent intent = new Intent(context, AddInvestigationActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public boolean isStatusBarDarkText() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_blue;
    }

    @Override
    public void onClickHeaderLeft(View v) {
        InputManagerUtil.hideKeyboard(this);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            // A click is refused only once availability is known and negative; before the reply
            // arrives, or after the request failed, the check goes ahead. Example: the reply marks
            // the module unavailable, so availabilityLoaded is true and investigationAvailable
            // false, and a toast is shown with nothing sent.
            if (availabilityLoaded && !investigationAvailable) {
                Toast.makeText(this, R.string.info_hint_non_available, Toast.LENGTH_SHORT).show();
                return;
            }
            checkInvestigation();
            // The analytics event is recorded on every click that passes the availability gate,
            // even when local validation then rejects the input.
            TCAgent.onEvent(this, getResources().getString(HomeApplicationItem.INVESTIGATION.getResTypeName()), "确定");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setTitleResAndShadow(R.string.info_personal_title, false);
        setContentView(R.layout.activity_add_investigation);

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        pageHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        pageHeader.setTitleColor(Color.WHITE);
        this.nameEditText = (ClearEditText) findViewById(R.id.edt_name);
        this.cardIdEditText = (ClearEditText) findViewById(R.id.edt_card_id);
        this.phoneEditText = (ClearEditText) findViewById(R.id.edt_phone);
        this.checkButton = (Button) findViewById(R.id.btn_check);
        this.nameEditText.addTextChangedListener(this);
        this.cardIdEditText.addTextChangedListener(this);
        this.phoneEditText.addTextChangedListener(this);
        this.checkButton.setOnClickListener(this);
        // Stays disabled until onTextChanged sees all three fields non-blank.
        this.checkButton.setEnabled(false);
        this.disposables = new ArrayList<>();
        this.dialogUtil = new DialogUtil(this);
        this.toastHelper = new ToastHelper();

        // The success callback is delivered through the main-thread scheduler, so it runs only
        // after onCreate has cleared the flag on the next line; a reply handled earlier would have
        // its true value overwritten.
        loadAvailability();
        this.availabilityLoaded = false;

        if (getIntent() != null && getIntent().getExtras() != null) {
            AddInvestigationRequest request = getIntent().getExtras().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
            if (request != null) {
                this.nameEditText.setText(request.getName());
                this.nameEditText.enableEditing();
                // Puts the cursor after the prefilled name; the ID card and phone fields stay
                // empty.
                this.nameEditText.setSelection(request.getName().length());
                return;
            }
        }
        this.nameEditText.enableEditing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps pending callbacks from dismissing dialogs or starting screens for a
        // destroyed activity.
        RxUtils.disposeAll(this.disposables);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here: it hides the keyboard, finishes through AppManager
        // like the header back button, and returns true so the default back handling does not also
        // run.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        InputManagerUtil.hideKeyboard(this);
        AppManager.getInstance().finishCurrentActivity();
        return true;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Registered on all three fields, so the button state is recomputed from every field on each
     * edit. Only non-blank is checked here; format checks wait for submit. Example: name and ID
     * filled but phone holding only spaces trims to empty, so the button stays disabled.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = this.nameEditText.getText().toString().trim();
        String cardId = this.cardIdEditText.getText().toString().trim();
        String phone = this.phoneEditText.getText().toString().trim();
        boolean allValid = name.length() > 0 && cardId.length() > 0 && phone.length() > 0;
        this.checkButton.setEnabled(allValid);
        // Colours follow the enabled state set just above: blue with white text when enabled, the
        // _30 colour resources otherwise.
        this.checkButton.setBackgroundColor(ContextCompat.getColor(this, this.checkButton.isEnabled() ? R.color.color_blue : R.color.color_blue_30));
        this.checkButton.setTextColor(this.checkButton.isEnabled() ? Color.WHITE : ContextCompat.getColor(this, R.color.color_white_30));
    }

    public void afterTextChanged(Editable s) {
    }

    /**
     * Also rerun from doAfterLogin, so it reads the current field text again instead of reusing an
     * earlier request.
     */
    public void checkInvestigation() {
        InputManagerUtil.hideKeyboard(this);
        String name = this.nameEditText.getText().toString().trim();
        String cardId = this.cardIdEditText.getText().toString().trim();
        String phone = this.phoneEditText.getText().toString().trim();
        // Checks run in this order and only the first failure is shown: blank name, blank ID,
        // blank phone, phone format, then ID format. Example: a valid name with both a malformed
        // phone and a malformed ID shows only the phone format message.
        if (StringUtils.isBlank(name)) {
            this.toastHelper.showLong(this, "真实姓名必填");
        } else if (StringUtils.isBlank(cardId)) {
            this.toastHelper.showLong(this, "身份证号码必填");
        } else if (StringUtils.isBlank(phone)) {
            this.toastHelper.showLong(this, "手机号码必填");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            this.toastHelper.showLong(this, "手机号码格式不正确");
        } else if (!IDCardUtil.isValidIdCard(cardId)) {
            this.toastHelper.showLong(this, "身份证号码格式不正确");
        } else {
            // The constructor takes ID card, phone, then name, which differs from the on-screen
            // order.
            AddInvestigationRequest request = new AddInvestigationRequest(cardId, phone, name);
            // In RxJava 2 the first subscribeOn puts the network call on the io scheduler, while
            // the later subscribeOn(mainThread) makes doOnSubscribe, and so the progress dialog,
            // run on the main thread.
            this.disposables.add(ApiHelper.getInvestigationApi().addInvestigation(request).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                public void accept(Disposable disposable) throws Exception {
                    AddInvestigationActivity.this.dialogUtil.showProgressCancelable(R.string.check_ing, false);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<AddInvestigationResponse>>() {
                public void accept(BaseResponse<AddInvestigationResponse> response) throws Exception {
                    // The broadcast is sent before this screen finishes, so REFRESH_ACTION
                    // receivers hear of the new request; the status screen then opens with the
                    // returned data and false.
                    LocalBroadcastManager.getInstance(AddInvestigationActivity.this).sendBroadcast(new Intent("REFRESH_ACTION"));
                    AddInvestigationActivity.this.dialogUtil.dismissProgress();
                    AppManager.getInstance().finishCurrentActivity();
                    AddInvestigationActivity.this.startActivity(InvestigationStatusActivity.createIntent(AddInvestigationActivity.this, response.getData(), false));
                }
            }, new NetworkExceptionHandler(true) {

                public void onError(Throwable e) {
                    AddInvestigationActivity.this.dialogUtil.dismissProgress();
                    // One specific server error code gets its own mismatch message; any other
                    // error shows the message mapped by ShowErrorHelper.
                    if ((e instanceof ApiException) && ApiErrorCodeMap.ADD_INVESTIGATION_MISMATCH.isCodeEquals(((ApiException) e).getCode())) {
                        AddInvestigationActivity.this.toastHelper.showLong(AddInvestigationActivity.this, "输入信息不匹配，请重新输入");
                    } else {
                        AddInvestigationActivity.this.toastHelper.showLong(AddInvestigationActivity.this, ShowErrorHelper.getErrorMessage(e));
                    }
                }

                public void onDialogCancel() {
                    // Cancelling the dialog only dismisses the progress; it does not dispose the
                    // subscription.
                    AddInvestigationActivity.this.dialogUtil.dismissProgress();
                }

                public void doAfterLogin() {
                    // After login the whole check restarts, validation included, and adds a new
                    // subscription to the list.
                    AddInvestigationActivity.this.checkInvestigation();
                }
            }));
        }
    }

    public final void loadAvailability() {
        // Fetches module availability; only a successful reply sets availabilityLoaded back to
        // true.
        this.disposables.add(CoreApiHelper.getServiceApi().getModuleInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<BaseListResponse<ModuleAvailableInfo>>>() {
            public void accept(BaseResponse<BaseListResponse<ModuleAvailableInfo>> response) throws Exception {
                AddInvestigationActivity.this.availabilityLoaded = true;
                // The first INVESTIGATION entry decides availability and the loop stops there; if
                // none is present, investigationAvailable stays false and later clicks are
                // refused.
                for (ModuleAvailableInfo info : response.getData().getContent()) {
                    if (ModuleAvailableInfo.ModuleInfo.INVESTIGATION == info.getModule()) {
                        AddInvestigationActivity.this.investigationAvailable = info.isAvailable();
                        return;
                    }
                }
            }
        }, new NetworkExceptionHandler() {
            // Errors are only logged; availabilityLoaded stays false, so the check button is not
            // blocked by availability.
            public void onError(Throwable e) {
                LogUtil.logException(e);
            }

            public void doAfterLogin() {
                // Retried after login, adding another subscription to the same list.
                loadAvailability();
            }
        }));
    }
}
