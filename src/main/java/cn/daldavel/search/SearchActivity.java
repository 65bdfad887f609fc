/*
 * Runs a search screen where one container stacks a history list, a suggestion list and a result
 * list, and hide/show transactions choose which one is visible. Typing is debounced and switches
 * between history and suggestions. Submitting a keyword (keyboard action, search button, picked
 * suggestion or bus event) goes through startSearch, which brings the result list forward and
 * records the search. The result fragment reports back through the listener methods, which store
 * the aggregation and request that the province, industry, drawer and all-filter panels read. The
 * flags resultsShown and searchExecuted are shared across these paths and decide what touching the
 * box, the search button and back do.
 */
package cn.daldavel.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.Slide;
import android.support.transition.TransitionManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.core.view.Loading;
import cn.daldavel.search.bean.FilterItemBean;
import cn.daldavel.search.bean.SearchFilterRequest;
import cn.daldavel.search.bean.SearchReqBean;
import cn.daldavel.search.bean.SearchResult;
import cn.daldavel.search.bean.enums.FilterType;
import cn.daldavel.search.bean.model.SearchDefaultModel;
import cn.daldavel.search.data.SearchScanHistory;
import cn.daldavel.search.fragment.SearchHistoryFragment;
import cn.daldavel.search.fragment.SearchResultListFragment;
import cn.daldavel.search.fragment.SearchSuggestFragment;
import cn.daldavel.search.port.OnExitSearchFilterPanelListener;
import cn.daldavel.search.port.OnSearchResultListener;
import cn.daldavel.search.port.OnUpdateSearchKeyFormSuggestionListener;
import cn.daldavel.search.view.FilterSearchAllView;
import cn.daldavel.search.view.FilterSearchMoreView;
import cn.daldavel.search.view.FilterSearchView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered under an ARouter path and also reachable through createIntent; it serves as the
 * result, exit-panel and suggestion callback target for its fragments and views, and as the click
 * handler for the filter buttons and search button.
 */
