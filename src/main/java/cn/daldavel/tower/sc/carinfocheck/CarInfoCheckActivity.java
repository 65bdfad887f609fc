/*
 * Shows a paged list of vehicle records under a search header and lets the user look up a report
 * for a plate number and vehicle type. loadCarList fetches pages of ten into CarListAdapter. The
 * adapter puts a header row at position 0, and puts a loading or empty placeholder at position 1
 * until data exists. onLoadMore advances pageIndex before each further fetch. The header's search
 * button calls queryCarInfo, which first checks that the car module is available, then requests
 * the report, opens CarInfoReportDetailActivity when one exists, and reloads the list from page 1.
 * A scroll listener fades the top background and switches the header style as the list scrolls,
 * while every subscription is kept in disposables and released in onDestroy.
 */
package cn.daldavel.tower.sc.carinfocheck;

import a.a.d_2;
import a.a.h_2;
import a.a.i_2;
import a.a.j;
import a.a.k;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.daldavel.core.a.ErrorMessages;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.b.DensityUtils;
import cn.daldavel.core.b.KeyboardUtils;
import cn.daldavel.core.b.RxUtils;
import cn.daldavel.core.b.StatusBarHelper;
import cn.daldavel.core.b.ThemeColors;
import cn.daldavel.core.base.BaseRecyclerAdapter;
import cn.daldavel.core.base.a.OnLoadMoreListener;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.f.ApiClient;
import cn.daldavel.tower.sc.f.RequestCallback;
import cn.daldavel.tower.sc.g.a.ScreenUtils;
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.carinfo.CarInfoReportReq;
import cn.daldavel.tower.sc.models.carinfo.CarInfoReportRes;
import cn.daldavel.tower.sc.models.enums.CarTypeEnum;
import cn.daldavel.tower.sc.models.response.CarInfoResponse;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.views.CarNoCharFilter;
import cn.daldavel.tower.sc.views.CarNoFilter;
import cn.daldavel.tower.sc.views.widgets.CarTypePopup;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;
import cn.daldavel.tower.sc.views.widgets.LoadingView2;

import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.d.Function;
import a.a.i.Schedulers;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the adapter's load-more listener and the car type popup's selection listener; both
 * callbacks update the shared fields below.
 */
