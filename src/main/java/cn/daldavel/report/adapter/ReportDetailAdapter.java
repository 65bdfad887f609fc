/*
 * Drives a company report home screen in a RecyclerView whose rows follow a fixed order: a gray
 * spacer, a basic-info card, an optional holders card, a share-structure card, four statistic
 * grids, an optional IPO/bond grid and a blank footer. The row count is computed from the holder
 * lists, the stock type and the bond flag. getItemCount also sets the hasHolders flag that
 * bindModelViewHolder later reads to find which category a grid row shows. Statistic lists are
 * filled from ReportStatistic factories and updated in place by updateStatistic. Clicks on grid
 * cells or share-structure entries go through one listener into openStatistic, which either starts
 * an Activity or navigates through ARouter.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.IProvider.IIpoProvider;
import cn.daldavel.core.base.BaseFilterActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.HorizontalItemDecoration;
import cn.daldavel.report.AnnualReportCategoryActivity;
import cn.daldavel.report.CorpDetailActivity;
import cn.daldavel.report.PersonInvestPositionDetailActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.ReportEventActivity;
import cn.daldavel.report.SharingStructureActivity;
import cn.daldavel.report.bean.ReportHomeHolderBean;
import cn.daldavel.report.bean.ReportHomeInfo;
import cn.daldavel.report.bean.statistic.ReportStatistic;
import cn.daldavel.report.enums.InfoCategoryType;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.enums.ReportModuleTag;
import cn.daldavel.report.view.ContactInfoView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Its rows are chosen by position alone, not by a backing list. Every list field is mutated in
 * place, never reassigned after construction, so references handed out (for example to the holder
 * adapters) keep pointing at current data.
 */
public class ReportDetailAdapter extends RecyclerView.Adapter {

    public Context context;
    public CompanyInfo companyInfo;
    public ReportHomeInfo homeInfo;
    /**
     * Filled by setShareholders and shared by reference with the shareholder adapter built in
     * HolderViewHolder.
     */
    public List<ReportHomeHolderBean> shareholders;
    public List<ReportHomeHolderBean> managements;
    /**
     * One list per category grid. Each is refilled from its ReportStatistic factory by refresh,
     * and its entries are patched by updateStatistic.
     */
    public List<ReportStatistic> basicStatistics;
    public List<ReportStatistic> riskStatistics;
    public List<ReportStatistic> propertyStatistics;
    public List<ReportStatistic> operationStatistics;
    public List<ReportStatistic> ipoStatistics;
    /**
     * Fixed at construction, so the presence of the IPO row cannot change for the lifetime of the
     * adapter.
     */
    public final StockType stockType;
    public final boolean hasBond;
    /**
     * Written as a side effect of getItemCount. It stays stale until getItemCount runs again after
     * a holder list changes.
     */
    public boolean hasHolders;

    /**
     * Value 0, the default from super.getItemViewType, is not listed here; it marks a statistic
     * grid row and falls through to ModelViewHolder.
     */
    private final int ITEM_TYPE_SPACE = 1;
    private final int ITEM_TYPE_BASIC = 2;
    private final int ITEM_TYPE_HOLDERS = 3;
    private final int ITEM_TYPE_SHARE_STRUCTURE = 4;
    private final int ITEM_TYPE_BOTTOM = 5;

