/*
 * Shows a record's details as one RecyclerView list: rows passed in the fragment arguments come
 * first, then an executed-person section and a judgment section. Each section is fetched over the
 * network and headed by a row that collapses or expands it. onCreate reads the arguments,
 * initViews shows a spinner over a hidden list, and initData starts both requests, choosing the
 * anti-fraud or report endpoint by companyType. Each request, whether it succeeds, fails or is
 * skipped, ends in its own onXLoaded callback, which sets a flag and calls updateContent; the
 * sections are appended and the list shown only once both flags are set.
 */
package cn.daldavel.detail.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.detail.DetailsActivity;
import cn.daldavel.detail.R;
import cn.daldavel.detail.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DishonestyDetailFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;

    public DishonestyDetailAdapter adapter;
    public CompanyType companyType;
    /**
     * Rows the adapter actually displays; starts with the argument rows and gains the section
     * headers and section rows in updateContent.
     */
    public List<DetailBean> detailList = new ArrayList<>();
    /**
     * Built executed-person rows, kept apart from detailList so a collapsed section can be
     * reinserted and removed again by toggleSectionItems.
     */
    public List<DetailBean> executeList = new ArrayList<>();
    public List<DetailBean> judgmentList = new ArrayList<>();

    /**
     * Set by the two onXLoaded callbacks; updateContent does nothing until both are true.
     */
    public boolean executeLoaded = false;
    public boolean judgmentLoaded = false;

    /**
     * Read from the arguments in onCreate; Bundle.getLong yields 0 when the key is absent, which
     * the load methods treat as "nothing to fetch".
     */
    public long markId;
    public String executeId;
    public String judgementId;

    /**
     * Last non-null judgment received, passed to the detail screen when the judgment footer row is
     * tapped.
     */
    public JudgmentBean judgment;

    /**
     * Every request subscription started by the load methods, including retries after login, so
     * onDestroy can dispose all of them.
     */
    public List<Disposable> disposables = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_recycle;
    }

    @Override
    public void initData() {
        // The two requests run independently and may finish in either order; updateContent waits
        // for both.
        loadExecute(markId, executeId);
        loadJudgment(markId, judgementId);
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        // The spinner stays on and the list hidden until updateContent has built both sections.
        refreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);

        adapter = new DishonestyDetailAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 查询被执行信息
     */
    public final void loadExecute(long markId, String executeId) {
        // A missing id still reports the section as loaded (with no data) so updateContent is not
        // left waiting for a request that was never sent.
        if (markId == 0 || executeId == null || TextUtils.isEmpty(executeId)) {
            onExecuteLoaded(null);
            return;
        }

        Observable<BaseResponse<ExecutedBeanV2>> observable;
        if (CompanyType.ANTI_FRAUD_COMPANY == companyType) {

            observable = ApiHelper.getDetailServiceApi().getAntiFraudExecuted(markId, executeId);
        } else {
            /* 企业 失信被执行人详情 */
            observable = ApiHelper.getDetailServiceApi().getReportExecuted(markId, executeId);
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because the callbacks update views.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ExecutedBeanV2>>() {
                               @Override
                               public void accept(BaseResponse<ExecutedBeanV2> response) {
                                   onExecuteLoaded(response.getData());
                               }
                           }, new NetworkExceptionHandler() {
                               @Override
                               public void onError(Throwable e) {
                                   // A failure is treated like an empty result, so the screen
                                   // still finishes loading and simply omits this section.
                                   onExecuteLoaded(null);
                               }

                               @Override
                               public void doAfterLogin() {
                                   // After a login the same request is sent again with the same
                                   // arguments; its new subscription is added to disposables as
                                   // well.
                                   loadExecute(markId, executeId);
                               }
                           }
                );
        disposables.add(disposable);
    }

    public final void loadJudgment(long markId, String judgementNo) {
        if (markId == 0 || judgementNo == null || judgementNo.isEmpty()) {
            onJudgmentLoaded(null);
            return;
        }

        Observable<BaseResponse<JudgmentBean>> observable;
        if (CompanyType.ANTI_FRAUD_COMPANY == companyType) {

            /* 反诈 失信被执行人详情中的相关判决文书 */
            observable = ApiHelper.getDetailServiceApi().getAntiFraudJudgment(markId, judgementNo);
        } else {
            /* 企业 失信被执行人详情中的相关判决文书 */
            observable = ApiHelper.getDetailServiceApi().getReportJudgment(markId, judgementNo);
        }

        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<JudgmentBean>>() {
                               @Override
                               public void accept(BaseResponse<JudgmentBean> response) throws Exception {
                                   onJudgmentLoaded(response.getData());
                               }
                           }, new NetworkExceptionHandler() {
                               @Override
                               public void onError(Throwable e) {
                                   onJudgmentLoaded(null);
                               }

                               @Override
                               public void doAfterLogin() {
                                   loadJudgment(markId, judgementNo);
                               }
                           }
                );

        disposables.add(disposable);
    }

    /**
     * 构造被执行信息DetailBean数据
     */
    public final void onExecuteLoaded(ExecutedBeanV2 event) {
        // The flag is set even for null data, so a failed or skipped request still counts as
        // finished.
        executeLoaded = true;
        if (event != null) {
            // Only a non-null result replaces the rows; with null, executeList keeps whatever it
            // held and may stay empty, so no section is shown.
            executeList.clear();
            executeList.addAll(EventDetailListUtil.getEventExecute(event));
        }
        updateContent();
    }

    /**
     * 构造判决文书DetailBean数据
     *
     * @param judgment judgment
     */
    public final void onJudgmentLoaded(JudgmentBean judgment) {
        judgmentLoaded = true;
        if (judgment != null) {
            this.judgment = judgment;
            judgmentList.clear();
            judgmentList.addAll(EventDetailListUtil.getJudgment(judgment));
            // Appends a footer row with clickType 25; the adapter renders it as JudgmentTextVH,
            // and tapping it opens the full judgment detail.
            judgmentList.add(new DetailBean("", "", 25));
        }
        updateContent();
    }

    public final void updateContent() {
        // Returns until both callbacks have run; the second one to arrive is the one that builds
        // the list.
        if (!judgmentLoaded || !executeLoaded) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off, so the layout serves only as the initial loading
        // indicator.
        refreshLayout.setEnabled(false);

        if (!executeList.isEmpty()) {
            // Header rows use clickType 18, and their content ("execute" or "judgement") is the
            // key toggleSectionItems switches on. Example: with 4 argument rows, 3 execute rows
            // and 2 judgment rows plus the footer, detailList ends with 4 + 1 + 3 + 1 + 3 = 12
            // rows, and the execute header sits at index 4.
            detailList.add(new DetailBean("关联被执行信息", "execute", 18));
            detailList.addAll(executeList);
        }

        // An empty section gets no header, so its header is never shown with nothing under it.
        if (!judgmentList.isEmpty()) {
            detailList.add(new DetailBean("关联判决文书信息", "judgement", 18));
            detailList.addAll(judgmentList);
        }

        adapter.notifyDataSetChanged();

        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 区别展开，折叠两个部分的item
     *
     * @param selected  : 当前是否选中，是则展开对应模块的内容，否则收起
     * @param startPosition ：插入或移除内容的起始位置
     * @param eventType ：区别具体所点击的模块
     */
    public final void toggleSectionItems(boolean selected, int startPosition, String eventType) {
        // Uses the header's content as the key; any other value falls through both cases and only
        // refreshes the list.
        switch (eventType) {
            case "execute":     // 展开、收起被执行信息item
                // A header starts unselected while its section is shown, so an unselected click
                // collapses and a selected one expands. startPosition is the row right after the
                // header, where the section's rows begin.
                if (!selected) {
                    // Collapsing removes the section's own row objects from detailList wherever
                    // they sit. With the example above, clicking the header at index 4 passes
                    // startPosition 5 and reports 3 removed rows starting there.
                    detailList.removeAll(executeList);
                    adapter.notifyItemRangeRemoved(startPosition, executeList.size());
                } else {
                    // Expanding reinserts the stored rows right after the header, so they come
                    // back in their original order.
                    detailList.addAll(startPosition, executeList);
                    adapter.notifyItemRangeInserted(startPosition, executeList.size());
                }
                break;
            case "judgement":   // 展开、收起判决文书信息item
                if (!selected) {
                    detailList.removeAll(judgmentList);
                    adapter.notifyItemRangeRemoved(startPosition, judgmentList.size());
                } else {
                    detailList.addAll(startPosition, judgmentList);
                    adapter.notifyItemRangeInserted(startPosition, judgmentList.size());
                }
                break;
        }
        // A full refresh follows the ranged notifications so every row is rebound, including each
        // header's selected state and each row's captured position.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments provide the leading rows, the company type that picks the endpoints, and the
        // ids that the load methods use.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<DetailBean> biddingDetailList = bundle.getParcelableArrayList("BUNDLE_KEY_DISPLAY_REPORT_DETAIL");
            companyType = (CompanyType) bundle.getSerializable("companyType");
            markId = bundle.getLong("markId");
            judgementId = bundle.getString("judgementId");
            executeId = bundle.getString("executeId");

            if (biddingDetailList != null) {
                detailList.addAll(biddingDetailList);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending requests keeps their callbacks from touching the views after the
        // fragment is destroyed.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    public class DishonestyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types match the clickType values used in detailList: 18 for section headers, 25
            // for the judgment footer, and the default type for ordinary detail rows.
            if (18 == viewType) {
                return new DishonestyTitleVH(LayoutInflater.from(getContext()).inflate(R.layout.fragemnt_exeute_detail_title, parent, false));
            } else if (25 == viewType) {
                return new JudgmentTextVH(LayoutInflater.from(getContext()).inflate(R.layout.fragment_item_judgement_text, parent, false));
            } else {
                return new DishonestyDetailVH(LayoutInflater.from(getContext()).inflate(R.layout.item_details, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            return detailList == null || detailList.isEmpty() ? 0 : detailList.size();
        }

        @Override
        public int getItemViewType(int position) {
            DetailBean bean = detailList.get(position);
            if (bean.getClickType() == 18) {
                return 18;
            } else if (bean.getClickType() == 25) {
                return 25;
            }
            // Every other clickType, including -1, maps to the default view type and so to a
            // DishonestyDetailVH.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
            final DetailBean bean = detailList.get(position);
            if (vh instanceof DishonestyDetailVH) {
                DishonestyDetailVH viewHolder = (DishonestyDetailVH) vh;

                viewHolder.titleLeftView.setText(bean.getTitle());
                viewHolder.detailView.setVisibility(bean.isShowContent() ? View.VISIBLE : View.GONE);
                viewHolder.dividerView.setVisibility(bean.isShowDivider() ? View.VISIBLE : View.GONE);

                // Blank content is replaced via trimOrPlaceholder, and the result is parsed as
                // HTML only when the row asks for it.
                viewHolder.detailView.setText(bean.isParseHtml() ? Html.fromHtml(StringUtils.trimOrPlaceholder(bean.getContent())) : StringUtils.trimOrPlaceholder(bean.getContent()));
                if (StringUtils.isBlank(bean.getTitleRight())) {
                    viewHolder.titleRightView.setVisibility(View.GONE);
                } else {
                    viewHolder.titleRightView.setVisibility(View.VISIBLE);
                    viewHolder.titleRightView.setText(StringUtils.trimOrEmpty(bean.getTitleRight()));
                }
                // clickType -1 marks plain text: black and not clickable. Any other value makes
                // the text blue and opens an application for the company named by the content
                // after its first three characters.
                viewHolder.detailView.setTextColor(bean.getClickType() == -1 ? getResources().getColor(R.color.color_black_main) : getResources().getColor(R.color.color_blue));
                viewHolder.detailView.setOnClickListener(bean.getClickType() != -1 ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getContext() != null) {
                            ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(bean.getContent().substring(3)));
                        }
                    }
                } : null);
                // Hides the row's line on the last row, or on the row before it when the judgment
                // section exists, since the footer row then comes last. Example: with 12 rows and
                // a judgment section, the row at index 10 gets no line.
                viewHolder.lineView.setVisibility(position != detailList.size() - (judgmentList.isEmpty() ? 1 : 2) && bean.isShowContent() && bean.isShowLine() ? View.VISIBLE : View.GONE);
            } else if (vh instanceof DishonestyTitleVH) {
                DishonestyTitleVH holder = (DishonestyTitleVH) vh;
                holder.titleView.setText(bean.getTitle());
                // Selected means collapsed: no section rows follow this header.
                holder.itemView.setSelected(position + 1 >= detailList.size() || detailList.get(position + 1).getClickType() == 18);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current selected state is passed before it is flipped, so an
                        // expanded header (unselected) collapses and a collapsed one expands.
                        // position + 1 is the first section row.
                        toggleSectionItems(v.isSelected(), position + 1, bean.getContent());
                        v.setSelected(!v.isSelected());
                    }
                });
            } else {
                // This branch serves the judgment footer row; it opens the full judgment detail
                // screen with the stored judgment.
                RecyclerView.ViewHolder holder = vh;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getContext() != null) {
                            CompanyInfo companyInfo = new CompanyInfo();
                            // Exactly one of the two ids receives markId, chosen by companyType;
                            // the other is set to 0.
                            companyInfo.setAntiFraudId(CompanyType.ANTI_FRAUD_COMPANY == companyType ? markId : 0L);
                            companyInfo.setReportId(CompanyType.ANTI_FRAUD_COMPANY != companyType ? markId : 0L);
                            getContext().startActivity(DetailsActivity.createJudgeIntent(getContext(), companyType, companyInfo, new ArrayList<>(), "判决文书信息详情", judgment));
                        }
                    }
                });
            }
        }

        /**
         * Holds the views of an ordinary detail row: a left and an optional right title, the
         * content text, a divider and a bottom line.
         */
        public class DishonestyDetailVH extends RecyclerView.ViewHolder {

            public View lineView;
            public TextView detailView;
            public TextView dividerView;
            public TextView titleLeftView;
            public TextView titleRightView;

            public DishonestyDetailVH(View itemView) {
                super(itemView);

                lineView = itemView.findViewById(R.id.view_line);
                detailView = (TextView) itemView.findViewById(R.id.txt_detail);
                dividerView = (TextView) itemView.findViewById(R.id.txt_divider);
                titleLeftView = (TextView) itemView.findViewById(R.id.txt_title_left);
                titleRightView = (TextView) itemView.findViewById(R.id.txt_title_right);
            }
        }

        /**
         * Holds a section header row; its selected state records whether the section is collapsed.
         */
        public class DishonestyTitleVH extends RecyclerView.ViewHolder {
            public ImageView toggleButton;
            public TextView titleView;

            public DishonestyTitleVH(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.txt_title);
                toggleButton = (ImageView) itemView.findViewById(R.id.btn_toggle);
            }
        }

        /**
         * Holds the judgment footer row; it has no bound views, only the click handler set in
         * onBindViewHolder.
         */
        public class JudgmentTextVH extends RecyclerView.ViewHolder {

            public JudgmentTextVH(View itemView) {
                super(itemView);

            }
        }

    }
}
