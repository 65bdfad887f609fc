/*
 * Runs the search screen: a keyword box, a company fragment, a hint fragment and a filter fragment
 * all added to one container, a filter bar with province, industry and "more" buttons, a dropdown
 * filter panel, and a drawer holding more-filter and all-filter views inflated from stubs. Typed
 * text feeds updateFragmentsByKeyword. The keyboard action, the search button, EventBus keyword
 * events and SearchCallback.setKeyword all funnel into startSearch, which hands the keyword to the
 * filter fragment and records it in search history. The searchActive flag is shared state: the
 * typing handler acts only while it is false, the touch handler only while it is true. Through the
 * listener methods the activity receives aggregation counts that enable filter buttons and the
 * current request that sets their labels.
 */
package cn.daldavel.tower.sc.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.Slide;
import android.support.transition.TransitionManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.EventBus;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.data.SearchHistoryRecorder;
import cn.daldavel.tower.sc.listener.SearchCallback;
import cn.daldavel.tower.sc.listener.SearchDataListener;
import cn.daldavel.tower.sc.listener.SearchLoadingListener;
import cn.daldavel.tower.sc.fragments.CompanySearchFragment;
import cn.daldavel.tower.sc.fragments.SearchFilterFragment;
import cn.daldavel.tower.sc.fragments.SearchHintFragment;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.enums.FilterType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.SearchType;
import cn.daldavel.tower.sc.models.request.SearchFilterRequest;
import cn.daldavel.tower.sc.models.search.FilterItemBean;
import cn.daldavel.tower.sc.models.search.SearchReqBean;
import cn.daldavel.tower.sc.models.search.SearchResult;
import cn.daldavel.tower.sc.models.view.SearchDefaultModel;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.FilterPanelView;
import cn.daldavel.tower.sc.views.widgets.FilterSearchAllView;
import cn.daldavel.tower.sc.views.widgets.FilterSearchMoreView;
import cn.daldavel.tower.sc.views.widgets.LoadingView2;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity implements SearchCallback, SearchDataListener, SearchLoadingListener {

    @BindView(R.id.edt_company_name)
    ClearEditText edtCompanyName;

    @BindView(R.id.search_panel)
    ConstraintLayout mainContainer;

    @BindView(R.id.filter_panel)
    FrameLayout filterPanel;

    @BindView(R.id.search_filter)
    LinearLayout searchFilterPanel;

    @BindView(R.id.btn_filter_industry)
    FrameLayout filterIndustry;

    @BindView(R.id.btn_filter_province)
    FrameLayout filterProvince;

    @BindView(R.id.btn_filter_more)
    FrameLayout filterMore;

    @BindView(R.id.txt_filter_industry)
    TextView txtFilterIndustry;

    @BindView(R.id.txt_filter_province)
    TextView txtFilterProvince;

    @BindView(R.id.txt_filter_more)
    TextView txtFilterMore;

    @BindView(R.id.txt_divider)
    TextView txtDivider;

    @BindView(R.id.stub_more_filter_import)
    ViewStub importMoreFilter;

    @BindView(R.id.stub_all_filter_import)
    ViewStub importAllFilter;

    @BindView(R.id.filter_container)
    ConstraintLayout filterContainer;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    FilterSearchMoreView moreFilterView;

    FilterSearchAllView allFilterView;

    SearchFilterFragment filterFragment;

    CompanySearchFragment companyFragment;

    SearchHintFragment hintFragment;

    SearchFilterRequest filterRequest;

    /**
     * The current request, set by setSearchRequest. The province, industry and more buttons read
     * it, together with aggregation, without a null check, so they rely on setSearchRequest and
     * setAggregation having run first.
     */
    SearchReqBean searchRequest;

    SearchResult.Aggr aggregation;

    /**
     * EventBus subscription made in onStart and disposed in onStop, so keyword and request events
     * arrive only while the activity is started.
     */
    Disposable disposable;

    /**
     * Text-change subscription made once from setupFragments and disposed only in onDestroy.
     */
    Disposable searchSubscription;

    HomeApplicationItem applicationItem;

    LoadingView2 loadingView;

    private String searchKey;

    private String searchHint;

    private SearchType searchType;

    /**
     * startSearch always leaves this true, because its filter-fragment step runs last and the
     * filter fragment always exists after setupFragments. setKeyword sets it true, and the typing
     * and touch handlers set it back to false.
     */
    private boolean searchActive;

    public static Intent createSearchIntent(Context context, SearchType searchType) {
        // The search type supplies its own hint, and the application item is always APP_ALL.
        return buildIntent(context, searchType, searchType.getHint(), HomeApplicationItem.APP_ALL);
    }

    public static Intent createApplicationSearchIntent(Context context, HomeApplicationItem item) {
        // Always searches type ALL with the generic hint, scoped to the given application item.
        return buildIntent(context, SearchType.ALL, R.string.info_search_hint_all, item);
    }

    /**
     * These keys are read back in onCreate, and setupFragments reuses the same names for the
     * fragment arguments.
     */
    private static Intent buildIntent(Context context, SearchType searchType, int searchHint, HomeApplicationItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_APPLICATION_TYPE", item);
        bundle.putInt("BUNDLE_KEY_SEARCH_HINT", searchHint);
        bundle.putSerializable("BUNDLE_KEY_SEARCH_TYPE", searchType);
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        AppManager.getInstance().register(this);
        ButterKnife.bind(this);
        initWindow();

        if (getIntent() != null) {
            this.applicationItem = (HomeApplicationItem) getIntent()
                    .getSerializableExtra("BUNDLE_KEY_APPLICATION_TYPE");
            // If the hint extra is absent, the company-search hint resource is used instead. An
            // empty resulting string leaves searchHint null, so the box keeps its layout hint.
            String hint = getResources().getString(getIntent().getIntExtra(
                    "BUNDLE_KEY_SEARCH_HINT",
                    R.string.info_search_hint_company));
            this.searchType = (SearchType) getIntent().getSerializableExtra("BUNDLE_KEY_SEARCH_TYPE");
            if (!hint.isEmpty()) {
                searchHint = hint;
            }
        }

        if (searchHint != null) {
            edtCompanyName.setHint(searchHint);
        }

        // This must run before setupFragments, which copies searchType into every fragment's
        // arguments; an intent without the type extra therefore searches ALL.
        searchType = searchType == null ? SearchType.ALL : searchType;

        // Besides adding the fragments, this wires the editor, touch and text-change listeners on
        // the keyword box.
        setupFragments();

        searchFilterPanel.setVisibility(View.GONE);
        txtDivider.setVisibility(View.GONE);
        // The panel holds exactly this one FilterPanelView at child index 0, which showFilterPanel
        // casts without checking, so nothing may be added to filterPanel before it.
        FilterPanelView filterPanelView = new FilterPanelView(this);
        filterPanel.addView(filterPanelView);

        edtCompanyName.enableEditing();
        // Locked closed, the drawer cannot be swiped open; only code can open it, as filterMore
        // does.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        loadingView = new LoadingView2(this);
        // After this call moreFilterView is non-null, which filterMore relies on.
        setupMoreFilter();
    }

    private void setupMoreFilter() {
        // A ViewStub can be inflated only once; a second inflate throws, hence the null guard.
        if (moreFilterView == null) {
            moreFilterView = (FilterSearchMoreView) importMoreFilter.inflate();
            moreFilterView.setOnMoreListener(new FilterSearchMoreView.OnMoreListener() {
                @Override
                public void onAction(int action, FilterItemBean bean) {
                    // 18 closes the open drawer, 20 shows the full filter list
                    if (drawerLayout.aX(Gravity.END) && 18 == action)
                        drawerLayout.aW(Gravity.END);
                    else if (20 == action) {
                        // The all-filter view is inflated lazily on the first request for it, then
                        // slides in and receives the chosen item together with the current
                        // request.
                        if (allFilterView == null) {
                            allFilterView = (FilterSearchAllView) importAllFilter.inflate();
                        }
                        setAllFilterVisible(true);
                        allFilterView.setFilter(bean, searchRequest);
                    }
                }
            });
        }

        drawerLayout.a(new DrawerLayout.c_2() {
            @Override
            public void g(View drawerView, float slideOffset) {

            }

            @Override
            public void ax(View drawerView) {
                // Resets the drawer content to the more-filter view, with the all-filter view
                // gone, so it opens again on that view.
                if (moreFilterView != null)
                    moreFilterView.setVisibility(View.VISIBLE);
                if (allFilterView != null)
                    allFilterView.setVisibility(View.GONE);
            }

            @Override
            public void aw(View drawerView) {

            }

            @Override
            public void aY(int newState) {

            }
        });
    }

    public void setAllFilterVisible(boolean visible) {
        ConstraintSet set = new ConstraintSet();
        // Starting a delayed Slide transition on filterContainer before the visibility of
        // panel_all_import changes makes that change animate rather than jump. onKeyDown reuses
        // this method with false to slide the view away.
        Slide transition = new Slide(8388613);
        transition.e(200);
        set.d(filterContainer);
        TransitionManager.beginDelayedTransition(filterContainer, transition);
        int visibility = visible ? View.VISIBLE : View.GONE;
        set.h(R.id.panel_all_import, visibility);
        set.e(filterContainer);
    }

    @Override
    public void onStart() {
        super.onStart();

        disposable = EventBus.getInstance().toObservable().a(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // A keyword event fills the box, puts the caret after the last character and
                // searches at once. A request event is forwarded to the filter fragment.
                if (obj instanceof SearchDefaultModel) {
                    searchKey = ((SearchDefaultModel) obj).getKeyword();
                    edtCompanyName.setText(searchKey);
                    edtCompanyName.setSelection(searchKey.length());
                    startSearch();
                } else if (obj instanceof SearchReqBean) {
                    pushRequestToFragment((SearchReqBean) obj);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        TCAgent.onPageStart(this, "搜索");
        // The company list is refreshed only outside search mode, so returning to the screen does
        // not disturb shown results.
        if (!searchActive) {
            if (companyFragment != null) {
                companyFragment.refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "搜索");
    }

    @Override
    public void onStop() {
        super.onStop();
        RxUtils.dispose(disposable);
    }

    private void setupFragments() {
        companyFragment = new CompanySearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_SEARCH_TYPE", searchType);
        bundle.putSerializable("BUNDLE_KEY_APPLICATION_TYPE", applicationItem);
        companyFragment.setArguments(bundle);

        if (companyFragment != null) {
            searchActive = false;
            // The company fragment is added first; the filter and hint fragments follow into the
            // same container.
            cl().cs().a(R.id.fragment_search_main_company, companyFragment).commitAllowingStateLoss();
        }
        filterFragment = new SearchFilterFragment();
        filterFragment.setArguments(bundle);
        cl().cs().a(R.id.fragment_search_main_company, filterFragment).b(filterFragment).commit();


        hintFragment = new SearchHintFragment();
        hintFragment.setArguments(bundle);
        cl().cs().a(R.id.fragment_search_main_company, hintFragment).b(hintFragment).commit();

        edtCompanyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action hides the keyboard, takes the trimmed text and searches. Returning
            // false leaves the EditText's own action handling in place.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyboardUtils.hideKeyboard(SearchActivity.this);
                searchKey = edtCompanyName.getText().toString().trim();
                startSearch();
                return false;
            }
        });

        edtCompanyName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetFragmentsOnTouch();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.performClick();
                }
                return false;
            }
        });
        setupSearchInput();
    }

    private void setupSearchInput() {
        // Each text value is trimmed and written into searchKey inside the mapping function.
        // searchKey therefore already holds the new text when the consumer calls
        // updateFragmentsByKeyword on the main thread.
        searchSubscription = RxTextView.d(edtCompanyName)
                .e(500, TimeUnit.MILLISECONDS)
                .b(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence o) throws Exception {
                        searchKey = o.toString().trim();
                        return searchKey;
                    }
                })
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.d("联想词", s);
                        updateFragmentsByKeyword();
                    }
                });
    }

    /**
     * Returns at once in search mode, so text set by setKeyword or a search does not switch
     * fragments. Otherwise a keyword of at least two characters, such as "ab", takes the first
     * branch and goes to the hint fragment. "a" or empty takes the second branch, which gives the
     * company and hint fragments the opposite transaction calls. Every path leaves searchActive
     * false.
     */
    private void updateFragmentsByKeyword() {
        if (searchActive) {
            return;
        }
        FragmentTransaction transaction = cl().cs();
        if (searchKey.length() >= 2) {
            if (companyFragment != null) {
                transaction.b(companyFragment);
                companyFragment.refresh();
                searchActive = false;
            }
            if (hintFragment != null) {
                transaction.c(hintFragment);
                hintFragment.setKeyword(searchKey);
                searchActive = false;
            }
        } else {
            if (companyFragment != null) {
                transaction.c(companyFragment);
                companyFragment.refresh();
                searchActive = false;
            }
            if (hintFragment != null) {
                transaction.b(hintFragment);
                hintFragment.setKeyword(searchKey);
                searchActive = false;
            }
        }
        transaction.commit();
    }

    /**
     * Acts only in search mode. After searching "ab", a touch returns to the hint fragment with
     * "ab"; after a one-character or empty search it refreshes the company fragment instead.
     * Filters are then cleared, and the filter bar, divider and dropdown panel are hidden.
     */
    private void resetFragmentsOnTouch() {
        if (!searchActive) {
            return;
        }
        FragmentTransaction transaction = cl().cs();
        if (searchKey.length() >= 2 && hintFragment != null) {
            transaction.c(hintFragment).b(companyFragment);
            hintFragment.setKeyword(searchKey);
            searchActive = false;
        } else if (companyFragment != null) {
            transaction.c(companyFragment).b(hintFragment);
            companyFragment.refresh();
            searchActive = false;
        }
        if (filterFragment != null) {
            filterFragment.clearFilters();
            filterFragment.resetState();
            transaction.b(filterFragment);
            searchFilterPanel.setVisibility(View.GONE);
            txtDivider.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);
            searchActive = false;
        }
        transaction.commit();
    }

    @OnClick(R.id.btn_search_search)
    public void clickSearch() {
        // Trimmed, so a keyword of only spaces counts as empty.
        searchKey = edtCompanyName.getText().toString().trim();
        startSearch();
    }

    /**
     * Makes the keyword box non-focusable and resets the three filter labels to their defaults
     * before any new search.
     */
    private void startSearch() {
        edtCompanyName.setFocusable(false);
        txtFilterMore.setText(R.string.search_filter_more);
        txtFilterProvince.setText(R.string.search_filter_province);
        txtFilterIndustry.setText(R.string.search_filter_industry);
        FragmentTransaction transaction = cl().cs();
        // Empty keyword: the company fragment is refreshed, and the filter fragment is cleared and
        // reset with its bar, divider and panel hidden.
        if (searchKey.length() <= 0) {
            if (hintFragment != null) {
                searchActive = false;
                transaction.b(hintFragment);
            }
            if (companyFragment != null) {
                searchActive = false;
                transaction.c(companyFragment);
                companyFragment.refresh();
            }
            if (filterFragment != null) {
                searchActive = true;
                filterFragment.clearFilters();
                filterFragment.resetState();
                transaction.b(filterFragment);
                searchFilterPanel.setVisibility(View.GONE);
                txtDivider.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
            }
            transaction.commit();
        } else {
            if (hintFragment != null) {
                searchActive = true;
                transaction.b(hintFragment);
            }
            if (companyFragment != null) {
                searchActive = true;
                transaction.b(companyFragment);
            }
            // The transaction is committed here, before the keyword reaches the filter fragment
            // below.
            transaction.c(filterFragment).commit();
            if (filterFragment != null) {
                searchActive = true;
                filterFragment.setKeyword(searchKey);
                // The keyword is recorded under the current user's id, which is read directly,
                // together with the search type's code.
                SearchHistoryRecorder
                        .getInstance(this)
                        .record(UserManager.getInstance().getCurrentUser().getId(), searchKey, searchType.getType(),
                                false);
            }
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // searchActive is set before startSearch, and the box text is set after it. The
        // text-change handler then fires while search mode is on and returns early, instead of
        // switching fragments back.
        searchActive = true;
        searchKey = keyword;
        startSearch();
        edtCompanyName.setText(searchKey);
        edtCompanyName.setSelection(searchKey.length());
    }

    @OnClick(R.id.btn_filter_province)
    public void filterProvince() {
        // Passes the province counts, the currently selected area and the filter type; aggregation
        // and searchRequest must both be set.
        showFilterPanel(aggregation.getProvince(), searchRequest.getArea(), FilterType.PROVINCE);
    }

    @OnClick(R.id.btn_filter_industry)
    public void filterIndustry() {
        showFilterPanel(aggregation.getIndustryType(), searchRequest.getIndustry(), FilterType.INDUSTRY_TYPE);
    }

    private void showFilterPanel(List<SearchResult.AggrItem> filterTypeList,
                                 String filterType,
                                 FilterType filterKey) {
        // The panel is made visible before its FilterPanelView is filled with the items, current
        // value, type and request. This activity is passed as the listener, so dismiss can hide
        // the panel.
        filterPanel.setVisibility(View.VISIBLE);
        ((FilterPanelView) filterPanel.getChildAt(0)).show(filterTypeList, filterType, filterKey,
                                                           searchRequest, this);
        filterPanel.getChildAt(0).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_filter_more)
    public void filterMore() {
        // The dropdown panel is hidden first so it does not stay over the drawer, and the
        // more-filter view gets the latest counts and request before the drawer opens.
        filterPanel.setVisibility(View.GONE);
        moreFilterView.setAggregations(aggregation, searchRequest);
        drawerLayout.aV(Gravity.END);
    }

    @Override
    public void setFilterRequest(SearchFilterRequest filterRequest) {
        // A new filter request clears the selected state of all three labels;
        // applyRequestToFilters sets them again from the next request.
        this.filterRequest = filterRequest;
        txtFilterIndustry.setSelected(false);
        txtFilterProvince.setSelected(false);
        txtFilterMore.setSelected(false);

    }

    @Override
    public void setAggregation(SearchResult.Aggr aggregation) {
        this.aggregation = aggregation;
        // The filter bar and divider are shown even for a null aggregation, which disables all
        // three buttons.
        searchFilterPanel.setVisibility(View.VISIBLE);
        txtDivider.setVisibility(View.VISIBLE);
        if (aggregation != null) {
            updateFilterButton(filterIndustry, txtFilterIndustry, aggregation.getIndustryType().size());
            updateFilterButton(filterProvince, txtFilterProvince, aggregation.getProvince().size());
            // "More" counts five lists. For example, status 0, industry 3, stock 0, province 0 and
            // scale 0 gives 3, so industry and more are enabled while province is disabled.
            updateFilterButton(filterMore, txtFilterMore,
                               aggregation.getCompanyStatusMapping().size() + aggregation.getIndustryType().size() +
                               aggregation.getStock().size() +
                               aggregation.getProvince().size() + aggregation.getScale().size());

        } else {
            updateFilterButton(filterIndustry, txtFilterIndustry, 0);
            updateFilterButton(filterProvince, txtFilterProvince, 0);
            updateFilterButton(filterMore, txtFilterMore, 0);
        }
        if (moreFilterView != null) {
            moreFilterView.setAggregations(this.aggregation, searchRequest);
        }

    }

    @Override
    public void hideLoading() {
        if (loadingView != null)
            loadingView.stopLoading();
    }

    private void updateFilterButton(FrameLayout button, TextView textView, int value) {
        // A positive count enables the button with the selector colour list; zero or less disables
        // it and greys the text.
        if (value > 0) {
            button.setEnabled(true);
            textView.setTextColor(getResources().getColorStateList(R.color.color_blue_blacker_selector));
        } else {
            button.setEnabled(false);
            textView.setTextColor(ThemeColors.textColorDisabled);
        }
    }

    @Override
    public void setSearchRequest(SearchReqBean searchRequest) {
        this.searchRequest = searchRequest;
        // The stored request immediately restyles the filter labels.
        applyRequestToFilters(this.searchRequest);
    }

    @Override
    public void setFilterBarVisible(boolean visible) {
        searchFilterPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        txtDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void exitWithResult() {
        // RESULT_OK tells the caller the screen was left through back, then AppManager finishes
        // it.
        setResult(Activity.RESULT_OK);
        AppManager.getInstance().finishCurrent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(searchSubscription);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks run in order: dropdown panel, all-filter view, filter container, then back. The
        // first three conditions do not look at keyCode, so any key is consumed while one of them
        // holds. While filterContainer is visible, a key is consumed even if the drawer is not
        // closed by it.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.GONE);
            return true;
        }
        if (allFilterView != null && allFilterView.getVisibility() == View.VISIBLE) {
            setAllFilterVisible(false);
            return true;
        }
        if (filterContainer.getVisibility() == View.VISIBLE) {
            if (drawerLayout.aX(Gravity.END)) {
                drawerLayout.aW(Gravity.END);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        // Only hides the dropdown panel; filter labels and requests are left unchanged.
        filterPanel.setVisibility(View.GONE);
    }

    /**
     * A null field leaves its label unchanged. An empty field restores the default label,
     * unselected. A value is shown selected. For industry "" and area "X": the industry label
     * resets, the province label shows "X" selected, and "more" is selected because one of the
     * five fields is non-empty.
     */
    private void applyRequestToFilters(SearchReqBean filterRequest) {

        if (filterRequest.getIndustry() != null) {
            txtFilterIndustry.setText(filterRequest.getIndustry().isEmpty() ?
                                      getResources().getString(R.string.search_filter_industry) :
                                      filterRequest.getIndustry());
            txtFilterIndustry.setSelected(!filterRequest.getIndustry().isEmpty());
        }

        if (filterRequest.getArea() != null) {
            txtFilterProvince.setText(filterRequest.getArea().isEmpty() ?
                                      getResources().getString(R.string.search_filter_province) :
                                      filterRequest.getArea());
            txtFilterProvince.setSelected(!filterRequest.getArea().isEmpty());
        }

        boolean isMoreEnabled = ((filterRequest.getScale() != null) && !filterRequest.getScale().isEmpty())
                                || ((filterRequest.getStatus() != null) && !filterRequest.getStatus().isEmpty())
                                || ((filterRequest.getStock() != null) && !filterRequest.getStock().isEmpty())
                                || ((filterRequest.getIndustry() != null) && !filterRequest.getIndustry().isEmpty())
                                || ((filterRequest.getArea() != null) && !filterRequest.getArea().isEmpty());

        txtFilterMore.setSelected(isMoreEnabled);

    }

    private void pushRequestToFragment(SearchReqBean reqBean) {
        // Events are ignored until a search request exists. The loading view starts only when
        // drawerLayout.aX(Gravity.END) is true, and hideLoading stops it.
        if (searchRequest != null && filterFragment != null) {
            filterFragment.setRequest(reqBean);
            if (drawerLayout.aX(Gravity.END)) {
                if (loadingView != null)
                    loadingView.startLoading();
            }
        }
    }
}
