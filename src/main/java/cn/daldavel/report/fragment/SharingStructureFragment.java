/*
 * Shows a company's ownership tree as an expandable list that loads pages on demand, in one of two
 * directions chosen by isShareHolder. onAttach reads the direction, stock type and company from
 * the arguments. onCreate prepares the not-found listener, the dialog helper and the list that
 * collects subscriptions. Each loaded page becomes layer-1 children of one root node that the
 * adapter displays, and the server total decides whether load-more stays open. The first load
 * happens once, from whichever of onViewCreated or setUserVisibleHint first finds the fragment
 * visible. onDestroy disposes the collected subscriptions and walks the tree to dispose each
 * node's own subscription.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.base.port.OnLoadMoreListener;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.screen.PrintScreenContactActivity;
import cn.daldavel.core.screen.PrintScreenUtil;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.module_basis.network.ex.ApiException;
import cn.daldavel.report.R;
import cn.daldavel.report.adapter.SharingStructureAdapter;
import cn.daldavel.report.bean.SharingStructureNode;
import cn.daldavel.report.bean.SharingStructureResponse;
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
 * 出资结构
 */
public class SharingStructureFragment
        extends BaseFragment
        implements OnLoadMoreListener {

    public CompanyInfo companyInfo;
    public StockType stockType;
    public boolean isShareHolder;

    public SharingStructureAdapter adapter;
    public TextView companyNameText;
    public RecyclerView recyclerView;
    public NotFoundListener notFoundListener;
    public ErrorLayout emptyLayout;
    public TextView restoreButton;
    public TextView downloadButton;

    /**
     * Three legend labels in layout order; when isShareHolder is false only the first stays,
     * relabelled.
     */
    public List<TextView> typeViews;

    /**
     * Created in initData; every loaded item becomes one of its children, and shareScreenshot and
     * onDestroy read that child list.
     */
    public SharingStructureNode rootNode;

    public DialogUtil dialogUtil;

    /**
     * 1-based page number sent with each request; refresh resets it to 1 and onLoadMore advances
     * it.
     */
    public int page = 1;
    /**
     * Total item count from the last reply, 0 when the reply has no page object; compared with the
     * number of loaded children to end paging.
     */
    public int total = 0;

    /**
     * Every subscription started here is added, so onDestroy can dispose them together; created in
     * onCreate, so no load or capture may start before that.
     */
    public List<Disposable> disposables;
    /**
     * Set before the first refresh, so onViewCreated and setUserVisibleHint together trigger it
     * only once.
     */
    public boolean loaded;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sharing_structure;
    }

    @Override
    public void initData() {
        // The root is created once and later filled by loadData; the adapter keeps this same
        // object, so it must not be replaced.
        rootNode = new SharingStructureNode();

        adapter = new SharingStructureAdapter(getContext(), rootNode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setAlwaysShowFooter(false);
        adapter.setLoadMoreEnabled(true);
        // Load-more calls back into onLoadMore, which advances page before loading.
        adapter.setLoadMoreListener(this);
        adapter.setRecyclerView(recyclerView);
        adapter.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews(View contentView) {
        companyNameText = (TextView) contentView.findViewById(R.id.txt_company_name);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        emptyLayout = (ErrorLayout) contentView.findViewById(R.id.img_empty);
        restoreButton = (TextView) contentView.findViewById(R.id.btn_restore);
        downloadButton = (TextView) contentView.findViewById(R.id.btn_download);
        typeViews = new ArrayList<>();
        // The order of these adds fixes the indexes used below: 0 is txt_type, 1 and 2 are the
        // other two labels.
        typeViews.add(contentView.findViewById(R.id.txt_type));
        typeViews.add(contentView.findViewById(R.id.txt_type_1));
        typeViews.add(contentView.findViewById(R.id.txt_type_2));

        emptyLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_background_gray));
        ErrorType noDataError = ErrorType.Companion.getNoData();
        emptyLayout.setData(noDataError);

        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharingStructureFragment.this.resetList();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharingStructureFragment.this.shareScreenshot();
            }
        });

        // For the non-shareholder view the legend collapses to one relabelled entry;
        // shareScreenshot makes the same change on its printed header so both match.
        if (!isShareHolder) {
            typeViews.get(0).setText("全资子公司");
            typeViews.get(0).setTextColor(ContextCompat.getColor(getContext(), R.color.color_507fee));
            typeViews.get(0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_blue_purple, 0, 0, 0);
            typeViews.get(1).setVisibility(View.GONE);
            typeViews.get(2).setVisibility(View.GONE);
        }

        restoreButton.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
    }

    public final void loadData() {
        // Source choice: with isShareHolder false getInvLoop is called; a shareholder with stock
        // type NON calls getShareLoop; any other shareholder stock type gets a locally built reply
        // whose content is an empty list and whose page is never set, so hasData is false and the
        // empty state is shown.
        Disposable disposable = (isShareHolder
                ? StockType.NON == stockType
                ? ApiHelper.getReportServiceApi().getShareLoop(companyInfo.getReportId(), page)
                : Observable.create(new ObservableOnSubscribe<BaseResponse<BaseListResponse<SharingStructureResponse>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<BaseListResponse<SharingStructureResponse>>> emitter) {
                BaseResponse<BaseListResponse<SharingStructureResponse>> mockResponse = new BaseResponse<>();
                BaseListResponse<SharingStructureResponse> mockResponseData = new BaseListResponse<>();
                mockResponseData.setContent(new ArrayList<SharingStructureResponse>());
                mockResponse.setData(mockResponseData);
                emitter.onNext(mockResponse);
                emitter.onComplete();
            }
        })
                : ApiHelper.getReportServiceApi().getInvLoop(companyInfo.getReportId(), page))
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<SharingStructureResponse>>, List<SharingStructureResponse>>() {
                    @Override
                    public List<SharingStructureResponse> apply(BaseResponse<BaseListResponse<SharingStructureResponse>> baseResponse) throws Exception {
                        // A missing page object counts as a total of 0, which makes the later size
                        // check complete load-more at once.
                        SharingStructureFragment.this.total = baseResponse.getData().getPage() == null ? 0 : baseResponse.getData().getPage().getTotal();
                        return baseResponse.getData().getContent();
                    }
                })
                .map(new Function<List<SharingStructureResponse>, Boolean>() {
                    @Override
                    public Boolean apply(List<SharingStructureResponse> beans) throws Exception {
                        List<SharingStructureNode> nodes = new ArrayList<>();

                        // Each reply item becomes a layer-1 child carrying the report id and
                        // direction; only the last index of this reply is flagged last, so with 3
                        // items only index 2.
                        for (int i = 0; i < beans.size(); i++) {
                            SharingStructureNode childNode = new SharingStructureNode();
                            childNode.setId(companyInfo.getReportId());
                            childNode.setShareHolder(isShareHolder);
                            childNode.setDetail(beans.get(i));
                            childNode.setCurLayer(1);
                            childNode.setLast(i == beans.size() - 1);
                            nodes.add(childNode);
                        }

                        rootNode.setId(companyInfo.getReportId());
                        // setNextNodes appends, so after the first page this reply's nodes follow
                        // the earlier pages' children.
                        // Every child sits on layer 1 under a root on layer 0.
                        rootNode.setNextNodes(nodes);
                        rootNode.setExpand(true);
                        rootNode.setLoading(false);
                        rootNode.setLoadCompleted(true);
                        rootNode.setCurLayer(0);
                        rootNode.setShareHolder(isShareHolder);
                        // hasData reflects only this reply: true when it held at least one item.
                        return !beans.isEmpty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean hasData) throws Exception {
                                   adapter.notifyDataSetChanged();
                                   // This compares the number of nodes loaded so far with the
                                   // server total. For example, 20 nodes with a total of 35
                                   // cancels load-more, while 35 with a total of 35 completes it.
                                   // A total of 0 always completes it.
                                   if (rootNode.getNextNodes().size() >= SharingStructureFragment.this.total) {
                                       adapter.setLoadComplete();
                                   } else {
                                       adapter.cancelLoadMore();
                                   }
                                   // A shareholder view with a stock type other than NON hides
                                   // both buttons and switches the empty state to the stock-empty
                                   // image with no refresh on click.
                                   if (isShareHolder && StockType.NON != stockType) {
                                       downloadButton.setVisibility(View.GONE);
                                       restoreButton.setVisibility(View.GONE);
                                       emptyLayout.setData(new ErrorType("", R.mipmap.ic_stock_empty, ErrorType.ClickType.NO_REFRESH));
                                   }
                                   // The empty state and the list are toggled together, so exactly
                                   // one of them is visible.
                                   emptyLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
                                   recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);

                                   // A successful reply tells the listener the report was found.
                                   if (notFoundListener != null) {
                                       notFoundListener.onNotFound(false);
                                   }
                               }
                           },
                        new NetworkExceptionHandler() {
                            @Override
                            public void doAfterLogin() {
                                loadData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only a first-page failure changes the screen: an ApiException is
                                // reported to the listener as found or not found, while any other
                                // error, or a missing listener, gives a toast. Later-page failures
                                // only end load-more.
                                if (page == 1) {
                                    emptyLayout.setVisibility(View.GONE);

                                    if (notFoundListener != null && e instanceof ApiException) {
                                        ApiException apiException = (ApiException) e;
                                        // Either the string code or the HTTP status can mark a
                                        // 404.
                                        boolean is404 = apiException.getCode().equals("404") || apiException.getStatusCode() == 404;
                                        notFoundListener.onNotFound(is404);
                                    } else {
                                        Toast.makeText(getContext(), ShowErrorHelper.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Loading is marked complete on every error, whatever the page.
                                adapter.setLoadComplete();
                            }
                        }
                );

        disposables.add(disposable);
    }

    /**
     * Depth-first walk: each node's own subscription is disposed before its children are visited,
     * and a null or empty list ends that branch.
     */
    public final void disposeNodes(List<SharingStructureNode> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return;
        }

        for (SharingStructureNode node : nodes) {
            RxUtils.dispose(node.getDisposable());
            disposeNodes(node.getNextNodes());
        }
    }

    public void shareScreenshot() {
        if (getContext() == null) {
            return;
        }

        // With no loaded children there is nothing to capture, so a message is shown and no
        // progress dialog is opened.
        if (rootNode == null || rootNode.getNextNodes() == null || rootNode.getNextNodes().isEmpty()) {
            Toast.makeText(getContext(), "没有信息", Toast.LENGTH_SHORT).show();
            return;
        }

        dialogUtil.showProgressCancelable(R.string.info_shot, false);

        // The header is inflated without a parent because it is only drawn into the capture and
        // never added to the screen.
        final View printView = LayoutInflater.from(getContext()).inflate(R.layout.item_print_screen_sharing_structure, null, false);

        TextView companyNameText = printView.findViewById(R.id.txt_company_name);
        // Copies the on-screen company name, so the image header matches the visible one.
        companyNameText.setText(this.companyNameText.getText());

        if (!isShareHolder) {
            TextView typeText = printView.findViewById(R.id.txt_type);
            typeText.setText("全资子公司");
            typeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_507fee));
            typeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_blue_purple, 0, 0, 0);
            printView.findViewById(R.id.txt_type_1).setVisibility(View.GONE);
            printView.findViewById(R.id.txt_type_2).setVisibility(View.GONE);
        }

        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The capture runs on the io scheduler; its image path opens the preview screen on
                // the main thread, while any error dismisses the dialog and shows a too-large
                // message.
                String result = PrintScreenUtil.captureListWithHeaderHint(getContext(), recyclerView, printView);
                e.onNext(result);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String strImagePath) throws Exception {
                                   dialogUtil.dismissProgress();
                                   //跳转预览界面
                                   ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getContext(),
                                           R.anim.anim_activity_in,
                                           R.anim.anim_activity_out);
                                   ContextCompat.startActivity(getContext(),
                                           PrintScreenContactActivity.createIntent(getContext(), strImagePath),
                                           options.toBundle());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dialogUtil.dismissProgress();
                                Toast.makeText(getContext(), "图片太大了，无法生成", Toast.LENGTH_SHORT).show();
                            }
                        });

        disposables.add(disposable);
    }

    public void resetList() {
        // Does nothing until initData has created the adapter; otherwise it collapses the tree and
        // scrolls back to the top.
        if (adapter != null) {
            adapter.collapseAll();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    public final void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading, so the first load-more requests page 2.
        page++;
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable(
                    "BUNDLE_KEY_COMPANY_INFO");
            isShareHolder = getArguments().getBoolean(
                    "BUNDLE_KEY_BOOLEAN");
            stockType = (StockType) getArguments().getSerializable(
                    "BUNDLE_KEY_STOCK_TYPE"
            );
        } else {
            // Without arguments an empty CompanyInfo is used, isShareHolder stays false and
            // stockType stays null, so the investment source is used.
            companyInfo = new CompanyInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If both the activity and the parent fragment implement the listener, the parent fragment
        // wins because it is assigned second.
        if (getActivity() instanceof NotFoundListener) {
            notFoundListener = (NotFoundListener) getActivity();
        }
        if (getParentFragment() instanceof NotFoundListener) {
            notFoundListener = (NotFoundListener) getParentFragment();
        }
        // Created here because onDestroy dismisses through it, and loadData and shareScreenshot
        // add to the disposables list.
        dialogUtil = new DialogUtil(getContext());

        disposables = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks that would touch the views after destroy; node
        // subscriptions are reached through the tree walk.
        dialogUtil.dismissProgress();
        RxUtils.disposeAll(disposables);
        if (rootNode != null) {
            RxUtils.dispose(rootNode.getDisposable());
            disposeNodes(rootNode.getNextNodes());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        companyNameText.setText(companyInfo.getCompanyName());

        // Loads only when visible, not yet loaded, and a company is known; setUserVisibleHint
        // checks the same conditions, so whichever runs first starts the load.
        if (getUserVisibleHint() && !loaded && companyInfo != null) {
            loaded = true;
            refresh();
            LogUtil.logError(ActualControllerFragment.class.toString(), "刷新");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logError(ActualControllerFragment.class.toString(), "isVisibleToUser = " + isVisibleToUser);
        if (getUserVisibleHint() && companyInfo != null && !loaded) {
            loaded = true;
            refresh();
            LogUtil.logError(ActualControllerFragment.class.toString(), "刷新");
        }
    }
}
