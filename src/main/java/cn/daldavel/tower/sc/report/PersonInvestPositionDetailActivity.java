/*
 * Shows a person's outside positions and investments for a report as one scrolling list. The list
 * has three sections (legal representative, shareholder and executive), and each section has a tab
 * in MyTabIndicator. onCreate reads the company info, person name and detail type from the intent
 * and builds the views; its first setRefreshState call posts a refresh that runs requestDetails.
 * requestDetails picks one of three ApiClient calls by detail type, normalises the response so
 * buildTabs can read the same getters, refills the shared details, tabTitles and tabPositions
 * lists, and then updates the adapter and tabs. The scroll and tab listeners keep tab selection
 * and list position in step through tabPositions and ignoreTabScroll, and every subscription goes
 * into disposables, which onDestroy disposes.
 */
package cn.daldavel.tower.sc.report;

import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.d.Function;
import a.a.h_2;
import a.a.i.Schedulers;
import a.a.i_2;
import a.a.j;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.CoreConfig;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.error.ErrorParser;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.core.util.RxUtils;
import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.core.view.MyTabIndicator;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.helper.loading.LoadingHelper;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.ReportHomeInfoType;
import cn.daldavel.tower.sc.models.response.PersonInvestOfficeDetail;
import cn.daldavel.tower.sc.models.response.PersonInvestPositionBean;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.report.adapter.PersonInvestOfficeAdapter;
import cn.daldavel.tower.sc.share.ImageFiles;
import cn.daldavel.tower.sc.share.PrintScreenContactActivity;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外投资
 */
