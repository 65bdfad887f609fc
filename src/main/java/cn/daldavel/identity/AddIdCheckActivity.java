/*
 * Screen where the user enters a name and ID card number, plus an optional phone number and bank
 * card, and submits them for an identity check. The check button is enabled only while the name is
 * non-blank and the ID passes IDCardUtil validation. At startup, a module-availability request can
 * also disable the button and change its label. A click validates the optional fields, builds an
 * AddIdCheckRequest and sends it behind a progress dialog; on success the inputs are cleared and
 * the result page opens. All subscriptions go into one list that is disposed in onDestroy, and
 * analytics page events are sent on resume and pause.
 */
package cn.daldavel.identity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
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
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.identity.bean.AddIdCheckRequest;
import cn.daldavel.identity.bean.IdCheckPageBean;
import cn.daldavel.identity.network.ApiHelper;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加身份核验
 */
@Route(path = "/idCheck/AddIdCheckActivity")
public class AddIdCheckActivity extends BaseActivity implements View.OnClickListener {
    public ClearEditText nameEditText;
    public ClearEditText idEditText;
    public ClearEditText phoneEditText;
    public ClearEditText bankEditText;
    public Button checkButton;
    public DialogUtil loadingDialog;
    public ToastHelper toastHelper;
    /**
     * Created in onCreate before fetchIdCheckRule runs, because that method and submitIdCheck add
     * to it. It is disposed in onDestroy.
     */
    public List<Disposable> disposables;
    /**
     * Written only inside fetchIdCheckRule's response handler, with the availability reported for
     * the ID_CHECK module.
     */
    public boolean idAvailable;

    /**
     * Called from both text watchers on every edit. For example, the name "Li" with an ID that
     * IDCardUtil accepts enables and selects the button, while clearing either field turns both
     * flags off. Selected state is kept in step with enabled state.
     */
    public final void updateCheckButtonState() {
        String name = nameEditText.getText().toString().trim();
        String id = idEditText.getText().toString().trim();
        boolean available = !StringUtils.isBlank(name) && IDCardUtil.isValidIdCard(id);
        checkButton.setEnabled(available);
        checkButton.setSelected(available);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_white;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with AppManager so that finishCurrentActivity can close it from
        // the back handlers below.
        AppManager.getInstance().push(this);

        // 设置 Header
        setTitleResAndShadow(R.string.info_app_identity, false);
        setContentView(R.layout.activity_id_check);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.ic_id_check_history);
        pageHeader.setBackgroundColor(ContextCompat.getColor(this,R.color.color_white));

        // 初始化工具类
        toastHelper = new ToastHelper();

