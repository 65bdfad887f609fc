/*
 * Shows a company's ownership or investment structure as an indented tree flattened into one list.
 * The base list is the root node's direct children, and expandedCount adds one row for each
 * descendant currently shown. rootNode.calculatePosition maps an adapter position to its node.
 * Tapping an expandable row either collapses it, which subtracts the rows pickUp reports, or
 * expands it. Expanding adds the rows expand reports when children are already loaded; otherwise
 * it starts an asynchronous load. The node reports that load through the AdapterLoadingListener
 * callbacks, which were registered on it just before. The last position is always a blank footer.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.SharingStructureNode;
import cn.daldavel.report.bean.SharingStructureResponse;
import cn.daldavel.report.port.AdapterLoadingListener;

import com.alibaba.android.arouter.launcher.ARouter;

public class SharingStructureAdapter extends BaseListAdapter<SharingStructureNode> implements AdapterLoadingListener {

    public SharingStructureNode rootNode;   //最外层结构对象
    /**
     * Number of extra rows contributed by expanded descendants beyond the root's direct children;
     * it is changed by clicks, load callbacks and collapseAll, and getItemCount depends on it.
     */
    public int expandedCount = 0;
    /**
     * 5dp in pixels, the unit for row margins and the spacing between indent lines.
     */
    public final int lineMargin;

    public SharingStructureAdapter(Context context, SharingStructureNode rootNode) {
        super(rootNode.getNextNodes(), context);
        this.rootNode = rootNode;
        lineMargin = UiUtils.dpToPx(context.getResources(), 5);
    }

    @Override
    public int getDataItemType(int position) {
        // The final position is the 25dp blank footer (type 0); every other position is a node row
        // (type 1).
        if (getItemCount() - 1 == position) {
            return 0;
        }

        return 1;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailVH) {
            DetailVH realHolder = (DetailVH) holder;
            // Rows are resolved through the tree on every bind; a position with no node leaves the
            // holder as it was.
            SharingStructureNode curNode = rootNode.calculatePosition(position);

            if (curNode == null) {
                return;
            }

            SharingStructureResponse structureResponse = curNode.getDetail();

            // Only nodes flagged as having more levels and sitting above layer 3 get a visible
            // expand icon; INVISIBLE keeps the icon's space so rows stay aligned.
            realHolder.actionIcon.setVisibility("true".equals(structureResponse.getIsNext()) && curNode.getCurLayer() < 3 ? View.VISIBLE : View.INVISIBLE);

            RelativeLayout.LayoutParams marginLp = (RelativeLayout.LayoutParams) realHolder.contentPanel.getLayoutParams();
            marginLp.addRule(RelativeLayout.RIGHT_OF, R.id.img_line);
            // Layer-1 rows get a 10dp top margin and deeper rows 5dp, with a 15dp right margin;
            // the panel sits right of img_line.
            marginLp.setMargins(0, 1 == curNode.getCurLayer() ? lineMargin * 2 : lineMargin, lineMargin * 3, 0);
            realHolder.contentPanel.setLayoutParams(marginLp);
            // Indent lines are drawn in the background color for the last node when it is the row
            // directly above the footer, so no guide line runs past the end of the tree.
            drawLayerLines(realHolder, curNode.getCurLayer(), curNode.isLast() && getItemCount() - 2 == position);
            // Layer-0 rows have nothing above them to connect to, and a node marked last has no
            // sibling below, so those connector lines are hidden.
            realHolder.topLineView.setVisibility(curNode.getCurLayer() == 0 ? View.GONE : View.VISIBLE);
            realHolder.bottomLineView.setVisibility(curNode.isLast() ? View.GONE : View.VISIBLE);

            if (StringUtils.isBlank(structureResponse.getFundedRatio())) {
                realHolder.content0View.setText("暂无");
            } else {
                // Shareholder rows highlight the ratio in orange while investment rows highlight
                // the subscribed amount below, so each row type stresses its own key figure.
                CharSequence formatRatio = curNode.isShareHolder() ?
                        UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_orange), StringUtils.formatPercentValue(structureResponse.getFundedRatio())) :
                        StringUtils.formatPercentValue(structureResponse.getFundedRatio());
                realHolder.content0View.setText(formatRatio);
            }

            if (StringUtils.isBlank(structureResponse.getConDate())) {
                realHolder.content1View.setText("暂无");
            } else {
                realHolder.content1View.setText(DateUtils.formatFriendlyDate(structureResponse.getConDate()));
            }

            // formatMoneyUnit's "暂无" result is compared literally so the placeholder is never
            // colored.
            String formatSubConm = StringUtils.formatMoneyUnit(structureResponse.getSubConam(), "万", structureResponse.getRegCapCur());
            if (formatSubConm.equals("暂无")) {
                realHolder.content2View.setText("暂无");
            } else {
                CharSequence sequence = !curNode.isShareHolder() ? UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_orange), formatSubConm) : formatSubConm;
                realHolder.content2View.setText(sequence);
            }

            if (curNode.isShareHolder()) {
                bindShareholderInfo(realHolder, position, curNode);
            } else {
                bindRatioInfo(realHolder, structureResponse);
            }

            // Three icon states follow from the node: collapsed shows expand, expanded and loading
            // shows a spinning loader, and expanded and loaded shows pick-up. clearAnimation stops
            // a spinner left on a recycled view.
            if (!curNode.isExpand()) {
                realHolder.actionIcon.setImageResource(R.mipmap.ic_expand);
                realHolder.actionIcon.clearAnimation();
            } else if (curNode.isLoading()) {
                realHolder.actionIcon.setImageResource(R.mipmap.ic_structure_loading);
                startRotation(realHolder.actionIcon);
            } else {
                realHolder.actionIcon.setImageResource(R.mipmap.ic_pick_up);
                realHolder.actionIcon.clearAnimation();
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // A plain TextView serves as the blank footer holder; it is never bound.
        if (viewType == 0) {
            // Blank footer at the end of the list
            TextView fakeView = new TextView(context);
            fakeView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 25f)));
            return new RecyclerView.ViewHolder(fakeView) {
            };
        }

        return new DetailVH(LayoutInflater.from(context).inflate(R.layout.item_sharing_structure, parent, false));
    }

    /**
     * Rebuilds the indent guides from scratch, so a recycled row never keeps lines from an earlier
     * layer. The loop adds lines until their count reaches layer - 1: layer 3 adds two lines and
     * layer 2 adds one, while layers 0 and 1 add none.
     */
    public final void drawLayerLines(DetailVH realHolder, int layer, final boolean withoutLine) {
        realHolder.linePanel.removeAllViews();
        if (layer <= 1) return;

        int nativeLine = 3;
        while ((realHolder.linePanel.getChildCount() + nativeLine - 2) < layer) {
            TextView labelView = new TextView(context);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    UiUtils.dpToPx(context.getResources(), 1f), LinearLayout.LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams) params).setMargins(0, 0, lineMargin * 3, 0);
            labelView.setLayoutParams(params);
            // The first line, and every line when withoutLine is set, uses the background color
            // and so does not show; the others use the divider color.
            int color = withoutLine || realHolder.linePanel.getChildCount() == 0 ? R.color.color_background_gray : R.color.color_divider_gray;
            labelView.setBackgroundColor(ContextCompat.getColor(context, color));
            realHolder.linePanel.addView(labelView);
        }

    }

    /**
     * Collapses the whole tree and drops every extra row; it does not notify the list, so
     * refreshing is left to the caller.
     */
    public void collapseAll() {
        rootNode.pickUp();
        expandedCount = 0;
    }

    public final void bindRatioInfo(DetailVH realHolder, SharingStructureResponse detail) {
        realHolder.viewButton.setVisibility(View.VISIBLE);
        realHolder.viewButton.setTag(detail.getEntName());
        realHolder.titleView.setText("投资比例");
        realHolder.typeIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.color_507fee));
        realHolder.nameView.setText(detail.getEntName());
        realHolder.labelView.setVisibility(View.GONE);
        // The blue type marker appears only when the ratio formats exactly to "100%", that is, a
        // wholly owned investment.
        realHolder.typeIcon.setVisibility(StringUtils.isBlank(detail.getFundedRatio()) ||
                !StringUtils.formatPercentValue(detail.getFundedRatio()).equals("100%") ? View.INVISIBLE : View.VISIBLE);
    }

    public final void bindShareholderInfo(DetailVH realHolder, int position, SharingStructureNode curNode) {
        realHolder.titleView.setText("持股比例");
        realHolder.nameView.setText(curNode.getDetail().getShareholderName());
        realHolder.viewButton.setTag(curNode.getDetail().getShareholderName());
        // The label can only appear on the first row of layer 1. It shows when the root has a
        // single child, or when the first child's ratio is missing or differs from the second's.
        if (1 == curNode.getCurLayer() && position == 0) {
            if (1 == rootNode.getNextNodes().size()) {
                realHolder.labelView.setVisibility(View.VISIBLE);
            } else {
                if (rootNode.getNextNodes().get(0).getDetail().getFundedRatio() != null &&
                        rootNode.getNextNodes().get(0).getDetail().getFundedRatio().equals(rootNode.getNextNodes().get(1).getDetail().getFundedRatio())) {
                    realHolder.labelView.setVisibility(View.GONE);
                } else {
                    realHolder.labelView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            realHolder.labelView.setVisibility(View.GONE);
        }
        // The view button is hidden first and reshown only for type "1", so a recycled row cannot
        // keep a button from an earlier bind.
        realHolder.viewButton.setVisibility(View.GONE);
        if (curNode.getDetail().getType() == null) {
            realHolder.typeIcon.setVisibility(View.INVISIBLE);
        } else {
            realHolder.typeIcon.setVisibility(View.VISIBLE);
            // Type "2" is marked green, "1" purple with the view button, "3" orange; any other
            // value or null hides the marker.
            switch (curNode.getDetail().getType()) {
                case "2": {
                    realHolder.typeIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.color_green));
                    break;
                }
                case "1": {
                    realHolder.viewButton.setVisibility(View.VISIBLE);
                    realHolder.typeIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.color_purple));
                    break;
                }
                case "3": {
                    realHolder.typeIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.color_orange));
                    break;
                }
                default: {
                    realHolder.typeIcon.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    public final void startRotation(ImageView imageView) {
        // Spins the icon about its own center every 600ms at constant speed, without end, until
        // the next bind clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600);  //设置动画时长
        rotateAnimation.setRepeatCount(-1);  //设置动画重复次数，-1表示循环执行
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.setAnimation(rotateAnimation);
    }

    @Override
    public void onLoadStarted(int sum) {
        expandedCount += sum;
        notifyDataSetChanged();
    }

    @Override
    public void onLoadFinished(int sum) {
        // Rows were already counted when loading started, so finishing only redraws them with
        // their loaded content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Total rows are the base list's count plus rows from expanded descendants.
        return super.getItemCount() + expandedCount;
    }

    public class DetailVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView topLineView, bottomLineView, titleView, nameView, labelView, viewButton,
                content0View, content1View, content2View;
        public LinearLayout linePanel;
        public RelativeLayout contentPanel;
        public ImageView actionIcon, typeIcon;

        public DetailVH(View itemView) {
            super(itemView);

            topLineView = (TextView) itemView.findViewById(R.id.txt_line);
            bottomLineView = (TextView) itemView.findViewById(R.id.txt_line_bottom);
            contentPanel = (RelativeLayout) itemView.findViewById(R.id.content_panel);
            typeIcon = (ImageView) itemView.findViewById(R.id.img_type);
            actionIcon = (ImageView) itemView.findViewById(R.id.img_action_type);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            labelView = (TextView) itemView.findViewById(R.id.txt_label);
            viewButton = (TextView) itemView.findViewById(R.id.btn_view);
            titleView = (TextView) itemView.findViewById(R.id.txt_title_0);
            content0View = (TextView) itemView.findViewById(R.id.txt_content_0);
            content1View = (TextView) itemView.findViewById(R.id.txt_content_1);
            content2View = (TextView) itemView.findViewById(R.id.txt_content_2);
            linePanel = (LinearLayout) itemView.findViewById(R.id.ling_panel);

            // Caps the name width at the screen width minus 126dp so long names leave room for the
            // icons and button on the same line.
            nameView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(context.getResources(), 126f));
            viewButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The view button opens the application for the name stored in its tag by the last
            // bind, using the current user permission.
            if (R.id.btn_view == v.getId()) {
                ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(
                        ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo((String) viewButton.getTag()));
            } else {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                SharingStructureNode curNode = rootNode.calculatePosition(getAdapterPosition());
                // Taps toggle only expandable nodes above layer 3 and are ignored while a load is
                // running, so one load cannot overlap another on the same node.
                if ("true".equals(curNode.getDetail().getIsNext()) && !curNode.isLoading()
                        && curNode.getCurLayer() < 3) {
                    // The listener must be attached before loadingNextNodes runs so the load
                    // callbacks reach this adapter.
                    curNode.setExpand(!curNode.isExpand());
                    curNode.setLoadingListener(SharingStructureAdapter.this);

                    if (!curNode.isExpand()) {
                        // Collapsing removes the descendant rows that pickUp reports; expanding a
                        // loaded node adds the rows that expand reports.
                        expandedCount -= curNode.pickUp();
                    } else {
                        if (curNode.isLoadCompleted()) {
                            expandedCount += curNode.expand();
                        } else {
                            // Unloaded children are fetched asynchronously, and the row count is
                            // adjusted later by onLoadStarted.
                            curNode.loadingNextNodes();
                        }
                    }

                    // Any toggle can shift every row below it, so the whole list is refreshed.
                    notifyDataSetChanged();
                }
            }
        }
    }
}
