/*
 * Drives a company home screen: it takes a company from the intent extras, then starts six detail
 * requests at once, or first asks the server whether the company exists and starts them only on a
 * true answer. Each result goes into CompanyHomeAdapter and most call updateActionButtons, which
 * shows the bottom buttons and marks the list loaded once company, banner, permission and module
 * results have all arrived. Company info may start the alert and anti-fraud requests, whose flags
 * let whichever finishes second refresh the module rows. Every subscription is kept in one list
 * disposed in onDestroy.
 */
package cn.daldavel.tower.sc.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.CompanyHomeAdapter;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.dialogs.group.AddCollectGroupDialog;
import cn.daldavel.tower.sc.listener.GroupOperateListener;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.BaseInfoBean;
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AntiFraudScanType;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.event.CollectGroupBean;
import cn.daldavel.tower.sc.models.request.CollectCompanyRequest;
import cn.daldavel.tower.sc.models.response.CompanyBannerInfo;
import cn.daldavel.tower.sc.models.response.CompanyModuleInfo;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.models.response.NewestAlertCompanies;
import cn.daldavel.tower.sc.models.response.UserPermission;
import cn.daldavel.tower.sc.views.widgets.GroupMovePopup;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one company, reached with the company in the extras under BUNDLE_KEY_COMPANY_INFO and
 * an optional BUNDLE_KEY_IS_NEED_JUDGE_EXIST flag that makes the existence check run before any
 * detail request.
 */
