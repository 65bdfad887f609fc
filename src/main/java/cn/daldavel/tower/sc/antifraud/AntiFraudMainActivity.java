/*
 * Home screen of a module that lists recent anti-fraud scan records. It relies on the inherited
 * fields data, adapter, showNoAccess and hasMore. loadContent fetches records and, in its result
 * callback, replaces data and refreshes the adapter; on error it only sets showNoAccess so the
 * status row can change. The adapter always puts a header at position 0 and a status row at
 * position 1 (loading, empty or a clickable title). When there are records, they follow from
 * position 2 with a footer after them. Tapping a record opens the risk scan module for that
 * company, and the add action opens the same module without one.
 */
package cn.daldavel.tower.sc.antifraud;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.base.BaseModuleMainActivity;
import cn.daldavel.tower.sc.utils.common.ModuleNavigator;
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AntiFraudScanType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.response.AntiFraudListBean;
import cn.daldavel.tower.sc.views.listitem.AntiFraudHistoryItemView;

import com.tendcloud.tenddata.TCAgent;

public class AntiFraudMainActivity extends BaseModuleMainActivity<AntiFraudListBean> {
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name, so the
        // analytics agent can measure time spent on this screen.
        TCAgent.onPageStart(this,"企业反欺诈-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"企业反欺诈-首页");
    }

    @Override
    public a.a.b.b_2 loadContent() {
        // The returned value is what doAfterLogin registers with addDisposable, so a retry after
        // login is tracked the same way as the first request.
        return ApiClient.getService().getAntiFraudList(null, 1, 5, AntiFraudScanType.getAntiFraudTypes())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2() {
            @Override
            public void accept(Object o) {
                handleResponse((BaseListResponse<AntiFraudListBean>) o);
            }

                    /**
                     * 处理响应
                     */
            public void handleResponse(BaseListResponse<AntiFraudListBean> response) {
                // Once showNoAccess is true, row 1 leaves the loading image and becomes the empty
                // row or the title row, depending on whether data ends up empty.
                showNoAccess = true;
                // hasMore is the inverse of the response's isLast flag.
                hasMore = !response.isLast();
                // Clearing first makes each response replace the list rather than append to it. A
                // null or empty content leaves data empty, which gives the empty row and an item
                // count of 2.
                data.clear();
                if (null != response.getContent() && !response.getContent().isEmpty()) {
                    data.addAll(response.getContent());
                }
                adapter.notifyDataSetChanged();
            }
        }, new RequestCallback() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Leave the loading row so the status row does not stay on the loading image.
                showNoAccess = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doAfterLogin() {
                // After login the whole request is sent again, and its disposable is registered
                // with the activity.
                addDisposable(loadContent());
            }
        });
    }

    @Override
    public void add() {
        // Records the search button analytics event before opening the risk scan module.
        TCAgent.onEvent(this,TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_ANTI_FRAUD.getEventID(), TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_ANTI_FRAUD.getLabel());
        ModuleNavigator.open(this, HomeApplicationItem.RISK_SCAN);
    }

    @Override
    public void openHistory() {
        startActivity(DetailsActivity.createIntent(this));
    }

    /**
     * Both the title row's click and this method lead to the same DetailsActivity screen.
     */
    @Override
    public void openMoreList() {
        openHistory();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new AntiFraudListAdapter();
    }

    class AntiFraudListAdapter extends RecyclerView.Adapter {
        /**
         * Record rows use the default type from super.getItemViewType, which is 0 and so never
         * equals any of these five.
         */
        final int TYPE_HEADER = 1;
        final int TYPE_EMPTY = 2;
        final int TYPE_LOADING = 3;
        final int TYPE_TITLE = 4;
        final int TYPE_FOOTER = 5;

        @Override
        public int getItemViewType(int position) {
            if (0 == position) {
                return TYPE_HEADER;
            } else if (1 == position) {
                // Row 1 shows loading until showNoAccess is true. After that it is empty when data
                // has no records, and otherwise it is the title row.
                return showNoAccess ? data == null || data.isEmpty() ? TYPE_EMPTY : TYPE_TITLE : TYPE_LOADING;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (TYPE_HEADER == viewType) {
                return new HeaderViewHolder(LayoutInflater.from(AntiFraudMainActivity.this).inflate(R.layout.item_company_module_main_header, parent, false));
            } else if (TYPE_EMPTY == viewType) {
                return new GenericViewHolder(LayoutInflater.from(AntiFraudMainActivity.this).inflate(R.layout.item_company_module_main_empty, parent, false));
            } else if (TYPE_LOADING == viewType) {
                return new LoadingViewHolder(R.mipmap.bg_module_main_loading);
            } else if (TYPE_FOOTER == viewType) {
                return new FooterViewHolder(new TextView(AntiFraudMainActivity.this));
            } else if (TYPE_TITLE == viewType) {
                View titleView = LayoutInflater.from(AntiFraudMainActivity.this).inflate(R.layout.item_company_module_main_title, parent, false);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMoreList();
                    }
                });
                return new GenericViewHolder(titleView);
            }

            // Any type not matched above, meaning the default 0, gets a record row.
            return new AntiFraudHistoryViewHolder(new AntiFraudHistoryItemView(AntiFraudMainActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AntiFraudHistoryViewHolder) {
                ((AntiFraudHistoryViewHolder) holder).historyItemView.setCompanyInfo(data.get(position - 2));
            }
        }

        @Override
        public int getItemCount() {
            // An empty list gives 2 rows: header and status row. With n records there are n + 3
            // rows: header, title, the n records and a footer. For example, 5 records give 8 rows,
            // with the footer at position 7.
            return data == null || data.isEmpty() ? 2 : data.size() + 3;
        }

        class AntiFraudHistoryViewHolder extends RecyclerView.ViewHolder {
            AntiFraudHistoryItemView historyItemView;

            AntiFraudHistoryViewHolder(View itemView) {
                super(itemView);

                // The item view is created in code, so its layout params are set here to make the
                // row fill the list's width and wrap its content height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (itemView instanceof AntiFraudHistoryItemView) {
                    historyItemView = (AntiFraudHistoryItemView) itemView;

                    historyItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Returns early on -1. Otherwise it uses the same minus-2 offset as
                            // onBindViewHolder to map the row to its record.
                            if (mg() == -1) {
                                return;
                            }
                            // Only the company name and anti-fraud id are carried into the
                            // CompanyInfo passed to the risk scan module.
                            CompanyInfo info = new CompanyInfo(data.get(mg() - 2).getCompanyName());
                            info.setAntiFraudId(data.get(mg() - 2).getAntiFraudId());
                            startActivity(ModuleNavigator.createIntent(AntiFraudMainActivity.this, HomeApplicationItem.RISK_SCAN, info));
                        }
                    });
                }
            }
        }
    }
}