    /**
     * hasBond is auto-unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public ReportDetailAdapter(Context context, CompanyInfo companyInfo, StockType stockType, Boolean hasBond) {
        this.context = context;
        this.companyInfo = companyInfo;
        shareholders = new ArrayList<>();
        managements = new ArrayList<>();

        // Assigns the factory results directly; later refreshes clear and refill these same list
        // objects.
        basicStatistics = ReportStatistic.getBasic();
        riskStatistics = ReportStatistic.getRisk();
        propertyStatistics = ReportStatistic.getProperty();
        operationStatistics = ReportStatistic.getOperation();
        ipoStatistics = new ArrayList<>();

        this.stockType = stockType;
        this.hasBond = hasBond;
        // Runs after stockType and hasBond are assigned, because rebuildIpoStatistics reads both.
        rebuildIpoStatistics();
    }

    /**
     * Resets every category to its factory state, which drops any completion, totals or tags
     * applied by updateStatistic, then redraws all rows.
     */
    public void refresh() {
        // Uses clear and addAll instead of new lists so that the list identity stays the same for
        // anything already holding a reference.
        basicStatistics.clear();
        riskStatistics.clear();
        propertyStatistics.clear();
        operationStatistics.clear();

        basicStatistics.addAll(ReportStatistic.getBasic());
        riskStatistics.addAll(ReportStatistic.getRisk());
        propertyStatistics.addAll(ReportStatistic.getProperty());
        operationStatistics.addAll(ReportStatistic.getOperation());

        rebuildIpoStatistics();

        notifyDataSetChanged();
    }

    /**
     * 重新构建ipo数据
     */
    public final void rebuildIpoStatistics() {
        // The IPO list is built from two independent parts. Stock entries come first, then bond
        // entries, so a listed company with bonds shows both groups in one grid.
        ipoStatistics.clear();
        // NEEQ gets the getStockXSB set. Any other non-NON stock type gets the getStockA set.
        if (stockType != StockType.NON) {
            List<ReportStatistic> stockList;
            if (stockType == StockType.NEEQ) {
                stockList = ReportStatistic.getStockXSB();
            } else {
                stockList = ReportStatistic.getStockA();
            }
            ipoStatistics.addAll(stockList);
        }

        if (hasBond) {
            ipoStatistics.addAll(ReportStatistic.getBond());
        }
    }

    /**
     * Only swaps the reference and does not notify, so visible rows keep the old company until
     * they are next bound.
     */
    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    /**
     * A null homeInfo is allowed; bindBasicViewHolder then shows placeholder dashes.
     */
    public void setHomeInfo(ReportHomeInfo homeInfo) {
        this.homeInfo = homeInfo;
        notifyDataSetChanged();
    }

