/*
 * Shows one company's anti-fraud events of a single type. The activity reads the company, the
 * event type and the main-company flag from its launch extras, picks a list fragment and hands
 * that fragment the same extras. On main-company pages it fetches filter options for the event
 * type, turns them into up to three filter tabs, and shows the options of the opened tab in a
 * panel list whose first row means "all". Picking a row stores its position in that filter group,
 * rebuilds the keywords in applyFilters, passes them to the list fragment and closes the panel.
 * While the activity is started, refresh events on RxBus reload the filters.
 */
package cn.daldavel.module_anti_fraud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.RefreshModule;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.module_anti_fraud.bean.AntiFraudFilterViewBean;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudFilterBean;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudEventListFragment;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three filter tabs, the empty area below the panel and the
 * page title.
 */
public class AntiFraudEventListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by newIntent and onCreate; the writer and the reader must use the same
     * strings.
     */
    private static final String ANTI_FRAUD_MAIN_EVENT_TYPE = "ANTI_FRAUD_MAIN_EVENT_TYPE";
    private static final String ANTI_FRAUD_IS_MAIN_COMPANY = "ANTI_FRAUD_IS_MAIN_COMPANY";

    public LinearLayout searchFilterLayout;
    public LinearLayout filterPanel;
    public FrameLayout filterProvinceContainer;
    public FrameLayout filterIndustryContainer;
    public FrameLayout filterMoreContainer;
    public TextView filterProvinceText;
    public TextView filterIndustryText;
    public TextView filterMoreText;
    public TextView line0Text;
    public TextView line1Text;
    public RecyclerView recyclerView;

    public FilterAdapter filterAdapter;
    /**
     * Filter groups from the last successful loadFilters, in server order; index 0, 1 and 2 feed
     * the province, industry and more tabs.
     */
    public List<AntiFraudFilterViewBean> filterList;
    /**
     * This is either a routed fragment or an AntiFraudEventListFragment, and only the latter
     * receives keywords from applyFilters.
     */
    public Fragment contentFragment;
    /**
     * Network subscriptions from loadFilters; each call appends one, and all are disposed together
     * in onDestroy.
     */
    public List<Disposable> disposables;
    public CompanyInfo companyInfo;
    /**
     * When true, the title shows the event type description and filters are loaded; when false,
     * the title is the company name and tapping it opens that company.
     */
    public boolean isMainCompany;
    public String companyName;
    public AntiFraudEventType eventType;
    /**
     * Pixel sizes computed once in onCreate from 15dp and 48dp; the adapter rows and the list
     * height cap both use itemHeight.
     */
    public int itemPadding;
    public int itemHeight;
    /**
     * This subscription lives only between onStart and onStop.
     */
    public Disposable refreshSubscription;
    /**
     * The group shown in the panel; it stays null until a tab is first opened, and the adapter
     * then reports zero rows.
     */
    public AntiFraudFilterViewBean selectedFilter;

    /**
     * Builds the launch intent. onCreate reads these keys back, and the whole bundle is also set
     * as the content fragment's arguments, so the company-type entry reaches the fragment although
     * the activity never reads it.
     */
    public static Intent newIntent(Context context, AntiFraudEventType eventType, CompanyInfo companyInfo, String companyName,boolean isMain) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putSerializable(ANTI_FRAUD_MAIN_EVENT_TYPE, eventType);
        bundle.putBoolean(ANTI_FRAUD_IS_MAIN_COMPANY, isMain);
        bundle.putString("BUNDLE_KEY_COMPANY_NAME", companyName);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.ANTI_FRAUD_COMPANY);
        Intent intent = new Intent(context, AntiFraudEventListActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the app's activity stack; back handling below goes through
        // AppManager.finishCurrentActivity rather than finish().
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_anti_fraud_event_list);
        searchFilterLayout = findViewById(R.id.search_filter);
        filterPanel = findViewById(R.id.filter_panel);
        filterProvinceContainer = findViewById(R.id.btn_filter_province);
        filterIndustryContainer = findViewById(R.id.btn_filter_industry);
        filterMoreContainer = findViewById(R.id.btn_filter_more);
        line0Text = findViewById(R.id.txt_line_0);
        line1Text = findViewById(R.id.txt_line_1);
        filterProvinceText = findViewById(R.id.txt_filter_province);
        filterIndustryText = findViewById(R.id.txt_filter_industry);
        filterMoreText = findViewById(R.id.txt_filter_more);
        recyclerView = findViewById(R.id.recycler_view);
        // eventType must be present in the extras, because the title and the fragment switch below
        // both read it.
        isMainCompany = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            isMainCompany = getIntent().getExtras().getBoolean(ANTI_FRAUD_IS_MAIN_COMPANY);
            companyName = getIntent().getExtras().getString("BUNDLE_KEY_COMPANY_NAME");
            eventType = (AntiFraudEventType) getIntent().getExtras().getSerializable(ANTI_FRAUD_MAIN_EVENT_TYPE);
        }
        setPageTitle(isMainCompany ? eventType.getDesc() : companyName);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        // dp values are converted to pixels once and reused for padding, row height and the list
        // height cap.
        itemPadding = UiUtils.dpToPx(getResources(), 15.0F);
        itemHeight = UiUtils.dpToPx(getResources(), 48.0F);
        disposables = new ArrayList<>();
        filterList = new ArrayList<>();
        filterAdapter = new FilterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(filterAdapter);
        recyclerView.addItemDecoration(new VerticalItemDecoration(1, ContextCompat.getColor(this, R.color.color_divider_gray), itemPadding, itemPadding));
        // Only main-company pages fetch filters. Other pages keep the filter bar hidden, since
        // only the loadFilters success callback makes it visible.
        if (isMainCompany) {
            loadFilters();
        }
        // External-guarantee and movables-scan lists come from another module through ARouter
        // paths supplied by IDetailProvider. Every other type uses AntiFraudEventListFragment, the
        // only kind applyFilters can pass keywords to.
        switch (eventType) {
            case EXTERNAL_GUARANTEE:
                contentFragment = (Fragment) ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getExternalGuaranteePath()).navigation();
                break;
            case MOVABLES_SCAN:
                contentFragment = (Fragment) ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getMovablesListPath()).navigation();
                break;
            default:
                contentFragment = new AntiFraudEventListFragment();
        }
        // The fragment gets the activity's own extras, including company info and event type. A
        // fragment restored after recreation is kept instead of adding a second one.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_search_main_company);
        if (restored != null) {
            contentFragment = restored;
        } else {
            contentFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_search_main_company, contentFragment);
            transaction.commit();
        }
        // The bar and all tabs start hidden; updateFilterTabs reveals them once the group count is
        // known. Hiding them after loadFilters has started is harmless, because its result arrives
        // through observeOn on a later main-thread message.
        searchFilterLayout.setVisibility(View.GONE);
        filterProvinceContainer.setVisibility(View.GONE);
        filterIndustryContainer.setVisibility(View.GONE);
        filterMoreContainer.setVisibility(View.GONE);
        line0Text.setVisibility(View.GONE);
        line1Text.setVisibility(View.GONE);
        filterProvinceText.setHintTextColor(getResources().getColor(R.color.color_reder_blacker_selector));
        filterIndustryText.setHintTextColor(getResources().getColor(R.color.color_reder_blacker_selector));
        filterMoreText.setHintTextColor(getResources().getColor(R.color.color_reder_blacker_selector));
        // The btn_filter_* views are the same views held in the *Container fields.
        findViewById(R.id.btn_filter_province).setOnClickListener(this);
        findViewById(R.id.btn_filter_industry).setOnClickListener(this);
        findViewById(R.id.btn_filter_more).setOnClickListener(this);
        findViewById(R.id.txt_empty).setOnClickListener(this);
        findViewById(R.id.txt_title).setOnClickListener(this);
    }

    /**
     * Fetches filter options for the current event type, converts them to view beans off the main
     * thread, then replaces filterList and refreshes the tabs on the main thread. Only EXECUTED,
     * DISHONEST, NEWS and PUNISH have an endpoint; for any other type the observable stays null
     * and no request is made. The method is called from onCreate, on RxBus refresh events and from
     * doAfterLogin.
     */
    private void loadFilters() {
        Observable<BaseResponse<AntiFraudFilterBean>> observable = null;
        switch (eventType) {
            case EXECUTED:
                observable = ApiHelper.getAntiFraudApi().getExecute(companyInfo.getAntiFraudId());
                break;
            case DISHONEST:
                observable = ApiHelper.getAntiFraudApi().getDishonesty(companyInfo.getAntiFraudId());
                break;
            case NEWS:
                observable = ApiHelper.getAntiFraudApi().getNews(companyInfo.getAntiFraudId());
                break;
            case PUNISH:
                observable = ApiHelper.getAntiFraudApi().getPunish(companyInfo.getAntiFraudId());
                break;
        }
        if (observable != null) {
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<AntiFraudFilterBean>, List<AntiFraudFilterViewBean>>() {
                        @Override
                        public List<AntiFraudFilterViewBean> apply(BaseResponse<AntiFraudFilterBean> baseResponse) {
                            // Turns the response data into ordered filter groups for this event
                            // type; the list order decides which tab each group lands on.
                            return AntiFraudFilterViewBean.getFilterDetails(baseResponse.getData(),eventType);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<AntiFraudFilterViewBean>>() {
                        @Override
                        public void accept(List<AntiFraudFilterViewBean> antiFraudFilterViewBeans) {
                            // Clearing first keeps a refresh from duplicating groups.
                            filterList.clear();
                            filterList.addAll(antiFraudFilterViewBeans);
                            filterAdapter.notifyDataSetChanged();
                            // An empty result hides the whole bar; otherwise updateFilterTabs
                            // decides how many of the three tabs show.
                            searchFilterLayout.setVisibility(antiFraudFilterViewBeans.isEmpty() ? View.GONE : View.VISIBLE);
                            updateFilterTabs();
                        }
                    }, new NetworkExceptionHandler() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(e);
                            // On failure the bar is hidden, but filterList keeps whatever groups
                            // it already held.
                            searchFilterLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void doAfterLogin() {
                            loadFilters();
                        }
                    });
            disposables.add(disposable);
        }
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * Deselects all three tabs and restores their down arrows. Each toggle method calls this
     * before selecting its own tab, so at most one tab is selected.
     */
    private void resetFilterTabs() {
        filterProvinceText.setSelected(false);
        filterProvinceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        filterIndustryText.setSelected(false);
        filterIndustryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        filterMoreText.setSelected(false);
        filterMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collects the chosen value of each group by its type. Position 0 is the "全部" header and
     * yields an empty string, while a position p above 0 maps to getFilters().get(p - 1); for
     * example, position 2 over ["2019","2020"] gives "2020". The three amount types share one
     * slot, so the later group in filterList wins, and any other type is ignored.
     */
    private void applyFilters() {
        String year = "";
        String identities = "";
        String reasons = "";
        String amountTypes = "";
        for (AntiFraudFilterViewBean filter : filterList) {
            switch (filter.getFilterType()) {
                case YEAR:
                    year = filter.getSelectedPosition() == 0 ? "" :
                            filter.getFilters().get(filter.getSelectedPosition() - 1);
                    break;
                case IDENTITIES:
                    identities = filter.getSelectedPosition() == 0 ? "" :
                            filter.getFilters().get(filter.getSelectedPosition() - 1);
                    break;
                case ASE_REASONS:
                    reasons = filter.getSelectedPosition() == 0 ? "" :
                            filter.getFilters().get(filter.getSelectedPosition() - 1);
                    break;
                case AMOUNT_TYPES:
                case PLEDGE_AMOUNT_TYPES:
                case FROZEN_AMOUNT_TYPES:
                    amountTypes = filter.getSelectedPosition() == 0 ? "" :
                            filter.getFilters().get(filter.getSelectedPosition() - 1);
                    break;
                default:
                    break;
            }
        }
        // Routed guarantee and movables fragments fail this check and receive no keywords.
        if (contentFragment instanceof AntiFraudEventListFragment) {
            ((AntiFraudEventListFragment) contentFragment)
                    .setKeywords(year, identities, reasons, amountTypes);
        }
        LogUtil.logError(AntiFraudEventListActivity.class.toString(),
                "year = " + year + ";identities = " + identities + ";aseReasons = "
                        + reasons + ";pledgeAmountTypes = " + amountTypes);
    }

    /**
     * Shows one tab per filter group, up to three, and labels each tab with its chosen value, or
     * with the group's type description when position 0 (the header) is selected. The divider
     * texts line0 and line1 show only when there are three groups. With zero groups, or more than
     * three, no branch runs and the tabs keep their previous visibility and text.
     */
    private void updateFilterTabs() {
        if (filterList.size() == 1) {
            filterProvinceContainer.setVisibility(View.VISIBLE);
            filterIndustryContainer.setVisibility(View.GONE);
            filterMoreContainer.setVisibility(View.GONE);
            line0Text.setVisibility(View.GONE);
            line1Text.setVisibility(View.GONE);
            // For example, a selected position of 2 shows getFilters().get(1), and position 0
            // shows the type's description.
            filterProvinceText.setText(filterList.get(0).getSelectedPosition() == 0 ?
                    filterList.get(0).getFilterType().getDesc() :
                    filterList.get(0).getFilters().get(filterList.get(0).getSelectedPosition() - 1));
        }
        if (filterList.size() == 2) {
            filterProvinceContainer.setVisibility(View.VISIBLE);
            filterIndustryContainer.setVisibility(View.VISIBLE);
            filterMoreContainer.setVisibility(View.GONE);
            line0Text.setVisibility(View.GONE);
            line1Text.setVisibility(View.GONE);
            filterProvinceText.setText(filterList.get(0).getSelectedPosition() == 0 ?
                    filterList.get(0).getFilterType().getDesc() :
                    filterList.get(0).getFilters().get(filterList.get(0).getSelectedPosition() - 1));
            filterIndustryText.setText(filterList.get(1).getSelectedPosition() == 0 ?
                    filterList.get(1).getFilterType().getDesc() :
                    filterList.get(1).getFilters().get(filterList.get(1).getSelectedPosition() - 1));
        }
        if (filterList.size() == 3) {
            filterProvinceContainer.setVisibility(View.VISIBLE);
            filterIndustryContainer.setVisibility(View.VISIBLE);
            filterMoreContainer.setVisibility(View.VISIBLE);
            line0Text.setVisibility(View.VISIBLE);
            line1Text.setVisibility(View.VISIBLE);
            filterProvinceText.setText(filterList.get(0).getSelectedPosition() == 0 ?
                    filterList.get(0).getFilterType().getDesc() :
                    filterList.get(0).getFilters().get(filterList.get(0).getSelectedPosition() - 1));
            filterIndustryText.setText(filterList.get(1).getSelectedPosition() == 0 ?
                    filterList.get(1).getFilterType().getDesc() :
                    filterList.get(1).getFilters().get(filterList.get(1).getSelectedPosition() - 1));
            filterMoreText.setText(filterList.get(2).getSelectedPosition() == 0 ?
                    filterList.get(2).getFilterType().getDesc() :
                    filterList.get(2).getFilters().get(filterList.get(2).getSelectedPosition() - 1));
        }
        // Runs after labeling, so a value of "other" in any letter case reads as 其他 on the tabs as
        // well as in the panel rows.
        filterProvinceText.setText(localizeLabel(filterProvinceText.getText().toString()));
        filterIndustryText.setText(localizeLabel(filterIndustryText.getText().toString()));
        filterMoreText.setText(localizeLabel(filterMoreText.getText().toString()));
    }

    /**
     * The match ignores case; any other value, including an empty string or null, is returned
     * unchanged.
     */
    private String localizeLabel(String value) {
        return "other".equalsIgnoreCase(value) ? "其他" : value;
    }

    /**
     * Caps the panel list at eight rows. A group with 7 or more options has at least 8 rows once
     * the header is counted, so the height is fixed to 8 * itemHeight and the list scrolls. For
     * example, 10 options make 11 rows shown in the height of 8, while 7 options fit exactly.
     * Callers must have set selectedFilter first.
     */
    private void updateFilterListHeight() {
        if (selectedFilter.getFilters() == null) {
            return;
        }
        LinearLayout.LayoutParams params;
        if (selectedFilter.getFilters().size() >= 7) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8 * itemHeight);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes on every start and is disposed in onStop, so refresh events are handled only
        // while the activity is started. A RefreshModule event reloads filters on main-company
        // pages only.
        refreshSubscription = RxBus.getInstance().asFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof RefreshModule && isMainCompany) {
                            loadFilters();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        RxUtils.dispose(refreshSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_filter_province) {
            toggleProvinceFilter();
        } else if (v.getId() == R.id.btn_filter_industry) {
            toggleIndustryFilter();
        } else if (v.getId() == R.id.btn_filter_more) {
            toggleMoreFilter();
        } else if (v.getId() == R.id.txt_empty) {
            collapseFilterPanel();
        } else if (v.getId() == R.id.txt_title) {
            // 非主体企业时打开该企业
            if (!isMainCompany){
                // The CompanyInfo is built from the name alone and passed together with the
                // current user's permission.
                ARouter.getInstance()
                        .navigation(ISCApplicationProvider.class)
                        .openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(),new CompanyInfo(companyName));
            }
        }
    }

    /**
     * A second tap on the open tab closes the panel; otherwise the panel opens for group 0. The
     * order matters: tabs are reset before this one is marked, selectedFilter is set before the
     * adapter rebuilds, and the height is computed from the new group. filterList must hold the
     * group at this index.
     */
    public void toggleProvinceFilter() {
        if (filterProvinceText.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            collapseFilterPanel();
        } else {
            filterPanel.setVisibility(View.VISIBLE);
            resetFilterTabs();
            filterProvinceText.setSelected(true);
            filterProvinceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_red, 0);
            selectedFilter = filterList.get(0);
            filterAdapter.notifyDataSetChanged();
            updateFilterListHeight();
        }
    }

    /**
     * Same flow as toggleProvinceFilter, for the industry tab and group 1.
     */
    public void toggleIndustryFilter() {
        if (filterIndustryText.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            collapseFilterPanel();
        } else {
            filterPanel.setVisibility(View.VISIBLE);
            resetFilterTabs();
            filterIndustryText.setSelected(true);
            filterIndustryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_red, 0);
            selectedFilter = filterList.get(1);
            filterAdapter.notifyDataSetChanged();
            updateFilterListHeight();
        }
    }

    /**
     * Same flow as toggleProvinceFilter, for the more tab and group 2.
     */
    public void toggleMoreFilter() {
        if (filterMoreText.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            collapseFilterPanel();
        } else {
            filterPanel.setVisibility(View.VISIBLE);
            resetFilterTabs();
            filterMoreText.setSelected(true);
            filterMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_red, 0);
            selectedFilter = filterList.get(2);
            filterAdapter.notifyDataSetChanged();
            updateFilterListHeight();
        }
    }

    /**
     * Hides the panel and turns the open tab's arrow back down but leaves the tab selected, which
     * is why each toggle also checks panel visibility before closing. updateFilterTabs then
     * relabels the tabs from the stored selection.
     */
    public void collapseFilterPanel() {
        filterPanel.setVisibility(View.GONE);
        if (filterProvinceText.isSelected()) {
            filterProvinceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        }
        if (filterIndustryText.isSelected()) {
            filterIndustryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        }
        if (filterMoreText.isSelected()) {
            filterMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        }
        updateFilterTabs();
    }

    /**
     * Lists the options of selectedFilter under a "全部" header at position 0. An adapter position
     * is the same number stored as the group's selectedPosition, so option index i sits at
     * position i + 1.
     */
    private class FilterAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code, each one itemHeight tall, the same unit
            // updateFilterListHeight uses for its cap.
            TextView textView = new TextView(AntiFraudEventListActivity.this);
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight));
            textView.setPadding(itemPadding, 0, itemPadding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(AntiFraudEventListActivity.this, R.color.color_black_lighter));
            textView.setBackgroundResource(R.drawable.background_pressed_white_gray);
            // viewType 1 marks the header, as getItemViewType assigns it to position 0 only.
            if (1 == viewType) {
                return new FilterHeaderVH(textView);
            }
            return new FilterVH(textView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Option rows subtract 1 to skip the header; for example, position 3 shows option
            // index 2. The row is red when its position equals the group's selectedPosition.
            if (holder instanceof FilterVH) {
                String value = selectedFilter.getFilters().get(position - 1);
                ((FilterVH) holder).textView.setText(
                        AntiFraudEventListActivity.this.localizeLabel(value)
                );
                ((FilterVH) holder).textView.setTextColor(ContextCompat.getColor(
                        AntiFraudEventListActivity.this,
                        selectedFilter.getSelectedPosition() == position ? R.color.color_red_lighter : R.color.color_black_lighter));
            }
            // The header turns red when no option is chosen, that is, when selectedPosition is 0.
            if (holder instanceof FilterHeaderVH) {
                ((FilterHeaderVH) holder).textView.setTextColor(ContextCompat.getColor(
                        AntiFraudEventListActivity.this,
                        selectedFilter.getSelectedPosition() == 0 ? R.color.color_red_lighter : R.color.color_black_lighter));
            }
        }

        @Override
        public int getItemCount() {
            // For example, 5 options give 6 rows.
            return selectedFilter == null || selectedFilter.getFilters() == null ? 0 :
                    selectedFilter.getFilters().size() + 1;// +1 for header
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * A click stores the adapter position as the group's selection, so the stored value
         * already includes the header offset; applyFilters and updateFilterTabs subtract 1 when
         * reading it.
         */
        public class FilterVH extends RecyclerView.ViewHolder {

            public TextView textView;

            public FilterVH(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    textView = (TextView) itemView;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition returns NO_POSITION while an update is pending or
                            // the row is no longer bound, and the click is then dropped.
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // The selection is stored before applyFilters reads it and before
                            // collapseFilterPanel relabels the tab from it.
                            selectedFilter.setSelectedPosition(getAdapterPosition());
                            FilterAdapter.this.notifyDataSetChanged();
                            applyFilters();
                            collapseFilterPanel();
                        }
                    });
                }
            }
        }

        /**
         * The header row always reads 全部. Clicking it stores position 0, which every reader treats
         * as no filter: an empty keyword, and a tab showing the type description.
         */
        public class FilterHeaderVH extends RecyclerView.ViewHolder {

            public TextView textView;

            public FilterHeaderVH(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    textView = (TextView) itemView;
                    textView.setText("全部");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            selectedFilter.setSelectedPosition(getAdapterPosition());
                            FilterAdapter.this.notifyDataSetChanged();
                            applyFilters();
                            collapseFilterPanel();
                        }
                    });
                }
            }
        }
    }
}
