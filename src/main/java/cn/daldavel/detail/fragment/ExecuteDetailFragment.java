/*
 * Shows an enforcement-related detail page: detail rows handed in through the fragment arguments,
 * followed by a dishonesty section and a judgment-document section, each fetched from the network.
 * onCreate seeds detailList and the request ids, initViews shows the refresh spinner with the list
 * hidden, and initData starts both requests at once. Each request, whether it succeeds, fails or
 * is skipped, ends in a set…Data call that raises its loaded flag. refreshContent builds the list
 * only once both flags are set. Section headers collapse and expand their rows through
 * toggleSection, and onDestroy disposes every tracked subscription.
 */
package cn.daldavel.detail.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import cn.daldavel.core.bean.event.DishonestyBean;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExecuteDetailFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter; it starts with the rows from the arguments, and refreshContent
     * appends headers and section rows after them.
     */
    public List<DetailBean> detailList = new ArrayList<>();//整个详情列表
    public CompanyType companyType;
    public long markId;
    public String judgementId;
    public String dishonestyId;
    /**
     * Section rows are kept apart from detailList so toggleSection can remove and reinsert them as
     * a block.
     */
    public List<DetailBean> dishonestyList = new ArrayList<>();
    public List<DetailBean> judgmentList = new ArrayList<>();
    /**
     * Kept for the footer row, which passes it on to the judgment detail screen.
     */
    public JudgmentBean judgmentBean;
    /**
     * Each flag is set once its request has finished in any way; refreshContent waits for both.
     */
    public boolean dishonestyLoaded = false, judgmentLoaded = false;
    /**
     * Collects every request subscription so they can be disposed together.
     */
    public List<Disposable> disposables = new ArrayList<>();
    public ExecuteDetailAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_recycle;
    }

    @Override
    public void initData() {
        // Both requests run concurrently; which one finishes first does not matter because of the
        // loaded flags.
        loadDishonesty(markId, dishonestyId);
        loadJudgment(markId, judgementId);
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The spinner stays on and the list stays hidden until refreshContent sees both sections
        // loaded.
        refreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
        adapter = new ExecuteDetailAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    public final void loadDishonesty(long markId, String typeResultId) {
        // A zero mark id or a missing result id skips the request but still reports the section as
        // loaded with no data; otherwise refreshContent would never run its body.
        if (markId == 0 || typeResultId == null || typeResultId.isEmpty()) {
            setDishonestyData(null);
            return;
        }

        Observable<BaseResponse<DishonestyBean>> observable;

        // Anti-fraud companies and every other company type read from different endpoints with the
        // same arguments; results arrive on the main thread, so the handlers can touch views.
        if (CompanyType.ANTI_FRAUD_COMPANY == companyType) {
            observable = ApiHelper.getDetailServiceApi().getAntiFraudDishonesty(markId, typeResultId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            observable = ApiHelper.getDetailServiceApi().getReportDishonesty(markId, typeResultId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        disposables.add(
                observable
                        .subscribe(response -> {
                            setDishonestyData(response.getData());
                        }, new NetworkExceptionHandler() {

                            @Override
                            public void doAfterLogin() {
                                // After the handler's login step, the same request is repeated
                                // with the captured arguments.
                                loadDishonesty(markId, typeResultId);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // An error is treated like an empty result, so the page still
                                // finishes loading.
                                setDishonestyData(null);
                            }
                        }));
    }

    public final void loadJudgment(long markId, String judgmentId) {
        // Same skip rule as loadDishonesty: the section counts as loaded with no data.
        if (markId == 0 || judgmentId == null || judgmentId.isEmpty()) {
            setJudgmentData(null);
            return;
        }

        Observable<BaseResponse<JudgmentBean>> observable;

        if (CompanyType.ANTI_FRAUD_COMPANY == companyType) {
            observable = ApiHelper.getDetailServiceApi().getAntiFraudJudgment(markId, judgmentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            observable = ApiHelper.getDetailServiceApi().getReportJudgment(markId, judgmentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        disposables.add(
                observable
                        .subscribe(baseResponse -> {
                            setJudgmentData(baseResponse.getData());
                        }, new NetworkExceptionHandler() {

                            @Override
                            public void doAfterLogin() {
                                loadJudgment(markId, judgmentId);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                setJudgmentData(null);
                            }
                        })
        );
    }

    /**
     * 设置失信数据
     */
    public final void setDishonestyData(DishonestyBean bean) {

        dishonestyLoaded = true;
        // A null bean leaves dishonestyList as it was, so a list that was never filled stays empty
        // and the section is left out.
        if (bean != null) {
            dishonestyList.clear();
            dishonestyList.addAll(EventDetailListUtil.getDishonesty(bean));
        }

        refreshContent();

    }

    /**
     * 设置判决文书数据
     */
    public final void setJudgmentData(JudgmentBean bean) {

        judgmentLoaded = true;
        if (bean != null) {
            // The bean is stored so the footer click can pass it to the judgment detail screen.
            judgmentBean = bean;

            judgmentList.clear();
            // The footer row added after these rows has click type 25 and renders as a
            // JudgmentTextVH.
            judgmentList.addAll(EventDetailListUtil.getJudgment(bean));
            //判决文书在页面底部的提示文本
            judgmentList.add(new DetailBean("", "", 25));
        }
        refreshContent();
    }

    public final void refreshContent() {
        // The body runs only when both sections are in. Each header is a type-18 row whose content
        // string, "Dishonesty" or "judgement", is the key toggleSection switches on; a section
        // with no rows gets no header.
        if (judgmentLoaded && dishonestyLoaded) {

            refreshLayout.setRefreshing(false);
            // Pull-to-refresh is switched off after the first complete load.
            refreshLayout.setEnabled(false);

            if (!dishonestyList.isEmpty()) {
                detailList.add(new DetailBean("关联失信信息", "Dishonesty", 18));
                detailList.addAll(dishonestyList);
            }
            if (!judgmentList.isEmpty()) {
                detailList.add(new DetailBean("关联判决文书信息", "judgement", 18));
                detailList.addAll(judgmentList);
            }
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展开/收起子项
     *
     * @param isSelected 当前是否为选中状态(true 时展开子项，false 时收起子项)
     * @param position   调整数量的起始下标
     * @param type       子项类型
     */
    public final void toggleSection(boolean isSelected, int position, String type) {

        // position is the index just below the header. For example, with a header at 4 and three
        // dishonesty rows, collapsing removes indices 5 to 7, and expanding puts the same three
        // rows back starting at 5.
        switch (type) {
            case "Dishonesty":
                if (!isSelected) {
                    detailList.removeAll(dishonestyList);
                    adapter.notifyItemRangeRemoved(position, dishonestyList.size());
                } else {
                    detailList.addAll(position, dishonestyList);
                    adapter.notifyItemRangeInserted(position, dishonestyList.size());
                }
                break;
            case "judgement":
                if (!isSelected) {
                    detailList.removeAll(judgmentList);
                    adapter.notifyItemRangeRemoved(position, judgmentList.size());
                } else {
                    detailList.addAll(position, judgmentList);
                    adapter.notifyItemRangeInserted(position, judgmentList.size());
                }
                break;
        }
        // The full refresh rebinds every row, so each header click listener captures its current
        // position and its selected state is recomputed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws detailList as three kinds of row chosen by click type: 18 for section headers, 25 for
     * the judgment footer and anything else for a field row.
     */
    public class ExecuteDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return detailList == null || detailList.isEmpty() ? 0 : detailList.size();
        }

        @Override
        public int getItemViewType(int position) {
            DetailBean bean = detailList.get(position);
            if (bean.getClickType() == 18) { //标题
                return 18;
            } else if (bean.getClickType() == 25) {
                return 25;
            } else {
                // Field rows fall back to the default view type, 0.
                return super.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            DetailBean bean = detailList.get(position);

            if (holder instanceof ExecuteDetailVH) {
                ExecuteDetailVH viewHolder = (ExecuteDetailVH) holder;
                viewHolder.titleLeftView.setText(bean.getTitle());

                viewHolder.detailView.setVisibility(bean.isShowContent() ? View.VISIBLE : View.GONE);
                viewHolder.dividerView.setVisibility(bean.isShowDivider() ? View.VISIBLE : View.GONE);

                // Content is trimmed or replaced by a placeholder, then parsed as HTML when the
                // bean asks for it.
                viewHolder.detailView.setText(bean.isParseHtml() ? Html.fromHtml(StringUtils.trimOrPlaceholder(bean.getContent())) : StringUtils.trimOrPlaceholder(bean.getContent()));

                if (StringUtils.isBlank(bean.getTitleRight())) {
                    viewHolder.titleRightView.setVisibility(View.GONE);
                } else {
                    viewHolder.titleRightView.setVisibility(View.VISIBLE);
                    viewHolder.titleRightView.setText(StringUtils.trimOrEmpty(bean.getTitleRight()));
                }

                // A click type other than -1 marks the content as a link: the text turns blue, and
                // a click opens the application for a company built from the content with its
                // first three characters dropped.
                viewHolder.detailView.setTextColor((bean.getClickType() != -1) ? getResources().getColor(R.color.color_blue) : getResources().getColor(R.color.color_black_main));
                viewHolder.detailView.setOnClickListener((bean.getClickType() == -1 ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getContext() != null) {
                            ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(bean.getContent().substring(3)));
                        }
                    }
                }));

                // The separator line is hidden on the last field row. That row is index size-1
                // when there is no judgment section, otherwise size-2, because the footer takes
                // the last slot; with 10 rows and judgments loaded, row 8 has no line. The line
                // also needs visible content and the bean's line flag.
                viewHolder.lineView.setVisibility(position != (detailList.size() - (judgmentList.isEmpty() ? 1 : 2)) && bean.isShowContent() && bean.isShowLine() ? View.VISIBLE : View.GONE);
            } else if (holder instanceof ExecuteTitleVH) {
                ExecuteTitleVH viewHolder = (ExecuteTitleVH) holder;
                viewHolder.titleView.setText(bean.getTitle());
                // Selected means collapsed: no section rows follow this header.
                viewHolder.itemView.setSelected(position + 1 >= detailList.size() || detailList.get(position + 1).getClickType() == 18);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected state is read before it is flipped, so a collapsed
                        // (selected) header expands and an expanded one collapses.
                        toggleSection(v.isSelected(), position + 1, bean.getContent());
                        v.setSelected(!v.isSelected());
                    }
                });
            } else { //判决文书信息底部text布局
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判决文书跳转
                        if (getContext() != null) {
                            CompanyInfo info = new CompanyInfo();
                            // Only one of the two ids carries markId, chosen by company type; the
                            // other is 0.
                            info.setAntiFraudId(CompanyType.ANTI_FRAUD_COMPANY == companyType ? markId : 0L);
                            info.setReportId(CompanyType.ANTI_FRAUD_COMPANY != companyType ? markId : 0L);
                            getContext().startActivity(DetailsActivity.createJudgeIntent(getContext(), companyType, info, new ArrayList<>(), "判决文书信息详情", judgmentBean));
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types match getItemViewType: 18 gives a header, 25 the footer, anything else a
            // field row.
            if (18 == viewType) {
                return new ExecuteTitleVH(LayoutInflater.from(getContext()).inflate(R.layout.fragemnt_exeute_detail_title, parent, false));
            } else if (25 == viewType) {
                return new JudgmentTextVH(LayoutInflater.from(getContext()).inflate(R.layout.fragment_item_judgement_text, parent, false));
            } else {
                return new ExecuteDetailVH(LayoutInflater.from(getContext()).inflate(R.layout.item_details, parent, false));
            }
        }

        public class ExecuteDetailVH extends RecyclerView.ViewHolder {
            public View lineView; //分割线
            public TextView titleLeftView; //左侧标题
            public TextView detailView; //详情
            public TextView dividerView; //前置分隔符
            public TextView titleRightView;//右侧标题

            public ExecuteDetailVH(View view) {
                super(view);
                lineView = view.findViewById(R.id.view_line);
                detailView = view.findViewById(R.id.txt_detail);
                dividerView = view.findViewById(R.id.txt_divider);

                titleLeftView = view.findViewById(R.id.txt_title_left);
                titleRightView = view.findViewById(R.id.txt_title_right);

            }
        }

        public class ExecuteTitleVH extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView toggleView;

            public ExecuteTitleVH(View view) {
                super(view);
                titleView = view.findViewById(R.id.txt_title);
                toggleView = view.findViewById(R.id.btn_toggle);
            }

        }

        public class JudgmentTextVH extends RecyclerView.ViewHolder {
            public JudgmentTextVH(View view) {
                super(view);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Every key is optional: a missing list leaves detailList empty, and a missing id or a
            // zero markId makes the matching load skip its request.
            ArrayList<DetailBean> list = getArguments().getParcelableArrayList("BUNDLE_KEY_DISPLAY_REPORT_DETAIL");
            markId = getArguments().getLong("markId");
            judgementId = getArguments().getString("judgementId");
            dishonestyId = getArguments().getString("dishonestyId");
            companyType = (CompanyType) getArguments().getSerializable("companyType");
            if (list != null) {
                detailList.addAll(list);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here keeps result handlers from reaching views after the fragment is
        // destroyed.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }
}