    /**
     * A null list empties the shareholders. The same list instance passed to the holder adapter is
     * refilled, not replaced.
     */
    public void setShareholders(List<ReportHomeHolderBean> list) {
        shareholders.clear();
        if (list != null) {
            shareholders.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setManagements(List<ReportHomeHolderBean> list) {
        managements.clear();
        if (list != null) {
            managements.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Patches a statistic that arrives asynchronously into the grid for its category. It does not
     * call notify, so the caller must trigger a redraw (for example notifyDataSetChanged) for the
     * change to appear.
     */
    public void updateStatistic(ReportStatistic statistic) {
        List<ReportStatistic> statisticList = null;
        // A category not named in the switch leaves statisticList null, and the update is ignored.
        switch (statistic.getInfoType().getCategoryType()) {
            case BASIC:
                statisticList = basicStatistics;
                break;
            case OPERATION:
                statisticList = operationStatistics;
                break;
            case RISK:
                statisticList = riskStatistics;
                break;
            case PROPERTY:
                statisticList = propertyStatistics;
                break;
            case IPO:
                statisticList = ipoStatistics;
                break;
        }

        // Only the first matching entry that is not yet completed is changed. Once an entry is
        // completed, later updates for the same info type are ignored unless another incomplete
        // entry of that type exists.
        if (statisticList != null && !statisticList.isEmpty()) {
            for (ReportStatistic statisticItem : statisticList) {
                if (statisticItem.getInfoType() == statistic.getInfoType() && !statisticItem.isCompleted()) {
                    statisticItem.setCompleted(statistic.isCompleted());
                    statisticItem.setTotal(statistic.getTotal());
                    statisticItem.setTag(statistic.getTag());
                    break;
                }
            }
        }
    }

    /**
     * The base of 8 rows is spacer, basic card, share structure, the four category grids and the
     * footer. For example, holders present and a stock type of NEEQ give 8 + 1 + 1 = 10 rows.
     */
    @Override
    public int getItemCount() {
        // Side effect: refreshes hasHolders, which bindModelViewHolder reads to offset grid
        // positions.
        hasHolders = (shareholders.size() > 0 || managements.size() > 0);
        boolean hasIpo = (stockType != StockType.NON || hasBond);

        int otherItemCount = 8;
        if (hasHolders) {
            otherItemCount += 1;
        }
        if (hasIpo) {
            otherItemCount += 1;
        }
        return otherItemCount;
    }

    /**
     * Position layout with holders present is 0 spacer, 1 basic, 2 holders, 3 structure, and with
     * none it is 0 spacer, 1 basic, 2 structure. Any position not matched here returns the default
     * 0 and becomes a statistic grid.
     */
    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return ITEM_TYPE_SPACE;
        } else if (1 == position) {
            return ITEM_TYPE_BASIC;
        } else if (getItemCount() - 1 == position) {
            return ITEM_TYPE_BOTTOM;
        } else if (shareholders.size() > 0 || managements.size() > 0) {
            if (2 == position) {
                return ITEM_TYPE_HOLDERS;
            } else if (3 == position) {
                return ITEM_TYPE_SHARE_STRUCTURE;
            }
        } else if (2 == position) {
            return ITEM_TYPE_SHARE_STRUCTURE;
        }

        return super.getItemViewType(position);
    }

    /**
     * Each view type maps to its own view holder class, and onBindViewHolder later dispatches on
     * that class with instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (ITEM_TYPE_SPACE == viewType) {
            return new DefViewHolder(createSpace(parent));
        } else if (ITEM_TYPE_BOTTOM == viewType) {
            return new DefViewHolder(createBottom(parent));
        } else if (ITEM_TYPE_BASIC == viewType) {
            return new BasicViewHolder(createBasic(parent));
        } else if (ITEM_TYPE_SHARE_STRUCTURE == viewType) {
            return new DefViewHolder(createShareStructure(parent));
        } else if (ITEM_TYPE_HOLDERS == viewType) {
            return new HolderViewHolder(createHolders(parent));
        }

        // Reached for view type 0, meaning every statistic grid row, including the optional IPO
        // row.
        return new ModelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_home_item, parent, false));
    }

    /**
     * Spacer and footer rows (DefViewHolder) need no binding and fall through every branch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ModelViewHolder) {
            bindModelViewHolder((ModelViewHolder) viewHolder, i);
        } else if (viewHolder instanceof BasicViewHolder) {
            bindBasicViewHolder((BasicViewHolder) viewHolder);
        } else if (viewHolder instanceof HolderViewHolder) {
            // Each panel is shown only when its list has entries. The stock type is re-pushed to
            // the shareholder adapter on every bind before it is notified.
            if (shareholders.size() > 0) {
                ((HolderViewHolder) viewHolder).holdersPanel.setVisibility(View.VISIBLE);
                ((HolderViewHolder) viewHolder).shareholdersAdapter.setStockType(stockType);
                ((HolderViewHolder) viewHolder).shareholdersAdapter.notifyDataSetChanged();
            } else {
                ((HolderViewHolder) viewHolder).holdersPanel.setVisibility(View.GONE);
            }
            if (managements.size() > 0) {
                ((HolderViewHolder) viewHolder).managementsPanel.setVisibility(View.VISIBLE);
                ((HolderViewHolder) viewHolder).managementsAdapter.notifyDataSetChanged();
            } else {
                ((HolderViewHolder) viewHolder).managementsPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部分割线
     */
    private View createBottom(ViewGroup parent) {
        // A plain 20dp empty view that pads the end of the list. The parent argument is not used.
        TextView textView = new TextView(context);
        int height = UiUtils.dpToPx(context.getResources(), 20.0F);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return textView;
    }

    /**
     * 分割占位
     */
    private View createSpace(ViewGroup parent) {
        // A 30dp gray band at the top of the list, sized with RecyclerView.LayoutParams because it
        // is returned directly as a row.
        TextView textView = new TextView(context);
        int height = UiUtils.dpToPx(context.getResources(), 30.0F);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background_gray));
        return textView;
    }

