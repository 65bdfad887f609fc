/*
 * Collects a name, ID card number and phone number and submits them as a new background
 * investigation. On creation it wires the three inputs and the check button, optionally pre-fills
 * the name from an AddInvestigationRequest in the intent, and requests module availability. Text
 * changes keep the button enabled only while all three fields are non-blank. A click validates the
 * fields in a fixed order and, if all pass, sends the request behind a loading indicator. On
 * success it broadcasts a refresh, closes itself and opens InvestigationStatusActivity; every
 * subscription goes into disposables and is passed to RxUtils.dispose in onDestroy.
 */
package cn.daldavel.tower.sc.investigation;

import a.a.b.b_2;
import a.a.d.d_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.daldavel.core.errors.ErrorMessages;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.IdCardValidator;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.ui.loading.LoadingHelper;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.AddInvestigationRequest;
import cn.daldavel.tower.sc.models.response.AddInvestigationResponse;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class AddInvestigationActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    Button checkButton;
    ClearEditText nameEdit;
    ClearEditText cardIdEdit;
    ClearEditText edtPhone;
    /**
     * isAvailable is set from the INVESTIGATION entry of the module status response and stays
     * false until then, or if no such entry comes. isLoading starts true, is set false in onCreate
     * right after the status request starts, and is set back to true by that request's success
     * callback. onClick blocks only when isLoading is true and isAvailable is false, so a click
     * made before the response arrives goes through.
     */
    boolean isAvailable;
    // 这个标识用来判断数据是否已经加载完成
    boolean isLoading = true;
    /**
     * Every subscription made here, including the ones from doAfterLogin retries, is appended and
     * passed on together in onDestroy.
     */
    List<b_2> disposables;

    LoadingDialog tipHelper;
    LoadingHelper loadingHelper;

    @Override
    public int getStatusBarColor() {
        return R.color.color_blue_darker;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    public static Intent newIntent(Context context, AddInvestigationRequest request) {
        // onCreate reads the request back with this same key string and uses only its name.
        String keyPage = "BUNDLE_KEY_DISPLAY_DETAIL_VALUE";
        Bundle args = new Bundle();
        args.putParcelable(keyPage, request);
        Intent intent = new Intent(context, AddInvestigationActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setupHeader(R.string.info_personal_title, false);
        setContentView(R.layout.activity_add_investigation);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        mActivityHeader.setBackgroundColor(ThemeColors.HEADER_BACKGROUND);
        mActivityHeader.setTitleColor(Color.WHITE);

        nameEdit = (ClearEditText) findViewById(R.id.edt_name);
        cardIdEdit = (ClearEditText) findViewById(R.id.edt_card_id);
        edtPhone = (ClearEditText) findViewById(R.id.edt_phone);
        checkButton = (Button) findViewById(R.id.btn_check);
        nameEdit.addTextChangedListener(this);
        cardIdEdit.addTextChangedListener(this);
        edtPhone.addTextChangedListener(this);
        checkButton.setOnClickListener(this);
        // Starts disabled; only onTextChanged enables it, once all three fields hold non-blank
        // text.
        checkButton.setEnabled(false);

        disposables = new ArrayList<>();

        loadingHelper = new LoadingHelper(this);

        tipHelper = new LoadingDialog();

        loadModuleStatus();
        isLoading = false;

        // A request in the extras pre-fills just the name and puts the cursor after its last
        // character. Card ID and phone stay blank, so the button stays disabled. Both paths call
        // enableEditing; the early return only skips the second call.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String keyPage = "BUNDLE_KEY_DISPLAY_DETAIL_VALUE";
            AddInvestigationRequest request = getIntent().getExtras().getParcelable(keyPage);
            if (request != null) {
                nameEdit.setText(request.getName());
                nameEdit.enableEditing();
                nameEdit.setSelection(request.getName().length());
                return;
            }
        }
        nameEdit.enableEditing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same label, so each visit is
        // reported as a pair.
        TCAgent.onPageStart(this, "高管背调");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "高管背调");
    }

    /**
     * doAfterLogin re-runs this method, which adds a fresh subscription to disposables. Errors are
     * only printed, which leaves isAvailable at its current value.
     */
    private void loadModuleStatus() {
        b_2 disposable = ApiClient.getInstance().getModuleStatus()
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<ModuleAvailableInfo>>() {
                    @Override
                    public void accept(List<ModuleAvailableInfo> moduleAvailableInfos) {
                        // 初次跳进来的时候数据还没有请求返回
                        isLoading = true;
                        // Stops at the first INVESTIGATION entry; an empty list leaves isAvailable
                        // unchanged.
                        for (ModuleAvailableInfo moduleInfo : moduleAvailableInfos) {
                            if (ModuleAvailableInfo.ModuleInfo.INVESTIGATION == moduleInfo.getModule()) {
                                isAvailable = moduleInfo.isAvailable();
                                break;
                            }
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        loadModuleStatus();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            // Example: once the status response has marked INVESTIGATION unavailable, isLoading is
            // true and isAvailable is false, so a toast appears and nothing is sent. In any other
            // state submitInvestigation runs.
            if (isLoading && !isAvailable) {
                Toast.makeText(this, R.string.info_hint_non_available, Toast.LENGTH_SHORT).show();
                return;
            }
            submitInvestigation();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher is registered on all three fields, so every field is re-read on any change.
        // Trimming makes a field of only spaces count as empty: a name of two spaces, with card
        // and phone filled, keeps the button disabled and grey.
        String name = nameEdit.getText().toString().trim();
        String cardId = cardIdEdit.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();

        // 需要手机和姓名身份证都有才能校验
        checkButton.setEnabled(name.length() > 0 && cardId.length() > 0 && phone.length() > 0);
        checkButton.setBackgroundColor(checkButton.isEnabled() ? ThemeColors.PRIMARY : ThemeColors.DISABLED_BACKGROUND);
        checkButton.setTextColor(checkButton.isEnabled() ? Color.WHITE : ThemeColors.DISABLED_TEXT);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Validation stops at the first failure, in this order: empty name, empty card ID, empty
     * phone, phone format, card ID format. So when both the phone and the card ID are badly
     * formed, only the phone message is shown. The empty checks still matter even though the
     * button needs non-blank text, because doAfterLogin calls this method again directly.
     */
    void submitInvestigation() {
        KeyboardUtils.hideKeyboard(this);

        String name = nameEdit.getText().toString().trim();
        String cardId = cardIdEdit.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            tipHelper.showMessage(this, "真实姓名必填");
        } else if (StringUtils.isEmpty(cardId)) {
            tipHelper.showMessage(this, "身份证号码必填");
        } else if (StringUtils.isEmpty(phone)) {
            tipHelper.showMessage(this, "手机号码必填");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            tipHelper.showMessage(this, "手机号码格式不正确");
        } else if (!IdCardValidator.isValid(cardId)) {
            tipHelper.showMessage(this, "身份证号码格式不正确");
        } else {
            // The request is built with the card ID first, then the phone, then the name. The
            // loading dialog opens from the callback passed to b, before any result arrives. It is
            // closed on error, on dialog cancel or in onSubmitSuccess.
            b_2 disposable = ApiClient.getInstance()
                    .addInvestigation(new AddInvestigationRequest(cardId, phone, name))
                    .d(a.a.i.a_2.zs())
                    .b(new d_2<b_2>() {
                        @Override
                        public void accept(b_2 disposable) {
                            loadingHelper.showLoading(R.string.check_ing, false);
                        }
                    })
                    .d(a.a.a.b.a_2.yC())
                    .c(a.a.a.b.a_2.yC())
                    .a(new d_2<AddInvestigationResponse>() {
                        @Override
                        public void accept(AddInvestigationResponse response) {
                            onSubmitSuccess(response);
                        }
                    }, new RequestCallback(true) {
                        @Override
                        public void doAfterLogin() {
                            // A retry re-reads and re-validates the current field contents instead
                            // of reusing the earlier request.
                            submitInvestigation();
                        }

                        @Override
                        public void onError(Throwable ex) {
                            loadingHelper.dismissLoading();
                            // ErrorMessages turns the throwable into the text shown to the user.
                            tipHelper.showMessage(AddInvestigationActivity.this, ErrorMessages.getMessage(ex));
                        }

                        @Override
                        public void onDialogCancel() {
                            loadingHelper.dismissLoading();
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * On the success path the loading dialog is dismissed only here. The screen is closed before
     * the status screen for this response is started with false as its last argument.
     */
    void onSubmitSuccess(AddInvestigationResponse response) {
        LocalBroadcastManager.getInstance(AddInvestigationActivity.this).c(new Intent("REFRESH_ACTION"));
        loadingHelper.dismissLoading();
        TCAgent.onEvent(this, TalkingDataEvent.CHARGE_PERSONAL_INVESTIGATION_CREATE.getEventID());
        AppManager.getInstance().finishCurrentActivity();
        startActivity(InvestigationStatusActivity.newIntent(this, response, false));
    }

    @Override
    public void onClickHeaderLeft(View view) {
        KeyboardUtils.hideKeyboard(this);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes every subscription collected since onCreate to RxUtils.dispose.
        RxUtils.dispose(disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with the same steps as the header back button: hide the keyboard, then
        // close through AppManager. Other keys fall through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
