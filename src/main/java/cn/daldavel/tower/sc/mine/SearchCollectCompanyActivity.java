/*
 * Company search screen: a text field and a search button drive a CompanySearchFragment. The
 * display type comes from the intent and defaults to 4; only type 4 creates the fragment, with
 * auto refresh and refresh disabled and group info shown. Searching hides the keyboard and passes
 * the trimmed text to the fragment's search method. A search runs on a button tap, on any editor
 * action, and whenever the field becomes blank. ButterKnife binding fills edtCompanyName and must
 * happen before onCreate uses it.
 */
package cn.daldavel.tower.sc.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.mine.fragment.CompanySearchFragment;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;

public class SearchCollectCompanyActivity extends BaseActivity {
    /**
     * Launch intent carrying display type 4, the one value setupFragment builds a fragment for.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SearchCollectCompanyActivity.class);
        intent.putExtra("BUNDLE_DISPLAY_TYPE_KEY", 4);
        return intent;
    }

    @BindView(R.id.edt_company_name)
    ClearEditText edtCompanyName;

    /**
     * Also used when the intent lacks the extra.
     */
    private int displayType = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        AppManager.getInstance().addActivity(this);
        // Must come before edtCompanyName is touched, because binding assigns that field.
        ButterKnife.bind(this);
        setupHeader();
        if (getIntent() != null && getIntent().hasExtra("BUNDLE_DISPLAY_TYPE_KEY")) {
            displayType = getIntent().getIntExtra("BUNDLE_DISPLAY_TYPE_KEY", 4);
        }
        edtCompanyName.enableEditing();
        // Runs after displayType is read, so the fragment choice sees the intent value.
        setupFragment();
    }

    @OnClick(R.id.btn_search)
    public void startSearch() {
        KeyboardUtils.hideKeyboard(this);
        // The instanceof check is also false when searchFragment is null, so no search is made
        // then.
        if (searchFragment instanceof CompanySearchFragment) {
            ((CompanySearchFragment) searchFragment).search(edtCompanyName.getText().toString().trim());
        }
    }

    @OnTextChanged(R.id.edt_company_name)
    public void onTextChanged(CharSequence s) {
        // Whitespace-only text also counts as blank here and triggers a search with an empty
        // string.
        if (s.toString().trim().isEmpty()) {
            startSearch();
        }
    }

    Fragment searchFragment;

    private void setupFragment() {
        // For any other displayType, searchFragment keeps its previous value.
        if (displayType == 4) {
            searchFragment = new CompanySearchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_KEY_IS_AUTO_REFRESH", false);
            bundle.putBoolean("BUNDLE_KEY_IS_ENABLE_REFRESH", false);
            bundle.putBoolean("BUNDLE_KEY_SHOW_GROUP_INFO", true);
            searchFragment.setArguments(bundle);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .a(R.id.fragment_search_main_company, searchFragment)
                .commitAllowingStateLoss();
        edtCompanyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                startSearch();
                // Returning false leaves the action to the default handling after starting the
                // search.
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The keyboard is hidden before AppManager closes the screen.
            KeyboardUtils.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
