/*
 * A full-screen editor for one profile value. newIntent packs a hint string resource, the current
 * text and the edit type, and onCreate applies them, setting a length limit and input type for
 * each type. The IME done action validates the text for that type. On failure it shows the error
 * through LoadingDialog and the screen stays open; on success it returns RESULT_OK with the text
 * and the type. Back or a tap on the content panel closes the screen without setting a result.
 */
package cn.daldavel.tower.sc.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.IdCardValidator;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.view.AddIdCheckInfo;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;

public class EditProfileActivity extends AppCompatActivity {

    AddIdCheckInfo.EditType editType;
    LoadingDialog loadingDialog;
    ClearEditText editText;

    /**
     * hint must be a string resource id, because onCreate passes it to setHint as an int.
     */
    public static Intent newIntent(Context context, int hint, String content, AddIdCheckInfo.EditType detailType) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_HINT", hint);
        bundle.putString("BUNDLE_KEY_CONTENT", content);
        bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", detailType);
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);

        setContentView(R.layout.activity_edit);
        StatusBarHelper.setStatusBar(true, this, R.color.color_black_lighter);

        editText = findViewById(R.id.edt);
        editText.enableEditing();
        loadingDialog = new LoadingDialog();

        if (getIntent() != null && getIntent().getExtras() != null) {
            editText.setHint(getIntent().getExtras().getInt("BUNDLE_KEY_HINT"));
            editType = (AddIdCheckInfo.EditType) getIntent().getExtras().getSerializable("BUNDLE_KEY_DETAIL_TYPE");
            String text = getIntent().getExtras().getString("BUNDLE_KEY_CONTENT");
            if (!TextUtils.isEmpty(text)) {
                editText.setText(text);
                // Puts the caret after the prefilled text.
                editText.setSelection(text.length());
            }
            // NAME only sets the input type. The other cases also cap the length at 11, 18 or 32
            // characters, and setFilters replaces any filters the view already had.
            switch (editType) {
                case NAME:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case PHONE:
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case ID:
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    break;
                case BANK:
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
            }
        }
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = editText.getText().toString();
                    // Empty text skips validation entirely and is returned as the result, just
                    // like a valid value.
                    if (!TextUtils.isEmpty(text)) {
                        String error= null;
                        switch (editType) {
                            case NAME:
                                break;
                            case PHONE:
                                if (!StringUtils.isPhoneNumber(text)) {
                                    error = "请输入正确的手机号码";
                                }
                                break;
                            case ID:
                                if (!IdCardValidator.isValid(text)) {
                                    error = "请输入正确的身份证号码";
                                }
                                break;
                            case BANK:
                                if (!StringUtils.isBankCardNumber(text)) {
                                    error = "请输入正确的银行卡号码";
                                }
                                break;
                        }
                        // Returning true consumes the done action, so the editor stays open with
                        // the message shown.
                        if (!TextUtils.isEmpty(error)) {
                            loadingDialog.show(EditProfileActivity.this, error);
                            return true;
                        }
                    }

                    Bundle bundle = new Bundle();
                    // The caller gets the text together with the type, so a single result handler
                    // can tell which field changed.
                    bundle.putString("BUNDLE_KEY_CONTENT", text);
                    bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", editType);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    AppManager.getInstance().finishActivity();
                }
                return false;
            }
        });

        findViewById(R.id.content_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog in case an error message is still showing.
        if (loadingDialog == null) return;
        loadingDialog.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishing here never calls setResult, so the caller receives the default canceled
            // result.
            AppManager.getInstance().finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
