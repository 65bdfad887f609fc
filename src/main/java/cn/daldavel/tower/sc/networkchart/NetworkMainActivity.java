/*
 * Shows the network-chart module home screen as a list. The first row is a header, and the second
 * shows loading, an empty view or a title, followed by network history entries and a footer.
 * loadContent fetches the first page of ten history entries, replaces the inherited data list and
 * sets showNoAccess, which the adapter reads to leave the loading row. Tapping an entry opens the
 * module for that company and network id. The title row and openMoreList both lead to the history
 * screen, and add starts a module search.
 */
package cn.daldavel.tower.sc.networkchart;

import a.a.b.b_2;
import a.a.d.d_2;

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
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.response.NetworkHistoryListBean;
import cn.daldavel.tower.sc.utils.ui.ModuleNavigator;
import cn.daldavel.tower.sc.views.listitem.NetworkHistoryItemView;

import com.tendcloud.tenddata.TCAgent;

public class NetworkMainActivity extends BaseModuleMainActivity<NetworkHistoryListBean> {

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause so the analytics start and end calls pair up.
        TCAgent.onPageStart(this, "关联网络图-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "关联网络图-首页");
    }

    @Override
    public b_2 loadContent() {
        return ApiClient.getInstance()
                .getNetworkHistoryList(null, 1, 10)
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<BaseListResponse<NetworkHistoryListBean>>() {
                    @Override
                    public void accept(BaseListResponse<NetworkHistoryListBean> response) {
                        // Setting showNoAccess before notifying moves row 1 from the loading view
                        // to the empty or title view.
                        showNoAccess = true;
                        // hasMore is the inverse of the response's isLast flag, so a last page
                        // leaves hasMore false.
                        hasMore = !response.isLast();
                        // Clearing first means a null or empty content list leaves data empty, and
                        // the adapter then shows only two rows, the header and the empty view.
                        data.clear();
                        if (response.getContent() != null && !response.getContent().isEmpty()) {
                            data.addAll(response.getContent());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestCallback() {
                    @Override
                    public void doAfterLogin() {
                        // After login the whole request runs again and its new handle is
                        // registered through addDisposable.
                        addDisposable(loadContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Leave the loading state so row 1 shows the empty or title view.
                        showNoAccess = true;
                        // data is not touched here, so rows from an earlier successful load stay
                        // visible.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void add() {
        // Logs the search-button event before navigating to the network search.
        TCAgent.onEvent(this, TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_NETWORK.getEventID(), TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_NETWORK.getLabel());
        ModuleNavigator.startSearch(this, HomeApplicationItem.NETWORK);
    }

    @Override
    public void openHistory() {
        startActivity(DetailsActivity.getNetworkHistoryIntent(this));
    }

    @Override
    public int getTitleRes() {
        return HomeApplicationItem.NETWORK.getResTypeName();
    }

    @Override
    public void openMoreList() {
        // The title row and this method lead to the same history screen.
        openHistory();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new NetworkListAdapter();
    }

    /**
     * Adapter over the inherited data list; the row layout follows from getItemCount and
     * getItemViewType together.
     */
    class NetworkListAdapter extends RecyclerView.Adapter {
        /**
         * Positions matched by none of these constants fall back to super.getItemViewType, which
         * returns 0, so item rows reach the final branch of onCreateViewHolder.
         */
        final int viewTypeHeader = 1;
        final int viewTypeEmpty = 2;
        final int viewTypeLoading = 3;
        final int viewTypeTitle = 4;
        final int viewTypeBottom = 5;

        // Row 0 is the header, row 1 shows loading, empty or the list title, the last row is the footer.
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return viewTypeHeader;
            } else if (1 == position) {
                if (!showNoAccess) {
                    return viewTypeLoading;
                } else if (data == null || data.isEmpty()) {
                    return viewTypeEmpty;
                } else {
                    return viewTypeTitle;
                }
            } else if (position == getItemCount() - 1) {
                return viewTypeBottom;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewTypeHeader == viewType) {
                return new ActionViewHolder(LayoutInflater.from(NetworkMainActivity.this).inflate(R.layout.item_company_module_main_header, parent, false));
            } else if (viewTypeEmpty == viewType) {
                return new SimpleViewHolder(LayoutInflater.from(NetworkMainActivity.this).inflate(R.layout.item_company_module_main_empty, parent, false));
            } else if (viewTypeLoading == viewType) {
                return new LoadingViewHolder(R.mipmap.bg_module_main_loading);
            } else if (viewTypeBottom == viewType) {
                // The footer is a bare TextView built in code rather than an inflated layout.
                return new BottomViewHolder(new TextView(NetworkMainActivity.this));
            } else if (viewTypeTitle == viewType) {
                View view = LayoutInflater.from(NetworkMainActivity.this).inflate(R.layout.item_company_module_main_title, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMoreList();
                    }
                });
                return new SimpleViewHolder(view);
            } else {
                return new NetworkItemHolder(new NetworkHistoryItemView(NetworkMainActivity.this));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Entries start at position 2, after header and title, so position 2 binds
            // data.get(0). Only entry rows and the header are bound here; the other rows keep
            // their inflated content.
            if (holder instanceof NetworkItemHolder) {
                ((NetworkItemHolder) holder).networkItemView.setCompanyInfo(data.get(position - 2));
            } else if (holder instanceof ActionViewHolder) {
                ((ActionViewHolder) holder).backgroundView.setBackgroundResource(HomeApplicationItem.NETWORK.getResMainBackground());
                ((ActionViewHolder) holder).txtTitle.setText(HomeApplicationItem.NETWORK.getResTypeName());
                ((ActionViewHolder) holder).txtDesc.setText(HomeApplicationItem.NETWORK.getTypeDesc());
            }
        }

        @Override
        public int getItemCount() {
            // An empty list gives 2 rows. Otherwise size + 3: with 4 entries the count is 7,
            // entries sit on rows 2 to 5 and the footer on row 6.
            return data == null || data.isEmpty() ? 2 : data.size() + 3;
        }

        class NetworkItemHolder extends RecyclerView.ViewHolder {
            NetworkHistoryItemView networkItemView;

            NetworkItemHolder(View itemView) {
                super(itemView);
                // The item view is created without a parent, so it gets explicit params to fill
                // the width and wrap its height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (itemView instanceof NetworkHistoryItemView) {
                    networkItemView = (NetworkHistoryItemView) itemView;
                    networkItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores the click when mg() equals RecyclerView.NO_POSITION, so no
                            // data index is derived from that value.
                            if (mg() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Subtracting 2 maps the row to its data index, as in
                            // onBindViewHolder; the intent carries that entry's company name and
                            // network id.
                            CompanyInfo info = new CompanyInfo(data.get(NetworkItemHolder.this.mg() - 2).getCompanyName());
                            info.setNetworkId(data.get(NetworkItemHolder.this.mg() - 2).getNetworkId());
                            startActivity(ModuleNavigator.getModuleIntent(NetworkMainActivity.this, HomeApplicationItem.NETWORK, info));
                        }
                    });
                }
            }
        }
    }
}
