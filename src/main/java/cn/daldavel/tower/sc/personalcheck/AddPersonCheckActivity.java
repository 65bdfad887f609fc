/*
 * Runs a form where the user enters a real name and an ID card number and submits them as a
 * personal check. The check button starts disabled. It is enabled only when the module
 * availability response lists the person-check module as available; otherwise its text changes to
 * a not-available hint. submitCheck validates the trimmed input, sends the request and, on
 * success, clears the form and opens the check history. Each request handle is kept in
 * disposables, which onDestroy passes to RxUtils.dispose.
 */
package cn.daldavel.tower.sc.personalcheck;

import a.a.b.b_2;
import a.a.d.d_2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.utils.IdCardValidator;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.AddPersonalCheckRequest;
import cn.daldavel.tower.sc.models.response.AddPersonalCheckResponse;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.utils.ui.LoadingHelper;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the TextWatcher for both edits and the click listener for all three buttons,
 * told apart by view id in onClick.
 */
public class AddPersonCheckActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    EditText nameEdit, cardIdEdit;
    ImageButton clearNameButton, clearCardIdButton;
    Button checkButton;
    /**
     * loadingDialog shows progress while a check is submitted, while toaster shows validation and
     * error messages.
     */
    LoadingHelper loadingDialog;
    LoadingDialog toaster;
    /**
     * One handle is added per request call, including the repeat calls made after login.
     */
    List<b_2> disposables;
    boolean moduleLoaded;
    boolean personCheckAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so AppManager.finishActivity in both back handlers can close it.
        AppManager.getInstance().addActivity(this);
        setHeaderTitle(HomeApplicationItem.PERSON_CHECK.getResTypeName());
        setContentView(R.layout.activity_add_personal_check);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        mActivityHeader.setRightTextVisible(R.string.action_history);
        nameEdit = findViewById(R.id.edt_truth_name);
        clearNameButton = findViewById(R.id.btn_clear_name);
        cardIdEdit = findViewById(R.id.edt_card_id);
        clearCardIdButton = findViewById(R.id.btn_clear_card_id);
        checkButton = findViewById(R.id.btn_check);


        loadingDialog = new LoadingHelper(this);

        nameEdit.addTextChangedListener(this);
        cardIdEdit.addTextChangedListener(this);
        checkButton.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        clearCardIdButton.setOnClickListener(this);
        // Stays disabled until loadModuleAvailability reports the module available; a failed
        // request or a missing entry keeps it disabled.
        checkButton.setEnabled(false);

        toaster = new LoadingDialog();

        // Must exist before loadModuleAvailability runs, since that call adds its handle to this
        // list.
        disposables = new ArrayList<>();
        loadModuleAvailability();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "老赖核验");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "老赖核验");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                submitCheck();
                break;
            case R.id.btn_clear_name:
                nameEdit.setText("");
                break;
            case R.id.btn_clear_card_id:
                cardIdEdit.setText("");
                break;
        }
    }

    void submitCheck() {
        KeyboardUtils.hideSoftInput(this);

        // Both values are trimmed, so input made only of spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String cardId = cardIdEdit.getText().toString().trim();

        // Checks run in order: name present, card number present, card number format. The first
        // failure shows its message and returns, so no request is sent.
        if (StringUtils.isEmpty(name)) {
            toaster.showMessage(this, "真实姓名必填");
            return;
        }
        if (StringUtils.isEmpty(cardId)) {
            toaster.showMessage(this, "身份证号码必填");
            return;
        }
        if (!IdCardValidator.isValid(cardId)) {
            toaster.showMessage(this, "身份证号码格式不正确");
            return;
        }
        // The request constructor takes the card number before the name.
        AddPersonalCheckRequest check = new AddPersonalCheckRequest(cardId, name);
        b_2 disposable = ApiClient.getInstance().addPersonalCheck(check).d(a.a.i.a_2.zs())
                .b(new d_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        // Shows the check-in-progress message before any response is handled.
                        loadingDialog.show(R.string.check_ing, false);
                    }
                }).d(a.a.a.b.a_2.yC()).c(a.a.a.b.a_2.yC()).a(new d_2<AddPersonalCheckResponse>() {
                    @Override
                    public void accept(AddPersonalCheckResponse response) {
                        loadingDialog.dismiss();
                        // Clearing both edits fires onTextChanged, which hides both clear buttons.
                        nameEdit.setText("");
                        cardIdEdit.setText("");
                        KeyboardUtils.hideSoftInput(AddPersonCheckActivity.this);
                        TCAgent.onEvent(AddPersonCheckActivity.this, TalkingDataEvent.CHARGE_PERSONAL_CHECK_CREATE.getEventID());
                        startActivity(DetailsActivity.getPersonCheckHistoryIntent(AddPersonCheckActivity.this));
                    }
                }, new RequestCallback(true) {
                    @Override
                    public void doAfterLogin() {
                        // The retry rereads the edit fields, so whatever they hold at that moment
                        // is what gets sent.
                        submitCheck();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The fields keep their contents on error, so the user can correct them
                        // and resend.
                        loadingDialog.dismiss();
                        toaster.showMessage(AddPersonCheckActivity.this, ErrorMessages.getMessage(t));
                    }

                    @Override
                    public void onDialogCancel() {
                        // Cancelling the request dialog also removes the progress display.
                        loadingDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    private void loadModuleAvailability() {
        b_2 disposable = ApiClient.getInstance().getModuleAvailability()
                .d(a.a.i.a_2.zs())
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<ModuleAvailableInfo>>() {
                    @Override
                    public void accept(List<ModuleAvailableInfo> moduleAvailableInfos) {
                        moduleLoaded = true;
                        // Stops at the first PERSON_CHECK entry; if there is none, the button
                        // keeps its disabled state and original text.
                        for (ModuleAvailableInfo info : moduleAvailableInfos) {
                            if (info.getModule() == ModuleAvailableInfo.ModuleInfo.PERSON_CHECK) {
                                personCheckAvailable = info.isAvailable();
                                if (personCheckAvailable) {
                                    checkButton.setBackgroundResource(R.drawable.background_selector_normal_button_circle);
                                    checkButton.setEnabled(true);
                                } else {
                                    checkButton.setText(R.string.info_hint_non_available);
                                }
                                break;
                            }
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void doAfterLogin() {
                        // After login the availability request runs again and adds a new handle.
                        loadModuleAvailability();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a message is shown here; the check button stays disabled.
                        toaster.showMessage(AddPersonCheckActivity.this, ErrorMessages.getMessage(e));
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onClickHeaderRight(View view) {
        startActivity(DetailsActivity.getPersonCheckHistoryIntent(this));
    }

    @Override
    public void onClickHeaderLeft(View view) {
        KeyboardUtils.hideSoftInput(this);
        // The header back button and the hardware back key both hide the keyboard and close
        // through AppManager.
        AppManager.getInstance().finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes every collected request handle to RxUtils.dispose when the activity is destroyed.
        RxUtils.dispose(disposables);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideSoftInput(AddPersonCheckActivity.this);
            AppManager.getInstance().finishActivity();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both fields, so each call recomputes both clear buttons from the
        // current text and ignores s. The length is untrimmed, so spaces alone show a clear
        // button.
        clearNameButton.setVisibility(nameEdit.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        clearCardIdButton.setVisibility(cardIdEdit.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