    /**
     * 矩阵展示
     */
    public final void bindModelViewHolder(ModelViewHolder viewHolder, int position) {
        // The color stays -1 only when no list is chosen, and in that case the method returns
        // before the color is used.
        List<ReportStatistic> statisticList = null;
        int color = -1;
        // Grids start after spacer, basic and structure (position 3), or one later when the
        // holders card is present. For example, with holders, position 4 is basic, 5 operation, 6
        // risk, 7 property and 8 IPO.
        int basePosition = (hasHolders) ? 4 : 3;
        if (basePosition == position) {
            viewHolder.titleView.setText(InfoCategoryType.BASIC.getDesc());
            statisticList = basicStatistics;
            color = R.color.color_blue;
        } else if (basePosition + 1 == position) {
            viewHolder.titleView.setText(InfoCategoryType.OPERATION.getDesc());
            statisticList = operationStatistics;
            color = R.color.color_yellow;
        } else if (basePosition + 2 == position) {
            viewHolder.titleView.setText(InfoCategoryType.RISK.getDesc());
            statisticList = riskStatistics;
            color = R.color.color_red_lighter;
        } else if (basePosition + 3 == position) {
            viewHolder.titleView.setText(InfoCategoryType.PROPERTY.getDesc());
            statisticList = propertyStatistics;
            color = R.color.color_green;
        } else if (basePosition + 4 == position) {
            // If the IPO list is empty, statisticList stays null and the grid is left empty after
            // removeAllViews.
            if (!ipoStatistics.isEmpty()) {
                viewHolder.titleView.setText(InfoCategoryType.IPO.getDesc());
                statisticList = ipoStatistics;
                color = R.color.color_6c7bff;
            }
        }

        // Cleared before the null check so that a recycled holder never keeps cells from a
        // previous category.
        viewHolder.menuGrid.removeAllViews();

        if (statisticList == null) {
            return;
        }

        // Each cell takes an equal share of the full screen width, not the parent's width. For
        // example, a 1080px screen with 4 columns gives 270px cells.
        int width = context.getResources().getDisplayMetrics().widthPixels / viewHolder.menuGrid.getColumnCount();
        int height = UiUtils.dpToPx(context.getResources(), 68.0F);
        // The row count is the ceiling of items divided by columns. For example, 7 items in 4
        // columns give 7/4 + 1 = 2 rows and 8 cells, so the last cell is an invisible filler that
        // keeps the grid aligned.
        for (int j = 0, count = 0, totalCount = statisticList.size(), columnCount = viewHolder.menuGrid.getColumnCount();
             j < totalCount / columnCount + (totalCount % columnCount == 0 ? 0 : 1); j++) {
            for (int k = 0; k < columnCount; k++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_company_info, viewHolder.menuGrid, false);
                // Every column except the last shows a right divider.
                view.findViewById(R.id.txt_divider_right).setVisibility(k == columnCount - 1 ? View.GONE : View.VISIBLE);
                TextView txtTypeCount = (TextView) view.findViewById(R.id.txt_type_count);
                ImageView imgType = (ImageView) view.findViewById(R.id.img_type);
                TextView txtType = (TextView) view.findViewById(R.id.txt_type);
                // count walks the list across all rows and columns. Cells past the end keep their
                // space but hide their content and have no click listener.
                if (count < statisticList.size()) {
                    ReportHomeInfoType type = statisticList.get(count).getInfoType();
                    view.setTag(statisticList.get(count));
                    view.setOnClickListener(itemClickListener);

                    imgType.setImageResource(type.getDisableImgResId());
                    txtType.setText(type.getStrResId());
                    // The count text is "..." while loading or when the total is negative. A
                    // completed entry shows its total only if the type allows counts and the total
                    // is above 0, and otherwise shows an empty string. For example, completed with
                    // total 12 shows "12", and completed with total 0 shows "".
                    txtTypeCount.setText(!statisticList.get(count).isCompleted() || statisticList.get(count).getTotal() < 0 ? "..." :
                            type.isShowCount() && statisticList.get(count).getTotal() > 0 ?
                                    String.valueOf(statisticList.get(count).getTotal()) : "");
                    // Selection (completed and total above 0) decides both the enabled or disabled
                    // icon and whether the count uses the category color or the light gray.
                    txtType.setSelected(statisticList.get(count).isCompleted() && statisticList.get(count).getTotal() > 0);
                    imgType.setImageResource(txtType.isSelected() ? type.getImgResId() : type.getDisableImgResId());
                    txtTypeCount.setTextColor(ContextCompat.getColor(context, txtType.isSelected() ? color : R.color.color_black_lightest));
                } else {
                    txtTypeCount.setVisibility(View.INVISIBLE);
                    txtType.setVisibility(View.INVISIBLE);
                    imgType.setVisibility(View.INVISIBLE);
                }

                // Row and column specs place each cell explicitly, so the order of addView calls
                // does not affect position.
                GridLayout.Spec rowSpec = GridLayout.spec(j);
                GridLayout.Spec columnSpec = GridLayout.spec(k);
                GridLayout.LayoutParams gridLayoutParam = new GridLayout.LayoutParams(rowSpec, columnSpec);
                gridLayoutParam.width = width;
                gridLayoutParam.height = height;
                viewHolder.menuGrid.addView(view, gridLayoutParam);
                count++;
            }
        }
    }

    /**
     * 矩阵项点击
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        // Shared by grid cells and by the share-structure entries attached in
        // createShareStructure.
        @Override
        public void onClick(View v) {
            // Grid cells carry their ReportStatistic as the tag. Share-structure children have no
            // such tag and are routed by view id below.
            if (v.getTag() != null && v.getTag() instanceof ReportStatistic) {
                openStatistic((ReportStatistic) v.getTag());
            } else {
                // Any untagged view whose id is neither structure_holder nor structure_invest
                // opens the actual-controller screen.
                int id = v.getId();
                if (R.id.structure_holder == id) {
                    context.startActivity(SharingStructureActivity.createShareHolderIntent(context, companyInfo, stockType));
                } else if (R.id.structure_invest == id) {
                    context.startActivity(SharingStructureActivity.createInvestIntent(context, companyInfo, stockType));
                } else {
                    context.startActivity(SharingStructureActivity.createActualControllerIntent(context, companyInfo, stockType));
                }
            }
        }
    };

    /**
     * 打开统计项详情
     */
    public final void openStatistic(ReportStatistic statistic) {
        // Returns silently when there is no context to start screens from.
        if (context == null) {
            return;
        }

        Intent intent = null;
        ReportHomeInfoType infoType = statistic.getInfoType();
        // Types that depend on a statistic ignore clicks until they are completed with a positive
        // total. This matches cells drawn in the disabled style. For example, a completed entry
        // with total 0 does nothing.
        if (infoType.isNeedStatistic() && (!statistic.isCompleted() || statistic.getTotal() <= 0)) {
            return;
        }

        // Routed cases navigate at once and leave intent null. Cases that build an Intent are
        // started by the single startActivity call at the end.
        switch (infoType) {
            case NEWS:
                // The route path and argument bundle both come from the IDetailProvider service
                // resolved through ARouter, so this module needs no compile-time reference to the
                // target screen.
                Postcard detailPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getNewsListPath());
                detailPostcard.with(ARouter.getInstance().navigation(IDetailProvider.class).createDetailBundle(CompanyType.REPORT_MAIN, companyInfo));
                detailPostcard.navigation();
                break;
            case SHARING_STRUCTURE:
                context.startActivity(SharingStructureActivity.createShareHolderIntent(context, companyInfo, stockType));
                break;
            case STOCK_REPORT:
                Postcard ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getStockCompanyReportListPath());
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType));
                ipoPostcard.navigation();
                break;
            case STOCK_SHARE_HOLDER:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getShareholderInformationPath());
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType));
                ipoPostcard.navigation();
                break;
            case STOCK_CIRCLE_HOLDER:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getCirculationShareHolderPath());
                // Unlike the other stock cases, this one passes StockType.NON rather than the
                // company's stock type.
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, StockType.NON));
                ipoPostcard.navigation();
                break;
            case STOCK_MANAGER:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getStockManagerPath());
                // Passes the screen title as the localized string for this info type.
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoBundle(companyInfo, stockType, context.getString(infoType.getStrResId())));
                ipoPostcard.navigation();
                break;
            case STOCK_BASIC:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getListingOverviewPath());
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType));
                ipoPostcard.navigation();
                break;
            case STOCK_FINANCE:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getFinancialAnalysisYearListPath());
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType));
                ipoPostcard.navigation();
                break;
            case STOCK_NOTICE:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getListingBulletinPath());
                // The boolean tells the bulletin screen whether the tag equals
                // NEW_STOCK_ANNOUNCEMENT. Any other tag, including null, gives false.
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoTabBundle(companyInfo, stockType, ReportModuleTag.NEW_STOCK_ANNOUNCEMENT.equals(statistic.getTag())));
                ipoPostcard.navigation();
                break;
            case STOCK_BOND_INFO:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getBondInfoListPath());
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType));
                ipoPostcard.navigation();
                break;
            case STOCK_BOND_ANNOUNCEMENT:
                ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getBondAnnouncementListPath());
                ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType));
                ipoPostcard.navigation();
                break;
            case COURT_CASE:
                detailPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtCaseListPath());
                detailPostcard.with(BaseFilterActivity.createArguments(CompanyType.REPORT_MAIN, companyInfo));
                detailPostcard.navigation();
                break;
            case COURT_AUCTION:
                detailPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtAuctionListPath());
                detailPostcard.with(BaseFilterActivity.createArguments(CompanyType.REPORT_MAIN, companyInfo));
                detailPostcard.navigation();
                break;
            case CORP_INFO:
                // Sets intent instead of navigating, so the Activity is started by the call after
                // the switch.
                intent = CorpDetailActivity.Companion.createIntent(context, stockType, companyInfo);
                break;
            case ANNUAL_REPORT:
                intent = AnnualReportCategoryActivity.Companion.createIntentWithCompanyInfo(context, companyInfo);
                break;
            case LEGAL_NOTICE:
                detailPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtNoticeListPath());
                detailPostcard.with(BaseFilterActivity.createArguments(CompanyType.REPORT_MAIN, companyInfo));
                detailPostcard.navigation();
                break;
            case LEGAL_ANNOUNCEMNET:
                detailPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtAnnouncementListPath());
                detailPostcard.with(BaseFilterActivity.createArguments(CompanyType.REPORT_MAIN, companyInfo));
                detailPostcard.navigation();
                break;
            case LEGAL_JUDGE:
                detailPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtJudgmentListPath());
                detailPostcard.with(BaseFilterActivity.createArguments(CompanyType.REPORT_MAIN, companyInfo));
                detailPostcard.navigation();
                break;
            case INVEST_OFFICE_SHARE_HOLDER:
                // An unlisted company opens the generic event list. A listed company goes to the
                // IPO shareholder page instead, the same target as STOCK_SHARE_HOLDER.
                if (stockType == StockType.NON) {
                    intent = ReportEventActivity.createIntent(context, statistic.getInfoType(), companyInfo);
                } else {
                    ipoPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getShareholderInformationPath());
                    ipoPostcard.with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType));
                    ipoPostcard.navigation();
                }
                break;
            // Every info type not named above opens the generic event screen, with the statistic's
            // tag passed along as the module tag.
            default:
                intent = ReportEventActivity.createIntentWithModuleTag(context, statistic.getInfoType(), companyInfo, statistic.getTag());
                break;
        }

        // Null for every routed case and for cases that navigate inline.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 基本信息
     */
    private View createBasic(ViewGroup parent) {
        // Only inflates the card. Its content is filled on each bind by bindBasicViewHolder.
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.item_report_home_basic, parent, false);
    }

    /**
     * 设置基本信息
     */
    public final void bindBasicViewHolder(BasicViewHolder viewHolder) {
        // companyInfo is dereferenced unconditionally, so it must be non-null before the basic row
        // is bound.
        viewHolder.companyNameView.setText(companyInfo.getCompanyName());
        viewHolder.contactInfoView.setCompanyName(companyInfo.getCompanyName());

        // Without home info, the three value fields show an em dash and every label is hidden.
        if (homeInfo == null) {
            viewHolder.frNameView.setText("\u2014");
            viewHolder.registerMoneyView.setText("\u2014");
            viewHolder.registerDateView.setText("\u2014");
            viewHolder.labelPanel.setVisibility(View.GONE);
            viewHolder.companyStatusView.setVisibility(View.GONE);
            viewHolder.stockTypeView.setVisibility(View.GONE);
            viewHolder.bondView.setVisibility(View.GONE);
        } else {
            // A blank legal-representative name shows the placeholder from trimOrPlaceholder
            // wrapped in a color_black_main span. A non-blank name is set as plain text. The click
            // handler in BasicViewHolder opens nothing for a blank name.
            if (StringUtils.isBlank(homeInfo.getFrName())) {
                viewHolder.frNameView.setText(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_main), StringUtils.trimOrPlaceholder(homeInfo.getFrName())));
            } else {
                viewHolder.frNameView.setText(StringUtils.trimOrPlaceholder(homeInfo.getFrName()));
            }

            // Capital is formatted with the unit string "万" plus the registered-capital currency,
            // and the date falls back to a placeholder.
            viewHolder.registerMoneyView.setText(StringUtils.formatMoneyUnit(homeInfo.getCapital(), "万", homeInfo.getRegCapCur()));
            viewHolder.registerDateView.setText(DateUtils.formatDateOrPlaceholder(homeInfo.getRegDt()));

            // Tracks whether any of the three labels is shown, so the panel is hidden when none
            // are.
            boolean isLabelVisible = false;
            if (StringUtils.isBlank(homeInfo.getCompanyStatus())) {
                viewHolder.companyStatusView.setVisibility(View.GONE);
            } else {
                isLabelVisible = true;
                viewHolder.companyStatusView.setText(homeInfo.getCompanyStatus());
                viewHolder.companyStatusView.setVisibility(View.VISIBLE);
            }

            if (stockType == StockType.NON) {
                viewHolder.stockTypeView.setVisibility(View.GONE);
            } else {
                isLabelVisible = true;
                viewHolder.stockTypeView.setVisibility(View.VISIBLE);
                viewHolder.stockTypeView.setText(stockType.getDesc());
            }

            if (hasBond) {
                isLabelVisible = true;
                viewHolder.bondView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bondView.setVisibility(View.GONE);
            }

            // For example, a blank status, stock type NON and no bond leave all three labels
            // hidden, so the whole panel is GONE.
            viewHolder.labelPanel.setVisibility(isLabelVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 结构信息
     */
    public final View createShareStructure(ViewGroup parent) {
        // Click listeners are attached once, at creation, because this row's content does not
        // depend on adapter data.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_report_home_share_structure, parent, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.content_panel);

        // Only direct children of content_panel get the listener. Their ids select the target
        // screen in itemClickListener.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnClickListener(itemClickListener);
        }

        return view;
    }

    /**
     * 持有人信息
     */
    private View createHolders(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.item_report_home_holder, parent, false);
    }

    /**
     * 占位ViewHolder
     */
    private class DefViewHolder extends RecyclerView.ViewHolder {

        /**
         * Used for spacer, footer and share-structure rows, none of which need view references at
         * bind time.
         */
        public DefViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 矩阵
     */
    public class ModelViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so bindModelViewHolder only sets the title and rebuilds the
         * grid cells.
         */
        public TextView titleView;
        public GridLayout menuGrid;

        public ModelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_category_title);
            menuGrid = (GridLayout) itemView.findViewById(R.id.company_menu);
        }
    }

    /**
     * 基本信息
     */
    public class BasicViewHolder extends RecyclerView.ViewHolder {

        public TextView frNameView;
        public TextView registerMoneyView;
        public TextView registerDateView;
        public TextView companyStatusView;
        public TextView companyNameView;
        public TextView stockTypeView;
        public TextView bondView;
        public LinearLayout labelPanel;
        public ContactInfoView contactInfoView;

        /**
         * The view lookups assume item_report_home_basic contains every id listed here, and a
         * missing id would make later setText calls fail.
         */
        public BasicViewHolder(View itemView) {
            super(itemView);
            frNameView = (TextView) itemView.findViewById(R.id.txt_fr_name);
            registerMoneyView = (TextView) itemView.findViewById(R.id.txt_register_money);
            registerDateView = (TextView) itemView.findViewById(R.id.txt_register_date);
            companyStatusView = (TextView) itemView.findViewById(R.id.txt_company_status);
            companyNameView = (TextView) itemView.findViewById(R.id.txt_company_name);
            stockTypeView = (TextView) itemView.findViewById(R.id.txt_stock_type);
            bondView = (TextView) itemView.findViewById(R.id.txt_is_bond);
            labelPanel = (LinearLayout) itemView.findViewById(R.id.label_panel);
            contactInfoView = (ContactInfoView) itemView.findViewById(R.id.include_contact_info);

            // Selecting the name view puts it in its selected state once at creation. Rebinding
            // does not reset it.
            frNameView.setSelected(true);
            frNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads homeInfo at click time, so a name loaded after the row was created
                    // still opens its position detail.
                    if (homeInfo != null && !StringUtils.isBlank(homeInfo.getFrName())) {
                        context.startActivity(PersonInvestPositionDetailActivity.newIntent(context, companyInfo, homeInfo.getFrName()));
                    }
                }
            });
        }
    }

    /**
     * 持有人信息
     */
    public class HolderViewHolder extends RecyclerView.ViewHolder {

        //股权持有人
        public ReportHomeHolderAdapter shareholdersAdapter;
        /**
         * Both adapters receive this adapter's own list objects, together with companyInfo and
         * stockType as they are when the holder is built.
         */
        public ReportHomeHolderAdapter managementsAdapter;
        public RelativeLayout holdersPanel;
        public RelativeLayout managementsPanel;

        public HolderViewHolder(View itemView) {
            super(itemView);
            // recycler_view_0 holds shareholders and recycler_view_1 holds management. This
            // pairing must match the panels toggled in onBindViewHolder.
            RecyclerView shareholderView = (RecyclerView) itemView.findViewById(R.id.recycler_view_0);
            RecyclerView managementView = (RecyclerView) itemView.findViewById(R.id.recycler_view_1);

            holdersPanel = (RelativeLayout) itemView.findViewById(R.id.holders_panel);
            managementsPanel = (RelativeLayout) itemView.findViewById(R.id.managements_panel);

            // Uses INVEST_OFFICE_SHARE_HOLDER as its info type, and openStatistic routes that type
            // differently for listed and unlisted companies.
            shareholdersAdapter = new ReportHomeHolderAdapter(context, shareholders, companyInfo, ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER, stockType);
            shareholderView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            shareholderView.setAdapter(shareholdersAdapter);
            // Item decorations are added only here, once per holder. Adding them on bind would
            // stack the 5dp spacing each time a row is rebound.
            shareholderView.addItemDecoration(new HorizontalItemDecoration(UiUtils.dpToPx(context.getResources(), 5.0F)));

            managementsAdapter = new ReportHomeHolderAdapter(context, managements, companyInfo, ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT, stockType);
            managementView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            managementView.setAdapter(managementsAdapter);
            managementView.addItemDecoration(new HorizontalItemDecoration(UiUtils.dpToPx(context.getResources(), 5.0F)));
        }
    }
}
