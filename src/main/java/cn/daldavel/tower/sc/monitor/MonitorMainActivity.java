/*
 * Builds the risk-monitoring home screen as one RecyclerView list fed by two separate network
 * requests. Each resume refetches the monitor count into monitorCount, and loadContent fills the
 * inherited data list with the first ten newest alert companies. Both success and error callbacks
 * only update fields and call adapter.notifyDataSetChanged, so MonitorAdapter derives every row
 * from statsLoading, monitorCount, showNoAccess and data. Clicks lead to search, the monitor
 * history, the full alert list, or a company or alert detail page.
 */
package cn.daldavel.tower.sc.monitor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.util.DateFormatUtil;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.base.BaseModuleMainActivity;
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.alert.AlertAnalysisListBean;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.response.MonitorStatistics;
import cn.daldavel.tower.sc.models.response.NewestAlertCompanies;
import cn.daldavel.tower.sc.util.navigation.ModuleNavigator;
import cn.daldavel.tower.sc.views.listitem.MonitorTrendsItemView;

import com.tendcloud.tenddata.TCAgent;

public class MonitorMainActivity extends BaseModuleMainActivity<NewestAlertCompanies> {
    /**
     * Set from the statistics response and 0 until the first one arrives; a value of 0 or less
     * picks the no-monitor variant of row 1.
     */
    int monitorCount;
    /**
     * Starts true so row 1 shows the statistics loading image. Success and error both set it false
     * and nothing sets it back, so later reloads from onResume keep showing the previous count
     * until the new one arrives.
     */
    boolean statsLoading = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so coming back from another page refetches the
        // count.
        loadStatistics();
        // The same page name goes to onPageEnd in onPause so the two calls pair up.
        TCAgent.onPageStart(this, "风险监控-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "风险监控-首页");
    }

    @Override
    public a.a.b.b_2 loadContent() {
        // Requests page 1 with 10 companies, filtered to EventType.getAlertTypes(). The
        // subscription is returned to the caller rather than registered here.
        return ApiClient.getInstance().getNewestAlertCompanies(1, 10, null, EventType.getAlertTypes())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2() {
                    @Override
                    public void accept(Object o) {
                        handleResponse((BaseListResponse<NewestAlertCompanies>) o);
                    }

                    // Setting showNoAccess moves row 2 off the loading image, on error too.
                    public void handleResponse(BaseListResponse<NewestAlertCompanies> response) {
                        showNoAccess = true;
                        // hasMore stays true until the server marks a page as the last one.
                        hasMore = !response.isLast();
                        // Clearing before adding replaces the list rather than appending, so a
                        // repeated call such as the login retry adds no duplicate rows. Null or
                        // empty content leaves data empty, which row 2 shows as the empty state.
                        data.clear();
                        if (response.getContent() != null && !response.getContent().isEmpty()) {
                            data.addAll(response.getContent());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // data is left untouched, so companies from an earlier successful load
                        // stay on screen after a failed reload.
                        showNoAccess = true;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doAfterLogin() {
                        // The retry's return value is not passed back by this callback, so the new
                        // request's subscription is registered here with addDisposable.
                        addDisposable(loadContent());
                    }
                });
    }

    private void loadStatistics() {
        // Unlike loadContent, this method registers its own subscription because nothing receives
        // a return value.
        addDisposable(ApiClient.getInstance().getMonitorStatistics()
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2() {
                    @Override
                    public void accept(Object o) {
                        handleStatistics((MonitorStatistics) o);
                    }

                    public void handleStatistics(MonitorStatistics statistics) {
                        statsLoading = false;
                        // The count alone decides between the count row and the no-monitor row.
                        monitorCount = statistics.getMonitorCount();
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // monitorCount keeps its previous value, which is 0 on a first load, so
                        // row 1 falls to the no-monitor row or the old count.
                        statsLoading = false;
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Re-runs the whole request after login, and that call registers its own
                        // subscription.
                        loadStatistics();
                    }
                }));
    }

    @Override
    public void add() {
        // The analytics event is recorded before opening the shared search page for the monitor
        // module.
        TCAgent.onEvent(this, TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_MONITOR.getEventID(),
                TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_MONITOR.getLabel());
        ModuleNavigator.openSearch(this, HomeApplicationItem.MONITOR);
    }

    @Override
    public void openHistory() {
        startActivity(new Intent(this, MonitorListActivity.class));
    }

    @Override
    public void openMoreList() {
        startActivity(DetailsActivity.createIntent(this));
    }

    @Override
    public int getTitleRes() {
        return HomeApplicationItem.MONITOR.getResTypeName();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter holds no data of its own; it reads the activity's fields directly on every
        // call.
        return new MonitorAdapter();
    }