@Route(path = "/search/SearchActivity")
public class SearchActivity extends BaseActivity implements OnSearchResultListener, OnExitSearchFilterPanelListener,
        OnUpdateSearchKeyFormSuggestionListener, View.OnClickListener {
    public PermissionEnum applicationType;
    public SearchType searchType;
    /**
     * Current trimmed keyword; several paths write it and then call length() on it, so it must be
     * set before switchFragments or startSearch runs.
     */
    public String keyword;
    public String hintText;
    public TextView searchButton;
    public DrawerLayout drawerLayout;
    public ViewStub allFilterStub;
    public ViewStub moreFilterStub;
    public FilterSearchMoreView moreFilterView;
    public FilterSearchAllView allFilterView;
    public ConstraintLayout filterContainer;
    /**
     * Assigned only in onSearch; applySearch drops bus requests until this is set, and the filter
     * buttons and panels read it.
     */
    public SearchReqBean searchRequest;
    public SearchResultListFragment resultFragment;
    public SearchHistoryFragment historyFragment;
    public SearchSuggestFragment suggestFragment;
    public ClearEditText keywordInput;
    public LinearLayout searchFilter;
    public TextView divider;
    public FrameLayout provinceButton;
    public FrameLayout industryButton;
    public FrameLayout moreButton;
    public TextView provinceText;
    public TextView industryText;
    public TextView moreText;
    public FrameLayout filterPanel;
    public Loading loadingView;
    /**
     * Latest aggregation from onAggrSelected; it supplies the lists for the province, industry and
     * more filters.
     */
    public SearchResult.Aggr aggregation;
    public Disposable suggestDisposable;
    public Disposable busDisposable;
    /**
     * True while the result list is the visible fragment; switchFragments does nothing while it is
     * true, restoreResults acts only when it is true, and onResume reloads history only when it is
     * false.
     */
    public boolean resultsShown;

    /**
     * Set by a non-empty startSearch and cleared by restoreResults; it picks the search button's
     * label and colour and whether that button searches again or opens the filter drawer.
     */
    public boolean searchExecuted = false;

    /**
     * Packs the extras onCreate reads back under the same keys; the hint goes in as the resource
     * id from searchType.getHint(), so searchType must be non-null here.
     */
    public static Intent createIntent(Context context, SearchType searchType, PermissionEnum applicationType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_APPLICATION_TYPE", applicationType);
        bundle.putInt("BUNDLE_KEY_SEARCH_HINT", searchType.getHint());
        bundle.putSerializable("BUNDLE_KEY_SEARCH_TYPE", searchType);

        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * textChanges emits the current text on subscription, so switchFragments first runs about 500
     * ms after setup; typing "a" then "ab" quickly gives only one emission, "ab". The disposable
     * is released in onDestroy.
     */
    public final void observeKeywordInput() {
        suggestDisposable = RxTextView.textChanges(keywordInput)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence s) throws Exception {
                        // This runs before observeOn, so only the trimmed text is produced here;
                        // keyword is written on the main thread below.
                        return s.toString().trim();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String suggest) throws Exception {
                        LogUtil.logVerbose("联想词", suggest);
                        keyword = suggest;

                        switchFragments();
                    }
                });
    }

    /**
     * 根据关键词长度切换历史记录与联想词
     */
    public final void switchFragments() {
        // Example: keyword "a" shows history and hides suggestions; "ab" shows suggestions fed
        // with "ab" and hides history. Both fragments are updated in either branch, and for
        // INDIVIDUAL searches suggestFragment is null, so only history is toggled.
        if (resultsShown) return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (keyword.length() >= 2) {
            if (historyFragment != null) {
                ft.hide(historyFragment);
                historyFragment.loadData();
                resultsShown = false;
            }
            if (suggestFragment != null) {
                ft.show(suggestFragment);
                suggestFragment.updateKeyword(keyword);
                resultsShown = false;
            }
        } else {
            if (historyFragment != null) {
                ft.show(historyFragment);
                historyFragment.loadData();
                resultsShown = false;
            }
            if (suggestFragment != null) {
                ft.hide(suggestFragment);
                suggestFragment.updateKeyword(keyword);
                resultsShown = false;
            }
        }
        ft.commit();
    }

    public void updateSearchButton() {
        // The alternate label appears only after a search, and never for INDIVIDUAL, matching
        // onClick, which opens the drawer in exactly that case; the colour follows searchExecuted
        // alone.
        searchButton.setText((searchExecuted && SearchType.INDIVIDUAL != searchType) ? "筛选" : "搜索");
        searchButton.setTextColor(ContextCompat.getColor(this, searchExecuted ? R.color.color_blue : R.color.color_black_main));
    }

    /**
     * Finishes through the AppManager stack that onCreate pushed this activity onto.
     */
    public final void finishWithResult() {
        setResult(RESULT_OK);
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * Undoes a search when the user touches the box again: it returns to suggestions if the
     * keyword has at least 2 characters and a suggestion fragment exists, otherwise to history. It
     * then empties and resets the result list and hides the filter bar, divider and panel.
     */
    public final void restoreResults() {
        if (!resultsShown) return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (keyword.length() >= 2 && suggestFragment != null) {
            ft.show(suggestFragment);
            ft.hide(historyFragment);
            suggestFragment.updateKeyword(keyword);

            resultsShown = false;
        } else if (historyFragment != null) {
            ft.show(historyFragment);
            if (suggestFragment != null) ft.hide(suggestFragment);
            historyFragment.loadData();

            resultsShown = false;
        }
        if (resultFragment != null) {
            resultFragment.clearResults();
            resultFragment.resetFilter();
            ft.hide(resultFragment);

            searchFilter.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            filterPanel.setVisibility(View.GONE);

            resultsShown = false;
        }
        ft.commit();
        // Clearing this makes the next button press search again and reverts the button through
        // updateSearchButton.
        searchExecuted = false;
    }

    /**
     * All three fragments share one container and one argument bundle; history starts visible and
     * the others start hidden. Must run after bindViews, because keywordInput is used, and after
     * searchType has been defaulted.
     */
    public final void setupFragments() {
        historyFragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_SEARCH_TYPE", searchType);
        bundle.putSerializable("BUNDLE_KEY_APPLICATION_TYPE", applicationType);

        historyFragment.setArguments(bundle);
        if (historyFragment != null) {
            resultsShown = false;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_search_main_company, historyFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        resultFragment = new SearchResultListFragment();
        resultFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_search_main_company, resultFragment);
        transaction.hide(resultFragment);
        transaction.commit();

        // No suggestion fragment for INDIVIDUAL searches; the null checks elsewhere then fall back
        // to history.
        if (SearchType.INDIVIDUAL != searchType) {
            suggestFragment = new SearchSuggestFragment();
            suggestFragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_search_main_company, suggestFragment);
            transaction.hide(suggestFragment);
            transaction.commit();
        }

        // Any editor action searches with the trimmed text; returning false lets the default
        // handling continue.
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputManagerUtil.hideKeyboard(SearchActivity.this);
                keyword = keywordInput.getText().toString().trim();
                startSearch();

                return false;
            }
        });
        // Every touch event calls restoreResults, but only the first one while results are shown
        // does any work; startSearch made the box unfocusable, so this touch is the way back to
        // editing. Returning false keeps normal EditText touch handling.
        keywordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                restoreResults();
                updateSearchButton();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.performClick();
                }
                return false;
            }
        });

        // Started last so the fragments and listeners above already exist when the first debounced
        // emission arrives.
        observeKeywordInput();
    }

    public final void setupListeners() {
        // A ViewStub inflates only once, so the null check keeps a later call from inflating it
        // again.
        if (moreFilterView == null) {
            moreFilterView = (FilterSearchMoreView) moreFilterStub.inflate();
            moreFilterView.setOnMoreListener(new FilterSearchMoreView.OnMoreOprateListenser() {

                @Override
                public void onMoreOperate(int action, FilterItemBean filterItem) {
                    // Action 18 closes the drawer only when it is open; action 20 inflates the
                    // all-filter view on first use, slides its panel in and binds the chosen item
                    // with the current request.
                    if (drawerLayout.isDrawerOpen(Gravity.END)
                            && 18 == action) {
                        drawerLayout.closeDrawer(Gravity.END);
                    } else if (20 == action) {
                        if (null == allFilterView) {
                            allFilterView = (FilterSearchAllView) allFilterStub.inflate();
                        }
                        animateFilterPanel(true);
                        allFilterView.bind(filterItem, searchRequest);
                    }
                }
            });
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View view, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View view) {
                // Each time the drawer opens it starts on the more-filter list with the all-filter
                // view hidden.
                if (null != moreFilterView) {
                    moreFilterView.setVisibility(View.VISIBLE);
                }
                if (null != allFilterView) {
                    allFilterView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDrawerClosed(View view) {

            }

            @Override
            public void onDrawerStateChanged(int state) {

            }
        });
        // These clicks are dispatched in onClick by view id.
        findViewById(R.id.btn_filter_province).setOnClickListener(this);
        findViewById(R.id.btn_filter_industry).setOnClickListener(this);
        findViewById(R.id.btn_filter_more).setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * Must follow setContentView and come before every method that touches these fields.
     */
    public final void bindViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        filterContainer = findViewById(R.id.filter_container);
        allFilterStub = findViewById(R.id.stub_all_filter_import);
        moreFilterStub = findViewById(R.id.stub_more_filter_import);
        keywordInput = findViewById(R.id.edt_company_name);

        searchFilter = findViewById(R.id.search_filter);
        divider = findViewById(R.id.txt_divider);
        provinceButton = findViewById(R.id.btn_filter_province);
        industryButton = findViewById(R.id.btn_filter_industry);
        moreButton = findViewById(R.id.btn_filter_more);
        provinceText = findViewById(R.id.txt_filter_province);
        industryText = findViewById(R.id.txt_filter_industry);
        moreText = findViewById(R.id.txt_filter_more);
        filterPanel = findViewById(R.id.filter_panel);

        searchButton = findViewById(R.id.btn_search);
    }

    /**
     * A count above zero enables the button with the selector colour; zero disables it with the
     * grey colour, so empty aggregation lists cannot be opened.
     */
    public final void updateFilterButton(FrameLayout btn, TextView txt, int count) {
        if (count > 0) {
            btn.setEnabled(true);
            txt.setTextColor(getResources().getColorStateList(R.color.color_blue_blacker_selector));
        } else {
            btn.setEnabled(false);
            txt.setTextColor(ContextCompat.getColor(this, R.color.color_e0));
        }
    }

    /**
     * A null industry or area leaves that label alone; an empty one restores the default label
     * unselected; any other value is shown and selected. Example: only scale set leaves both
     * labels unchanged but selects the more label.
     */
    public final void updateFilterTexts(SearchReqBean requestBean) {
        if (requestBean.getIndustry() != null) {
            industryText.setText(requestBean.getIndustry().isEmpty() ? getResources().getString(R.string.search_filter_industry) : requestBean.getIndustry());
            industryText.setSelected(!requestBean.getIndustry().isEmpty());
        }

        if (requestBean.getArea() != null) {
            provinceText.setText(requestBean.getArea().isEmpty() ? getResources().getString(R.string.search_filter_province) : requestBean.getArea());
            provinceText.setSelected(!requestBean.getArea().isEmpty());
        }

        boolean highlight =
                (requestBean.getScale() != null && !requestBean.getScale().isEmpty()) ||
                        (requestBean.getStatus() != null && !requestBean.getStatus().isEmpty()) ||
                        (requestBean.getStock() != null && !requestBean.getStock().isEmpty()) ||
                        (requestBean.getIndustry() != null && !requestBean.getIndustry().isEmpty()) ||
                        (requestBean.getArea() != null && !requestBean.getArea().isEmpty());

        moreText.setSelected(highlight);
    }

    /**
     * Ignores requests until onSearch has stored one; the parameter shadows the field, so the
     * incoming request is what gets searched. Loading is shown only while the drawer is open and
     * is dismissed in onClear.
     */
    public final void applySearch(SearchReqBean searchRequest) {
        if (this.searchRequest == null || resultFragment == null) return;

        resultFragment.searchByFilter(searchRequest);
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            if (loadingView != null) {
                loadingView.show();
            }
        }
    }

    /**
     * Child 0 is the FilterSearchView added in onCreate; passing this as the listener lets the
     * panel close itself through dismiss().
     */
    public final void showFilterPanel(List<SearchResult.AggrItem> items, String keyword, FilterType type) {
        filterPanel.setVisibility(View.VISIBLE);
        FilterSearchView filterSearchView = ((FilterSearchView) filterPanel.getChildAt(0));
        filterSearchView.setFilterData(items, keyword, type, searchRequest, this);
        filterPanel.getChildAt(0).setVisibility(View.VISIBLE);
    }

    /**
     * Making the box unfocusable stops editing until the touch listener restores it, and the three
     * labels go back to defaults until onSearch refreshes them.
     */
    public final void startSearch() {
        keywordInput.setFocusable(false);
        moreText.setText(R.string.search_filter_more);
        provinceText.setText(R.string.search_filter_province);
        industryText.setText(R.string.search_filter_industry);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An empty keyword after trimming clears and resets the result list instead of searching.
        // resultsShown ends false here, because the result list is hidden.
        if (keyword.length() <= 0) {
            if (suggestFragment != null) {
                resultsShown = false;
                transaction.hide(suggestFragment);
            }
            if (historyFragment != null) {
                resultsShown = false;
                transaction.show(historyFragment);
                historyFragment.loadData();
            }
            if (resultFragment != null) {
                resultsShown = false;
                resultFragment.clearResults();
                resultFragment.resetFilter();
                transaction.hide(resultFragment);

                searchFilter.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
            }
            transaction.commit();
        } else {
            // Non-empty path. Example: keyword "ab" hides suggestions and history, shows results,
            // runs searchByKeyword("ab"), records the search, and sets searchExecuted so the
            // button switches mode.
            if (suggestFragment != null) {
                resultsShown = true;
                transaction.hide(suggestFragment);
            }

            if (historyFragment != null) {
                resultsShown = true;
                transaction.hide(historyFragment);
            }

            transaction.show(resultFragment);
            transaction.commit();

            if (resultFragment != null) {
                resultsShown = true;
                resultFragment.searchByKeyword(keyword);
                // Stores the search under the user id from the ARouter user provider and the
                // search type's code; the last three arguments are passed as fixed values.
                SearchScanHistory.getInstance(this).saveScan(
                        ARouter.getInstance().navigation(IUserInfoProvider.class).getId(),
                        keyword,
                        searchType.getType(),
                        false,
                        "",
                        ""
                );
            }

            searchExecuted = true;
        }
    }

    /**
     * Clones the current constraints, then beginDelayedTransition is called before applyTo so the
     * visibility change of the all-filter panel slides in or out from the end over 200 ms.
     */
    public void animateFilterPanel(boolean open) {
        ConstraintSet set = new ConstraintSet();
        Slide slide = new Slide(Gravity.END);
        slide.setDuration(200);
        set.clone(filterContainer);//复制一份之前的界面的约束
        TransitionManager.beginDelayedTransition(filterContainer, slide);
        set.setVisibility(R.id.panel_all_import, open ? View.VISIBLE : View.GONE);//控制隐藏现实时执行的动画
        set.applyTo(filterContainer);
    }


    /**
     * Order matters: views are bound before use, searchType is defaulted before setupFragments,
     * and the FilterSearchView is added before any panel can be shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        AppManager.getInstance().push(this);

        bindViews();
        hideTitle();
        if (getIntent() != null) {
            applicationType = (PermissionEnum) getIntent().getSerializableExtra("BUNDLE_KEY_APPLICATION_TYPE");
            // A missing hint extra falls back to the company hint resource; an empty resolved
            // string leaves hintText null, so no hint is set.
            String hint = getResources().getString(getIntent().getIntExtra("BUNDLE_KEY_SEARCH_HINT", R.string.info_search_hint_company));
            searchType = (SearchType) getIntent().getSerializableExtra("BUNDLE_KEY_SEARCH_TYPE");
            if (!hint.isEmpty()) {
                hintText = hint;
            }
        }
        if (hintText != null) {
            keywordInput.setHint(hintText);
        }

        // Defaulted so the INDIVIDUAL comparisons and the fragment arguments see a value.
        searchType = searchType == null ? SearchType.ALL : searchType;
        setupFragments();

        searchFilter.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        FilterSearchView filterSearchView = new FilterSearchView(this);
        filterPanel.addView(filterSearchView);

        keywordInput.enableEditing();
        // Locked closed, so the drawer is not opened by a swipe; the search button opens it
        // through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        loadingView = new Loading(this);

        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The bus subscription is released separately in onStop.
        RxUtils.dispose(suggestDisposable);
    }

    /**
     * Handles every key code in layers: a visible filter panel is hidden first, then a visible
     * all-filter view slides out, then a visible filter container consumes the key and closes the
     * drawer if it is open. Only after all three does back finish with RESULT_OK.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.GONE);
            return true;
        }

        if (allFilterView != null && allFilterView.getVisibility() == View.VISIBLE) {
            animateFilterPanel(false);
            return true;
        }

        if (filterContainer.getVisibility() == View.VISIBLE) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_filter_province) {
            showFilterPanel(aggregation.getProvince(), searchRequest.getArea(), FilterType.PROVINCE);

        } else if (id == R.id.btn_filter_industry) {
            showFilterPanel(aggregation.getIndustryType(), searchRequest.getIndustry(), FilterType.INDUSTRY_TYPE);

        } else if (id == R.id.btn_search) {
            // Searches again on the first press or for INDIVIDUAL; otherwise hides the panel,
            // rebinds the more view with the latest aggregation and request, and opens the drawer.
            if (!searchExecuted || SearchType.INDIVIDUAL == searchType) {
                keyword = keywordInput.getText().toString().trim();
                startSearch();
            } else {
                filterPanel.setVisibility(View.GONE);

                moreFilterView.bindAggr(aggregation, searchRequest);
                drawerLayout.openDrawer(Gravity.END);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is a fixed string when applicationType is null, otherwise its resource
        // name with a suffix; onResume builds the same name, so start and end pair up.
        TCAgent.onPageEnd(this, applicationType == null ? "搜索企业" : getString(applicationType.getResTypeName()) + "-搜索");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, applicationType == null ? "搜索企业" : getString(applicationType.getResTypeName()) + "-搜索");
        // Reloads history only when it, and not the result list, is in front.
        if (!resultsShown) {
            if (historyFragment != null) {
                historyFragment.loadData();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribed from onStart to onStop. A SearchDefaultModel fills the box with the cursor at
        // the end and searches; a SearchReqBean goes to applySearch.
        busDisposable = RxBus.getInstance().asFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        if (obj instanceof SearchDefaultModel) {
                            keyword = ((SearchDefaultModel) obj).getKeyword();
                            keywordInput.setText(keyword);
                            // Setting the text fires the debounced watcher, but a non-empty
                            // startSearch has already set resultsShown, so switchFragments returns
                            // early.
                            keywordInput.setSelection(keyword.length());

                            startSearch();
                        } else if (obj instanceof SearchReqBean) {
                            applySearch((SearchReqBean) obj);
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();

        RxUtils.dispose(busDisposable);
    }

    /**
     * Example: industry 3 items and province 0 enable the industry button and disable the province
     * button; the more button's count sums all five lists. A null aggregation disables all three
     * buttons.
     */
    @Override
    public void onAggrSelected(SearchResult.Aggr aggr) {
        this.aggregation = aggr;

        // 搜索结果返回时隐藏提示
        searchFilter.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        if (aggr != null) {
            updateFilterButton(industryButton, industryText, aggr.getIndustryType().size());
            updateFilterButton(provinceButton, provinceText, aggr.getProvince().size());
            updateFilterButton(moreButton, moreText, aggr.getCompanyStatusMapping().size() + aggr.getIndustryType().size() + aggr.getStock().size() + aggr.getProvince().size() + aggr.getScale().size());
        } else {
            updateFilterButton(industryButton, industryText, 0);
            updateFilterButton(provinceButton, provinceText, 0);
            updateFilterButton(moreButton, moreText, 0);
        }
        // The more view is normally already inflated by setupListeners during onCreate.
        if (null != moreFilterView) {
            moreFilterView.bindAggr(aggr, searchRequest);
        }
    }

    @Override
    public void onSuggestionSelected(String suggest) {
        // Setting the flag first means the setText below, which fires the debounced watcher,
        // cannot switch back to history or suggestions.
        resultsShown = true;
        keyword = suggest;
        startSearch();

        keywordInput.setText(keyword);
        keywordInput.setSelection(keyword.length());
    }

    /**
     * Both values of flag hide the filter bar and divider.
     */
    @Override
    public void setLoading(boolean flag) {
        searchFilter.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void onSearch(SearchReqBean searchRequest) {
        // Stores the request that applySearch, the filter panels and the drawer read, then
        // refreshes the labels.
        this.searchRequest = searchRequest;

        updateFilterTexts(searchRequest);
    }

    @Override
    public void onFilter(SearchFilterRequest options) {
        // Clears only the highlight of the three labels; options is not read.
        industryText.setSelected(false);
        provinceText.setSelected(false);
        moreText.setSelected(false);
    }

    @Override
    public void onClear() {
        // Closes the loading view that applySearch shows while the drawer is open.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Called by the filter panel, which was given this activity as its exit listener in
        // showFilterPanel.
        filterPanel.setVisibility(View.GONE);
    }
}