public class PersonInvestPositionDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Floating section header over the list; its text comes from the content description of the
     * topmost item, and it is shifted up when the item below it is tagged as a section footer.
     */
    TextView stickTitle;
    PersonInvestOfficeAdapter adapter;
    /**
     * Chooses which ApiClient request runs and the adapter's management flag; it is null when the
     * screen is started through newIntent, which sends requestDetails to the legal-representative
     * branch.
     */
    ReportHomeInfoType detailType;
    /**
     * Loading dialog shown while the long screenshot image is being built in onClickHeaderRight.
     */
    LoadingHelper loadingPresenter;
    private String personName;
    CompanyInfo companyInfo;

    //recyclerview滚动时忽略Tab滚动
    boolean ignoreTabScroll;


    boolean firstLoad = true;//第一次刷新独立
    SwipeRefreshLayout swipeRefreshLayout;
    MyTabIndicator mTabLayout;
    List<String> tabTitles;
    List<PersonInvestOfficeDetail> details;//详情列表
    /**
     * One start row in details per tab; for example, 2 legal entries and 3 investments give [0, 2,
     * 5], and an empty section counts as 1 row.
     */
    List<Integer> tabPositions;//tab坐标
    RecyclerView recyclerView;
    ErrorLayout errorLayout;
    RelativeLayout contentPanel;
    /**
     * Subscriptions from requestDetails and onClickHeaderRight, handed together to RxUtils.dispose
     * in onDestroy.
     */
    List<Disposable> disposables;


    /**
     * The three keys written here must match the ones onCreate reads back.
     */
    public static Intent newIntentWithType(Context context, CompanyInfo companyInfo, ReportHomeInfoType detailType, String personName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", detailType);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PERSON_NAME", personName);
        Intent intent = new Intent(context, PersonInvestPositionDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * @param context      context
     * @param companyInfo  报告的信息实体
     * @param company_name 需要查看的个人姓名
     * @return Intent
     */
    public static Intent newIntent(Context context, CompanyInfo companyInfo, String company_name) {
        Bundle bundle = new Bundle();
        // Same extras as newIntentWithType but with a null detail type, so requestDetails takes
        // the branch that queries by report id alone.
        bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", null);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PERSON_NAME", company_name);
        Intent intent = new Intent(context, PersonInvestPositionDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration with AppManager pairs with finishCurrentActivity, used by both back paths
        // below.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_person_invest_detail);
        Bundle extras = getIntent().getExtras();
        // Without extras the title and header buttons stay unset and companyInfo stays null.
        if (extras != null) {
            companyInfo = extras.getParcelable("BUNDLE_KEY_COMPANY_INFO");
            personName = extras.getString("BUNDLE_KEY_PERSON_NAME");
            detailType = (ReportHomeInfoType) extras.getSerializable("BUNDLE_KEY_DETAIL_TYPE");
            setTitleText(personName);//设置标题
            mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
            mActivityHeader.setRightButtonVisible(R.mipmap.btn_screen_print);
        }
        // initViews must run before loadData, because setRefreshState needs swipeRefreshLayout and
        // the listeners read lists created there.
        initViews();
        loadData();
    }

    public void loadData() {
        // On the first call this only posts the initial refresh; see setRefreshState.
        setRefreshState(true, false);
    }

    public void initViews() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mTabLayout = (MyTabIndicator) findViewById(R.id.tab_indicator);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        stickTitle = (TextView) findViewById(R.id.txt_stick_title);

        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        contentPanel = (RelativeLayout) findViewById(R.id.content_panel);
        contentPanel.setVisibility(View.VISIBLE);

        //设置监听
        swipeRefreshLayout.setOnRefreshListener(this);
        // The error layout's action button is routed to onErrorActionClick.
        errorLayout.setOnActionClickListener(this);


        loadingPresenter = new LoadingHelper(this);

        disposables = new ArrayList<>();

        tabTitles = new ArrayList<>();
        details = new ArrayList<>();
        tabPositions = new ArrayList<>();

        // The adapter holds the same details list that buildTabs clears and refills, so
        // notifyDataSetChanged in showResult is enough; its flag is true only for the management
        // type.
        adapter = new PersonInvestOfficeAdapter(details, this, ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT == detailType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.a(new GridDividerDecoration());

        //默认选择第一项的选项卡
        tabTitles.add("作为法人");
        tabTitles.add("作为股东");
        tabTitles.add("作为高管");

        mTabLayout.setTabTextColors(ThemeColors.normalTextColor, ThemeColors.selectedTextColor);
        // Placeholder titles without counts, shown until showResult sets the counted titles from
        // buildTabs.
        mTabLayout.setTabTitles(tabTitles, DensityUtils.toPx(getResources(), 15.0F));
        /*
          滚动时浮动标题
         */
        recyclerView.a(scrollListener);
        /*
        点击时可滚动
         */
        mTabLayout.setTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onClickHeaderRight(View view) {
        // A screenshot is refused when there are at most three entries and every one reports
        // isEmpty; an empty details list also gives count 0 == size 0 and shows the toast.
        if (details.size() <= 3) {
            int count = 0;
            for (PersonInvestOfficeDetail investDetail : details) {
                count += investDetail.isEmpty() ? 1 : 0;
            }
            if (count == details.size()) {
                Toast.makeText(this, "没有信息", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The dialog is hidden again in both the success and the error consumer.
        loadingPresenter.showLoading(R.string.info_shot, false);
        Disposable listRx = h_2
                .a(new j<String>() {
                    @Override
                    public void a(i_2<String> e) {
                        Log.d("生成长图", "create");
                        // The string from ImageFiles.createLongImage, built from the recycler view
                        // and person name, is what the success consumer later passes to
                        // PrintScreenContactActivity.createIntent.
                        e.aQ(ImageFiles.createLongImage(PersonInvestPositionDetailActivity.this, recyclerView, personName));
                    }
                })
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.d("生成长图", "onNext");
                        PersonInvestPositionDetailActivity.this.loadingPresenter.hideLoading();
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                                PersonInvestPositionDetailActivity.this, R.anim.anim_activity_in,
                                R.anim.anim_activity_out);
                        // Opens the share screen for that image string with the custom in and out
                        // animations.
                        ActivityCompat.startActivity(PersonInvestPositionDetailActivity.this, PrintScreenContactActivity.createIntent(PersonInvestPositionDetailActivity.this, s), options.toBundle());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Log.d("生成长图", "onError");
                        PersonInvestPositionDetailActivity.this.loadingPresenter.hideLoading();
                        // Any error while producing the image ends here and is reported as an
                        // image too large to create.
                        Toast.makeText(PersonInvestPositionDetailActivity.this, "图片太大了，无法生成", Toast.LENGTH_SHORT).show();

                    }
                });
        // Kept so that onDestroy disposes it if the activity closes while the image is being
        // built.
        disposables.add(listRx);
    }

    @Override
    public void onErrorActionClick(View view) {
        // Shows the spinner before retrying the request.
        setRefreshState(true, false);
        requestDetails();
    }


    @Override
    public void onRefresh() {
        // Called by the swipe gesture and by the runnable posted on first load.
        requestDetails();
    }

    /**
     * 网络请求
     */
    private void requestDetails() {
        h_2<PersonInvestPositionBean> request;
        if (ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == detailType) {
            //股东 (合并投资 职位信息)
            request = ApiClient.getInstance()
                    .getShareHolderPositions(companyInfo.getReportId(), personName)
                    .b(new Function<PersonInvestPositionBean, PersonInvestPositionBean>() {
                        @Override
                        public PersonInvestPositionBean apply(PersonInvestPositionBean person) throws Exception {
                            if (person != null) {
                                // Copies the shareholder lists into the legal and management
                                // slots, because buildTabs reads only getFrPositionList,
                                // getManagementInvList and getManagementPositionList; a null body
                                // passes through unchanged.
                                person.setFrPositionList(person.getShareHolderPositionFrList());
                                person.setManagementInvList(person.getShareHolderInvList());
                                person.setManagementPositionList(person.getShareHolderPositionList());
                            }
                            return person;
                        }
                    });
        } else if (ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT == detailType) {
            //高管
            request = ApiClient.getInstance().getManagementPositions(companyInfo.getReportId(), personName);
        } else {
            //法人
            request = ApiClient.getInstance().getFrPositions(companyInfo.getReportId())
                    .b(new Function<PersonInvestPositionBean, PersonInvestPositionBean>() {
                        @Override
                        public PersonInvestPositionBean apply(PersonInvestPositionBean person) throws Exception {
                            if (person != null) {
                                // frPositionList is left as returned; only the investment and
                                // other-position lists are moved into the management slots.
                                person.setManagementInvList(person.getFrinvList());
                                person.setManagementPositionList(person.getFrOtherPositionList());
                            }
                            return person;
                        }
                    });
        }

        Disposable reportRx = request
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .b(new Function<PersonInvestPositionBean, Integer>() {
                    @Override
                    public Integer apply(PersonInvestPositionBean data) throws Exception {
                        // Runs after the switch to the main thread, so the adapter's and tabs'
                        // lists are rebuilt only there.
                        return buildTabs(data);
                    }
                })
                .a(new Consumer() {
                               @Override
                               public void accept(Object o) {
                                   showResult((Integer) o);
                               }

                               public void showResult(Integer firstValidIndex) {
                                   // Both arguments are false, so a success stops the spinner and
                                   // disables pull-to-refresh.
                                   setRefreshState(false, false);
                                   if (errorLayout == null) return;
                                   adapter.notifyDataSetChanged();
                                   // Seeds the sticky title with the first entry's title before
                                   // any scroll sets it.
                                   stickTitle.setText(details.get(0).getTitle());
                                   errorLayout.setVisibility(View.GONE);
                                   // Replaces the placeholder titles with the counted ones built
                                   // in buildTabs.
                                   mTabLayout.setTabTitles(tabTitles, DensityUtils.toPx(getResources(), 15.0F));
                               }
                           }, requestObserver

                );
        disposables.add(reportRx);
    }

    /**
     * 根据返回的实体,生成Tab标题
     */
    private int buildTabs(PersonInvestPositionBean data) {
        // All three shared lists are cleared first so that a repeated refresh does not append to
        // old data.
        details.clear();
        tabTitles.clear();
        tabPositions.clear();

        // details holds every row the adapter shows; tabPositions only indexes into it.
        details.addAll(data.getDetails());

        //每个页签需要定义坐标
        int firstValidPos = 0;
        // Tab 0 always starts at row 0.
        tabPositions.add(0);//add head first

        // Example: 2 legal entries, 3 investments and 4 positions give tabPositions [0, 2, 5],
        // titles "作为法人 2", "作为股东 3", "作为高管 4", and a return value of 0.
        if (data.getFrPositionList() != null && data.getFrPositionList().size() > 0) {
            firstValidPos = 0;
            tabTitles.add("作为法人 " + data.getFrPositionList().size());
            tabPositions.add(data.getFrPositionList().size());
        } else {
            // An empty legal section counts as 1 row, so the shareholder tab starts at row 1; a
            // firstValidPos of -1 marks that no earlier tab had entries.
            tabPositions.add(1);
            tabTitles.add("作为法人 0");
            firstValidPos = -1;
        }

        if (data.getManagementInvList() != null && data.getManagementInvList().size() > 0) {
            if (firstValidPos == -1) firstValidPos = 1;
            tabTitles.add("作为股东 " + data.getManagementInvList().size());
            // This adds the executive tab's start row; for example, no legal entries and 3
            // investments give [0, 1, 4] and a return value of 1.
            tabPositions.add(tabPositions.get(1) + data.getManagementInvList().size());
        } else {
            tabPositions.add(tabPositions.get(1) + 1);
            tabTitles.add("作为股东 0");
        }

        // No position is added here, because the executive tab starts at the value just added and
        // runs to the end of details.
        if (data.getManagementPositionList() != null && data.getManagementPositionList().size() > 0) {
            if (firstValidPos == -1) firstValidPos = 2;
            tabTitles.add("作为高管 " + data.getManagementPositionList().size());
        } else {
            tabTitles.add("作为高管 0");
        }
        // -1 means all three lists were empty, and tab 0 is returned then.
        return firstValidPos == -1 ? 0 : firstValidPos;
    }

    private void setRefreshState(boolean refreshing, boolean forceEnabled) {
        if (swipeRefreshLayout != null) {
            // The first call ignores both arguments for the spinner and always starts a refresh.
            if (firstLoad) {
                firstLoad = false;
                /*
                初始化刷新动画
                 */
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        PersonInvestPositionDetailActivity.this.onRefresh();
                    }
                });
            } else {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
            // Pull-to-refresh stays usable while refreshing or when forced, as onError does; after
            // a success call (false, false) it is disabled.
            swipeRefreshLayout.setEnabled(refreshing || forceEnabled);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every request and image subscription still held.
        RxUtils.dispose(disposables);
    }


    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            // Returning true consumes the back key, so the default handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePos = layoutManager.ko();

            //tab选中状态
            for (int i = 0; i < tabPositions.size(); i++) {
                if (tabPositions.get(i) > firstVisiblePos) continue;
                if (i + 1 < tabPositions.size()) {
                    if (firstVisiblePos >= tabPositions.get(i + 1)) continue;
                } else if (firstVisiblePos >= details.size()) continue;
                // Only a change of selection acts; ignoreTabScroll is set before setClicked so
                // that onTabSelected skips scrolling the list.
                if (mTabLayout.getSelectPosition() != i) {
                    ignoreTabScroll = true;
                    mTabLayout.setClicked(i);
                    break;
                }
            }

            //滚动标题随手指动画
            float x = (float) (stickTitle.getMeasuredWidth() / 2);
            View view = recyclerView.findChildViewUnder(x, 0);
            // Only items with a content description set the title; otherwise the title is hidden.
            if (view != null && view.getContentDescription() != null) {
                //当前视图最顶部的item内容
                stickTitle.setText(String.valueOf(view.getContentDescription()));
                stickTitle.setVisibility(View.VISIBLE);
                //寻找推动stick向上移动的Foot
                View pushFootView = recyclerView.findChildViewUnder((float) (stickTitle.getMeasuredWidth() / 2),
                        stickTitle.getMeasuredHeight() + 1);
                if (pushFootView != null && pushFootView.getTag() != null) {
                    Integer tag = (Integer) pushFootView.getTag();
                    //item type == foot
                    int translationY = pushFootView.getTop() - stickTitle.getMeasuredHeight();
                    // Tags 1 and 2 push the title: with a 40 px title and that item's top at 30,
                    // translationY is -10; once the top is at or above 0, it resets to 0. Tag 3
                    // restores the title, and other tags leave the offset unchanged.
                    if (tag == 2 || tag == 1) {
                        stickTitle.setTranslationY(pushFootView.getTop() > 0 ? translationY : 0);
                    } else if (tag == 3) {
                        stickTitle.setTranslationY(0);
                    }
                }

            } else {
                stickTitle.setVisibility(View.GONE);
            }

        }
    };
    MyTabIndicator.OnTabSelectedListener tabSelectedListener = new MyTabIndicator.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Skipped while tabPositions is still empty before the first load, when the selection
            // came from the scroll listener, or when ko() already equals that section's start row.
            if (!tabPositions.isEmpty() && !ignoreTabScroll)
                if (layoutManager.ko() != tabPositions.get(position)) {
                    layoutManager.an(tabPositions.get(position), 0);
                }
            // The flag covers a single selection and is cleared every time, whether or not it was
            // set.
            ignoreTabScroll = false;
        }
    };

    RequestCallback requestObserver = new RequestCallback() {

        @Override
        public void onError(Throwable e) {
            // Shows the parsed error in errorLayout, whose action button leads to
            // onErrorActionClick.
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setError(ErrorParser.parse(e, CoreConfig.errorConfig));
            }
            // Stops the spinner but keeps pull-to-refresh enabled, so a swipe can retry.
            setRefreshState(false, true);
        }

        @Override
        public void doAfterLogin() {
            // Re-runs the same request when RequestCallback calls this.
            requestDetails();
        }
    };
}