    @Override
    public int getAddIconRes() {
        return R.mipmap.btn_add_black_big;
    }

    /**
     * Rows are positional: 0 is the header, 1 the statistics, 2 the alert section state, 3 to
     * data.size()+2 one company each, and then a footer. For example, 10 companies give 14 rows
     * with the footer at 13.
     */
    class MonitorAdapter extends RecyclerView.Adapter {
        /**
         * Type ids run from 1 to 8. Company rows get the default type 0 from
         * super.getItemViewType, which matches none of these ids and so reaches the final else in
         * onCreateViewHolder.
         */
        final int typeHeader = 1;
        final int typeEmpty = 2;
        final int typeLoading = 3;
        final int typeTitle = 4;
        final int typeFooter = 5;
        final int typeStatisticsLoading = 6;
        final int typeNoMonitor = 7;
        final int typeMonitoring = 8;

        @Override
        public int getItemViewType(int position) {
            // The footer test runs only after rows 0 to 2, so a 3-row list has no footer; with
            // data, the footer is at position data.size()+3.
            if (position == 0) return typeHeader;
            else if (1 == position) {
                // While statsLoading is true this row is the loading image; after that, a count of
                // 0 or less gives the no-monitor row and, for example, a count of 5 gives
                // typeMonitoring.
                if (statsLoading) return typeStatisticsLoading;
                else if (monitorCount <= 0) return typeNoMonitor;
                else return typeMonitoring;
            } else if (2 == position) {
                // Shows the loading image until showNoAccess is set, then the empty row or the
                // clickable title depending on data.
                if (!showNoAccess) return typeLoading;
                else if (data == null || data.isEmpty()) return typeEmpty;
                else return typeTitle;
            } else if (position == (getItemCount() - 1))
                return typeFooter;
            else
                return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (typeHeader == viewType) {
                return new ActionViewHolder(LayoutInflater.from(MonitorMainActivity.this).inflate(R.layout.item_company_module_main_header, parent, false));
            } else if (typeEmpty == viewType) {
                View view = LayoutInflater.from(MonitorMainActivity.this).inflate(R.layout.item_company_module_main_empty, parent, false);
                TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
                txtTitle.setText("预警动态");
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_monitor_trends, 0, 0, 0);
                return new SimpleViewHolder(view);
            } else if (typeLoading == viewType) {
                ImageView imageView = new ImageView(MonitorMainActivity.this);
                imageView.setBackgroundResource(R.mipmap.bg_monitor_loading);
                // The ImageView is created in code rather than inflated against parent, so its
                // RecyclerView layout params must be set by hand.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                // Sets a 10dp top margin, converted to pixels for the device density.
                layoutParams.setMargins(0, DensityUtils.dpToPx(getResources(), 10), 0, 0);
                imageView.setLayoutParams(layoutParams);
                return new SimpleViewHolder(imageView);
            } else if (typeMonitoring == viewType) {
                return new CountViewHolder(LayoutInflater.from(MonitorMainActivity.this).inflate(R.layout.item_monitor_main_monitoring, parent, false));
            } else if (typeNoMonitor == viewType) {
                // Uses the same layout as the count row but hides company_panel instead of
                // img_empty, so one layout serves both states.
                View view = LayoutInflater.from(MonitorMainActivity.this).inflate(R.layout.item_monitor_main_monitoring, parent, false);
                view.findViewById(R.id.company_panel).setVisibility(View.GONE);
                // The whole row opens the history list, the same target as the count row.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openHistory();
                    }
                });
                return new SimpleViewHolder(view);
            } else if (typeStatisticsLoading == viewType) {
                return new StatisticsLoadingViewHolder(R.mipmap.bg_monitor_statistics_loading);
            } else if (typeFooter == viewType) {
                return new FooterViewHolder(new TextView(MonitorMainActivity.this));
            } else if (typeTitle == viewType) {
                TextView txtTitle = (TextView) LayoutInflater.from(MonitorMainActivity.this).inflate(R.layout.item_company_module_main_title, parent, false);
                txtTitle.setText("预警动态");
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_monitor_trends, 0, R.mipmap.ic_arrow_right_black_small, 0);
                txtTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMoreList();
                    }
                });
                return new SimpleViewHolder(txtTitle);
            } else {
                // Any other type, which in practice is the default 0 of company rows, gets a
                // trends item view.
                return new TrendsViewHolder(new MonitorTrendsItemView(MonitorMainActivity.this));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TrendsViewHolder) {
                MonitorTrendsItemView trendsView = ((TrendsViewHolder) holder).trendsView;
                // Position minus the three fixed rows gives the data index. The second argument is
                // true only for the first company.
                trendsView.updateCompany(data.get(position - 3), position == 3);
                String currentDate = DateFormatUtil.formatDate(data.get(position - 3).getLatestDt());
                // The first item and each change of date show the date header
                if (position == 3) {
                    ((TrendsViewHolder) holder).trendsView.setDateVisibility(true);
                    // Integer tags 1, 2 and 3 record on the row which date case applied: first
                    // row, new date, or same date as the row above.
                    holder.itemView.setTag(1);
                } else {
                    // The previous company sits at position - 4. Dates are compared as formatted
                    // strings, so two times on the same formatted date share one header.
                    String previousDate = DateFormatUtil.formatDate(data.get(position - 4).getLatestDt());
                    if (!TextUtils.equals(currentDate, previousDate)) {
                        ((TrendsViewHolder) holder).trendsView.setDateVisibility(true);
                        holder.itemView.setTag(2);
                    } else {
                        ((TrendsViewHolder) holder).trendsView.setDateVisibility(false);
                        holder.itemView.setTag(3);
                    }
                }
                // The formatted date is set as the row's content description in all three cases.
                holder.itemView.setContentDescription(currentDate);
            } else if (holder instanceof CountViewHolder) {
                ((CountViewHolder) holder).countText.setText(String.valueOf(monitorCount));
            } else if (holder instanceof ActionViewHolder) {
                ((ActionViewHolder) holder).backgroundView.setBackgroundResource(HomeApplicationItem.MONITOR.getResMainBackground());
                ((ActionViewHolder) holder).txtTitle.setText(HomeApplicationItem.MONITOR.getResTypeName());
                ((ActionViewHolder) holder).txtDesc.setText(HomeApplicationItem.MONITOR.getTypeDesc());
                ((ActionViewHolder) holder).txtAction.setText(R.string.action_add_monitor);
                ((ActionViewHolder) holder).txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.btn_add_white_small, 0, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            // Both branches return 3 whenever data is null or empty, whatever monitorCount is.
            // Otherwise the count is the three fixed rows, the companies and one footer, so 10
            // companies give 14.
            if ((data == null || data.isEmpty()) && monitorCount <= 0)
                return 3;
            else {
                if (data == null || data.isEmpty())
                    return 3;
                else
                    return data.size() + 4;
            }
        }

        class CountViewHolder extends RecyclerView.ViewHolder {
            TextView countText;

            CountViewHolder(View itemView) {
                super(itemView);
                countText = (TextView) itemView.findViewById(R.id.txt_count);
                // Hides the empty image that the no-monitor variant of this layout keeps visible.
                itemView.findViewById(R.id.img_empty).setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openHistory();
                    }
                });
            }
        }

        class TrendsViewHolder extends RecyclerView.ViewHolder {
            MonitorTrendsItemView trendsView;

            TrendsViewHolder(View itemView) {
                super(itemView);
                // Views built in code have no layout params, so full width and wrap-content height
                // are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // Only a MonitorTrendsItemView is stored as trendsView and gets the detail click
                // listener.
                if (itemView instanceof MonitorTrendsItemView) {
                    trendsView = (MonitorTrendsItemView) itemView;
                    // itemClickListener is declared further down, but its initializer runs right
                    // after super(itemView) and before this line, so it is already set here.
                    trendsView.setDetailOnClickListener(itemClickListener);
                }
            }

            /**
             * Shared by all detail clicks in one row; the row's adapter position picks the
             * company.
             */
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A NO_POSITION value ignores the click. Otherwise subtracting the three fixed
                    // rows gives the data index, so row 5 maps to data.get(2).
                    if (mg() == RecyclerView.NO_POSITION) return;
                    int position = mg() - 3;
                    // Only monitorId and companyName are copied into the CompanyInfo passed to the
                    // detail pages.
                    CompanyInfo company = new CompanyInfo();
                    company.setMonitorId(data.get(position).getMonitorId());
                    company.setCompanyName(data.get(position).getCompanyName());
                    // The clicked view's tag selects the target page
                    if (v.getTag() instanceof String) {
                        // A tag of any other type, including null, starts no page.
                        startActivity(ModuleNavigator.getCompanyDetailIntent(MonitorMainActivity.this, HomeApplicationItem.MONITOR, company));
                    } else if (v.getTag() instanceof AlertAnalysisListBean) {
                        ModuleNavigator.openAlertDetail(MonitorMainActivity.this, company, CompanyType.MONITOR_MAIN, (AlertAnalysisListBean) v.getTag(), true);
                    }
                }
            };
        }
    }
}
