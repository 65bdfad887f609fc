/*
 * Feeds a three-row RecyclerView for an individual business: a header card from the banner, a grid
 * of statistic tiles, and a blank footer. The tiles come from
 * ReportStatistic.getIndividualBasic(); updateStatistic fills in their counts as they arrive, and
 * each tile carries its ReportStatistic as a view tag. The shared click listener reads that tag
 * and opens the detail activity for the tile's type, passing the banner's credit code. Tiles whose
 * type needs a count stay inert until the count has loaded and is positive.
 */
package cn.daldavel.report.individual.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.AnnualReportCategoryActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.IndividualBanner;
import cn.daldavel.report.bean.statistic.ReportStatistic;
import cn.daldavel.report.enums.InfoCategoryType;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.individual.IndividualDetailsActivity;
import cn.daldavel.report.view.ContactInfoView;

import java.util.List;

public class IndividualDetailAdapter extends RecyclerView.Adapter {

    /**
     * Rows are fixed by getItemCount: position 0 is the basic header, the last position is the
     * footer, and position 1 falls back to the default type 0, which onCreateViewHolder turns into
     * the grid row.
     */
    private final static int ITEM_TYPE_BASIC = 1;
    private final static int ITEM_TYPE_FOOTER = 2;

    public IndividualBanner banner;
    public List<ReportStatistic> statistics;
    public Context context;
    /**
     * Relies on bindModelViewHolder tagging each filled tile with its ReportStatistic; padding
     * tiles get no listener.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ReportStatistic statistic = (ReportStatistic) v.getTag();
            onStatisticClicked(statistic);
        }
    };

    /**
     * Nothing happens without a context; for a type that needs statistics the click is dropped
     * until the count has loaded and is above zero, e.g. completed with total 0 does nothing,
     * completed with total 3 opens the page.
     */
    public final void onStatisticClicked(ReportStatistic statistic) {
        if (context == null) {
            return;
        }
        Intent intent = null;
        ReportHomeInfoType type = statistic.getInfoType();
        if (type.isNeedStatistic()) {
            if (!statistic.isCompleted() || statistic.getTotal() <= 0) {
                return;
            }
        }
        switch (type) {
            case CORP_INFO:
                // 工商基本信息
                intent = IndividualDetailsActivity.createCorpInfoIntent(context,
                        banner.getCreditCode());
                break;

            case ANNUAL_REPORT:
                // 年报
                intent = AnnualReportCategoryActivity.Companion.createIntentWithCreditCode(context,
                        banner.getCreditCode());
                break;

            case CORP_ALTER:
                // 变更记录
                intent = IndividualDetailsActivity.createCorpAlterChangeIntent(context,
                        banner.getCreditCode());
                break;

            case INDIVIDUAL_CORP_ABNORMAL:
                // 经营异常
                intent = IndividualDetailsActivity.createCorpAbnormalIntent(context,
                        banner.getCreditCode());
                break;

            // Any other type leaves intent null, so the tile does nothing.
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public IndividualDetailAdapter(Context context, IndividualBanner banner) {
        super();
        this.context = context;
        this.banner = banner;
        statistics = ReportStatistic.getIndividualBasic();
    }

    /**
     * Redraws every row, since the header and the credit code used on clicks both come from the
     * banner.
     */
    public void setBanner(IndividualBanner playLoad) {
        this.banner = playLoad;
        notifyDataSetChanged();
    }

    /**
     * Copies the state into the first entry of the same type that is not yet completed; completed
     * entries are never overwritten. No notify call is made here, so the caller must refresh the
     * list.
     */
    public void updateStatistic(ReportStatistic statistic) {
        for (ReportStatistic stat : statistics) {
            if (stat.getInfoType() == statistic.getInfoType()) {
                if (stat.isCompleted()) {
                    continue;
                }
                stat.setCompleted(statistic.isCompleted());
                stat.setTotal(statistic.getTotal());
                stat.setTag(statistic.getTag());
                break;
            }
        }
    }

    /**
     * Only position 1 gets data and the blue count colour; any other position clears the grid and
     * returns.
     */
    public final void bindModelViewHolder(final ModelViewHolder holder, int position) {
        int countTextColor = R.color.color_black_lightest;
        List<ReportStatistic> datas = null;

        if (1 == position) {
            holder.titleView.setText(InfoCategoryType.BASIC.getDesc());
            datas = statistics;
            countTextColor = R.color.color_blue;
        }
        holder.menuGrid.removeAllViews();
        if (datas == null) {
            return;
        }
        // Cells split the full screen width evenly, e.g. 1080 px over 4 columns gives 270 px each,
        // at a fixed height of 68 dp.
        int cellWidth = context.getResources().getDisplayMetrics().widthPixels / holder.menuGrid.getColumnCount();
        int cellHeight = UiUtils.dpToPx(context.getResources(), 68.0F);

        int itemCount = datas.size();
        int colCount = holder.menuGrid.getColumnCount();
        // Rounds up to whole rows, e.g. 7 tiles in 4 columns gives 2 rows with one spare cell.
        int rowCount = (itemCount % colCount) == 0 ? itemCount / colCount : itemCount / colCount + 1;

        int start = 0;
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {

                // Tiles are inflated anew on each bind, since the grid was emptied above.
                View item = LayoutInflater.from(context).inflate(R.layout.item_company_info, holder.menuGrid, false);

                View rightEdge = item.findViewById(R.id.txt_divider_right);
                // The right divider is hidden in the last column so no line runs along the grid's
                // edge.
                rightEdge.setVisibility(col == colCount - 1 ? View.GONE : View.VISIBLE);

                TextView countView = (TextView) item.findViewById(R.id.txt_type_count);
                ImageView iconView = (ImageView) item.findViewById(R.id.img_type);
                TextView nameView = (TextView) item.findViewById(R.id.txt_type);

                if (start < datas.size()) {

                    ReportStatistic data = datas.get(start);
                    ReportHomeInfoType infoType = data.getInfoType();

                    // The tag is what clickListener reads back on click.
                    item.setTag(datas.get(start));
                    item.setOnClickListener(clickListener);

                    iconView.setImageResource(infoType.getDisableImgResId());
                    nameView.setText(infoType.getStrResId());

                    String countString;
                    // Loaded with total 5 and a type that shows counts gives "5"; loaded with
                    // total 0, or a type that hides counts, gives ""; not loaded, or a negative
                    // total, gives "...".
                    if (data.isCompleted() && data.getTotal() >= 0) {
                        countString = (infoType.isShowCount() && data.getTotal() > 0)
                                ? String.valueOf(data.getTotal())
                                : "";
                    } else {
                        // statistic still loading
                        countString = "...";
                    }
                    countView.setText(countString);

                    // Selected tiles show the enabled icon and the row colour, so the icon set
                    // earlier is overwritten here.
                    boolean selected = data.isCompleted() && data.getTotal() > 0;
                    nameView.setSelected(selected);
                    iconView.setImageResource(nameView.isSelected()
                            ? infoType.getImgResId()
                            : infoType.getDisableImgResId());
                    countView.setTextColor(ContextCompat.getColor(context,
                            nameView.isSelected()
                                    ? countTextColor
                                    : R.color.color_black_lightest));
                    start++;
                } else {
                    countView.setVisibility(View.INVISIBLE);
                    nameView.setVisibility(View.INVISIBLE);
                    iconView.setVisibility(View.INVISIBLE);
                }

                // Row and column are given explicitly, so each tile sits at its computed cell.
                GridLayout.Spec rowSpec = GridLayout.spec(row);
                GridLayout.Spec colSpec = GridLayout.spec(col);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
                params.width = cellWidth;
                params.height = cellHeight;
                holder.menuGrid.addView(item, params);

            }
        }
    }

    /**
     * The status text and the label panel around it are shown only when the company status is not
     * blank.
     */
    public final void bindBasicViewHolder(final BasicViewHolder holder) {

        // 企业名称
        holder.companyNameView.setText(banner.getEntName());
        // 统一社会信用代码
        holder.codeView.setText(banner.getCreditCode());
        // 法人/经营者
        holder.nameView.setText(banner.getResponsiblePerson());
        // 联系方式
        holder.contactInfoView.setDataResource(banner.getContact());
        // 状态
        boolean statusAvailable = !StringUtils.isBlank(banner.getCompanyStatus());
        if (!statusAvailable) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setText(banner.getCompanyStatus());
            holder.statusView.setVisibility(View.VISIBLE);
        }
        holder.labelPanel.setVisibility((statusAvailable) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_BASIC;
        } else if (getItemCount() - 1 == position) {
            return ITEM_TYPE_FOOTER;
        }
        // The default type 0 is what gives position 1 the grid row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModelViewHolder) {
            bindModelViewHolder((ModelViewHolder) holder, position);
        } else if (holder instanceof BasicViewHolder) {
            bindBasicViewHolder((BasicViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (ITEM_TYPE_FOOTER == viewType) {
            // The footer is an empty 20 dp TextView that only adds space below the grid.
            View view = new TextView(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 20.0F)));
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (ITEM_TYPE_BASIC == viewType) {
            View basicView = LayoutInflater.from(context).inflate(R.layout.item_individual_home_basic, parent, false);
            return new BasicViewHolder(basicView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_report_home_item, parent, false);
            return new ModelViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows whatever the statistics or banner hold; getItemViewType depends on
        // this count to find the footer.
        return 3;
    }

    /**
     * Looks up the header card's views once, from the item_individual_home_basic layout.
     */
    public class BasicViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView codeView;
        public TextView statusView;
        public TextView companyNameView;
        public LinearLayout labelPanel;
        public ContactInfoView contactInfoView;

        public BasicViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.txt_name);
            this.codeView = (TextView) itemView.findViewById(R.id.txt_code);
            this.statusView = (TextView) itemView.findViewById(R.id.txt_company_status);
            this.companyNameView = (TextView) itemView.findViewById(R.id.txt_company_name);
            this.labelPanel = (LinearLayout) itemView.findViewById(R.id.label_panel);
            this.contactInfoView = (ContactInfoView) itemView.findViewById(R.id.include_contact_info);
        }
    }

    /**
     * Holds the category title and the GridLayout that bindModelViewHolder refills with tiles.
     */
    public class ModelViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public GridLayout menuGrid;

        public ModelViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.txt_category_title);
            this.menuGrid = (GridLayout) itemView.findViewById(R.id.company_menu);
        }
    }
}
