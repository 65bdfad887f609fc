/*
 * Shows a paged list of news items for the current report, with three filter pages built from
 * aggregation buckets that the server returns alongside each page. The base filter activity asks
 * for data through createDataObservable and createLoadMoreObservable. Both go to loadNews, which
 * turns the chosen filterBeans into query parameters, requests a page, and in its mapping step
 * stores the aggregation (setExtraData), the item total (setCurrentPage) and the truncated flag.
 * getFilterPages later reads that stored aggregation to offer filter choices. The firstLoad flag
 * is shared between onDataChanged and the mapper and decides whether a small first result keeps
 * its aggregation.
 */
package cn.daldavel.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.FilterActivity;
import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.base.BaseFilterActivity;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListFilterResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.bean.filter.FilterBean;
import cn.daldavel.core.bean.filter.FilterPageBean;
import cn.daldavel.core.bean.filter.NewsAggrBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.detail.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻列表
 */
@Route(path = "/tt/NewsListActivity")
public class NewsListActivity extends BaseFilterActivity<NewsBean, NewsAggrBean> {
    /**
     * Stays true until the first onDataChanged call; while it is true, the aggregation is dropped
     * when the page is absent or holds fewer than 10 results.
     */
    private boolean firstLoad = true;
    /**
     * Query parameter names indexed by FilterBean position, in the same order as the three pages
     * built in getFilterPages: position 0 maps to "label", 1 to "nerPer" and 2 to "nerOrg".
     */
    private static final String[] filterKeys = new String[]{"label", "nerPer", "nerOrg"};


    /**
     * Copied from the response's isShow flag; when set, the footer shows the capped-results
     * message and the current page value is forced to 5000.
     */
    private boolean truncated = false;

    @Override
    public String getTitle2() {
        // The title comes from the IReportProvider service under the "NEWS" key and is reused in
        // the analytics page names and in the detail screen title.
        return ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("NEWS");
    }

    @Override
    public io.reactivex.Observable<List<NewsBean>> createDataObservable() {
        return loadNews();
    }

