/*
 * Hosts one anti-fraud event detail fragment under a bar of up to three dropdown filters.
 * newIntent packs the company, event type, company name and main-company flag into extras.
 * onCreate reads them, picks the fragment by event type and, for the main company only, loads
 * filter groups into filterList. A button tap sets currentFilter to that group and opens a panel
 * whose FilterAdapter lists 全部 followed by the group's values. A pick stores the position in the
 * group, pushes every group's chosen value to the fragment through applyFilterSelection, and
 * closes the panel. In each group a selected position of 0 means no restriction, and position n
 * means value n − 1.
 */
package cn.daldavel.tower.sc.antifraud;

import a.a.h_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.EventBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudFragment;
import cn.daldavel.tower.sc.antifraud.fragment.PersonnelRiskFragment;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.fragments.CourtCaseFragment;
import cn.daldavel.tower.sc.fragments.MovablesFragment;
import cn.daldavel.tower.sc.navigation.module.ModuleNavigator;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AntiFraudEventType;
import cn.daldavel.tower.sc.models.response.AntiFraudFilterBean;
import cn.daldavel.tower.sc.models.view.AntiFraudFilterViewBean;
import cn.daldavel.tower.sc.models.view.RefreshModule;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AntiFraudEventListActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Label of the first filter button; it always shows filterList entry 0, whatever kind of
     * filter that entry holds.
     */
    @BindView(R.id.txt_filter_province)
    TextView txtFilterYear;
    /**
     * Label of the third button, tied to filterList entry 2.
     */
    @BindView(R.id.txt_filter_more)
    TextView txtFilterCause;
    /**
     * Label of the second button, tied to filterList entry 1.
     */
    @BindView(R.id.txt_filter_industry)
    TextView txtFilterIdentity;
    @BindView(R.id.btn_filter_province)
    FrameLayout filterYear;
    @BindView(R.id.btn_filter_industry)
    FrameLayout filterIdentity;
    @BindView(R.id.btn_filter_more)
    FrameLayout filterCause;
    @BindView(R.id.search_filter)
    LinearLayout filterOperationPanel;

    /**
     * Dropdown panel that holds recyclerView. Its visibility and a label's selected flag together
     * decide whether a button tap opens or closes it.
     */
    @BindView(R.id.filter_panel)
    LinearLayout filterPanel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_line_0)
    TextView txtLine0;
    @BindView(R.id.txt_line_1)
    TextView txtLine1;
    @BindView(R.id.btn_go_home)
    TextView btnGoHome;

    /**
     * Event bus subscription created in onStart and disposed in onStop, so refresh events are
     * handled only while the activity is started.
     */
    Disposable refreshDisposable;
    /**
     * Filter groups from the last successful load, in the order the converter returns them.
     * Indexes 0 to 2 map to the three buttons.
     */
    List<AntiFraudFilterViewBean> filterList;
    FilterAdapter adapter;

    /**
     * Group shown in the dropdown. The button handlers set it and FilterAdapter reads it; the
     * adapter shows no rows while it is null.
     */
    AntiFraudFilterViewBean currentFilter;
    /**
     * Row height in pixels (48dp), used both for adapter rows and for capping the list height.
     */
    int itemHeight;
    int itemPadding;
    private Fragment fragment;

    private CompanyInfo companyInfo;
    private boolean isMainCompany;
    private String companyName;
    private AntiFraudEventType eventType;
    /**
     * Filter-load subscriptions, all disposed in onDestroy. Every reload adds one more.
     */
    List<Disposable> disposables;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_anti_fraud_event_list);
        ButterKnife.bind(this);
        if (StatusBarHelper.isImmersiveSupported()) {
            StatusBarHelper.setImmersive(this, true);
            StatusBarHelper.setStatusBarBackground(this, R.drawable.gradient_red);
        } else {
            StatusBarHelper.applyDefaultStatusBar(true, this);
        }

        // Starts false, so a launch without extras counts as a non-main company and skips filter
        // loading.
        isMainCompany = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            isMainCompany = getIntent().getExtras().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
            companyName = getIntent().getExtras().getString("BUNDLE_KEY_COMPANY_NAME");
            eventType = (AntiFraudEventType) getIntent().getExtras().getSerializable("ANTI_FRAUD_MAIN_EVENT_TYPE");
        }

        findViewById(R.id.sub_txt_divider).setVisibility(View.GONE);

        // Main-company launches title the screen with the event type's description; other launches
        // use the passed company name.
        txtTitle.setText(isMainCompany ? eventType.getDesc() : companyName);

        //主公司1级详情点击再次跳转取消显示返回首页按钮
        btnGoHome.setVisibility(isMainCompany ? View.INVISIBLE : View.VISIBLE);

        itemPadding = DensityUtils.dp2px(getResources(), 15);
        itemHeight = DensityUtils.dp2px(getResources(), 48);
        disposables = new ArrayList<>();

        filterList = new ArrayList<>();

        adapter = new FilterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(itemPadding, itemPadding));

        // Only the main company fetches filters. For other launches nothing ever fills filterList,
        // so the filter bar stays hidden.
        if (isMainCompany) {
            loadFilterData();
        }
        // Three event types get their own fragment and every other type falls back to
        // AntiFraudFragment. Only AntiFraudFragment and CourtCaseFragment receive filter changes
        // later.
        switch (eventType) {
            case PERSONNEL_RISK:
                this.fragment = new PersonnelRiskFragment();
                break;
            case COURT_CASE_SCAN:
                this.fragment = new CourtCaseFragment();
                break;
            case MOVABLES_SCAN:
                this.fragment = new MovablesFragment();
                break;
            default:
                this.fragment = new AntiFraudFragment();
                break;
        }
        // The fragment gets the same extras bundle as its arguments, so every key newIntent wrote
        // is available to it.
        fragment.setArguments(getIntent().getExtras());
        cl().cs().a(R.id.fragment_search_main_company, fragment).commit();
        // The whole filter bar starts hidden. The load callback reveals the bar, and
        // refreshFilterTexts reveals only as many buttons as there are groups.
        filterOperationPanel.setVisibility(View.GONE);
        filterYear.setVisibility(View.GONE);
        filterIdentity.setVisibility(View.GONE);
        filterCause.setVisibility(View.GONE);
        txtLine0.setVisibility(View.GONE);
        txtLine1.setVisibility(View.GONE);

        txtFilterYear.setHintTextColor(getResources().getColor(R.color.color_reder_blacker_selector));
        txtFilterIdentity.setHintTextColor(getResources().getColor(R.color.color_reder_blacker_selector));
        txtFilterCause.setHintTextColor((getResources().getColor(R.color.color_reder_blacker_selector)));
    }

    /**
     * Picks the filter endpoint for the event type; each one is keyed by the company's anti-fraud
     * id. Types without a case leave filterSource null, so no request is made and the bar stays as
     * it was.
     */
    private void loadFilterData() {
        h_2<AntiFraudFilterBean> filterSource = null;
        // cases are ordinals of AntiFraudEventType
        switch (eventType.ordinal()) {
            case 14:
                filterSource = ApiClient.getInstance().getLandMortgageRiskFilters(companyInfo.getAntiFraudId());
                break;
            case 0:
                filterSource = ApiClient.getInstance().getAseReasonsFilters(companyInfo.getAntiFraudId());
                break;
            case 1:
                filterSource = ApiClient.getInstance().getTotalRiskFilters(companyInfo.getAntiFraudId());
                break;
            case 2:
                filterSource = ApiClient.getInstance().getTradeRiskFilters(companyInfo.getAntiFraudId());
                break;
            case 11:
                filterSource = ApiClient.getInstance().getCourtCaseFilters(companyInfo.getAntiFraudId());
                break;
            case 6:
                filterSource = ApiClient.getInstance().getPersonnelRiskFilters(companyInfo.getAntiFraudId());
                break;
            case 3:
                filterSource = ApiClient.getInstance().getOutShareholdingRiskFilters(companyInfo.getAntiFraudId());
                break;
            case 4:
                filterSource = ApiClient.getInstance().getOutboundRiskFilters(companyInfo.getAntiFraudId());
                break;
            case 5:
                filterSource = ApiClient.getInstance().getShareholdingRiskFilters(companyInfo.getAntiFraudId());
                break;
            default:
                break;
        }
        if (filterSource != null) {
            // The response bean is converted by AntiFraudFilterViewBean.getFilterDetails with the
            // current eventType, and the list is handed to the consumer below. The subscription is
            // kept in disposables.
            Disposable disposable = filterSource
                    .d(Schedulers.zs())
                    .b(new Function<AntiFraudFilterBean, List<AntiFraudFilterViewBean>>() {
                        @Override
                        public List<AntiFraudFilterViewBean> apply(AntiFraudFilterBean antiFraudFilterBean) throws Exception {
                            return AntiFraudFilterViewBean.getFilterDetails(antiFraudFilterBean, eventType);
                        }
                    })
                    .c(AndroidSchedulers.mainThread())
                    .a(new Consumer<List<AntiFraudFilterViewBean>>() {
                        @Override
                        public void accept(List<AntiFraudFilterViewBean> antiFraudFilterViewBeans) throws Exception {
                            // Clearing before adding replaces the list instead of appending, so a
                            // reload triggered by RefreshModule does not duplicate groups. An
                            // empty result hides the whole bar.
                            filterList.clear();
                            filterList.addAll(antiFraudFilterViewBeans);
                            adapter.notifyDataSetChanged();
                            filterOperationPanel.setVisibility(antiFraudFilterViewBeans.isEmpty() ? View.GONE : View.VISIBLE);
                            // Relabels the buttons after the data change: one button per group,
                            // each text taken from that group's selected position.
                            refreshFilterTexts();
                        }
                    }, new RequestCallback() {
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            // A failed load only hides the bar; filterList keeps whatever it held
                            // before.
                            filterOperationPanel.setVisibility(View.GONE);
                        }

                        @Override
                        public void doAfterLogin() {
                            // After login the same request is issued again from the start, so
                            // eventType and companyInfo must still be set.
                            loadFilterData();
                        }
                    });
            disposables.add(disposable);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any RefreshModule posted on the bus reloads the filters, but only for the main company.
        // Other event objects are ignored.
        refreshDisposable = EventBus.getInstance().toObservable()
                .a(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof RefreshModule)
                            if (isMainCompany) {
                                loadFilterData();
                            }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        RxUtils.dispose(refreshDisposable);
    }

    /**
     * Sets the list height from currentFilter. With 7 or more values (8 or more rows counting the
     * all row), the list is fixed at 8 rows, for example 8 × 48dp = 384dp, and longer lists
     * scroll. Fewer values wrap to content. A null value list leaves the layout params untouched.
     */
    private void updateListHeight() {
        if (currentFilter.getFilters() != null) {
            LinearLayout.LayoutParams layoutParams;
            if (currentFilter.getFilters().size() >= 7) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * 8);
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Toggles the dropdown for filterList entry 0. A second tap on the selected button while the
     * panel is open closes it. Otherwise the other arrows are reset, this arrow points up and the
     * list is rebuilt for this group. The button is visible only once refreshFilterTexts has seen
     * at least one group.
     */
    @OnClick(R.id.btn_filter_province)
    public void filterYear() {
        if (txtFilterYear.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            closeFilter();
            return;
        }
        filterPanel.setVisibility(View.VISIBLE);
        resetFilterArrows();
        txtFilterYear.setSelected(true);
        txtFilterYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_red, 0);
        currentFilter = filterList.get(0);
        adapter.notifyDataSetChanged();
        updateListHeight();
    }

    /**
     * Same toggle as filterYear but for entry 1. refreshFilterTexts shows this button only when
     * there are two or three groups.
     */
    @OnClick(R.id.btn_filter_industry)
    public void filterIdentity() {
        if (txtFilterIdentity.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            closeFilter();
            return;
        }
        filterPanel.setVisibility(View.VISIBLE);
        resetFilterArrows();
        txtFilterIdentity.setSelected(true);
        txtFilterIdentity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_red, 0);
        currentFilter = filterList.get(1);
        adapter.notifyDataSetChanged();
        updateListHeight();
    }

    /**
     * Same toggle for entry 2. This button is shown only when there are exactly three groups.
     */
    @OnClick(R.id.btn_filter_more)
    public void filterCause() {
        if (txtFilterCause.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            closeFilter();
            return;
        }
        filterPanel.setVisibility(View.VISIBLE);
        resetFilterArrows();
        txtFilterCause.setSelected(true);
        txtFilterCause.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_red, 0);
        currentFilter = filterList.get(2);
        adapter.notifyDataSetChanged();
        updateListHeight();
    }

    @OnClick(R.id.background_view)
    void closeFilter() {
        filterPanel.setVisibility(View.GONE);
        if (txtFilterYear.isSelected())
            txtFilterYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        if (txtFilterIdentity.isSelected())
            txtFilterIdentity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        if (txtFilterCause.isSelected())
            txtFilterCause.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        refreshFilterTexts();
    }

    /**
     * Shows buttons and sets labels only for exactly 1, 2 or 3 groups; any other count keeps the
     * old visibility and texts. A label is the group type's description when its position is 0,
     * otherwise the value at position − 1. For example, values [A, B, other] with position 3 give
     * other, which localizeOther then shows as 其他.
     */
    private void refreshFilterTexts() {
        if (filterList.size() == 1) {
            filterYear.setVisibility(View.VISIBLE);
            txtFilterYear.setText(filterList.get(0).getSelectedPosition() == 0 ? filterList.get(0).getFilterType().getDesc() : filterList.get(0).getFilters().get(filterList.get(0).getSelectedPosition() - 1));
        }
        if (filterList.size() == 2) {
            filterYear.setVisibility(View.VISIBLE);
            filterIdentity.setVisibility(View.VISIBLE);
            // With two groups only the second button is added, and the separator lines stay
            // hidden.
            txtLine0.setVisibility(View.GONE);
            txtFilterYear.setText(filterList.get(0).getSelectedPosition() == 0 ? filterList.get(0).getFilterType().getDesc() : filterList.get(0).getFilters().get(filterList.get(0).getSelectedPosition() - 1));
            txtFilterIdentity.setText(filterList.get(1).getSelectedPosition() == 0 ? filterList.get(1).getFilterType().getDesc() : filterList.get(1).getFilters().get(filterList.get(1).getSelectedPosition() - 1));
        }
        if (filterList.size() == 3) {
            filterYear.setVisibility(View.VISIBLE);
            filterIdentity.setVisibility(View.VISIBLE);
            filterCause.setVisibility(View.VISIBLE);
            txtLine0.setVisibility(View.VISIBLE);
            txtLine1.setVisibility(View.VISIBLE);
            txtFilterYear.setText(filterList.get(0).getSelectedPosition() == 0 ? filterList.get(0).getFilterType().getDesc() : filterList.get(0).getFilters().get(filterList.get(0).getSelectedPosition() - 1));
            txtFilterIdentity.setText(filterList.get(1).getSelectedPosition() == 0 ? filterList.get(1).getFilterType().getDesc() : filterList.get(1).getFilters().get(filterList.get(1).getSelectedPosition() - 1));
            txtFilterCause.setText(filterList.get(2).getSelectedPosition() == 0 ? filterList.get(2).getFilterType().getDesc() : filterList.get(2).getFilters().get(filterList.get(2).getSelectedPosition() - 1));
        }
        // Runs on all three labels, even when their buttons are hidden.
        txtFilterYear.setText(localizeOther(txtFilterYear.getText().toString()));
        txtFilterIdentity.setText(localizeOther(txtFilterIdentity.getText().toString()));
        txtFilterCause.setText(localizeOther(txtFilterCause.getText().toString()));
    }

    private String localizeOther(String content) {
        // Matches the literal other in any letter case and swaps in the Chinese label. Any other
        // string, including an empty one, comes back unchanged.
        if ("other".equalsIgnoreCase(content)) {
            return "其他";
        }
        return content;
    }

    /**
     * Clears every selected flag and points every arrow down, so after a tap at most the tapped
     * button is marked selected.
     */
    private void resetFilterArrows() {
        txtFilterYear.setSelected(false);
        txtFilterYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        txtFilterIdentity.setSelected(false);
        txtFilterIdentity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        txtFilterCause.setSelected(false);
        txtFilterCause.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
    }


    /**
     * Collects each group's selected value by filter type, where position 0 gives an empty string
     * meaning no restriction. The three amount-type kinds share one slot, so the last of them in
     * filterList wins, and unlisted types are ignored. AntiFraudFragment gets all four values,
     * CourtCaseFragment gets all but the amount value, and other fragments get nothing.
     */
    private void applyFilterSelection() {
        String year = "";
        String identity = "";
        String aseReasons = "";
        String pledgeAmountTypes = "";
        for (AntiFraudFilterViewBean filterViewBean : filterList) {
            switch (filterViewBean.getFilterType()) {
                case YEAR:
                    year = filterViewBean.getSelectedPosition() == 0 ? "" : filterViewBean.getFilters().get(filterViewBean.getSelectedPosition() - 1);
                    break;
                case ASE_REASONS:
                    aseReasons = filterViewBean.getSelectedPosition() == 0 ? "" : filterViewBean.getFilters().get(filterViewBean.getSelectedPosition() - 1);
                    break;
                case PLEDGE_AMOUNT_TYPES:
                case FROZEN_AMOUNT_TYPES:
                case AMOUNT_TYPES:
                    pledgeAmountTypes = filterViewBean.getSelectedPosition() == 0 ? "" : filterViewBean.getFilters().get(filterViewBean.getSelectedPosition() - 1);
                    break;
                case IDENTITIES:
                    identity = filterViewBean.getSelectedPosition() == 0 ? "" : filterViewBean.getFilters().get(filterViewBean.getSelectedPosition() - 1);
                    break;
            }
        }

        if (fragment instanceof AntiFraudFragment) {
            //根据不同多个筛选条件刷新不同接口
            ((AntiFraudFragment) fragment).updateFilters(year, identity, aseReasons, pledgeAmountTypes);
        } else if (fragment instanceof CourtCaseFragment) {
            ((CourtCaseFragment) fragment).applyFilters(year, identity, aseReasons);
        }
        Log.v(AntiFraudEventListActivity.class.toString(),
                "year = " + year + ";identities = " + identity + ";aseReasons = " + aseReasons + ";pledgeAmountTypes = " + pledgeAmountTypes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every filter load started in this activity's life, including retries after
        // login.
        RxUtils.disposeAll(disposables);
    }

    @OnClick(R.id.btn_header_left)
    void onClickHeaderLeft() {
        // The header back button closes the screen the same way as the back key below.
        AppManager.getInstance().finishCurrentActivity();
    }

    @OnClick(R.id.btn_go_home)
    void onClickGoHome() {
        // Opens the module screen for a new CompanyInfo built from the company name alone.
        startActivity(ModuleNavigator.createIntent(this, new CompanyInfo(companyName)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, and the activity is finished through AppManager instead
        // of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lists the current group as one 全部 row at position 0 followed by its values. Adapter position
     * p therefore maps to value index p − 1 and to the group's selected position p.
     */
    private class FilterAdapter extends RecyclerView.Adapter {
        private final int spanCount = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code with the shared height and padding; the view
            // type only decides which holder wraps them.
            TextView view = new TextView(AntiFraudEventListActivity.this);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight));
            view.setPadding(itemPadding, 0, itemPadding, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(14);
            view.setTextColor(ThemeColors.TEXT_COLOR_NORMAL);
            view.setBackgroundResource(R.drawable.background_pressed_white_gray);
            if (1 == viewType) {
                return new AllItemViewHolder(view);
            } else {
                return new FilterItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FilterItemViewHolder) {
                // Position is at least 1 here because position 0 always gets view type 1. For
                // example, position 2 shows value index 1 and is highlighted when the selected
                // position is 2.
                String filter = currentFilter.getFilters().get(position - 1);
                FilterItemViewHolder itemHolder = (FilterItemViewHolder) holder;
                itemHolder.label.setText(localizeOther(filter));
                itemHolder.label.setTextColor(currentFilter.getSelectedPosition() == position ? ThemeColors.TEXT_COLOR_SELECTED : ThemeColors.TEXT_COLOR_NORMAL);
            } else if (holder instanceof AllItemViewHolder) {
                AllItemViewHolder itemHolder = (AllItemViewHolder) holder;
                itemHolder.label.setTextColor(currentFilter.getSelectedPosition() == 0 ? ThemeColors.TEXT_COLOR_SELECTED : ThemeColors.TEXT_COLOR_NORMAL);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the values plus one for the all row, or gives zero while no group is chosen
            // or it has no value list.
            return currentFilter != null && currentFilter.getFilters() != null ? currentFilter.getFilters().size() + 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 0;
        }

        private class FilterItemViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            FilterItemViewHolder(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    label = (TextView) itemView;
                    label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new position is stored first because applyFilterSelection reads
                            // it and closeFilter then relabels the button from it.
                            currentFilter.setSelectedPosition(mg());
                            notifyDataSetChanged();
                            applyFilterSelection();
                            closeFilter();
                        }
                    });
                }
            }
        }

        private class AllItemViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            AllItemViewHolder(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    label = (TextView) itemView;
                    label.setText("全部");
                    label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns without change when mg() gives -1. Otherwise it stores
                            // position 0, which clears this group's restriction.
                            if (mg() == -1)
                                return;
                            currentFilter.setSelectedPosition(mg());
                            notifyDataSetChanged();
                            applyFilterSelection();
                            closeFilter();
                        }
                    });
                }
            }
        }
    }

    /***
     * 详情宿主容器启动
     *
     * @param context 上下文
     * @param companyInfo 主公司
     * @param eventType 二级界面类型
     * @param isMainCompany 是否主公司第一次启动
     * @param companyName 对象公司
     *
     * @return intent
     */
    public static Intent newIntent(Context context, AntiFraudEventType eventType, CompanyInfo companyInfo, String companyName, boolean isMainCompany) {
        // These keys must match the ones onCreate reads. eventType must not be null, because
        // onCreate switches on it.
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        args.putSerializable("ANTI_FRAUD_MAIN_EVENT_TYPE", eventType);
        args.putBoolean("ANTI_FRAUD_IS_MAIN_COMPANY", isMainCompany);
        args.putString("BUNDLE_KEY_COMPANY_NAME", companyName);
        Intent intent = new Intent(context, AntiFraudEventListActivity.class);
        intent.putExtras(args);
        return intent;
    }
}
