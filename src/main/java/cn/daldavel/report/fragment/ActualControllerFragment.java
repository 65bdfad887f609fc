/*
 * Fetches a company's controller chain from the report service, fills a vertical list with it, and
 * can render the list plus a header into an image. onAttach reads companyInfo from the arguments,
 * and onCreate builds the listener, dialog helper and disposable list. initViews must bind the
 * views before initData attaches the adapter. loadData and printScreen both run work on
 * Schedulers.io(), deliver results on the main thread, and add their Disposable to the shared list
 * that onDestroy disposes. Load outcomes are also reported to a NotFoundListener taken from the
 * parent fragment or activity.
 */
package cn.daldavel.report.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.screen.PrintScreenContactActivity;
import cn.daldavel.core.screen.PrintScreenUtil;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.module_basis.network.ex.ApiException;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ActualControllerResponse;
import cn.daldavel.report.network.ApiHelper;
import cn.daldavel.report.port.NotFoundListener;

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

/**
 * Shows the actual-controller chain of one company report as a list, and can capture it as an
 * image through the download button. Data is loaded once per view, the first time the fragment
 * is both visible and has companyInfo.
 */
public class ActualControllerFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public TextView controllerText;
    public TextView companyNameText;
    public ImageView emptyImage;
    public TextView downloadButton;
    public RecyclerView.Adapter adapter;
    /**
     * Filled in place by loadData and read by the adapter and printScreen; index 0 is the entry
     * whose name appears in controllerText.
     */
    public List<ActualControllerResponse> controllers;
    /**
     * Created in onCreate, so loadData and printScreen need onCreate to have run before they add
     * to it.
     */
    public List<Disposable> disposables;
    /**
     * Set before loadData is called by either onViewCreated or setUserVisibleHint, so the two
     * entry points do not both request for the same view.
     */
    public boolean dataLoaded;
    public NotFoundListener notFoundListener;
    public DialogUtil dialogUtil;
    public CompanyInfo companyInfo;

    public ActualControllerFragment() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_actual_controller;
    }

    @Override
    public void initData() {
        controllers = new ArrayList<>();
        // The adapter reads the controllers field on every call, so replacing the list contents
        // and calling notifyDataSetChanged is enough to refresh it.
        adapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return controllers.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                return new DetailVH(LayoutInflater.from(getContext()).inflate(R.layout.item_actual_controller, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof DetailVH) {
                    DetailVH detailVH = ((DetailVH) holder);
                    detailVH.nameText.setText(controllers.get(position).getName());
                    // A blank ratio shows a full-width question mark; otherwise the value goes
                    // through StringUtils.formatPercentValue.
                    detailVH.ratioText.setText(StringUtils.isBlank(controllers.get(position).getRatio()) ? "？" : StringUtils.formatPercentValue(controllers.get(position).getRatio()));
                    // Only the first row shows the arrow. With three entries, row 0 shows the
                    // arrow and a ratio, row 1 only a ratio, and row 2 neither. With one entry,
                    // row 0 shows the arrow but hides its ratio, since size minus one equals 0.
                    detailVH.arrowImage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                    // the last entry in the chain has no ratio to show
                    detailVH.ratioText.setVisibility(controllers.size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
                }
            }

            public class DetailVH extends RecyclerView.ViewHolder {
                public TextView nameText;
                public TextView ratioText;
                public ImageView arrowImage;

                public DetailVH(View itemView) {
                    super(itemView);
                    nameText = (TextView) itemView.findViewById(R.id.txt_name);
                    ratioText = (TextView) itemView.findViewById(R.id.txt_ratio);
                    arrowImage = (ImageView) itemView.findViewById(R.id.img);
                }
            }
        };
        // recyclerView must already be bound by initViews, otherwise this call throws a
        // NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        controllerText = rootView.findViewById(R.id.txt_controller);
        companyNameText = rootView.findViewById(R.id.txt_company_name);

        emptyImage = rootView.findViewById(R.id.img_empty);

        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printScreen();
            }
        });

    }

    /**
     * Requests the chain for companyInfo's report id and unwraps the response to its content list
     * on the io thread. Views are touched only after observeOn moves delivery to the main thread.
     */
    public final void loadData() {
        Disposable disposable = ApiHelper.getReportServiceApi().getActualController(companyInfo.getReportId())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<ActualControllerResponse>>, List<ActualControllerResponse>>() {
                    @Override
                    public List<ActualControllerResponse> apply(BaseResponse<BaseListResponse<ActualControllerResponse>> baseResponse) throws Exception {
                        return baseResponse.getData().getContent();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ActualControllerResponse>>() {
                    @Override
                    public void accept(List<ActualControllerResponse> response) {
                        // Clears and refills the same list rather than swapping it, keeping the
                        // adapter and printScreen on one shared instance.
                        controllers.clear();
                        controllers.addAll(response);
                        adapter.notifyDataSetChanged();
                        emptyImage.setVisibility(response.isEmpty() ? View.VISIBLE : View.GONE);
                        // Builds the header as label, two spaces, then the first entry's name in
                        // orange. If the list is empty or that name is blank, a hint-colored
                        // placeholder is shown instead.
                        controllerText.setText(R.string.info_structure_actual_controller);
                        controllerText.append("  ");
                        controllerText.append(response.isEmpty() || StringUtils.isBlank(response.get(0).getName()) ? UiUtils.colorSpan(ContextCompat.getColor(getContext(), R.color.color_hint), "暂无") :
                                UiUtils.colorSpan(ContextCompat.getColor(getContext(), R.color.color_orange), response.get(0).getName()));
                        // A successful load always reports not-found as false, including when the
                        // list is empty.
                        if (notFoundListener != null)
                            notFoundListener.onNotFound(false);
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        emptyImage.setVisibility(View.VISIBLE);
                        // With a listener and an ApiException, the error is reported as not-found
                        // when the code string is "404" or the status code is 404. Otherwise no
                        // toast is shown. Every other case shows a toast with the error message.
                        if (notFoundListener != null && e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            notFoundListener.onNotFound((exception.getCode().equals("404") || exception.getStatusCode() == 404));
                        } else {
                            Toast.makeText(getContext(), ShowErrorHelper.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void doAfterLogin() {
                        loadData();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Returns early when detached, and shows a toast instead of capturing when nothing has been
     * loaded.
     */
    public void printScreen() {
        if (getContext() == null) return;
        if (controllers == null || controllers.isEmpty()) {
            Toast.makeText(getContext(), "没有信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The header is inflated with no parent and filled with the current company and controller
        // texts, so it mirrors what loadData last wrote.
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_print_screen_actual_controller, null, false);
        ((TextView) itemView.findViewById(R.id.txt_company_name)).setText(companyNameText.getText());
        ((TextView) itemView.findViewById(R.id.txt_controller)).setText(controllerText.getText());

        dialogUtil.showProgressCancelable(R.string.info_shot, false);
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // The capture runs on the Schedulers.io() thread and emits the path of the
                // resulting image.
                emitter.onNext(PrintScreenUtil.captureListWithHeaderView(getContext(), recyclerView, itemView));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        // The progress dialog is dismissed on both success and failure before the
                        // result is handled. On success, the image path is opened in
                        // PrintScreenContactActivity with a custom enter and exit animation.
                        dialogUtil.dismissProgress();
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.anim_activity_in, R.anim.anim_activity_out);
                        ContextCompat.startActivity(getContext(), PrintScreenContactActivity.createIntent(getContext(), path), optionsCompat.toBundle());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dialogUtil.dismissProgress();
                        Toast.makeText(getContext(), "图片太大了，无法生成", Toast.LENGTH_SHORT).show();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, companyInfo becomes an empty CompanyInfo. With arguments but no
        // parcelable under that key, it can be null, which the later null checks guard against.
        companyInfo = getArguments() != null ? (CompanyInfo) getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO") : new CompanyInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When both the activity and the parent fragment implement NotFoundListener, the parent
        // fragment wins because it is assigned second.
        if (getActivity() instanceof NotFoundListener)
            notFoundListener = (NotFoundListener) getActivity();
        if (getParentFragment() instanceof NotFoundListener)
            notFoundListener = (NotFoundListener) getParentFragment();
        dialogUtil = new DialogUtil(getContext());
        disposables = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a fresh list and text, so it must load again.
        dataLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending load and capture callbacks from touching views or the
        // dialog after the fragment is destroyed.
        dialogUtil.dismissProgress();
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        companyNameText.setText(companyInfo.getCompanyName());
        // Covers the case where the visible hint was already true before the view existed.
        if (getUserVisibleHint() && !dataLoaded && companyInfo != null) {
            dataLoaded = true;
            loadData();
            LogUtil.logError(ActualControllerFragment.class.toString(), "刷新");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logError(ActualControllerFragment.class.toString(), "isVisibleToUser = " + isVisibleToUser);
        // Loads on the first visible hint. dataLoaded is reset only when the view is destroyed,
        // so later hints on the same view do nothing; only doAfterLogin reloads.
        if (getUserVisibleHint() && companyInfo != null && !dataLoaded) {
            dataLoaded = true;
            loadData();
            LogUtil.logError(ActualControllerFragment.class.toString(), "刷新");
        }
    }
}