public class CarInfoCheckActivity extends AppCompatActivity implements OnLoadMoreListener,
        CarTypePopup.OnCarTypeSelectedListener {

    private Unbinder unbinder;
    /**
     * Page most recently requested, starting at 1. onLoadMore increments it before fetching, and a
     * failed later page moves it back by one, so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Every Rx subscription started here is added to this list so onDestroy can dispose them
     * together.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Stays false until the first list request finishes, with or without error. Until then the
     * adapter shows the loading row, and the header's plate field is disabled and its search and
     * type controls ignore clicks.
     */
    private boolean dataLoaded = false;
    private CarTypePopup carTypePopup;
    /**
     * Popup positions index into this array, because getCarTypeNames builds the popup's items from
     * it in the same order.
     */
    private CarTypeEnum[] carTypes = CarTypeEnum.values();
    private CarTypeEnum selectedCarType = CarTypeEnum.CAR02;
    private CarListAdapter carAdapter;
    /**
     * Running sum of the vertical scroll deltas reported to scrollListener, used as the list's
     * scroll distance.
     */
    private int scrollOffset = 0;
    /**
     * Zero unless the status bar is translucent, so header height and padding only make room for
     * the status bar when content draws under it.
     */
    private int statusBarHeight;
    /**
     * Set whenever the adapter binds its header row and null before that; gives the activity
     * access to the plate input and the type label.
     */
    private CarListAdapter.HeaderHolder headerHolder;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.background)
    ImageView headerBackground;
    @BindView(R.id.header_panel)
    RelativeLayout headerPanel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_divider)
    TextView txtDivider;
    /**
     * Created in onCreate and only started and stopped around queryCarInfo.
     */
    private LoadingView2 loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, whose finishCurrentActivity is used by both the back button
        // and the back key.
        AppManager.getInstance().addActivity(this);
        if (StatusBarHelper.isDarkModeSupported())
            StatusBarHelper.setDarkMode(this, true);
        StatusBarHelper.setStatusBarColor(true, this, android.R.color.black);
        setContentView(R.layout.activity_car_info_check);
        // Binding has to happen before any of the bound view fields below are touched.
        unbinder = ButterKnife.bind(this);
        statusBarHeight = StatusBarHelper.isTranslucentStatus(this) ? ScreenUtils.getStatusBarHeight(this) : 0;
        CarInfoLayoutManager linearLayoutManager = new CarInfoLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //添加分割线
        recyclerView.a(new GridDividerDecoration(
                1, 0, 0,
                ThemeColors.COLOR_DIVIDER, true, true));
        //设置适配器
        carAdapter = new CarListAdapter(new ArrayList<CarInfoResponse>(), this);
        // initAdapter reads carAdapter, so it must run after the adapter is constructed.
        initAdapter();
        carAdapter.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carAdapter);
        // With a translucent status bar the header panel is made taller by statusBarHeight and
        // padded at the top by the same amount, keeping its contents below the status bar.
        // Example: a 48 px title bar and a 72 px status bar give a 120 px panel whose content
        // starts 72 px down.
        if (StatusBarHelper.isTranslucentStatus(this)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.getTitleBarHeight(getResources()) + statusBarHeight);
            headerPanel.setLayoutParams(layoutParams);
            headerPanel.setPadding(0, statusBarHeight, 0, 0);
        }
        recyclerView.a(scrollListener);
        initCarTypePopup();
        // Starts in the unscrolled style: header panel selected and divider hidden.
        updateHeaderState(false);

        loadingView = new LoadingView2(this);
        // The first fetch uses pageIndex 1; its completion sets dataLoaded, which enables the
        // header controls.
        loadCarList();
    }

    /**
     * Turns on load-more paging with this activity as listener, so the adapter can call
     * onLoadMore.
     */
    private void initAdapter() {
        carAdapter.setLoadMoreEnabled(true);
        carAdapter.setOnLoadMoreListener(this);
        carAdapter.attachRecyclerView(recyclerView);
    }

    /**
     * The popup starts at position 1 and lists the names taken from carTypes; picks come back
     * through onCarTypeSelected.
     */
    private void initCarTypePopup() {
        carTypePopup = new CarTypePopup(this);
        carTypePopup.setOnCarTypeSelectedListener(this);
        carTypePopup.setSelectedPosition(1);
        carTypePopup.setItems(getCarTypeNames());
    }

    private ArrayList<String> getCarTypeNames() {
        ArrayList<String> carTypeNames = new ArrayList<>();
        for (CarTypeEnum carType : carTypes) {
            carTypeNames.add(carType.getCarTypeName());
        }
        return carTypeNames;
    }

    @OnClick(R.id.btn_back)
    public final void back() {
        // Hides the soft keyboard before finishing, since the header's plate field may have focus.
        KeyboardUtils.hideSoftInput(this);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through AppManager like the back button and consumes the event;
        // other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page label is passed to onPageEnd in onPause so the two analytics calls pair
        // up.
        TCAgent.onPageStart(this, "车辆信息-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "车辆信息-首页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposal comes before unbinding, so pending callbacks are stopped before the view fields
        // are cleared.
        RxUtils.dispose(disposables);
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Requests page pageIndex with a page size of 10 and merges the result into the adapter's
     * data.
     */
    private void loadCarList() {
        // Captured so the callbacks act on the page that was asked for, even if pageIndex changes
        // before the response arrives.
        final int requestedPage = pageIndex;
        Disposable disposable = ApiClient.getCarApi().getCarInfoList(requestedPage, 10)
                .d(Schedulers.zs())
                .c(AndroidSchedulers.yC())
                .a(new Consumer<BaseListResponse<CarInfoResponse>>() {
                    @Override
                    public void accept(BaseListResponse<CarInfoResponse> response) {
                        dataLoaded = true;
                        carAdapter.finishLoadMore();
                        // A first-page response replaces the list and resets load-more state, so a
                        // reload after a search does not append to the old rows.
                        if (requestedPage == 1) {
                            carAdapter.getData().clear();
                            carAdapter.resetLoadMore();
                        }
                        carAdapter.getData().addAll(response.getContent());
                        carAdapter.notifyDataSetChanged();
                        // Stops paging once the last page is reached. Example: with totalPages 3,
                        // the response for page 3 marks no more data; with totalPages 0, page 1
                        // does too.
                        if (requestedPage >= response.getTotalPages()) {
                            carAdapter.setNoMoreData();
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        dataLoaded = true;
                        carAdapter.finishLoadMore();
                        // Rolls pageIndex back only for pages after the first and only if no newer
                        // request has moved it, so the next load-more retries the failed page.
                        // Example: page 3 fails while pageIndex is 3, so it becomes 2 and the next
                        // onLoadMore asks for page 3 again.
                        if (requestedPage > 1 && pageIndex == requestedPage) {
                            pageIndex = requestedPage - 1;
                        }
                        carAdapter.notifyDataSetChanged();
                        ErrorMessages.showError(CarInfoCheckActivity.this, throwable);
                    }

                    @Override
                    public void doAfterLogin() {
                        // Retries with the current pageIndex after re-login.
                        loadCarList();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Checks that the car module is available, then requests a report for the plate and type
     * number, with the loading view running while the chain is active.
     */
    private void queryCarInfo(final String carNo, final String carTypeNo) {

        // carNo arrives trimmed from the header, so blank input also stops here with a toast and
        // sends no request.
        if (carNo.isEmpty()) {
            Toast.makeText(CarInfoCheckActivity.this, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        Disposable disposable = ApiClient.getCommonApi().getModuleAvailableInfo()
                .d(Schedulers.zs())
                .b(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Starts the loading view when the chain is subscribed; both the result
                        // and error paths stop it.
                        loadingView.startLoading();
                    }
                })
                .d(AndroidSchedulers.yC())
                .a(new Function<List<ModuleAvailableInfo>, k<CarInfoReportRes>>() {
                    @Override
                    public k<CarInfoReportRes> apply(List<ModuleAvailableInfo> moduleAvailableInfos) {

                        // Only the first module whose type is CAR decides the outcome. If that
                        // module is available, its report request replaces this chain; otherwise
                        // the loop stops.
                        for (ModuleAvailableInfo moduleAvailableInfo : moduleAvailableInfos) {
                            if (ModuleAvailableInfo.ModuleInfo.CAR == moduleAvailableInfo.getModule()) {
                                if (moduleAvailableInfo.isAvailable()) {
                                    CarInfoReportReq req = new CarInfoReportReq(carNo, carTypeNo);
                                    return ApiClient.getCarApi().getCarInfoReport(req);
                                } else {
                                    break;
                                }
                            }
                        }
                        // Reached when no CAR module is listed or it is unavailable. It yields a
                        // local CarInfoReportRes with available set to false, so the consumer
                        // below shows the non-available dialog.
                        return h_2.a(new j<CarInfoReportRes>() {
                            @Override
                            public void a(i_2<CarInfoReportRes> emitter) {
                                CarInfoReportRes reportRes = new CarInfoReportRes();
                                reportRes.setAvailable(false);
                                emitter.aQ(reportRes);
                            }
                        });
                    }
                })
                .c(AndroidSchedulers.yC())
                .a(new Consumer<CarInfoReportRes>() {
                    @Override
                    public void accept(CarInfoReportRes carInfoReportRes) {
                        loadingView.stopLoading();
                        // A null or unavailable result shows a one-button dialog and returns
                        // early, skipping the list reload.
                        if (carInfoReportRes == null || !carInfoReportRes.isAvailable()) {
                            new AlertDialog.Builder(CarInfoCheckActivity.this)
                                    .bn(R.string.info_hint_non_available)
                                    .a(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).fz()
                                    .show();
                            return;
                        }

                        // With report data, the detail screen opens for this plate and the
                        // report's car id. The plate field is then cleared by a subscription kept
                        // in disposables, so it is disposed with the activity.
                        if (carInfoReportRes.isHasData()) {
                            startActivity(CarInfoReportDetailActivity.newIntent(CarInfoCheckActivity.this,
                                    carNo, carInfoReportRes.getCarId()));
                            Disposable disposable = d_2.b(300, TimeUnit.MILLISECONDS)
                                    .a(AndroidSchedulers.yC())
                                    .b(Schedulers.zs())
                                    .a(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            headerHolder.carNoEdit.setText("");
                                        }
                                    });
                            disposables.add(disposable);
                        } else {
                            Toast.makeText(CarInfoCheckActivity.this, "没有查询到报告", Toast.LENGTH_SHORT).show();
                        }
                        // Whether or not a report existed, paging resets and the list reloads from
                        // page 1, which clears the old rows in loadCarList.
                        pageIndex = 1;
                        loadCarList();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Shows the error and stops the loading view; the list is left unchanged.
                        ErrorMessages.showError(CarInfoCheckActivity.this, throwable);
                        loadingView.stopLoading();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Re-runs the query with the same plate and type after re-login.
                        queryCarInfo(carNo, carTypeNo);
                        loadingView.stopLoading();
                    }
                });
        disposables.add(disposable);
    }

    //滚动监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollOffset += dy;
            int headerHeight = statusBarHeight + DensityUtils.dpToPx(getResources(), 150);
            float alpha = scrollOffset / (float) headerHeight;

            updateHeaderState(Math.abs(scrollOffset) >= headerHeight);

            // Caps the alpha at 1 once scrolling passes the header height.
            if (alpha > 1f) {
                alpha = 1f;
            }
            headerBackground.setAlpha(alpha);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };

    /**
     * needBlackTitle true means the list is scrolled past the header: the panel is deselected and
     * the divider shown. false restores the selected panel with no divider.
     */
    private void updateHeaderState(boolean needBlackTitle) {
        headerPanel.setSelected(!needBlackTitle);
        txtDivider.setVisibility(needBlackTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCarTypeSelected(int position, String carType) {
        // position indexes carTypes directly, matching the popup's item order; the carType string
        // is not used.
        selectedCarType = carTypes[position];
        // The header may not be bound yet; in that case HeaderHolder's constructor picks up
        // selectedCarType for the label.
        if (headerHolder != null)
            headerHolder.carTypeTextView.setText(selectedCarType.getCarTypeName());
    }

    @Override
    public void onLoadMore() {
        // Advances the page before fetching; loadCarList moves it back if that page fails.
        pageIndex++;
        loadCarList();
    }

    /**
     * Row 0 is always the header and data rows are shifted down by one. Before the first load, or
     * while the data is empty, row 1 is a loading or empty placeholder.
     */
    private class CarListAdapter extends BaseRecyclerAdapter<CarInfoResponse> {
        /**
         * Own view types; any other type returned by the base adapter is created as a
         * CarInfoHolder row.
         */
        private final int viewTypeHeader = 1;
        private final int viewTypeEmpty = 2;
        private final int viewTypeLoading = 3;


        CarListAdapter(List<CarInfoResponse> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder;
            if (viewType == viewTypeHeader) {
                viewHolder = new HeaderHolder(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout
                        .item_head_car_info, parent, false));
            } else if (viewType == viewTypeEmpty) {
                viewHolder = new EmptyHolder(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout
                        .item_empty_car_info, parent, false));
            } else if (viewType == viewTypeLoading) {
                viewHolder = new LoadingHolder(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout
                        .item_loading_car_info, parent, false));
            } else {
                viewHolder = new CarInfoHolder(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout
                        .item_car_info, parent, false));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder baseHolder, int position) {
            if (baseHolder instanceof HeaderHolder) {
                // Stored on each bind so the activity refers to the most recently bound header
                // holder.
                headerHolder = (HeaderHolder) baseHolder;
                // Until dataLoaded is true, the plate field is disabled and the header uses its
                // greyed background, search icon and label shape. The notifyDataSetChanged after a
                // load rebinds the header in the enabled style.
                headerHolder.carNoEdit.setEnabled(dataLoaded);
                if (dataLoaded)
                    headerHolder.headerContainer.setBackgroundResource(R.mipmap.bg_car_info_head);
                else
                    headerHolder.headerContainer.setBackgroundColor(getResources().getColor(R.color.color_42));
                headerHolder.searchView.setBackgroundResource(dataLoaded ? R.mipmap.
                        ic_car_search : R.mipmap.ic_car_search_no);
                headerHolder.titleLeftView.setBackgroundResource(dataLoaded ? R.drawable.shape_little_label : R
                        .drawable.shape_little_lebel_no);

            } else if (baseHolder instanceof CarInfoHolder) {
                // position - 1 skips the header row, so list row 1 shows data item 0.
                final CarInfoResponse carInfo = getData().get(position - 1);
                CarInfoHolder carHolder = (CarInfoHolder) baseHolder;
                carHolder.carNoView.setText(carInfo.getCarNo());
                String carType = "";
                // An unknown or null type string makes valueOf throw; the catch leaves the type
                // label blank instead of failing the bind.
                try {
                    CarTypeEnum carTypeEnum = CarTypeEnum.valueOf(carInfo.getType());
                    carType = carTypeEnum.getCarTypeName();
                } catch (Exception e) {

                }
                carHolder.carTypeView.setText(carType);
                carHolder.modifyTimeView.setText(carInfo.getLastModifiedTs());
                carHolder.reportStatusView.setText(carInfo.isExist() ? "查看报告" : "无车辆报告");
                carHolder.reportStatusView.setTextColor(carInfo.isExist() ? getResources()
                        .getColor(R.color.color_blue) : getResources().getColor(R.color.color_black_lightest));
                carHolder.reportStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a report still get this listener, but a click on them does
                        // nothing.
                        if (carInfo.isExist()) {
                            startActivity(CarInfoReportDetailActivity.newIntent(CarInfoCheckActivity.this,
                                    carInfo.getCarNo(), carInfo.getCarId()));
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 1 shows the loading row before the first response, and the empty row when
            // the loaded data is null or empty. Otherwise the base adapter's type is used.
            if (position == 0) return viewTypeHeader;
            if (position == 1) {
                if (!dataLoaded) return viewTypeLoading;
                if (data == null || data.isEmpty()) {
                    return viewTypeEmpty;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Adds the header row, plus a second row for the loading or empty placeholder unless
            // data has loaded and is non-empty.
            return super.getItemCount() + (dataLoaded && data != null && !data.isEmpty() ? 1 : 2);
        }


        private class HeaderHolder extends ViewHolder {
            View titleLeftView;
            TextView carTypeTextView;
            EditText carNoEdit;
            TextView searchView;
            ConstraintLayout headerContainer;

            HeaderHolder(View itemView) {
                super(itemView);
                this.headerContainer = itemView.findViewById(R.id.header_container);
                this.titleLeftView = itemView.findViewById(R.id.view_title_left);
                this.carTypeTextView = itemView.findViewById(R.id.tv_car_type);
                this.carNoEdit = itemView.findViewById(R.id.edit_car_no);
                // Plate input passes through both car-number filters and is capped at 20
                // characters.
                carNoEdit.setFilters(new InputFilter[]{new CarNoFilter(), new CarNoCharFilter(), new InputFilter
                        .LengthFilter(20)});
                // Shows the type selected so far, since the holder may be created after a pick in
                // the popup.
                carTypeTextView.setText(selectedCarType.getCarTypeName());
                this.searchView = itemView.findViewById(R.id.tv_search);
                searchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored until the first list load finishes; the trimmed plate and the
                        // selected type's number go to queryCarInfo.
                        if (dataLoaded) {
                            String carNo = carNoEdit.getText().toString().trim();
                            queryCarInfo(carNo, selectedCarType.getCarTypeNo());
                        }
                    }
                });
                itemView.findViewById(R.id.rl_car_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataLoaded) {
                            // Hides the keyboard before showing the type popup over frameLayout.
                            KeyboardUtils.hideSoftInput(CarInfoCheckActivity.this);
                            carTypePopup.show(frameLayout);
                        }
                    }
                });
            }
        }

        private class CarInfoHolder extends ViewHolder {
            TextView carNoView;
            TextView carTypeView;
            TextView modifyTimeView;
            TextView reportStatusView;

            CarInfoHolder(View itemView) {
                super(itemView);
                this.carNoView = itemView.findViewById(R.id.car_no);
                this.carTypeView = itemView.findViewById(R.id.car_type);
                this.modifyTimeView = itemView.findViewById(R.id.modify_time);
                this.reportStatusView = itemView.findViewById(R.id.report_status);
            }
        }

        /**
         * Placeholder rows have no bound content; only their inflated layout is shown.
         */
        private class EmptyHolder extends ViewHolder {

            EmptyHolder(View itemView) {
                super(itemView);
            }
        }

        private class LoadingHolder extends ViewHolder {

            LoadingHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