public class CompanyHomeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_home)
    TextView btnHome;
    @BindView(R.id.btn_collect)
    TextView btnCollect;
    /**
     * Starts as the intent's company, which supplies the name for every request, and is replaced
     * by the server copy when loadCompanyInfo succeeds.
     */
    CompanyInfo companyInfo;
    CompanyHomeAdapter adapter;
    GroupMovePopup collectPopup;
    /**
     * The first four flags gate adapter.setDataLoaded; alertLoaded and networkLoaded pair the two
     * module requests; collected mirrors the server's collection state; collecting blocks a second
     * toggle while one is in flight.
     */
    boolean companyLoaded, permissionLoaded, moduleLoaded, collectionLoaded, alertLoaded, networkLoaded, collected, collecting, needJudgeExist;
    Unbinder unbinder;
    /**
     * Holds every subscription made here so onDestroy can dispose them together; it must exist
     * before loadData runs, since each loader appends to it.
     */
    List<Disposable> disposables;
    /**
     * Receives the group picked in the collect popup; -1 is the popup's entry for making a new
     * group.
     */
    private GroupMovePopup.GroupSelectListener collectPopupListener = new GroupMovePopup.GroupSelectListener() {

        @Override
        public void onSelect(int groupId) {
            // A real group id collects straight into it; otherwise a dialog for naming a new group
            // opens, given the popup's current groups (or an empty list before the popup exists)
            // and the shared disposables list.
            if (groupId != -1){
                requestCollect(groupId);
            }else {
                //添加分组
                new AddCollectGroupDialog(CompanyHomeActivity.this, collectGroupListener, (collectPopup == null ? new ArrayList<>() : collectPopup.getGroups()), disposables);
            }
        }
    };

    /**
     * Called back by AddCollectGroupDialog once a group is made.
     */
    private GroupOperateListener collectGroupListener = new GroupOperateListener() {
        @Override
        public void onOperate(int opreateType, CollectGroupBean cgb) {
            // Operate type 0 collects the company into the new group and appends that group to the
            // popup so it shows next time; other types are ignored.
            if (opreateType == 0) {
                requestCollect(cgb.getGroupId());
                if (collectPopup != null)
                    collectPopup.addGroup(cgb, false);
            }
        }
    };
    /**
     * True while the header shows the company name instead of the fixed page title; read by
     * updateTitle.
     */
    boolean titleShowsCompany = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the adapter's opened menu tracks
     * later changes.
     */
    OpenedMenuReceiver openedMenuReceiver;
    // Shows the company name in the title once the list is scrolled past the top 50dp
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePosition, offset;
            firstVisiblePosition = layoutManager.ko();
            View view = layoutManager.cs(firstVisiblePosition);
            // Estimates the scroll distance as if every row were as tall as the first visible one,
            // plus how far that row has moved above the top. Example: position 0 with top at -30px
            // gives 0*height + 30 = 30px.
            offset = view.getHeight() * firstVisiblePosition - view.getTop();
            // With 30px scrolled and 50dp equal to 100px at density 2, the top is still counted as
            // visible.
            boolean topViewVisible = firstVisiblePosition <= 0 && offset < DensityUtils.dp2px(getResources(), 50);
            // The title switches only on a change of state, so scrolling within either zone does
            // not call updateTitle on every event.
            if (topViewVisible || titleShowsCompany) {
                // Going back to the company name's hidden state needs the first row to be exactly
                // position 0 and within 50dp.
                if (firstVisiblePosition == 0 && offset < DensityUtils.dp2px(getResources(), 50) && titleShowsCompany) {
                    titleShowsCompany = false;
                    updateTitle();
                }
            } else {
                // Past the top zone and the title still shows the page name: switch to the company
                // name.
                titleShowsCompany = true;
                updateTitle();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_company_home);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        unbinder = ButterKnife.bind(this);
        // Without extras an empty CompanyInfo stands in, so requests run with whatever name it
        // holds and needJudgeExist stays false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            needJudgeExist = getIntent().getExtras().getBoolean("BUNDLE_KEY_IS_NEED_JUDGE_EXIST");
        } else {
            companyInfo = new CompanyInfo();
        }
        // Runs before any scroll, so titleShowsCompany is false and the fixed page title is shown.
        updateTitle();
        disposables = new ArrayList<>();
        adapter = new CompanyHomeAdapter(this, companyInfo, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.a(scrollListener);
        // Both buttons stay hidden until the first loader's callback calls updateActionButtons.
        btnHome.setVisibility(View.INVISIBLE);
        btnCollect.setVisibility(View.INVISIBLE);
        // Starts the requests before collectPopup is assigned, which is why the group-list
        // callback and the listeners check the popup for null.
        loadData();
        collectPopup = new GroupMovePopup(this, "添加到分组", collectPopupListener);
        openedMenuReceiver = new OpenedMenuReceiver();
        // Listens only for ACTION_REFRESH_OPENEDMENU sent through the local broadcast manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(openedMenuReceiver, new IntentFilter("ACTION_REFRESH_OPENEDMENU"));
        Log.d("CompanyHomeActivity", "onCreate");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("CompanyHomeActivity", "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and page end in onPause bracket each visible period for the
        // analytics agent under the same page name.
        TCAgent.onPageStart(this, "企业主页");
        Log.d("CompanyHomeActivity", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "企业主页");
        Log.d("CompanyHomeActivity", "onPause");
    }

    /**
     * With the popup ready and the company not collected, the user picks a group first; otherwise
     * the toggle goes straight out with group 0, which is an uncollect when collected is true.
     */
    @OnClick(R.id.btn_collect)
    void collectCompany() {
        if (collectPopup != null && !collected) {
            collectPopup.showPopup(btnCollect);
        } else {
            requestCollect(0);
        }
    }

    /**
     * Flips the collection state on the server; the label changes at once and the field collected
     * changes only on success.
     */
    private void requestCollect(int collectionGroupId) {
        // Guards against double taps: a second call while one request is pending is dropped, not
        // queued.
        if (collecting) {
            return;
        }
        // Shows the label for the state being requested before the server answers, so a tap gives
        // instant feedback.
        btnCollect.setText(collected ? "收藏" : "已收藏");
        btnCollect.setSelected(!collected);
        collecting = true;
        // The first argument is the wanted state, the negation of the current one, so the same
        // method both collects and uncollects.
        CollectCompanyRequest request = new CollectCompanyRequest(!collected, companyInfo.getCompanyName(), collectionGroupId);
        Disposable disposable = ApiClient.getService().collectCompany(request)
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String baseResult) {
                        // Success commits the flip and re-applies the label from the new state,
                        // then logs a collect or uncollect event to the analytics agent.
                        collecting = false;
                        collected = !collected;
                        btnCollect.setText(collected ? "已收藏" : "收藏");
                        btnCollect.setSelected(collected);
                        if(collected){
                            TCAgent.onEvent(CompanyHomeActivity.this
                                    , TalkingDataEvent.BUTTON_COMPANY_HOME_COLLECT_INSERT.getEventID()
                                    , TalkingDataEvent.BUTTON_COMPANY_HOME_COLLECT_INSERT.getLabel());
                        }else{
                            TCAgent.onEvent(CompanyHomeActivity.this
                                    , TalkingDataEvent.BUTTON_COMPANY_HOME_COLLECT_DELETED.getEventID()
                                    , TalkingDataEvent.BUTTON_COMPANY_HOME_COLLECT_DELETED.getLabel());
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        // Failure leaves collected unchanged and puts the label back to match it,
                        // undoing the early change made above.
                        collecting = false;
                        btnCollect.setText(collected ? "已收藏" : "收藏");
                        btnCollect.setSelected(collected);
                        Toast.makeText(CompanyHomeActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Clears the guard first, since the re-issued call would otherwise return
                        // at once on the collecting check.
                        collecting = false;
                        requestCollect(collectionGroupId);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * If no MainActivity is alive the whole stack is finished and a fresh one started; otherwise
     * an ACTION_BACK_HOME local broadcast is sent for the running one to handle.
     */
    @OnClick(R.id.btn_home)
    void backHomepage(){
        Log.i(CompanyHomeActivity.class.toString(), "回到首页=" + AppManager.getInstance().getLength());
        if (AppManager.getInstance().getActivity(MainActivity.class) == null) {
            AppManager.getInstance().finishAllActivity();
            startActivity(MainActivity.newIntent(this, true));
        }else{
            //返回首页
            LocalBroadcastManager.getInstance(this).c(new Intent("ACTION_BACK_HOME"));
        }
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * The six loaders run in parallel with no order between them; their callbacks coordinate only
     * through the flags and updateActionButtons.
     */
    private void loadData() {
        if (needJudgeExist){
            checkCompanyExist();
        }else {
            loadCompanyInfo();
            loadBanner();
            loadUserPermission();
            loadModuleAvailable();
            loadBaseInfo();
            loadCollectGroups();
        }
    }

    /**
     * Gates the detail requests on the server's answer; false, or an error, just tells the adapter
     * the company does not exist and nothing else loads.
     */
    private void checkCompanyExist() {
        Disposable disposable = ApiClient.getService().isCompanyExist(companyInfo.getCompanyName())
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isShowContent) {
                        // Only a true answer starts the same six requests loadData would run
                        // directly.
                        if (isShowContent){
                            loadCompanyInfo();
                            loadBanner();
                            loadUserPermission();
                            loadModuleAvailable();
                            loadBaseInfo();
                            loadCollectGroups();
                        }
                        // Set on both answers; on false no loader runs, so updateActionButtons is
                        // never reached and the buttons stay hidden.
                        adapter.setCompanyExist(isShowContent);
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        adapter.setCompanyExist(false);
                    }

                    @Override
                    public void doAfterLogin() {
                        checkCompanyExist();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Also re-run from onActivityResult; each success resets the alert and network flags, so a
     * repeat call can refresh the module rows again.
     */
    private void loadCompanyInfo() {
        Disposable disposable = ApiClient.getService().getCompanyInfo(companyInfo.getCompanyName())
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompanyInfo>() {
                    @Override
                    public void accept(CompanyInfo companyInfo) {
                        companyLoaded = true;
                        // Both flags drop to false before deciding which module requests to start,
                        // so a refresh waits only for requests started from this result.
                        alertLoaded = networkLoaded = false;
                        CompanyHomeActivity.this.companyInfo = companyInfo;
                        adapter.setCompanyInfo(CompanyHomeActivity.this.companyInfo);
                        updateActionButtons();
                        List<HomeApplicationItem> openedMenu = UserManager.getInstance().getUserInfo().getOpenedMenu();
                        // With no opened-menu list neither module request starts; both flags are
                        // set true and refreshModules is not called on this path.
                        if (openedMenu == null) {
                            alertLoaded = networkLoaded = true;
                            return;
                        }
                        // The alert request needs a positive monitor id and the MONITOR menu
                        // opened; otherwise its flag is set true now so the anti-fraud result
                        // alone triggers the refresh.
                        if (CompanyHomeActivity.this.companyInfo.getMonitorId() > 0 && openedMenu.contains(HomeApplicationItem.MONITOR)) {
                            loadNewestAlert();
                        } else {
                            alertLoaded = true;
                        }
                        // The anti-fraud request covers three modules, so any one of network,
                        // monitor or risk scan being both set up (id above 0) and opened in the
                        // menu is enough to start it.
                        if ((CompanyHomeActivity.this.companyInfo.getNetworkId() > 0 && openedMenu.contains(HomeApplicationItem.NETWORK))
                                || (CompanyHomeActivity.this.companyInfo.getMonitorId() > 0 && openedMenu.contains(HomeApplicationItem.MONITOR))
                                || (CompanyHomeActivity.this.companyInfo.getAntiFraudId() > 0 && openedMenu.contains(HomeApplicationItem.RISK_SCAN))) {
                            loadAntiFraud();
                        } else {
                            networkLoaded = true;
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        updateActionButtons();
                    }

                    @Override
                    public void doAfterLogin() {
                        loadCompanyInfo();
                    }
                });
        disposables.add(disposable);
    }


    public void loadUserPermission() {
        Disposable disposable = ApiClient.getService().getUserPermission()
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserPermission>() {
                    @Override
                    public void accept(UserPermission permission) {
                        permissionLoaded = true;
                        // The company counts as certified only when all three permission checks
                        // hold.
                        adapter.setCompanyCertified(permission.isCompanyCertify() && permission.isBusiness() && permission.isAudited());
                        updateActionButtons();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        updateActionButtons();
                    }

                    @Override
                    public void doAfterLogin() {
                        loadUserPermission();
                    }
                });
        disposables.add(disposable);
    }

    private void loadBaseInfo() {
        Disposable disposable = ApiClient.getService().getBaseInfo(companyInfo.getCompanyName())
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseInfoBean>() {
                    @Override
                    public void accept(BaseInfoBean baseInfoBean) {
                        // A null body still reaches updateActionButtons, which reveals the buttons
                        // but does not set a loaded flag.
                        if (baseInfoBean != null) {
                            adapter.setBaseInfo(baseInfoBean);
                        }
                        updateActionButtons();

                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        updateActionButtons();
                    }

                    @Override
                    public void doAfterLogin() {
                        loadBaseInfo();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Fills the collect popup's group list; on failure the popup keeps whatever groups it had,
     * possibly none.
     */
    private void loadCollectGroups() {
        Disposable disposable = ApiClient.getService().getCollectGroups()
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollectGroupBean>>() {
                    @Override
                    public void accept(List<CollectGroupBean> list) {
                        if (collectPopup != null)
                            collectPopup.setGroups(list);
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void doAfterLogin() {
                        loadCollectGroups();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Maps the server's module list onto two adapter switches: one for the four finance modules
     * together and one for tax check.
     */
    private void loadModuleAvailable() {
        Disposable disposable = ApiClient.getService().getModuleAvailable()
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ModuleAvailableInfo>>() {
                    @Override
                    public void accept(List<ModuleAvailableInfo> moduleAvailableInfos) {
                        moduleLoaded = true;
                        // Starts true and is ANDed with each finance entry, so one unavailable
                        // entry turns it off. Example: TAX available and GROWING unavailable gives
                        // false; an empty list leaves it true.
                        boolean tbgaAvailable = true;
                        for (ModuleAvailableInfo info : moduleAvailableInfos) {
                            ModuleAvailableInfo.ModuleInfo m = info.getModule();
                            if (ModuleAvailableInfo.ModuleInfo.TAX == m
                                    || ModuleAvailableInfo.ModuleInfo.GROWING == m
                                    || ModuleAvailableInfo.ModuleInfo.OPERATION == m
                                    || ModuleAvailableInfo.ModuleInfo.PROFIT == m) {
                                tbgaAvailable = tbgaAvailable && info.isAvailable();
                            }
                            // When several TAX_CHECK entries come back, the last one wins.
                            if (ModuleAvailableInfo.ModuleInfo.TAX_CHECK == m) {
                                adapter.setTaxCheckAvailable(info.isAvailable());
                            }
                        }
                        adapter.setFinanceModulesAvailable(tbgaAvailable);
                        updateActionButtons();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        updateActionButtons();
                        t.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        loadModuleAvailable();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * On success, records whether the company is already collected and sets the button label from
     * that, besides passing the banner to the adapter.
     */
    private void loadBanner() {
        Disposable disposable = ApiClient.getService().getCompanyBanner(companyInfo.getCompanyName())
                // drop history names that have neither a name nor a time
                .b(new Function<CompanyBannerInfo, CompanyBannerInfo>() {
                    @Override
                    public CompanyBannerInfo apply(CompanyBannerInfo baseInfoBean) {
                        // Any null level on the path to the history names returns the bean
                        // untouched.
                        if(baseInfoBean.getBannerInfo() == null ||
                                baseInfoBean.getBannerInfo().getBannerInfo() == null ||
                                baseInfoBean.getBannerInfo().getBannerInfo().getHistoryName() == null){
                            return baseInfoBean;
                        }else {
                            List<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean> historyNameBeans = new ArrayList<>();
                            for (CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean historyNameBean : baseInfoBean.getBannerInfo().getBannerInfo().getHistoryName()) {
                                // Only entries where both name and time are empty are dropped.
                                // Example: [{name "A", time ""}, {name "", time ""}] keeps just
                                // the first.
                                if(StringUtils.isEmpty(historyNameBean.getName()) && StringUtils.isEmpty(historyNameBean.getTime())){

                                }else {
                                    historyNameBeans.add(historyNameBean);
                                }
                            }

                            baseInfoBean.getBannerInfo().getBannerInfo().setHistoryName(historyNameBeans);
                            return baseInfoBean;
                        }
                    }
                })
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompanyBannerInfo>() {
                    @Override
                    public void accept(CompanyBannerInfo companyBannerInfo) {
                        // collectionLoaded is set only for a non-null banner, so a null body never
                        // completes the data-loaded condition.
                        if (companyBannerInfo != null) {
                            collectionLoaded = true;
                            collected = companyBannerInfo.isCollection();
                            btnCollect.setText(collected ? "已收藏" : "收藏");
                            btnCollect.setSelected(collected);
                            adapter.setBannerInfo(companyBannerInfo);
                        }
                        updateActionButtons();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        updateActionButtons();
                    }

                    @Override
                    public void doAfterLogin() {
                        loadBanner();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends the company name with the anti-fraud type list from AntiFraudScanType in one request;
     * networkLoaded is its completion flag whichever way it ends.
     */
    private void loadAntiFraud() {
        Disposable disposable = ApiClient.getService().getCompanyModuleInfo(companyInfo.getCompanyName(), AntiFraudScanType.getAntiFraudTypes())
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompanyModuleInfo>() {
                    @Override
                    public void accept(CompanyModuleInfo info) {
                        adapter.setModuleInfo(info);
                        networkLoaded = true;
                        // Refreshes only if the alert side is already done; otherwise
                        // loadNewestAlert's callback does it, so the rows refresh once with both
                        // results in place.
                        if (alertLoaded) {
                            adapter.refreshModules();
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        networkLoaded = true;
                        if (alertLoaded) {
                            adapter.refreshModules();
                        }
                    }

                    @Override
                    public void doAfterLogin() {
                        loadAntiFraud();
                    }
                });
        disposables.add(disposable);
    }

    public void loadNewestAlert() {
        // The arguments 1 and 1 go ahead of the company name and the alert types from EventType;
        // only the first item of the returned content is used.
        Disposable disposable = ApiClient.getAlertService().getAlertList(1, 1, companyInfo.getCompanyName(), EventType.getAlertTypes())
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListResponse<NewestAlertCompanies>>() {
                    @Override
                    public void accept(BaseListResponse<NewestAlertCompanies> newestAlertCompaniesBaseListResponse) {
                        alertLoaded = true;
                        // An empty or missing list leaves the adapter's newest alert as it was,
                        // but still completes the flag.
                        if (newestAlertCompaniesBaseListResponse.getContent() != null && !newestAlertCompaniesBaseListResponse.getContent().isEmpty()) {
                            adapter.setNewestAlert(newestAlertCompaniesBaseListResponse.getContent().get(0));
                        }
                        // Mirror of the anti-fraud side: the refresh happens here only if that
                        // request already finished or was never needed.
                        if (networkLoaded) {
                            adapter.refreshModules();
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        alertLoaded = true;
                        if (networkLoaded) {
                            adapter.refreshModules();
                        }
                    }

                    @Override
                    public void doAfterLogin() {
                        loadNewestAlert();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Called from most loader callbacks on success or error, so the buttons appear after the first
     * response; the loaded state turns on once the company, banner, permission and module results
     * have all succeeded.
     */
    private void updateActionButtons() {
        btnCollect.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.VISIBLE);
        adapter.setDataLoaded(companyLoaded && collectionLoaded && permissionLoaded && moduleLoaded);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returning activity result with request code 2325 and RESULT_OK reloads company info,
        // which also re-runs the module requests.
        if (requestCode == 2325 && resultCode == RESULT_OK) {
            loadCompanyInfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("CompanyHomeActivity", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("CompanyHomeActivity", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("CompanyHomeActivity", "onDestroy");
        // Unregisters the receiver and disposes the pending requests so no callback reaches the
        // adapter or unbound views after teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openedMenuReceiver);
        RxUtils.disposeAll(disposables);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Back is sent through AppManager like the header's back button rather than the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads titleShowsCompany, which the scroll listener flips.
     */
    public void updateTitle() {
        mActivityHeader.setTitle(titleShowsCompany ? companyInfo.getCompanyName() : "企业主页");
    }

    /**
     * Pushes the user's current opened-menu list from UserManager into the adapter when the
     * refresh broadcast arrives.
     */
    class OpenedMenuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the update if the adapter is not built yet or the action differs from the
            // registered one.
            if (adapter != null && "ACTION_REFRESH_OPENEDMENU".equals(intent.getAction())) {
                adapter.setOpenedMenu(UserManager.getInstance().getUserInfo().getOpenedMenu());
            }
        }
    }
}
