/*
 * Drives the home screen of the operation-analysis module: a list with a header, a state or title
 * row, the latest analysis history and a footer. loadContent requests the first history page. On
 * success it replaces the shared data list and refreshes the adapter. On failure it only marks
 * loading as finished. A retry after login keeps its subscription in reloadDisposable so onDestroy
 * can dispose it. The adapter picks each row's look from the load flag, the module-availability
 * and permission fields kept by the base class, and the data list. The header button is enabled
 * only when loading has finished, the modules are available and the user is verified.
 */
package cn.daldavel.tower.sc.taxanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.theme.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.base.BaseModuleMainActivity;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.util.navigator.ModuleNavigator;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.models.response.TaxAnalysisHistoryPageBean;
import cn.daldavel.tower.sc.models.response.UserPermission;
import cn.daldavel.tower.sc.views.listitem.TaxHistoryItemView;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TaxAnalysisMainActivity extends BaseModuleMainActivity<TaxAnalysisHistoryPageBean> {

    /**
     * Holds only the subscription started by the after-login retry. The subscription returned by
     * loadContent itself goes to its caller.
     */
    private Disposable reloadDisposable;

    @Override
    public void onDestroy() {
        if (reloadDisposable != null)
            reloadDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "经营分析-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page label as onPageStart so start and end events pair up.
        TCAgent.onPageEnd(this, "经营分析-首页");
    }

    @Override
    public Disposable loadContent() {
        // Asks for page 1 with 10 records, so at most the first page of history is shown here.
        // Further records are reached through openHistory.
        return ApiClient.getInstance().getTaxAnalysisHistory(null, 1, 10)
                .d(Schedulers.zs())
                .b(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Makes the history button visible however the request turns out.
                        showHistoryButton(disposable);
                    }

                    public void showHistoryButton(Disposable disposable) {
                        btnHistory.setVisibility(View.VISIBLE);
                    }
                })
                .d(AndroidSchedulers.mainThread())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<BaseListResponse<TaxAnalysisHistoryPageBean>>() {
                    @Override
                    public void accept(BaseListResponse<TaxAnalysisHistoryPageBean> response) {
                        onHistoryLoaded(response);
                    }

                    public void onHistoryLoaded(BaseListResponse<TaxAnalysisHistoryPageBean> response) {
                        //更新历史页标志
                        showNoAccess = true;
                        hasMore = !response.isLast();
                        // The list is replaced, not appended to. A null or empty page leaves it
                        // empty, which gives an item count of 2 and the empty row.
                        data.clear();
                        if (response.getContent() != null && !response.getContent().isEmpty())
                            data.addAll(response.getContent());
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The flag is set on failure too, so the loading row gives way to the
                        // state row. With no data that row is the empty row.
                        showNoAccess = true;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Repeats the whole request once the user has logged in.
                        reloadDisposable = loadContent();
                    }
                });
    }

    @Override
    public void add() {
        TCAgent.onEvent(this, TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_TAX_ANALYSIS.getEventID(), TalkingDataEvent.BUTTON_MODULE_HOME_SEARCH_TAX_ANALYSIS.getLabel());
        ModuleNavigator.openSearch(this, HomeApplicationItem.OPERATE_INDEX);
    }

    @Override
    public void openHistory() {
        startActivity(DetailsActivity.newIntent(this));
    }


    @Override
    public int getTitleRes() {
        return HomeApplicationItem.OPERATE_INDEX.getResTypeName();
    }

    @Override
    public void openMoreList() {
        // The title row's "more" action leads to the same history screen as the history button.
        openHistory();
    }

    @Override
    public boolean requiresPermissionCheck() {
        return true;
    }

    @Override
    public boolean requiresModuleCheck() {
        return true;
    }

    @Override
    public boolean areModulesAvailable(List<ModuleAvailableInfo> modules) {
        // Starts true and turns false as soon as any TAX, GROWING, OPERATION or PROFIT entry is
        // unavailable. Other modules are ignored, and an empty list yields true. Example: [TAX
        // available, PROFIT unavailable] gives false. The list must not be null, since the
        // for-each loop dereferences it.
        boolean result = true;
        for (ModuleAvailableInfo info : modules) {
            ModuleAvailableInfo.ModuleInfo module = info.getModule();
            if (ModuleAvailableInfo.ModuleInfo.TAX == module
                    || (ModuleAvailableInfo.ModuleInfo.GROWING == module)
                    || (ModuleAvailableInfo.ModuleInfo.OPERATION == module)
                    || (ModuleAvailableInfo.ModuleInfo.PROFIT == module))
                if (!result || !info.isAvailable())
                    result = false;
        }
        return result;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new ModuleMainAdapter();
    }

    /**
     * Row layout: position 0 is the header, position 1 the state or title row, then one row per
     * history record, then the footer. Example with 3 records: the count is 3 + 2 + 1 = 6, records
     * sit at positions 2 to 4 and the footer at 5. With no records only positions 0 and 1 exist.
     */
    class ModuleMainAdapter extends RecyclerView.Adapter {

        /**
         * The view types are fixed at 1 to 7. History rows fall through to the superclass's type,
         * which matches none of them and so reaches the last branch of onCreateViewHolder.
         */
        final int viewTypeHeader;

        final int viewTypeEmpty;

        final int viewTypeLoading;

        final int viewTypeTitle;

        final int viewTypeFooter;

        final int viewTypeNoPermission;

        final int viewTypeUnavailable;

        ModuleMainAdapter() {
            viewTypeHeader = 1;
            viewTypeEmpty = 2;
            viewTypeLoading = 3;
            viewTypeTitle = 4;
            viewTypeFooter = 5;
            viewTypeNoPermission = 6;
            viewTypeUnavailable = 7;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return viewTypeHeader;
            else if (1 == position) {
                // Priority at position 1: loading until the first response, then unavailable
                // modules, then missing permission, then an empty list, and otherwise the title
                // row.
                if (!showNoAccess)
                    return viewTypeLoading;
                else {
                    if (modulesLoaded && !hasAvailableModules)
                        return viewTypeUnavailable;
                    else if (permissionLoaded && !verified)
                        return viewTypeNoPermission;
                    else if (data == null || data.isEmpty())
                        return viewTypeEmpty;
                    else
                        return viewTypeTitle;
                }
            } else if (position == getItemCount() - 1)
                return viewTypeFooter;
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewTypeHeader == viewType) {
                return new ActionViewHolder(LayoutInflater.from(TaxAnalysisMainActivity.this).inflate(R.layout.item_company_module_main_header, parent, false));
            } else if (viewTypeEmpty == viewType) {
                return new SimpleViewHolder(LayoutInflater.from(TaxAnalysisMainActivity.this).inflate(R.layout.item_company_module_main_empty, parent, false));
            } else if (viewTypeLoading == viewType) {
                return new LoadingViewHolder(R.mipmap.bg_module_main_loading);
            } else if (viewTypeFooter == viewType) {
                // The footer view is created in code and has no layout params of its own.
                FooterViewHolder holder = new FooterViewHolder(new TextView(TaxAnalysisMainActivity.this));
                return holder;
            } else if (viewTypeTitle == viewType) {
                View view = LayoutInflater.from(TaxAnalysisMainActivity.this).inflate(R.layout.item_company_module_main_title, parent, false);
                // Tapping the title row opens the full history list.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMoreList();
                    }
                });
                return new SimpleViewHolder(view);
            } else if (viewTypeNoPermission == viewType || viewTypeUnavailable == viewType) {
                return new ContentViewHolder(LayoutInflater.from(TaxAnalysisMainActivity.this).inflate(R.layout.item_company_module_main_no_permission, parent, false));
            } else {
                return new HistoryItemViewHolder(new TaxHistoryItemView(TaxAnalysisMainActivity.this));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HistoryItemViewHolder) {
                ((HistoryItemViewHolder) holder).historyItemView.setCompanyInfo(data.get(position - 2));
            } else if (holder instanceof ActionViewHolder) {
                ActionViewHolder actionHolder = (ActionViewHolder) holder;
                actionHolder.headerBackground.setBackgroundResource(HomeApplicationItem.OPERATE_INDEX.getResMainBackground());
                actionHolder.txtTitle.setText(HomeApplicationItem.OPERATE_INDEX.getResTypeName());
                actionHolder.txtDesc.setText(HomeApplicationItem.OPERATE_INDEX.getTypeDesc());

                ((ActionViewHolder) holder).actionButton.setEnabled(false);
                // Before loading finishes the button is dimmed to half opacity with the search
                // icon, and its text is left as it is.
                if (showNoAccess) {
                    actionHolder.actionButton.setAlpha(1.0f);
                    // Maintenance is checked before permission, so unavailable modules hide any
                    // permission problem.
                    if (!hasAvailableModules) {
                        actionHolder.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blackest_50_full);
                        actionHolder.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_warning_white, 0, 0, 0);
                        actionHolder.txtAction.setText("维护中");
                    } else if (!verified) {
                        actionHolder.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blackest_50_full);
                        actionHolder.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_warning_white, 0, 0, 0);
                        actionHolder.txtAction.setText("无权限");
                    } else {
                        actionHolder.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blue_full);
                        actionHolder.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.btn_search_white, 0, 0, 0);
                        actionHolder.txtAction.setText("查询企业");
                        actionHolder.actionButton.setEnabled(true);
                    }
                } else {
                    actionHolder.actionButton.setAlpha(0.5f);
                    actionHolder.actionButton.setBackgroundResource(R.drawable.circle_rectangle_blackest_full);
                    actionHolder.txtAction.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.btn_search_white, 0, 0, 0);
                }
            } else if (holder instanceof ContentViewHolder) {
                // If the modules are available and the user is verified, the row's text is left
                // untouched.
                if (!hasAvailableModules) {
                    ((ContentViewHolder) holder).txtContent.setBackgroundColor(ThemeColors.unavailableBackground);
                    ((ContentViewHolder) holder).txtContent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unavailable, 0, 0, 0);
                    ((ContentViewHolder) holder).txtContent.setText(R.string.info_hint_non_available);
                } else if (!verified) {
                    ((ContentViewHolder) holder).txtContent.setBackgroundColor(ThemeColors.noPermissionBackground);
                    ((ContentViewHolder) holder).txtContent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_no_permission, 0, 0, 0);
                    ((ContentViewHolder) holder).txtContent.setText(getPermissionHintRes(userPermission));
                }
            }
        }

        /**
         * Checks in order business access, company certification and audit, and returns the first
         * failing hint. For certification, a user whose main user id equals their own id gets the
         * main-account hint, and anyone else gets the other one. If every check passes, the empty
         * hint is returned.
         */
        private int getPermissionHintRes(UserPermission userPermission) {
            if (!userPermission.isBusiness())
                return R.string.info_business_forbidden_tax;
            if (!userPermission.isCompanyCertify())
                return (UserManager.getInstance().getUser().getMainUserId() == UserManager.getInstance().getUser().getId()) ? R.string.info_company_certify_main : R.string.info_company_certify;
            if (!userPermission.isAudited())
                return R.string.info_business_forbidden_tax;
            return R.string.info_hint_empty;
        }

        @Override
        public int getItemCount() {
            // The two fixed rows are always counted. A non-empty list adds one row per record plus
            // the footer.
            int count = 2;
            if (data != null && !data.isEmpty())
                return data.size() + count + 1;
            else
                return count;
        }

        /**
         * 历史记录列表ItemView
         */
        class HistoryItemViewHolder extends RecyclerView.ViewHolder {

            TaxHistoryItemView historyItemView;

            HistoryItemViewHolder(View itemView) {
                super(itemView);
                // Gives the view a full width, because it is built in code rather than inflated
                // into the parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                if (itemView instanceof TaxHistoryItemView) {
                    historyItemView = (TaxHistoryItemView) itemView;
                    historyItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returning on -1 avoids reading data at index -3.
                            if (HistoryItemViewHolder.this.mg() == -1)
                                return;
                            // Uses the same offset of 2 as onBindViewHolder to find the tapped
                            // record. It builds a CompanyInfo from the record's company name,
                            // stores the analysis report id as the tax id and opens the detail
                            // intent for OPERATE_INDEX.
                            CompanyInfo companyInfo = new CompanyInfo(data.get(HistoryItemViewHolder.this.mg() - 2).getCompanyName());
                            companyInfo.setTaxId(data.get(HistoryItemViewHolder.this.mg() - 2).getAnalysisReportId());
                            startActivity(ModuleNavigator.getDetailIntent(TaxAnalysisMainActivity.this, HomeApplicationItem.OPERATE_INDEX, companyInfo));
                        }
                    });
                }
            }
        }
    }
}
