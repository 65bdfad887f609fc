/*
 * Renders a horizontal strip of at most four people or holders from the given bean list, followed
 * by a narrow "查看更多" tile once there are four or more beans. Bound rows read infoType and
 * stockType to decide which label, related-company count and ratio or position text to show. Row
 * and tile clicks read the same fields to choose a screen. A row opens either ReportEventActivity,
 * PersonInvestPositionDetailActivity, an ARouter route, or the application opened through
 * ISCApplicationProvider. setStockType only changes the field, so rows pick up the new value when
 * they are next bound or clicked.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IIpoProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.PersonInvestPositionDetailActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.ReportEventActivity;
import cn.daldavel.report.bean.ReportHomeHolderBean;
import cn.daldavel.report.enums.ReportHomeInfoType;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ReportHomeHolderAdapter extends RecyclerView.Adapter {
    public List<ReportHomeHolderBean> beans;
    public ReportHomeInfoType infoType;
    public CompanyInfo companyInfo;
    public StockType stockType;
    public Context context;

    public ReportHomeHolderAdapter(Context context, List<ReportHomeHolderBean> beans, CompanyInfo companyInfo, ReportHomeInfoType infoType, StockType stockType) {
        this.beans = beans;
        this.companyInfo = companyInfo;
        this.context = context;
        this.infoType = infoType;
        this.stockType = stockType;
    }

    public void setStockType(StockType stockType) {
        this.stockType = stockType;
    }

    @Override
    public int getItemCount() {
        // Caps the strip at five items: with 6 beans the count is 5 (rows 0–3 plus the tile), with
        // exactly 4 it is also 5, and with 3 it is 3 and no tile appears.
        return beans.size() >= 4 ? 5 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position becomes view type 1 (the "more" tile) only when the cap above applies;
        // every other position keeps the default type and is bound as a DetailViewHolder.
        if (beans.size() >= 4 && position == getItemCount() - 1) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The tile is built in code as a 45dp-wide, full-height TextView rather than inflated, and
        // it is not bound in onBindViewHolder, so all of its setup happens here.
        if (1 == viewType) {
            TextView extraView = new TextView(context);
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(
                    UiUtils.dpToPx(context.getResources(), 45f), ViewGroup.LayoutParams.MATCH_PARENT);
            extraView.setBackgroundResource(R.drawable.round_solid_gray);
            extraView.setGravity(Gravity.CENTER);
            // Newlines between the characters stack the text vertically to fit the narrow tile;
            // the 0.9 multiplier tightens the line spacing.
            extraView.setText("查\n看\n更\n多");
            extraView.setLineSpacing(0, 0.9f);
            extraView.setLayoutParams(params);
            extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Management lists always open the event screen; other lists open the event
                    // screen only for unlisted companies (StockType.NON).
                    if (infoType == ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT) {
                        context.startActivity(ReportEventActivity.createIntent(context, infoType, companyInfo));
                    } else {
                        // For listed companies the shareholder page is reached through the
                        // IIpoProvider route path and bundle, which carry companyInfo and
                        // stockType.
                        if (StockType.NON != stockType) {
                            ARouter.getInstance().build(ARouter.getInstance().navigation(IIpoProvider.class).getShareholderInformationPath())
                                    .with(ARouter.getInstance().navigation(IIpoProvider.class).createIpoDetailBundle(companyInfo, stockType))
                                    .navigation();
                        } else {
                            context.startActivity(ReportEventActivity.createIntent(context, infoType, companyInfo));
                        }
                    }
                }
            });

            return new RecyclerView.ViewHolder(extraView) {
            };
        }

        return new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_holder_management_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder realHolder = (DetailViewHolder) holder;
            // The label shows only on shareholder lists: always for a single bean, otherwise only
            // on the first row, and only when the first two ratios are both present and differ.
            if (ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == infoType) {
                if (beans.size() == 1) {
                    realHolder.labelView.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    // Checking size 1 first keeps beans.get(1) in range; if either ratio is null
                    // the label stays hidden.
                    if (beans.get(0).getRatio() == null || beans.get(1).getRatio() == null) {
                        realHolder.labelView.setVisibility(View.GONE);
                    } else {
                        realHolder.labelView.setVisibility(beans.get(0).getRatio().equals(beans.get(1).getRatio()) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    realHolder.labelView.setVisibility(View.GONE);
                }
            } else {
                realHolder.labelView.setVisibility(View.GONE);
            }

            // The "相关企业 N家" line appears for unlisted companies or management lists, with N drawn
            // from the bean in green.
            if (stockType == StockType.NON || ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT == infoType) {
                realHolder.relatedCountView.setVisibility(View.VISIBLE);
                realHolder.relatedCountView.setText("相关企业  ");
                realHolder.relatedCountView.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_green),
                        beans.get(position).getRelatedCompanyCount() + "家"));
            } else {
                realHolder.relatedCountView.setVisibility(View.GONE);
            }

            // Shareholder rows show a "持股比例" caption plus the formatted ratio, and other rows hide
            // the caption and show the position title; setSelected marks whether a real value, not
            // a placeholder, is shown.
            if (ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == infoType) {
                realHolder.contentView.setVisibility(View.VISIBLE);
                realHolder.contentView.setText("持股比例");
                realHolder.content1View.setText(StringUtils.formatPercentOrDefault(beans.get(position).getRatio()));
                realHolder.content1View.setSelected(!StringUtils.isBlank(beans.get(position).getRatio()));
            } else {
                String manageTitle = beans.get(position).getPosition();
                realHolder.contentView.setVisibility(View.GONE);
                realHolder.content1View.setText(StringUtils.trimOrPlaceholder(manageTitle));
                realHolder.content1View.setSelected(!StringUtils.isBlank(manageTitle));
            }

            realHolder.nameView.setText(beans.get(position).getName());
            realHolder.iconView.setText(beans.get(position).getIcon().getFirstChar());
            realHolder.iconView.setBackgroundResource(beans.get(position).getIcon().getColor());
            // The background is read back after the resource is set so its corners can be rounded
            // to 2dp; the null check skips views that end up without a background.
            GradientDrawable drawable = (GradientDrawable) realHolder.iconView.getBackground();
            if (drawable != null) {
                drawable.setCornerRadius(UiUtils.dpToPx(context.getResources(), 2));
            }
        }
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView iconView, nameView, labelView, contentView, content1View, relatedCountView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            iconView = (TextView) itemView.findViewById(R.id.txt_icon);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            labelView = (TextView) itemView.findViewById(R.id.txt_label);
            contentView = (TextView) itemView.findViewById(R.id.txt_content);
            content1View = (TextView) itemView.findViewById(R.id.txt_content_1);
            relatedCountView = (TextView) itemView.findViewById(R.id.txt_related_count);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive while the row is detached or mid-update have no adapter
                    // position and are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Shareholder rows of listed companies are not clickable.
                    if (StockType.NON != stockType && ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == infoType) {
                        return;
                    }

                    // Shareholder type "1" opens the application for the bean's name using the
                    // current user permission; every other row opens the person's position detail
                    // for this company and list type.
                    if ("1".equals(beans.get(getAdapterPosition()).getShareHolderType()) && ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == infoType) {
                        ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(
                                ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(beans.get(getAdapterPosition()).getName()));

                    } else {
                        context.startActivity(PersonInvestPositionDetailActivity.newIntentWithType(context, companyInfo, infoType, beans.get(getAdapterPosition()).getName()));
                    }
                }
            });
        }
    }
}