    @Override
    public String getFooterText() {
        // Priority order: the truncation message first, then the loaded item count (for example 37
        // items gives "共37条信息"), and otherwise the base footer.
        if (truncated) {
            return "由于新闻量过大，系统自动为您筛选最近5000条信息";
        } else if (getDataList() != null && getDataList().size() > 0) {
            return "共" + getDataList().size() + "条信息";
        } else {
            return super.getFooterText();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        contentRecycler.addItemDecoration(new VerticalItemDecoration(this));
    }

    @Override
    public void openFilterPage(ArrayList<FilterBean> lastSelectBean) {
        // The previous selection is passed in so the filter screen can show it as preselected; the
        // result comes back under REQUEST_CODE_FILTER.
        startActivityForResult(FilterActivity.createIntent(NewsListActivity.this, getFilterPages(), lastSelectBean), REQUEST_CODE_FILTER);
        TCAgent.onEvent(this, "案件信息-新闻信息");
    }

    @Override
    public io.reactivex.Observable<List<NewsBean>> createLoadMoreObservable() {
        return loadNews();
    }

    @Override
    public void showError(Throwable error) {
        showErrorView(ShowErrorHelper.resolveErrorType(error, ErrorType.Companion.getNoQueryResult()));
    }

    @Override
    public BaseListAdapter<NewsBean> createAdapter() {
        return new NewsAdapter(new ArrayList<>(), this);
    }

    @Override
    public void onDataChanged(List<NewsBean> data) {
        // Any data change clears firstLoad, so every later load keeps the aggregation whatever the
        // total.
        firstLoad = false;
    }

    /**
     * Refresh and load-more share this observable; which page is requested depends only on the
     * loadingCount and pageSize fields.
     */
    private io.reactivex.Observable<List<NewsBean>> loadNews() {
        HashMap<String, String> filterMap = new HashMap<>();
        // Each selected filter becomes one query entry; if two selections share a position, the
        // later one overwrites the earlier in the map.
        if (filterBeans != null && !filterBeans.isEmpty()) {
            for (FilterBean bean : filterBeans) {
                filterMap.put(filterKeys[bean.getPosition()], bean.getKey());
            }
        }

        // Because of subscribeOn(Schedulers.io()), the request and the mapping below run off the
        // main thread, including the setExtraData and setCurrentPage calls.
        return ApiHelper.getDetailServiceApi().getReportInternetNewsPage(companyInfo.getReportId(), loadingCount, pageSize, filterMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListFilterResponse<NewsBean, NewsAggrBean>>, List<NewsBean>>() {
                    @Override
                    public List<NewsBean> apply(BaseResponse<BaseListFilterResponse<NewsBean, NewsAggrBean>> response) throws Exception {
                        // With no data, the aggregation is cleared and an empty list is returned,
                        // while truncated keeps its previous value.
                        if (response.getData() == null) {
                            setExtraData(null);
                            return new ArrayList<>();
                        }

                        truncated = response.getData().isShow();
                        // Example: on a first load with a total of 7, no aggregation is stored and
                        // the filter pages come out empty; with a total of 12 it is kept. The
                        // current page becomes 5000 when truncated, and otherwise the total, for
                        // example 123.
                        if (response.getData().getPage() != null) {
                            // On the first load the aggregation is only used when there are at least 10 results
                            setExtraData(!firstLoad || response.getData().getPage().getTotal() >= 10 ? response.getData().getAggr() : null);
                            setCurrentPage(truncated ? 5000 : response.getData().getPage().getTotal());
                            return response.getData().getContent();
                        } else {
                            // Without a page, the aggregation is still kept after the first load
                            // so the filter options do not vanish.
                            setExtraData(!firstLoad ? response.getData().getAggr() : null);
                            return new ArrayList<>();
                        }
                    }
                });
    }

    @Override
    public boolean isRefreshOnStartEnabled() {
        return true;
    }

    @Override
    public boolean isFooterAllowed() {
        return true;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    /**
     * Builds three pages with 2, 3 and 2 columns from the aggregation stored by loadNews. Their
     * order must match filterKeys, because a FilterBean's position indexes that array.
     */
    @Override
    public ArrayList<FilterPageBean> getFilterPages() {
        ArrayList<FilterPageBean> pages = new ArrayList<>();

        FilterPageBean firstPageBean = new FilterPageBean();
        firstPageBean.setColumn(2);
        firstPageBean.setKey("新闻类型");
        // A threshold of 0 keeps every news type bucket; the person and organisation pages keep
        // only buckets with more than 5 hits.
        firstPageBean.setValues(buildFilters(getExtraDataValue().getLabel(), 0));
        pages.add(firstPageBean);

        FilterPageBean secondPageBean = new FilterPageBean();
        secondPageBean.setColumn(3);
        secondPageBean.setKey("新闻共同提及自然人");
        secondPageBean.setValues(buildFilters(getExtraDataValue().getNerPer(), 5));
        pages.add(secondPageBean);

        FilterPageBean thirdPageBean = new FilterPageBean();
        thirdPageBean.setColumn(2);
        thirdPageBean.setKey("新闻共同提及机构");
        thirdPageBean.setValues(buildFilters(getExtraDataValue().getNerOrg(), 5));
        pages.add(thirdPageBean);
        return pages;
    }

    /**
     * Flattens the bucket list of maps into FilterBeans holding the key and the count as a string.
     * Null counts are skipped; any other threshold keeps only strictly greater counts, so with a
     * threshold of 5 a count of 5 is dropped and 6 is kept. Order follows the bucket list, then
     * each HashMap's iteration order.
     */
    private ArrayList<FilterBean> buildFilters(NewsAggrBean.DetailBean aggr, int threshold) {
        ArrayList<FilterBean> values = new ArrayList<>();
        if (aggr == null) {
            return values;
        }
        for (HashMap<String, Integer> map : aggr.getBuckets()) {
            for (String key : map.keySet()) {
                Integer count = map.get(key);
                if (count != null && (threshold == 0 || count > threshold)) {
                    FilterBean bean = new FilterBean();
                    bean.setKey(key);
                    bean.setCount(String.valueOf(count));
                    values.add(bean);
                }
            }
        }
        return values;
    }

    class NewsAdapter extends BaseListAdapter<NewsBean> {

        public NewsAdapter(List<NewsBean> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            return new NewsVH(itemView);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Other holder types produced by the base adapter are left untouched.
            if (holder instanceof NewsVH) {
                NewsVH itemViewHolder = (NewsVH) holder;
                // setText before append resets any text left in a recycled holder before the
                // title, or its placeholder, is appended.
                itemViewHolder.titleView.setText("新闻标题：");
                itemViewHolder.titleView.append(StringUtils.trimOrPlaceholder(data.get(position).getTitle()));

                itemViewHolder.dateView.setText("日期：");
                itemViewHolder.dateView.append(DateUtils.formatDateOrEmpty(data.get(position).getDate()));
                // Visibility is set in both branches because holders are recycled and could
                // otherwise keep the previous item's state.
                if (StringUtils.isBlank(data.get(position).getLabel())) {
                    itemViewHolder.labelView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.labelView.setVisibility(View.VISIBLE);
                    itemViewHolder.labelView.setText(data.get(position).getLabel());
                }
            }
        }

        class NewsVH extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView dateView;
            public TextView labelView;

            public NewsVH(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.txt_title);
                dateView = (TextView) itemView.findViewById(R.id.txt_date);
                labelView = (TextView) itemView.findViewById(R.id.txt_label);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on a holder with no adapter position, for example one whose item
                        // was just removed, are ignored.
                        if (RecyclerView.NO_POSITION == getAdapterPosition()) {
                            return;
                        }
                        NewsBean mBean = data.get(getAdapterPosition());
                        // Opens the detail screen with the company data, the converted news event,
                        // the report title plus a suffix, the label (or an empty string when
                        // blank) and the bean itself.
                        context.startActivity(DetailsActivity.createNewsIntent(NewsListActivity.this, companyType, companyInfo, EventDetailListUtil.getNews(mBean), ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("NEWS") + "\u8be6\u60c5", StringUtils.isBlank(mBean.getLabel()) ? "" : mBean.getLabel(), mBean));
                    }
                });
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page end uses the same name as onPageStart in onResume so that the two
        // calls pair up.
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getTitle2());
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getTitle2());

    }
}
