/*
 * Lets the user edit one profile field (name, position or department) and saves it. The field is
 * picked by matching the intent's EDIT_TYPE_NAME label against string resources. onCreate resolves
 * the type before initViews, which uses it to choose the hint. The right header button checks the
 * input length and builds an update request from the edited text plus the other values from the
 * USER_INFO parcelable. It shows loading while the request runs. On success it updates the cached
 * user, hands an ACTION_UPDATE_PROFILE intent to LocalBroadcastManager and closes the screen. On
 * error it dismisses loading and shows a message.
 */
package cn.daldavel.tower.sc.mine;

import a.a.b.b_2;
import a.a.d.d_2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.ui.dialog.LoadingHelper;
import cn.daldavel.tower.sc.models.request.UserUpdateRequest;
import cn.daldavel.tower.sc.models.user.UserInfo;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;

/**
 * 个人信息编辑
 */
public class EditUserProfileActivity extends BaseActivity {
    /**
     * Edited field code: 1 name, 2 position, 3 department, 0 when no label matched. It is set in
     * onCreate and read by initViews and onClickHeaderRight.
     */
    int type = 0;
    ClearEditText profileEdit;

    LoadingHelper loadingHelper;
    /**
     * Handle from the last save request, replaced on each save tap and passed to RxUtils.dispose
     * in onDestroy.
     */
    b_2 updateDisposable;
    String typeName;
    /**
     * Source of every request value that is not being edited, including email and phone.
     */
    UserInfo userInfo;
    /**
     * Shows the length warning; it is created in initViews.
     */
    LoadingDialog toastHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager because every exit path here closes through
        // finishCurrentActivity.
        AppManager.getInstance().addActivity(EditUserProfileActivity.this);
        setContentView(R.layout.activity_edit_profile);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        mActivityHeader.setRightTextVisible(R.string.action_edit_save);
        mActivityHeader.setRightTextColor(getResources().getColor(R.color.color_blue));
        // Without extras, type keeps 0 and userInfo and typeName keep their null defaults.
        if (getIntent().getExtras() != null) {
            userInfo = getIntent().getExtras().getParcelable("USER_INFO");
            // A missing parcelable falls back to an empty UserInfo, so the unedited fields are
            // read from that.
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
            typeName = getIntent().getExtras().getString("EDIT_TYPE_NAME", "暂无");
            // Matching uses the displayed label text. For example, the position label gives 2, and
            // the default "暂无" or any unknown label gives 0.
            if (getResources().getString(R.string.info_edit_position).equals(typeName)) {
                type = 2;
            } else if (getResources().getString(R.string.info_edit_department).equals(typeName)) {
                type = 3;
            } else if (getResources().getString(R.string.info_edit_name).equals(typeName)) {
                type = 1;
            } else {
                type = 0;
            }
        }
        setHeaderTitle(typeName);
        loadingHelper = new LoadingHelper(this);
        // Must run after type is set, because the hint depends on it.
        initViews();
    }

    @SuppressLint("CutPasteId")
    private void initViews() {
        profileEdit = findViewById(R.id.edt_profile);
        // Type 0 has no case, so the layout's own hint stays.
        switch (type) {
            case 1:
                profileEdit.setHint(R.string.info_hint_name);
                break;
            case 2:
                profileEdit.setHint(R.string.info_hint_position);
                break;
            case 3:
                profileEdit.setHint(R.string.info_hint_department);
                break;
        }
        toastHelper = new LoadingDialog();
        profileEdit.enableEditing();
    }

    @Override
    public void onClickHeaderLeft(View view) {
        super.onClickHeaderLeft(view);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(final View view) {
        super.onClickHeaderRight(view);
        // Trimmed before counting, so "  ab  " has length 2 and passes, while "a" or 21 characters
        // get the warning.
        String editString = profileEdit.getText().toString().trim();
        if (editString.length() >= 2 && editString.length() <= 20) {
            final UserUpdateRequest request = new UserUpdateRequest();
            // Only the field matching type takes the typed text. For example, type 3 with "Sales"
            // resends the old contact and position and sets department to "Sales".
            request.setContact(type == 1 ? editString : userInfo.getContact());
            request.setContactPosition(type == 2 ? editString : userInfo.getContactPosition());
            request.setDepartment(type == 3 ? editString : userInfo.getDepartment());
            // The id comes from the logged-in user held by UserManager, not from userInfo.
            request.setId(UserManager.getInstance().getCurrentUser().getId());
            request.setContactEmail(userInfo.getContactEmail());
            request.setPhone(userInfo.getPhone());
            updateDisposable = ApiClient.getInstance().updateUserInfo(request)
                    .d(a.a.i.a_2.zs())
                    .b(new d_2<b_2>() {
                        @Override
                        public void accept(b_2 disposable) {
                            showUpdating(disposable);
                        }

                        public void showUpdating(b_2 disposable) {
                            loadingHelper.showLoading(R.string.info_update);
                        }
                    })
                    .d(a.a.a.b.a_2.yC())
                    .c(a.a.a.b.a_2.yC())
                    .a(new d_2<String>() {
                        @Override
                        public void accept(String s) {
                            // Only contact is copied back to the cached user. For type 1 that is
                            // the new name; otherwise it is the value taken from userInfo.
                            UserManager.getInstance().getCurrentUser().setContact(request.getContact());
                            LocalBroadcastManager.getInstance(EditUserProfileActivity.this).c(new Intent("ACTION_UPDATE_PROFILE"));
                            loadingHelper.dismissLoading();
                            // Loading is dismissed and the keyboard hidden before the screen
                            // closes.
                            KeyboardUtils.hideKeyboard(EditUserProfileActivity.this);
                            AppManager.getInstance().finishCurrentActivity();
                        }
                    }, new RequestCallback() {

                        @Override
                        public void onError(Throwable throwable) {
                            loadingHelper.dismissLoading();
                            // A local LoadingDialog is created here and shadows the field of the
                            // same name.
                            LoadingDialog toastHelper = new LoadingDialog();
                            toastHelper.showError(EditUserProfileActivity.this, ErrorMessages.getMessage(throwable));
                        }

                        @Override
                        public void doAfterLogin() {
                            // After a login completes, the whole save runs again, rebuilding the
                            // request from the field's current text.
                            onClickHeaderRight(view);
                        }

                    });
        } else {
            toastHelper.showWarning(this, "请输入准确信息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handles that were never created are still passed, as the field's current value.
        RxUtils.dispose(updateDisposable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after AppManager closes the screen stops the default back handling from
        // also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
