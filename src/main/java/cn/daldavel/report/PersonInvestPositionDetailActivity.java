/*
 * Shows one person's roles in a company report as a sectioned list with three tabs (legal person,
 * shareholder, executive) and a sticky section title. onCreate reads the company, the person's
 * name and an optional type from the intent extras, builds the views, and starts the first load
 * through setRefreshState, which posts a refresh that calls loadPositionData. loadPositionData
 * picks one of three report API calls by type, maps each response onto the same list fields, and
 * rebuilds details, tabTitles and tabPositions on the main thread before requestApiCallback or
 * networkExceptionHandler updates the screen. The scroll listener and the tab listener share
 * tabPositions and the skipTabScroll flag to keep the selected tab and the list position in step.
 * The header's right button renders the list to a long image off the main thread and opens the
 * result in another screen.
 */
package cn.daldavel.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.screen.PrintScreenContactActivity;
import cn.daldavel.core.screen.PrintScreenUtil;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.MyTabIndicator;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.report.adapter.PersonInvestPositionDetailAdapter;
import cn.daldavel.report.bean.PersonInvestOfficeDetail;
import cn.daldavel.report.bean.PersonInvestPositionBean;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonInvestPositionDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public CompanyInfo companyInfo;
    public String personName;
    public ReportHomeInfoType detailType;
    public RecyclerView recyclerView;
    public TextView stickyTitleView;
    /**
     * Holds three tab labels, first without counts from initViews, then with counts such as "作为股东
     * 3" after each load.
     */
    public List<String> tabTitles;
    /**
     * Holds the adapter index where each tab's section starts, always [0, second start, third
     * start] after a load and empty before the first one.
     */
    public List<Integer> tabPositions;
    public PersonInvestPositionDetailAdapter adapter;
    /**
     * Filled in place on each load, since the adapter was constructed with this list object and is
     * refreshed through notifyDataSetChanged.
     */
    public List<PersonInvestOfficeDetail> details;
    public MyTabIndicator tabIndicator;
    public SwipeRefreshLayout refreshLayout;
    public ErrorLayout errorLayout;
    /**
     * Makes the first setRefreshState call post a refresh that also starts the load; it is cleared
     * on that call, so later calls only toggle the spinner.
     */
    public boolean firstLoad = true;
    /**
     * Collects the load and screenshot subscriptions so onDestroy can pass them to
     * RxUtils.disposeAll.
     */
    public List<Disposable> disposables;
    public DialogUtil progressDialog;
    /**
     * Set by the scroll listener before it selects a tab, so onTabSelected does not scroll the
     * list back to the section start the user has already scrolled past.
     */
    public boolean skipTabScroll;
    public RelativeLayout contentPanel;

    /**
     * Runs on every scroll: first it syncs the tab to the section holding the first visible row,
     * then it updates the sticky title and its push-up offset.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleFirstPosition = manager.findFirstVisibleItemPosition();
            // Finds the section i with tabPositions[i] <= first < tabPositions[i+1]; the last
            // section ends at details.size(). With positions [0, 2, 5] and first visible row 3,
            // tab 1 is chosen. A tab that is already selected is left alone.
            for (int i = 0; i < tabPositions.size(); i++) {
                if (tabPositions.get(i) <= visibleFirstPosition) {
                    if (i + 1 < tabPositions.size()) {
                        if (visibleFirstPosition < tabPositions.get(i + 1)) {
                            if (tabIndicator.getSelectPosition() != i) {
                                skipTabScroll = true;
                                tabIndicator.setClicked(i);
                                break;
                            }
                        }
                    } else if (visibleFirstPosition < details.size()) {
                        if (tabIndicator.getSelectPosition() != i) {
                            skipTabScroll = true;
                            tabIndicator.setClicked(i);
                            break;
                        }
                    }
                }
            }

            // Probes the horizontal middle of the sticky title at the top edge of the list; the
            // integer division happens before the value becomes a float.
            float x = stickyTitleView.getMeasuredWidth() / 2;
            float y = 0;
            View childViewUnder = recyclerView.findChildViewUnder(x, y);
            int stickyHeaderHeight = stickyTitleView.getMeasuredHeight();
            // Only rows that carry a content description set the sticky text; when the top row has
            // none, the sticky title is hidden.
            if (childViewUnder != null && childViewUnder.getContentDescription() != null) {
                stickyTitleView.setText(String.valueOf(childViewUnder.getContentDescription()));
                stickyTitleView.setVisibility(View.VISIBLE);

                // 处理吸顶效果
                View secondView = recyclerView.findChildViewUnder(stickyTitleView.getMeasuredWidth() / 2, stickyTitleView.getMeasuredHeight() + 1);
                if (secondView != null && secondView.getTag() != null) {
                    int position = (Integer) secondView.getTag();

                    // Negative while the next row overlaps the sticky title: with a 40 px title
                    // and a row top at 30, the title is shifted up by 10 px, so it appears pushed
                    // out.
                    int dy_sticky = secondView.getTop() - stickyHeaderHeight;
                    // Rows tagged 1 or 2 push the title only while their top is below the list
                    // edge; a row tagged 3 resets the shift, and rows with other or no tags keep
                    // the previous shift.
                    if (position == 2 || position == 1) {
                        stickyTitleView.setTranslationY(secondView.getTop() > 0 ? dy_sticky : 0);
                    } else if (position == 3) {
                        stickyTitleView.setTranslationY(0);
                    }

                }
            } else {
                stickyTitleView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Stores a null type, which sends loadPositionData down its legal-person branch.
     */
    public static Intent newIntent(Context context, CompanyInfo companyManInfo, String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", null);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyManInfo);
        bundle.putString("BUNDLE_KEY_PERSON_NAME", name);
        Intent intent = new Intent(context, PersonInvestPositionDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Any type other than the shareholder or management type also ends in the legal-person branch.
     */
    public static Intent newIntentWithType(Context context, CompanyInfo companyManInfo, ReportHomeInfoType type, String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", type);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyManInfo);
        bundle.putString("BUNDLE_KEY_PERSON_NAME", name);
        Intent intent = new Intent(context, PersonInvestPositionDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    // 请求网络成功回调
    private Consumer<Integer> requestApiCallback = new Consumer<Integer>() {
        // Stops the spinner and disables pull-to-refresh once data is shown, then redraws the list
        // and replaces the tab titles with the counted ones built during the load.
        public void accept(Integer integer) {
            PersonInvestPositionDetailActivity.this.setRefreshState(false, false);
            if (errorLayout == null) return;
            adapter.notifyDataSetChanged();
            // Starts the sticky title on the first row's title before any scroll event has set it.
            stickyTitleView.setText(details.get(0).getTitle());
            errorLayout.setVisibility(View.GONE);
            tabIndicator.setTabTitles(tabTitles, UiUtils.dpToPx(getResources(), 15));
        }
    };
    // 网络异常处理
    public NetworkExceptionHandler networkExceptionHandler = new NetworkExceptionHandler() {
        @Override
        public void doAfterLogin() {
            // Repeats the same load once login finishes.
            PersonInvestPositionDetailActivity.this.loadPositionData();
        }

        @Override
        public void onError(Throwable throwable) {
            // Falls back to the no-query-result error type when the throwable does not resolve to
            // a more specific one.
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setData(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
            }
            // Leaves pull-to-refresh enabled after a failure so the user can retry by pulling.
            PersonInvestPositionDetailActivity.this.setRefreshState(false, true);
        }
    };

    /**
     * Each branch ends with the same fields filled: frPositionList, managementInvList and
     * managementPositionList, which the shared map below reads regardless of type. Null data from
     * getData reaches networkExceptionHandler, because RxJava 2 rejects null values from map.
     */
    public final void loadPositionData() {
        Observable<PersonInvestPositionBean> observable;
        // Shareholder data arrives in its own list fields, so they are copied into the
        // legal-person and management fields the shared map uses.
        if (ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == detailType) {
            observable = ApiHelper.getReportServiceApi().getShareholderPosition(companyInfo.getReportId(), personName)
                    .map(new Function<BaseResponse<PersonInvestPositionBean>, PersonInvestPositionBean>() {
                        @Override
                        public PersonInvestPositionBean apply(BaseResponse<PersonInvestPositionBean> personInvestPositionBeanBaseResponse) {
                            return personInvestPositionBeanBaseResponse.getData();
                        }
                    })
                    .map(new Function<PersonInvestPositionBean, PersonInvestPositionBean>() {
                        @Override
                        public PersonInvestPositionBean apply(PersonInvestPositionBean personInvestPositionBean) {
                            if (personInvestPositionBean != null) {
                                personInvestPositionBean.setFrPositionList(personInvestPositionBean.getShareHolderPositionFrList());
                                personInvestPositionBean.setManagementInvList(personInvestPositionBean.getShareHolderInvList());
                                personInvestPositionBean.setManagementPositionList(personInvestPositionBean.getShareHolderPositionList());
                            }
                            return personInvestPositionBean;
                        }
                    });
        } else if (ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT == detailType) {
            // Management responses already use the management fields and need no copying.
            observable = ApiHelper.getReportServiceApi().getManagement(companyInfo.getReportId(), personName)
                    .map(new Function<BaseResponse<PersonInvestPositionBean>, PersonInvestPositionBean>() {
                        @Override
                        public PersonInvestPositionBean apply(BaseResponse<PersonInvestPositionBean> personInvestPositionBeanBaseResponse) {
                            return personInvestPositionBeanBaseResponse.getData();
                        }
                    });
        } else {
            // The legal-person query takes only the report id; the person's name is not sent.
            observable = ApiHelper.getReportServiceApi().getLegalPerson(companyInfo.getReportId())
                    .map(new Function<BaseResponse<PersonInvestPositionBean>, PersonInvestPositionBean>() {
                        @Override
                        public PersonInvestPositionBean apply(BaseResponse<PersonInvestPositionBean> personInvestPositionBeanBaseResponse) {
                            return personInvestPositionBeanBaseResponse.getData();
                        }
                    }).map(new Function<PersonInvestPositionBean, PersonInvestPositionBean>() {
                        @Override
                        public PersonInvestPositionBean apply(PersonInvestPositionBean personInvestPositionBean) {
                            // Moves the legal person's investments and other positions into the
                            // management fields; frPositionList keeps whatever the response set.
                            if (personInvestPositionBean != null) {
                                personInvestPositionBean.setManagementInvList(personInvestPositionBean.getFrinvList());
                                personInvestPositionBean.setManagementPositionList(personInvestPositionBean.getFrOtherPositionList());
                            }
                            return personInvestPositionBean;
                        }
                    });
        }
        Observable<Integer> apiObservable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<PersonInvestPositionBean, Integer>() {
                    @Override
                    public Integer apply(PersonInvestPositionBean personInvestPositionBean) {
                        // Becomes the index of the first group with entries, or 0 when every group
                        // is empty.
                        int nextTabPos = -1;
                        // Clears before refilling so a reload replaces the rows instead of
                        // appending. This map runs after observeOn, so the lists are rebuilt on
                        // the main thread that the adapter and scroll listener read them from.
                        details.clear();
                        tabTitles.clear();
                        tabPositions.clear();
                        details.addAll(personInvestPositionBean.getDetails());
                        // Section offsets are cumulative: legal-person entries start at 0,
                        // shareholder entries at the legal-person count, and executive entries
                        // after both. An empty group still advances the offset by one, so counts
                        // 0, 3 and 4 give [0, 1, 4] while 2, 3 and 4 give [0, 2, 5]. The executive
                        // count adds no further offset because no section follows it.
                        tabPositions.add(0);
                        if (personInvestPositionBean.getFrPositionList() != null
                                && personInvestPositionBean.getFrPositionList().size() > 0) {
                            nextTabPos = 0;
                            tabTitles.add("作为法人 " + personInvestPositionBean.getFrPositionList().size());
                            tabPositions.add(personInvestPositionBean.getFrPositionList().size());
                        } else {
                            tabPositions.add(1);
                            tabTitles.add("作为法人 0");
                        }
                        if (personInvestPositionBean.getManagementInvList() != null
                                && personInvestPositionBean.getManagementInvList().size() > 0) {
                            if (nextTabPos == -1) nextTabPos = 1;
                            tabTitles.add("作为股东 " + personInvestPositionBean.getManagementInvList().size());
                            tabPositions.add(tabPositions.get(1) + personInvestPositionBean.getManagementInvList().size());

                        } else {
                            tabPositions.add(tabPositions.get(1) + 1);
                            tabTitles.add("作为股东 0");
                        }

                        if (personInvestPositionBean.getManagementPositionList() != null
                                && personInvestPositionBean.getManagementPositionList().size() > 0) {
                            if (nextTabPos == -1) nextTabPos = 2;
                            tabTitles.add("作为高管 " + personInvestPositionBean.getManagementPositionList().size());
                        } else {
                            tabTitles.add("作为高管 0");
                        }
                        return nextTabPos == -1 ? 0 : nextTabPos;
                    }
                });
        // Subscribing starts the request; the disposable is kept so the request is cancelled
        // through onDestroy.
        Disposable disposable = apiObservable
                .subscribe(requestApiCallback, networkExceptionHandler);
        disposables.add(disposable);
    }

    public void refreshData() {
        // Does not load directly: on the first call setRefreshState posts the runnable that shows
        // the spinner and calls onRefresh.
        setRefreshState(true, false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the first posted refresh both come through here.
        loadPositionData();
    }

    public void initViews() {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        tabIndicator = findViewById(R.id.tab_indicator);
        recyclerView = findViewById(R.id.recycler_view);
        stickyTitleView = findViewById(R.id.txt_stick_title);
        errorLayout = findViewById(R.id.error_layout);
        contentPanel = findViewById(R.id.content_panel);
        contentPanel.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(this);
        errorLayout.setListener(this);

        progressDialog = new DialogUtil(this);
        disposables = new ArrayList<>();
        tabTitles = new ArrayList<>();
        details = new ArrayList<>();
        tabPositions = new ArrayList<>();
        // Needs detailType already read from the extras, which is why onCreate calls this only
        // after reading the bundle.
        adapter = new PersonInvestPositionDetailAdapter(details, this, ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT == detailType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalItemDecoration(this));
        // Placeholder titles so the tabs render before any data arrives.
        tabTitles.add("作为法人");
        tabTitles.add("作为股东");
        tabTitles.add("作为高管");
        tabIndicator.setTabTextColors(
                ContextCompat.getColor(this, R.color.color_black_main),
                ContextCompat.getColor(this, R.color.color_blue));
        tabIndicator.setTabTitles(tabTitles, UiUtils.dpToPx(getResources(), 15));
        recyclerView.addOnScrollListener(scrollListener);
        tabIndicator.setTabSelectedListener(new MyTabIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Skipped before the first load while tabPositions is empty, when the list already
                // starts at that section, or when the selection came from the scroll listener.
                if (!tabPositions.isEmpty() && !skipTabScroll
                        && layoutManager.findFirstVisibleItemPosition() != tabPositions.get(position)) {
                    layoutManager.scrollToPositionWithOffset(tabPositions.get(position), 0);
                }
                // Reset after every selection so the next tap by the user scrolls again.
                skipTabScroll = false;
            }
        });
    }

    public final void setRefreshState(boolean isRefreshing, boolean pullEnable) {
        if (refreshLayout != null) {
            // 首次加载时先显示刷新状态再请求数据
            if (firstLoad) {
                firstLoad = false;
                // Posted so the spinner is set after the layout is attached; the load starts from
                // the same runnable.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            } else {
                refreshLayout.setRefreshing(isRefreshing);
            }
            // Pull stays usable while refreshing or when pullEnable asks for it: (false, false)
            // after success disables it, and (false, true) after an error enables it.
            refreshLayout.setEnabled(isRefreshing || pullEnable);
        }
    }

    public void onErrorLayoutClick() {
        // Shows the spinner itself, since firstLoad is already false by the time the error layout
        // can be clicked, then reloads.
        setRefreshState(true, false);
        loadPositionData();
    }

    @Override
    public void onClickHeaderLeft(View view) {
        // Closes through AppManager, which this activity was pushed onto in onCreate.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View view) {
        // With three rows or fewer, a screenshot is refused when every row reports isEmpty; an
        // empty list also matches, because 0 empty rows equals size 0.
        if (details.size() <= 3) {

            int emptyCount = 0;

            for (PersonInvestOfficeDetail detail : details) {
                if (detail.isEmpty()) {
                    emptyCount += 1;
                }
            }
            if (emptyCount == details.size()) {
                Toast.makeText(this, "没有信息", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The dialog stays up until the capture finishes or fails, and both callbacks dismiss it.
        progressDialog.showProgressCancelable(R.string.info_shot, false);
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LogUtil.logVerbose("生成长图", "create");
                // Captures the whole list with the person's name as a title on the io thread,
                // emitting the resulting string.
                emitter.onNext(PrintScreenUtil.captureListWithTitle(PersonInvestPositionDetailActivity.this,
                        recyclerView, personName));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        LogUtil.logVerbose("生成长图", "onNext");
                        progressDialog.dismissProgress();
                        // Passes the captured string to the preview screen, using the custom enter
                        // and exit animations.
                        ContextCompat.startActivity(PersonInvestPositionDetailActivity.this,
                                PrintScreenContactActivity.createIntent(PersonInvestPositionDetailActivity.this, s),
                                ActivityOptionsCompat.makeCustomAnimation(PersonInvestPositionDetailActivity.this,
                                        R.anim.anim_activity_in, R.anim.anim_activity_out).toBundle());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.logException(throwable);
                        LogUtil.logVerbose("生成长图", "onError");
                        progressDialog.dismissProgress();
                        // Any capture failure is reported to the user as an image too large to
                        // generate.
                        Toast.makeText(PersonInvestPositionDetailActivity.this, "图片太大了，无法生成", Toast.LENGTH_SHORT).show();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, which the back key and header button later use to finish this
        // screen.
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_person_invest_detail);
        Bundle bundle = getIntent().getExtras();
        // Without extras, companyInfo, personName and detailType stay null and the page title and
        // header buttons are not set.
        if (bundle != null) {
            companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
            personName = bundle.getString("BUNDLE_KEY_PERSON_NAME");
            detailType = (ReportHomeInfoType) bundle.getSerializable("BUNDLE_KEY_DETAIL_TYPE");
            setPageTitle(personName);
            pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
            pageHeader.setRightButtonVisible(R.mipmap.btn_screen_print);
        }
        // initViews must come first: it creates the lists and views that refreshData and the load
        // depend on.
        initViews();
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a screenshot dialog that may still be showing before the pending subscriptions
        // are disposed.
        progressDialog.dismissProgress();
        RxUtils.disposeAll(disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and closes through AppManager rather than the default back
            // handling.
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
