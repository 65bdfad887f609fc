/*
 * Shows a paged list of the user's car records under a search header, and lets the user query a
 * report for a plate number and car type. onCreate wires the RecyclerView, scroll listener and
 * car-type picker, then loadCarInfoPage fetches page 1. onLoadMore fetches later pages through the
 * shared page counter. The header's search button calls queryCarReport. That method first checks
 * that the car module is available, then submits the report request. It opens the detail screen on
 * a hit and always reloads the list from page 1 when the module is available. Every subscription
 * goes into disposables, which onDestroy disposes.
 */
package cn.daldavel.car;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import cn.daldavel.car.bean.CarInfoReportReq;
import cn.daldavel.car.bean.res.CarInfoReportRes;
import cn.daldavel.car.bean.res.CarInfoResponse;
import cn.daldavel.car.network.ApiHelper;
import cn.daldavel.car.view.WheelViewSelectPopupWindow;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.port.OnLoadMoreListener;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.ModuleAvailableInfo;
import cn.daldavel.core.bean.enums.CarTypeEnum;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.Loading;
import cn.daldavel.core.view.VerticalItemDecoration;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/carInfoCheck/CarInfoCheckActivity")
public class CarInfoCheckActivity extends AppCompatActivity implements WheelViewSelectPopupWindow.OnSelectListener, OnLoadMoreListener {
    public CarInfoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Next page to request, 1-based. onLoadMore increments it, a failed later page decrements it
     * again, and an available query resets it to 1.
     */
    public int page = 1;
    /**
     * Collects every Rx subscription this screen starts, so that onDestroy can dispose them
     * together.
     */
    public List<Disposable> disposables = new ArrayList<>();
    public WheelViewSelectPopupWindow carTypePicker;
    public ImageView background;
    public FrameLayout container;
    public TextView titleText;
    public TextView dividerText;
    public RelativeLayout headerPanel;
    /**
     * Stays false until the first page request succeeds or fails. While false, the adapter shows a
     * loading row, the header is drawn disabled, and the search and car-type clicks are ignored.
     */
    public boolean dataReady = false;
    public CarTypeEnum[] carTypes = CarTypeEnum.values();
    public CarTypeEnum selectedCarType = CarTypeEnum.CAR02;
    public Loading loading;
    /**
     * Last header holder the adapter bound. It is null until the header row is first bound, which
     * is why onItemSelected checks it.
     */
    public CarInfoAdapter.HeadVH headVH;
    // Accumulated vertical scroll distance of the list
    public int scrollOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);
        // Registers this screen on the AppManager stack. The back button and back key close it
        // through finishCurrentActivity.
        AppManager.getInstance().push(this);
        if (StatusBarHelper.isAtLeastMarshmallow()) {
            StatusBarHelper.setTranslucentStatus(this, true);
        }
        StatusBarHelper.setLightStatusBarColor(true, this, android.R.color.black);
        setContentView(R.layout.activity_car_info_check);
        container = (FrameLayout) findViewById(R.id.container);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        background = (ImageView) findViewById(R.id.background);
        headerPanel = (RelativeLayout) findViewById(R.id.header_panel);
        titleText = (TextView) findViewById(R.id.txt_title);
        dividerText = (TextView) findViewById(R.id.txt_divider);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputManagerUtil.hideKeyboard(CarInfoCheckActivity.this);
                AppManager.getInstance().finishCurrentActivity();
            }
        });
        // Only non-zero when the status bar is translucent. It enlarges the header panel and the
        // scroll threshold used in onScrolled.
        statusBarHeight = StatusBarHelper.isTranslucent(this) ? UiDataUtil.getStatusBarHeight(CarInfoCheckActivity.this) : 0;
        FoucsLinearLayoutManager linearLayoutManager = new FoucsLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new VerticalItemDecoration(this));
        // The adapter starts with an empty list and dataReady false, so its first layout is the
        // header plus a loading row.
        adapter = new CarInfoAdapter(new ArrayList<CarInfoResponse>(), this);
        setupRecyclerView();
        adapter.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        if (StatusBarHelper.isTranslucent(this)) {
            // With a translucent status bar, the header panel is made taller by the status bar
            // height and padded by the same amount. Its icon-sized content then sits below the
            // status bar instead of under it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.getDefaultIconSize(getResources()) + statusBarHeight);
            headerPanel.setLayoutParams(layoutParams);
            headerPanel.setPadding(0, statusBarHeight, 0, 0);
        }
        recyclerView.addOnScrollListener(scrollListener);
        setupCarTypePicker();
        // Initial look: panel selected and divider hidden. onScrolled flips this once the list has
        // scrolled past the threshold.
        setHeaderSelected(false);
        loading = new Loading(this);
        loadCarInfoPage();
    }

    public final void setupRecyclerView() {
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
        adapter.setRecyclerView(recyclerView);
    }

    public final void setupCarTypePicker() {
        carTypePicker = new WheelViewSelectPopupWindow(this);
        carTypePicker.setSelectListener(this);
        // The wheel's starting position is set to index 1 before the names are supplied.
        carTypePicker.setDefaultIndex(1);
        carTypePicker.setItems(getCarTypeNames());
    }

    /**
     * Builds the wheel labels in carTypes order, so a picker position indexes carTypes directly in
     * onItemSelected.
     */
    public final ArrayList<String> getCarTypeNames() {
        ArrayList<String> carTypeNames = new ArrayList<>();
        for (CarTypeEnum carType : carTypes) {
            carTypeNames.add(carType.getCarTypeName());
        }
        return carTypeNames;
    }

    /**
     * The flag is inverted for the panel: true means "scrolled past the header", which deselects
     * the panel and shows the divider.
     */
    public final void setHeaderSelected(boolean editState) {
        headerPanel.setSelected(!editState);
        dividerText.setVisibility(editState ? View.VISIBLE : View.GONE);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Fades the background in as the list scrolls. For example, with 150dp = 300px and a
            // 50px status bar the threshold is 350px. At an offset of 175 the alpha is 0.5. From
            // 350 on it is clamped to 1, and the header switches to its scrolled state.
            scrollOffset += dy;
            int totalHeight = UiUtils.dpToPx(getResources(), 150.0F) + statusBarHeight;
            float scrollRate = scrollOffset / (float) totalHeight;
            if (scrollRate > 1) {
                scrollRate = 1;
            }
            setHeaderSelected(Math.abs(scrollOffset) >= totalHeight);
            background.setAlpha(scrollRate);
        }
    };

    public int statusBarHeight;

    /**
     * Requests one page of 10 records for the current value of page. On success it appends to the
     * adapter, or replaces its data when the page is 1.
     */
    public final void loadCarInfoPage() {
        // Captured now because page can change before the response arrives, for example when a
        // query resets it to 1. The success branch must judge the response by the page it actually
        // asked for.
        final int requestedPage = page;
        Disposable carInfoDisposable = ApiHelper.getCarInfoServiceApi().getCarInfoPage(requestedPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BaseListResponse<CarInfoResponse>>>() {
                    @Override
                    public void accept(BaseResponse<BaseListResponse<CarInfoResponse>> carInfoPage) throws Exception {
                        // Flipping dataReady before notifying lets getItemCount and
                        // getDataItemType swap the loading row for either items or the empty row.
                        dataReady = true;
                        adapter.cancelLoadMore();
                        // Page 1 is a fresh load, so old rows and any earlier end-of-list state
                        // are dropped before appending.
                        if (requestedPage == 1) {
                            adapter.getData().clear();
                            adapter.clearLoadComplete();
                        }
                        adapter.getData().addAll(carInfoPage.getData().getContent());
                        adapter.notifyDataSetChanged();
                        // isLast is given the accumulated list. Once it reports the end, the
                        // adapter stops offering load-more.
                        if (carInfoPage.getData().isLast(adapter.getData())) {
                            adapter.setLoadComplete();
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        // Also set on failure, so a failed first load leaves the loading row and
                        // enables the header instead of blocking the search.
                        dataReady = true;
                        // A failed later page is requested again on the next load-more. The footer
                        // is freed but not rebound here, as a rebind would retry it at once.
                        if (page > 1) {
                            page--;
                            adapter.cancelLoadMore();
                        } else {
                            // A failed first page only needs a redraw. With dataReady now true and
                            // no data, the header is re-enabled and the loading row becomes the
                            // empty row.
                            adapter.notifyDataSetChanged();
                        }
                        ShowErrorHelper.showErrorToast(CarInfoCheckActivity.this, e);
                    }

                    @Override
                    public void doAfterLogin() {
                        // Called after a login prompt succeeds. It retries the same page, since
                        // page was not changed on this path.
                        loadCarInfoPage();
                    }
                });
        disposables.add(carInfoDisposable);
    }

    /**
     * An empty plate number only produces a "please enter the plate number" toast and makes no
     * request.
     */
    public final void queryCarReport(final String carNo, final String carTypeNo) {
        if (carNo.isEmpty()) {
            Toast.makeText(CarInfoCheckActivity.this, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        Disposable disposable = CoreApiHelper.getServiceApi().getModuleInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loading.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<BaseListResponse<ModuleAvailableInfo>>, ObservableSource<BaseResponse<CarInfoReportRes>>>() {
                    @Override
                    public ObservableSource<BaseResponse<CarInfoReportRes>> apply(BaseResponse<BaseListResponse<ModuleAvailableInfo>> moduleAvailableRes) {
                        // Scans the module list for the car entry. If it is available, the report
                        // is submitted with the plate number and type code. If it is unavailable,
                        // the loop stops; if it is not listed, the loop ends. Either way a
                        // fallback is used.
                        for (ModuleAvailableInfo availableInfo : moduleAvailableRes.getData().getContent()) {
                            if (ModuleAvailableInfo.ModuleInfo.CAR != availableInfo.getModule()) {
                                continue;
                            }
                            if (availableInfo.isAvailable()) {
                                return ApiHelper.getCarInfoServiceApi().submitCarInfoReport(new CarInfoReportReq(carNo, carTypeNo));
                            } else {
                                break;
                            }
                        }

                        // Synthetic response marked unavailable, so the subscriber shows the
                        // unavailable dialog. It emits one item and does not complete.
                        return Observable.create(new ObservableOnSubscribe<BaseResponse<CarInfoReportRes>>() {
                            @Override
                            public void subscribe(ObservableEmitter<BaseResponse<CarInfoReportRes>> e) {
                                BaseResponse<CarInfoReportRes> response = new BaseResponse<>();
                                CarInfoReportRes res = new CarInfoReportRes();
                                res.setAvailable(false);
                                response.setData(res);
                                e.onNext(response);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<CarInfoReportRes>>() {
                    @Override
                    public void accept(BaseResponse<CarInfoReportRes> response) throws Exception {
                        loading.dismiss();
                        CarInfoReportRes data = response.getData();
                        // A null data object is treated the same as an unavailable module.
                        if (data != null && data.isAvailable()) {
                            if (data.isHasData()) {
                                startActivity(CarInfoReportDetailActivity.createIntent(CarInfoCheckActivity.this, carNo, data.getCarId()));
                                // Clears the plate number field 300ms after launching the detail
                                // screen. headVH is assumed to be bound, because the search came
                                // from it.
                                Disposable carNoDisposable = Flowable.timer(300L, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                headVH.carNoEdit.setText("");
                                            }
                                        });
                                disposables.add(carNoDisposable);
                            } else {
                                Toast.makeText(CarInfoCheckActivity.this, "没有查询到报告", Toast.LENGTH_SHORT).show();
                            }
                            // Every available query, found or not, reloads the list from page 1
                            // with earlier rows replaced.
                            page = 1;
                            loadCarInfoPage();
                        } else {
                            // Reached when the module is unavailable, or the response carried no
                            // data. It shows a one-button notice that only closes itself.
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CarInfoCheckActivity.this);
                            dialogBuilder.setMessage(R.string.info_hint_non_available);
                            dialogBuilder.setPositiveButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.create().show();
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        ShowErrorHelper.showErrorToast(CarInfoCheckActivity.this, e);
                        loading.dismiss();
                    }

                    @Override
                    public void doAfterLogin() {
                        // After login the whole query is restarted. The dismiss here closes the
                        // current loading dialog, and the retry opens its own.
                        queryCarReport(carNo, carTypeNo);
                        loading.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending list loads, queries and the field-clearing timer, so their callbacks don't
        // touch views after destruction.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemSelected(int position, String item) {
        // The picker's position maps straight into carTypes because the wheel items came from
        // getCarTypeNames in the same order.
        CarTypeEnum selectedCarType = carTypes[position];
        this.selectedCarType = selectedCarType;
        if (headVH != null) {
            headVH.carTypeText.setText(selectedCarType.getCarTypeName());
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading. The error path in loadCarInfoPage undoes this step
        // if the request fails.
        page++;
        loadCarInfoPage();
    }

    /**
     * Row layout: position 0 is always the search header, and records follow at position - 1.
     * Before dataReady, position 1 is a loading row. After dataReady with no records, it is an
     * empty row.
     */
    public class CarInfoAdapter extends BaseListAdapter<CarInfoResponse> {
        public CarInfoAdapter(List<CarInfoResponse> data, Context context) {
            super(data, context);
        }

        @Override
        public int getDataItemType(int position) {
            // View types 1 header, 2 empty and 3 loading. They must match the branches in
            // createDataViewHolder. Any other position falls back to the base adapter's type.
            if (position == 0) {
                return 1;
            } else if (position == 1) {
                if (!dataReady) {
                    return 3;
                } else if (data == null || data.isEmpty()) {
                    return 2;
                }
            }
            return super.getDataItemType(position);
        }

        @Override
        public int getItemCount() {
            // Adds one row for the header, and one more for the loading or empty placeholder. For
            // example, with dataReady false and no data, the result is the base count plus 2. With
            // 10 loaded records, it is the base count plus 1.
            int count = super.getItemCount() + 1;
            if (!dataReady || data == null || data.isEmpty()) {
                ++count;
            }
            return count;
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeadVH) {
                // Stored on the activity so that onItemSelected and the post-query timer can reach
                // the header's views.
                headVH = (HeadVH) holder;
                headVH.carNoEdit.setEnabled(dataReady);
                if (dataReady) {
                    headVH.headerContainer.setBackgroundResource(R.mipmap.bg_car_info_head);
                } else {
                    headVH.headerContainer.setBackgroundColor(getResources().getColor(R.color.color_e4e2e2));
                }
                headVH.searchButton.setBackgroundResource(dataReady ? R.mipmap.ic_car_search : R.mipmap.ic_car_search_no);
                headVH.titleLeftView.setBackgroundResource(dataReady ? R.drawable.shape_little_label : R.drawable.shape_little_lebel_no);
            } else if (holder instanceof ItemVH) {
                ItemVH itemVH = (ItemVH) holder;
                // Subtracts one because the header occupies position 0.
                final CarInfoResponse carInfo = getData().get(position - 1);
                itemVH.carNoView.setText(carInfo.getCarNo());
                String carTypeName = "";
                // An unknown or missing type code leaves the type column blank instead of failing
                // the bind.
                try {
                    carTypeName = CarTypeEnum.valueOf(carInfo.getType()).getCarTypeName();
                } catch (Exception e) {
                }
                itemVH.carTypeView.setText(carTypeName);
                itemVH.modifyTimeView.setText(carInfo.getLastModifiedTs());
                itemVH.reportStatusView.setText(carInfo.isExist() ? "查看报告" : "无车辆报告");
                itemVH.reportStatusView.setTextColor(carInfo.isExist() ? getResources().getColor(R.color.color_blue) : getResources().getColor(R.color.color_black_lightest));
                itemVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a report show a grey "no vehicle report" label and ignore
                        // taps. Rows with one open the detail screen.
                        if (carInfo.isExist()) {
                            startActivity(CarInfoReportDetailActivity.createIntent(CarInfoCheckActivity.this, carInfo.getCarNo(), carInfo.getCarId()));
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new HeadVH(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout.item_head_car_info, parent, false));
            } else if (viewType == 2) {
                return new EmptyVH(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout.item_empty_car_info, parent, false));
            } else if (viewType == 3) {
                return new LoadingVH(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout.item_loading_car_info, parent, false));
            } else {
                return new ItemVH(LayoutInflater.from(CarInfoCheckActivity.this).inflate(R.layout.item_car_info, parent, false));
            }
        }

        public class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }

        public class EmptyVH extends RecyclerView.ViewHolder {
            public EmptyVH(View itemView) {
                super(itemView);
            }
        }

        public class HeadVH extends RecyclerView.ViewHolder {
            public EditText carNoEdit;
            public View titleLeftView;
            public ConstraintLayout headerContainer;
            public TextView searchButton;
            public TextView carTypeText;

            public HeadVH(View itemView) {
                super(itemView);
                headerContainer = (ConstraintLayout) itemView.findViewById(R.id.header_container);
                titleLeftView = itemView.findViewById(R.id.view_title_left);
                carTypeText = (TextView) itemView.findViewById(R.id.tv_car_type);
                carNoEdit = (EditText) itemView.findViewById(R.id.edit_car_no);
                // Input passes through SpaceFilter, UpperCaseFilter and a 20-character length
                // limit, so the trimmed text in the search click is what gets queried.
                carNoEdit.setFilters(new InputFilter[]{new SpaceFilter(), new UpperCaseFilter(), new InputFilter.LengthFilter(20)});
                carTypeText.setText(selectedCarType.getCarTypeName());
                searchButton = (TextView) itemView.findViewById(R.id.tv_search);
                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored until the first page load finishes. Each accepted search is also
                        // logged as an analytics event for the car application entry.
                        if (dataReady) {
                            queryCarReport(carNoEdit.getText().toString().trim(), selectedCarType.getCarTypeNo());
                            TCAgent.onEvent(CarInfoCheckActivity.this, getString(HomeApplicationItem.CAR.getResTypeName()), "查询");
                        }
                    }
                });
                itemView.findViewById(R.id.rl_car_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden first so the picker is not covered when it opens
                        // at the bottom of the container.
                        if (dataReady) {
                            InputManagerUtil.hideKeyboard(CarInfoCheckActivity.this);
                            carTypePicker.showAtBottom(container);
                        }
                    }
                });
            }
        }

        public class ItemVH extends RecyclerView.ViewHolder {
            public TextView carNoView;
            public TextView carTypeView;
            public TextView modifyTimeView;
            public TextView reportStatusView;

            public ItemVH(View itemView) {
                super(itemView);
                carNoView = (TextView) itemView.findViewById(R.id.car_no);
                carTypeView = (TextView) itemView.findViewById(R.id.car_type);
                modifyTimeView = (TextView) itemView.findViewById(R.id.modify_time);
                reportStatusView = (TextView) itemView.findViewById(R.id.report_status);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so analytics time the visible period of this page
        // under the car application entry's name.
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.CAR.getResTypeName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getString(HomeApplicationItem.CAR.getResTypeName()));
    }
}
