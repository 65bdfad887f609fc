/*
 * Runs the tax check module's home screen, a list whose row 0 is a header with an action button,
 * row 1 a status row, then history entries and a footer. loadContent fetches the first history
 * page into data, and on success or error sets showNoAccess so the screen leaves its loading
 * state. HistoryAdapter reads that flag together with the inherited fields modulesLoaded,
 * hasAvailableModules, permissionLoaded, verified and userPermission to decide what rows 0 and 1
 * show. A change to any of these fields reaches the screen only through
 * adapter.notifyDataSetChanged(). Tapping the title row opens the history screen, and tapping an
 * entry opens the tax check module for that company.
 */
package cn.daldavel.tower.sc.taxcheck;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.constants.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.base.BaseModuleMainActivity;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.utils.common.ModuleNavigator;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.models.response.TaxCheckHistoryPageBean;
import cn.daldavel.tower.sc.models.response.UserPermission;
import cn.daldavel.tower.sc.views.listitem.TaxHistoryItemView;

import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class TaxCheckMainActivity extends BaseModuleMainActivity<TaxCheckHistoryPageBean> {

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as the onPageEnd call in onPause, so each start is paired with a
        // matching end.
        TCAgent.onPageStart(this, "经营核验-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "经营核验-首页");
    }

    @Override
    public boolean requiresModuleCheck() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return HomeApplicationItem.TAX_CHECK.getResTypeName();
    }

    @Override
    public void openMoreList() {
        openHistory();
    }

    @Override
    public boolean hasAvailableModules(List<ModuleAvailableInfo> availableModules) {
        // Returns the availability of the first TAX_CHECK entry and ignores any later duplicates;
        // an empty list, or one without that entry, gives false, and a null list throws
        // NullPointerException in the loop.
        for (ModuleAvailableInfo moduleAvailableInfo : availableModules) {
            if (ModuleAvailableInfo.ModuleInfo.TAX_CHECK == moduleAvailableInfo.getModule()) {
                return moduleAvailableInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public a.a.b.b_2 loadContent() {

        // Requests page 1 with a page size of 10 and a null first argument, so each load asks for
        // ten entries; doAfterLogin passes the returned handle to addDisposable when it reloads.
        return ApiClient.getInstance().getTaxCheckHistory(null, 1, 10)
                .d(a.a.i.a_2.zs())
                .b(disposable -> btnHistory.setVisibility(View.VISIBLE))
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(history -> {
                    // Once a result arrives, row 1 changes from the loading placeholder to a
                    // status or title row. An error also leaves the loading placeholder.
                    showNoAccess = true;
                    hasMore = !history.isLast();
                    // Clearing first makes a reload replace the list instead of appending to it;
                    // null or empty content leaves data empty, so getItemCount drops to 2 and row
                    // 1 becomes the empty or status row.
                    data.clear();

                    if (history.getContent() != null && !history.getContent().isEmpty()) {
                        data.addAll(history.getContent());
                    }

                    // A full refresh is needed because one result can change both the row count
                    // and the type of row 1.
                    adapter.notifyDataSetChanged();
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // The error path leaves data as it was, so entries from an earlier load
                        // stay visible; only the header and row 1 leave the loading state.
                        showNoAccess = true;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doAfterLogin() {
                        // After a login the same request runs again, and addDisposable registers
                        // its handle.
                        addDisposable(loadContent());
                    }
                });
    }

    @Override
    public void add() {
        TCAgent.onEvent(this, TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_TAX_CHECK.getEventID(), TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_TAX_CHECK.getLabel());
        ModuleNavigator.openModule(this, HomeApplicationItem.TAX_CHECK);
    }

    @Override
    public void openHistory() {
        startActivity(DetailsActivity.createIntent(this));
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new HistoryAdapter();
    }

    /**
     * Rows map as 0 header, 1 status, 2 to n+1 the entries and n+2 the footer; with 3 entries
     * getItemCount is 6, and positions 2, 3 and 4 read data indexes 0, 1 and 2 through position -
     * 2.
     */
    class HistoryAdapter extends RecyclerView.Adapter {

        /**
         * Explicit types run from 1 to 7; entry rows keep the default type 0 from
         * RecyclerView.Adapter and fall into the final else of onCreateViewHolder.
         */
        final int viewTypeHeader = 1;
        final int viewTypeEmpty = 2;
        final int viewTypeLoading = 3;
        final int viewTypeTitle = 4;
        final int viewTypeFooter = 5;
        final int viewTypeNoPermission = 6;
        final int viewTypeUnavailable = 7;

        @Override
        public int getItemViewType(int position) {
            // Row 1 is tested in a fixed order: loading until showNoAccess is set, then module
            // unavailability, then missing permission, and only then title or empty. An
            // unavailable module therefore hides the permission message when both apply.
            if (position == 0) {
                return viewTypeHeader;
            } else if (1 == position) {
                if (!showNoAccess) {
                    return viewTypeLoading;
                } else if (modulesLoaded && !hasAvailableModules) {
                    return viewTypeUnavailable;
                } else if (permissionLoaded && !verified) {
                    return viewTypeNoPermission;
                } else if (data != null && !data.isEmpty()) {
                    return viewTypeTitle;
                } else {
                    return viewTypeEmpty;
                }
            } else if (position == getItemCount() - 1) {
                return viewTypeFooter;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewTypeHeader == viewType) {
                return new ActionViewHolder(LayoutInflater.from(TaxCheckMainActivity.this)
                        .inflate(R.layout.item_company_module_main_header, parent, false));
            } else if (viewTypeEmpty == viewType) {
                return new SimpleViewHolder(LayoutInflater.from(TaxCheckMainActivity.this)
                        .inflate(R.layout.item_company_module_main_empty, parent, false));
            } else if (viewTypeLoading == viewType) {
                return new LoadingViewHolder(R.mipmap.bg_module_main_loading);
            } else if (viewTypeFooter == viewType) {
                TextView footer = new TextView(TaxCheckMainActivity.this);
                return new FooterViewHolder(footer);
            } else if (viewTypeTitle == viewType) {
                View historyView = LayoutInflater.from(TaxCheckMainActivity.this).inflate(R.layout.item_company_module_main_title, parent, false);
                historyView.setOnClickListener(view -> openMoreList());
                return new SimpleViewHolder(historyView);
            } else if (viewTypeNoPermission == viewType || viewTypeUnavailable == viewType) {
                return new ContentViewHolder(LayoutInflater.from(TaxCheckMainActivity.this)
                        .inflate(R.layout.item_company_module_main_no_permission, parent, false));
            } else {
                return new HistoryItemHolder(new TaxHistoryItemView(TaxCheckMainActivity.this));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HistoryItemHolder) {
                ((HistoryItemHolder) holder).historyItemView.setTaxCheckCompanyInfo(data.get(position - 2));
            } else if (holder instanceof ActionViewHolder) {
                ActionViewHolder vh = ((ActionViewHolder) holder);
                vh.container.setBackgroundResource(HomeApplicationItem.TAX_CHECK.getResMainBackground());
                vh.txtTitle.setText(HomeApplicationItem.TAX_CHECK.getResTypeName());
                vh.txtDesc.setText(HomeApplicationItem.TAX_CHECK.getTypeDesc());
                // The button is disabled on every bind and re-enabled only when the module is
                // available and the user is verified, so a rebind after either flag turns false
                // never leaves it enabled.
                vh.actionButton.setEnabled(false);

                // Before any result the button is dimmed to half alpha. Once showNoAccess is set
                // it is drawn at full alpha in one of three states, with unavailability tested
                // before verification as in getItemViewType.
                if (showNoAccess) {
                    vh.actionButton.setAlpha(1f);
                    if (!hasAvailableModules) {
                        vh.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blackest_50_full);
                        vh.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_warning_white, 0, 0, 0);
                        vh.txtAction.setText("维护中");
                    } else if (!verified) {
                        vh.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blackest_50_full);
                        vh.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_warning_white, 0, 0, 0);
                        vh.txtAction.setText("无权限");
                    } else {
                        vh.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blue_full);
                        vh.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.btn_search_white, 0, 0, 0);
                        vh.txtAction.setText("查询企业");
                        vh.actionButton.setEnabled(true);
                    }

                } else {
                    vh.actionButton.setAlpha(0.5f);
                    vh.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blackest_full);
                    vh.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.btn_search_white, 0, 0, 0);
                }
            } else if (holder instanceof ContentViewHolder) {
                // Uses the same precedence as the header: the unavailable hint wins over the
                // permission hint, and getPermissionHintRes chooses the permission text.
                if (!hasAvailableModules) {
                    ContentViewHolder vh = ((ContentViewHolder) holder);
                    vh.txtContent.setBackgroundColor(ThemeColors.UNAVAILABLE_BG);
                    vh.txtContent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unavailable, 0, 0, 0);
                    vh.txtContent.setText(R.string.info_hint_non_available);
                } else if (!verified) {
                    ContentViewHolder vh = ((ContentViewHolder) holder);
                    vh.txtContent.setBackgroundColor(ThemeColors.NO_PERMISSION_BG);
                    vh.txtContent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_no_permission, 0, 0, 0);
                    vh.txtContent.setText(getPermissionHintRes(userPermission));
                }
            }
        }

        /**
         * Example: with no entries there are 2 rows, the header and the status row; with 4 entries
         * there are 7.
         */
        @Override
        public int getItemCount() {
            // Header, title and footer rows surround the history items
            return data != null && !data.isEmpty() ? data.size() + 3 : 2;
        }

        class HistoryItemHolder extends RecyclerView.ViewHolder {

            TaxHistoryItemView historyItemView;

            HistoryItemHolder(View itemView) {
                super(itemView);
                // The item view is built in code without a parent, so full-width, wrap-height
                // params are set here for the RecyclerView.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

                // Only a TaxHistoryItemView fills historyItemView and gets the click listener.
                // onBindViewHolder uses that field without a check, so only that view type may be
                // passed in.
                if (itemView instanceof TaxHistoryItemView) {
                    historyItemView = (TaxHistoryItemView) itemView;
                    historyItemView.setOnClickListener(view -> {
                        // Clicks are dropped while mg() equals RecyclerView.NO_POSITION; otherwise
                        // mg() - 2 is the data index, the same offset onBindViewHolder uses.
                        if (mg() == RecyclerView.NO_POSITION) return;

                        CompanyInfo companyInfo = new CompanyInfo(data.get(mg() - 2).getCompanyName());
                        companyInfo.setCompanyId(data.get(mg() - 2).getCompanyId());

                        startActivity(ModuleNavigator.getModuleIntent(TaxCheckMainActivity.this, HomeApplicationItem.TAX_CHECK, companyInfo));
                    });
                }
            }
        }
    }

    /**
     * Checks business, then company certification, then audit. userPermission is dereferenced
     * without a null check, so it must be loaded before a no-permission row is bound. Failing the
     * business check and failing the audit give the same text, and passing all three gives the
     * empty hint. For certification, the main-account text is chosen when the current user's main
     * user id equals its own id.
     */
    private int getPermissionHintRes(UserPermission userPermission) {
        if (!userPermission.isBusiness()) {
            return R.string.info_business_forbidden_tax;
        } else if (!userPermission.isCompanyCertify()) {
            return UserManager.getInstance().getCurrentUser().getMainUserId() == UserManager.getInstance().getCurrentUser().getId() ? R.string.info_company_certify_main : R.string.info_company_certify;
        } else if (!userPermission.isAudited()) {
            return R.string.info_business_forbidden_tax;
        } else {
            return R.string.info_hint_empty;
        }
    }

    @Override
    public boolean requiresPermissionCheck() {
        return true;
    }
}