        checkButton = (Button) findViewById(R.id.btn_check);
        nameEditText = (ClearEditText) findViewById(R.id.edt_name);
        idEditText = (ClearEditText) findViewById(R.id.edt_id);
        phoneEditText = (ClearEditText) findViewById(R.id.edt_phone);
        bankEditText = (ClearEditText) findViewById(R.id.edt_bank);
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The ID field is capped at 18 characters. The visible-password text variation lets
        // letters be typed, since an ID number can end in X. The phone field is capped at 11
        // digits and the bank card field at 32 digits.
        idEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        idEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        bankEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        bankEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only the name and ID fields have watchers, because they are the only inputs that
        // updateCheckButtonState reads.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCheckButtonState();
            }
        });
        idEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCheckButtonState();
            }
        });
        // Order matters: the list must exist before fetchIdCheckRule adds to it, and checkButton
        // must already be found before clearInputs fires the watchers.
        disposables = new ArrayList<>();
        clearInputs();
        checkButton.setOnClickListener(this);
        // Explicitly starts with the button off, even though clearInputs has already left both
        // fields empty through the watchers.
        checkButton.setEnabled(false);
        checkButton.setSelected(false);
        loadingDialog = new DialogUtil(this);
        fetchIdCheckRule();

    }

    public final void fetchIdCheckRule() {
        // With two subscribeOn calls, the one nearest the source wins, so the request runs on the
        // io scheduler. The response is observed on the main thread because it updates the button.
        Disposable disposable = CoreApiHelper.getServiceApi().getModuleInfo()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BaseListResponse<ModuleAvailableInfo>>>() {
                    @Override
                    public void accept(BaseResponse<BaseListResponse<ModuleAvailableInfo>> result) throws Exception {
                        // The loop stops at the first ID_CHECK entry. If the module is
                        // unavailable, the label switches to the non-available text and the button
                        // is turned off. If it is available, the label becomes the check action
                        // and the button keeps its current enabled state. If no ID_CHECK entry is
                        // present, nothing changes.
                        for (ModuleAvailableInfo info : result.getData().getContent()) {
                            if (info.getModule() == ModuleAvailableInfo.ModuleInfo.ID_CHECK) {
                                idAvailable = info.isAvailable();
                                checkButton.setText(idAvailable ? R.string.action_id_check : R.string.info_hint_non_available);
                                checkButton.setEnabled(idAvailable && checkButton.isEnabled());
                                // Reads isEnabled after the line above has already updated it, so
                                // selected ends up matching enabled.
                                checkButton.setSelected(idAvailable && checkButton.isEnabled());
                                break;
                            }
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the button keeps whatever state the inputs
                        // gave it.
                        LogUtil.logException(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        // Asks for the module rules again once login completes.
                        fetchIdCheckRule();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so its callbacks no longer touch this destroyed activity.
        // The toast is cancelled only if toastHelper was set up.
        RxUtils.disposeAll(disposables);
        if (toastHelper == null) {
            return;
        }
        toastHelper.cancel();
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View view) {
        // 历史记录
        startActivity(DetailsActivity.newIntent(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through AppManager and the event is consumed, so super.onKeyDown never
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isStatusBarDarkText() {
        return true;
    }

    /**
     * 清空输入框
     */
    public final void clearInputs() {
        // Each setText fires the name and ID watchers, which disable the check button as soon as a
        // field is empty.
        nameEditText.setText("");
        idEditText.setText("");
        phoneEditText.setText("");
        bankEditText.setText("");
    }

    /**
     * 组装身份验证请求实体
     */
    public final AddIdCheckRequest buildCheckRequest() {
        AddIdCheckRequest request = new AddIdCheckRequest();
        request.setName(nameEditText.getText().toString().trim());
        request.setId(idEditText.getText().toString().trim());
        String phone = phoneEditText.getText().toString().trim();
        // The optional phone and bank card fields are left unset on the request when they are
        // empty after trimming.
        if (!phone.isEmpty()) {
            request.setPhone(phone);
        }
        String bank = bankEditText.getText().toString().trim();
        if (!bank.isEmpty()) {
            request.setBankCard(bank);
        }
        return request;
    }

    /**
     * doOnSubscribe comes before subscribeOn(mainThread), so the progress dialog is shown on the
     * main thread while the earlier subscribeOn(io) keeps the request itself on io.
     */
    public final void submitIdCheck(final AddIdCheckRequest request) {
        Disposable disposable = ApiHelper.getIdCheckServiceApi().addIdCheck(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.showProgress(R.string.check_ing);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<IdCheckPageBean>>() {
                    @Override
                    public void accept(BaseResponse<IdCheckPageBean> result) {
                        loadingDialog.dismissProgress();
                        // 清空输入框
                        clearInputs();
                        // 禁用确认按钮
                        checkButton.setEnabled(false);
                        checkButton.setSelected(false);

                        // 跳转到核验结果页
                        startActivity(ColorDetailActivity.newIntent(AddIdCheckActivity.this, result.getData()));
                    }
                }, new NetworkExceptionHandler(true) {
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismissProgress();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            // The CHECK_CREATE_FAIL code gets its own centered toast and returns.
                            // Every other error, including non-API errors, falls through to
                            // ShowErrorHelper.
                            if (ApiErrorCodeMap.CHECK_CREATE_FAIL.isCodeEquals(apiException.getCode())) {
                                Toast toast = Toast.makeText(AddIdCheckActivity.this, "本次验证失败，请确认信息后重新输入", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                        }
                        ShowErrorHelper.showErrorToast(AddIdCheckActivity.this, e);
                    }

                    @Override
                    public void doAfterLogin() {
                        // After login, the same request object is sent again, and the progress
                        // dialog reappears through doOnSubscribe.
                        submitIdCheck(request);
                    }

                    @Override
                    public void onDialogCancel() {
                        // Closes the progress dialog when the handler's own dialog is cancelled.
                        loadingDialog.dismissProgress();
                    }

                });
        disposables.add(disposable);
    }

    @Override
    public void onClick(View view) {
        if (R.id.btn_check == view.getId()) {
            // 检查电话号码
            String phone = phoneEditText.getText().toString().trim();
            // The phone number is optional: only a non-blank value must pass isPhoneNumber,
            // otherwise the click stops with a toast.
            if (!StringUtils.isBlank(phone) && !StringUtils.isPhoneNumber(phone)) {
                toastHelper.showLong(this, "请输入正确的手机号码");
                return;
            }
            // 检查银行卡
            String bank = bankEditText.getText().toString().trim();
            // The bank card is also optional; a non-blank value must pass
            // StringUtils.isNameLengthValid before the request is sent.
            if (!StringUtils.isBlank(bank) && !StringUtils.isNameLengthValid(bank)) {
                toastHelper.showLong(this, "请输入正确的银行卡号码");
                return;
            }

            // 发送身份验证请求
            AddIdCheckRequest request = buildCheckRequest();
            submitIdCheck(request);
            // The analytics event is recorded right after the request is started, whatever its
            // outcome.
            TCAgent.onEvent(this, getString(HomeApplicationItem.ID_CHECK.getResTypeName()), "核验");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session begun in onResume, using the ID_CHECK item's name as the
        // page label.
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.ID_CHECK.getResTypeName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getString(HomeApplicationItem.ID_CHECK.getResTypeName()));
    }
}
