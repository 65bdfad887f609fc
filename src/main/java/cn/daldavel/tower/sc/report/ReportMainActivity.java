/*
 * Shows the report module's home list. The list has a header, then one of three things: a loading
 * placeholder, an empty placeholder, or a title row followed by recent report-history entries and
 * a footer. loadContent fetches history from ApiClient on an io thread and handles the result on
 * the main thread. It replaces the inherited data list and sets showNoAccess and hasMore, and the
 * inner adapter works out its rows from these fields. Tapping the title row or an entry opens the
 * full history or that report's detail. Page visibility is reported through TCAgent.
 */
package cn.daldavel.tower.sc.report;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseModuleMainActivity;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.helper.navigation.ModuleNavigator;
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.response.ReportHistoryListBean;
import cn.daldavel.tower.sc.views.listitem.ReportHistoryItemView;

import com.tendcloud.tenddata.TCAgent;

/**
 * @desc 首页
 */

public class ReportMainActivity extends BaseModuleMainActivity<ReportHistoryListBean> {

    /**
     * onPageStart here and onPageEnd in onPause mark each visible span of this page under the same
     * name, so the two strings must stay identical.
     */
    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "信息报告-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "信息报告-首页");
    }

    /**
     * Requests history with the arguments null, 1 and 10 and returns the subscription so the
     * caller can dispose it. On success the list is cleared before it is refilled, so null or
     * empty content leaves it empty and the adapter shows the empty row.
     */
    @Override
    public Disposable loadContent() {
        return ApiClient.getInstance()
                .getReportHistory(null, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListResponse<ReportHistoryListBean>>() {
                    @Override
                    public void accept(BaseListResponse<ReportHistoryListBean> response) {
                        // Set on both success and error; this is what ends the loading row at
                        // position 1.
                        showNoAccess = true;
                        // hasMore is the inverse of the response's last-page flag.
                        hasMore = !response.isLast();
                        data.clear();
                        if (response.getContent() != null && !response.getContent().isEmpty()) {
                            data.addAll(response.getContent());
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                new RequestCallback() {
                    // On error, data is left as it was and only the loading state ends, so any
                    // earlier entries, or the empty row, are shown.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showNoAccess = true;
                        adapter.notifyDataSetChanged();
                    }

                    // Reruns the same request and registers the new subscription through
                    // addDisposable.
                    @Override
                    public void doAfterLogin() {
                        addDisposable(loadContent());
                    }
                });
    }

    /**
     * Logs the search button event, then opens search scoped to the report module.
     */
    @Override
    public void add() {
        TCAgent.onEvent(this, TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_REPORT.getEventID(),
                TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_REPORT.getLabel());
        ModuleNavigator.openSearch(this, HomeApplicationItem.REPORT);
    }

    @Override
    public void openHistory() {
        startActivity(ReportDetailsActivity.createIntent(ReportMainActivity.this));
    }

    /**
     * The title row's tap and the more-list action both lead to the history screen.
     */
    @Override
    public void openMoreList() {
        openHistory();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new ReportMainAdapter();
    }

    @Override
    public int getTitleRes() {
        return HomeApplicationItem.REPORT.getResTypeName();
    }

    /**
     * Rows are derived from data. With no items there are two rows: the header, then loading or
     * empty. With n items there are n + 3 rows. Example: 3 items give 6 rows, with the header at
     * 0, the title at 1, entries at 2 to 4 and the footer at 5. An entry at position p binds
     * data.get(p - 2).
     */
    class ReportMainAdapter extends RecyclerView.Adapter {
        final int typeHeader = 1;
        final int typeEmpty = 2;
        final int typeLoading = 3;
        final int typeTitle = 4;
        final int typeFooter = 5;

        /**
         * A row that matches no branch gets the default view type 0, which onCreateViewHolder
         * treats as a history entry.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return typeHeader;
            } else if (1 == position) {
                // This shows loading until the first response or error, even if data already
                // holds items.
                if (!showNoAccess) return typeLoading;
                else {
                    if (data == null || data.isEmpty()) {
                        return typeEmpty;
                    } else {
                        return typeTitle;
                    }
                }
            } else if (position == getItemCount() - 1) {
                // The last row is the footer only when entries exist. With an empty list the last
                // row is position 1, which the branch above already handles.
                return typeFooter;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (typeHeader == viewType) {
                return new ActionViewHolder(LayoutInflater.from(ReportMainActivity.this)
                        .inflate(R.layout.item_company_module_main_header, parent, false));
            } else if (typeEmpty == viewType) {
                return new EmptyViewHolder(LayoutInflater.from(ReportMainActivity.this)
                        .inflate(R.layout.item_company_module_main_empty, parent, false));
            } else if (typeLoading == viewType) {
                // The loading holder is built from a drawable resource rather than an inflated
                // layout.
                return new LoadingViewHolder(R.mipmap.bg_module_main_loading);
            } else if (typeFooter == viewType) {
                // The footer is a bare TextView created in code; no text is set on it here.
                TextView footerTv = new TextView(ReportMainActivity.this);
                return new FooterViewHolder(footerTv);
            } else if (typeTitle == viewType) {
                View titleView = LayoutInflater.from(ReportMainActivity.this)
                        .inflate(R.layout.item_company_module_main_title, parent, false);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMoreList();
                    }
                });
                // EmptyViewHolder serves here as a plain holder; the click listener set above
                // makes the title row open the full list.
                return new EmptyViewHolder(titleView);
            } else {
                return new ReportHistoryViewHolder(new ReportHistoryItemView((ReportMainActivity.this)));
            }
        }

        /**
         * Only history entries and the header need binding; the empty, loading, title and footer
         * rows are static.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //position减去2位，header和title
            if (holder instanceof ReportHistoryViewHolder) {
                ((ReportHistoryViewHolder) holder).historyItemView.setCompanyInfo(data.get(position - 2));
            } else if (holder instanceof ActionViewHolder) {
                ActionViewHolder viewHolder = (ActionViewHolder) holder;
                viewHolder.headerBackground.setBackgroundResource(HomeApplicationItem.REPORT.getResMainBackground());
                viewHolder.txtTitle.setText(HomeApplicationItem.REPORT.getResTypeName());
                viewHolder.txtDesc.setText(HomeApplicationItem.REPORT.getTypeDesc());
            }
        }

        @Override
        public int getItemCount() {
            //默认+headerView
            if (data == null || data.isEmpty()) {
                return 2;
            }
            return data.size() + 3;//head,加title，footer
        }

        class ReportHistoryViewHolder extends RecyclerView.ViewHolder {
            ReportHistoryItemView historyItemView;

            /**
             * Sets full-width, wrap-height params because the item view is created in code with no
             * parent to inflate against.
             */
            ReportHistoryViewHolder(View itemView) {
                super(itemView);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                if (itemView instanceof ReportHistoryItemView) {
                    historyItemView = ((ReportHistoryItemView) itemView);
                    historyItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // -1 is RecyclerView.NO_POSITION, which the holder reports while it is
                            // not bound to a position; a click at that moment is ignored.
                            if (getAdapterPosition() == -1) return;
                            // Builds a new CompanyInfo holding only the tapped entry's company
                            // name and report id; the index is shifted by 2 to skip the header and
                            // title rows.
                            CompanyInfo companyInfo = new CompanyInfo(data.get(getAdapterPosition() - 2).getCompanyName());
                            companyInfo.setReportId(data.get(getAdapterPosition()-2).getReportId());
                            startActivity(ModuleNavigator.createDetailIntent(ReportMainActivity.this, HomeApplicationItem.REPORT, companyInfo));
                        }
                    });
                }
            }
        }
    }
}
