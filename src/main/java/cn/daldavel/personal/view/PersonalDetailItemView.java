/*
 * Compound row view for one detail section: a header with a count label and arrow, a "more" label,
 * and a collapsible panel showing one or two title/content pairs. The constructor inflates the
 * layout and caches its children; bindData then sets the header, reads the expanded flag, and
 * either hides the panel or picks a background, calls updateLines and fills one or two pairs. Tags
 * are stored on the header, the "more" label and the panel, and callers reach the first two
 * through getBtnExpand and getTxtMore. The view can be bound again, so each bind resets the
 * visibility it depends on.
 */
package cn.daldavel.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.BasicDetailBean;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.personal.R;

import java.util.List;

public class PersonalDetailItemView extends RelativeLayout {

    /**
     * Children are looked up once in the constructor and stay public, so holders can change them
     * directly.
     */
    public LinearLayout detailPanel;
    public TextView txtMore;
    public TextView txtDivider;
    public LinearLayout detailBackground;
    public FrameLayout detailParent;
    public LinearLayout headerPanel;
    public TextView basicStickHeader;
    public TextView txtExpand;
    public ImageView imgArrow;
    public RelativeLayout infoEnd;
    public TextView txtLine;
    public TextView txtTitleTop;
    public TextView txtInfoFirst;
    public TextView txtInfoEnd;
    public TextView txtTitleFirst;
    public TextView txtTitleEnd;

    public PersonalDetailItemView(Context context) {
        this(context, null);
    }

    public PersonalDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate with a non-null root attaches the layout to this view and returns it, so
        // contentView is this row itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_personal_detail, this);
        detailPanel = contentView.findViewById(R.id.detail_panel);
        txtMore = contentView.findViewById(R.id.txt_more);
        txtDivider = contentView.findViewById(R.id.txt_divider);
        detailBackground = contentView.findViewById(R.id.detail_background);
        detailParent = contentView.findViewById(R.id.detail_parent);
        headerPanel = contentView.findViewById(R.id.header_panel);
        basicStickHeader = contentView.findViewById(R.id.basic_stick_header);
        txtExpand = contentView.findViewById(R.id.txt_expand);
        imgArrow = contentView.findViewById(R.id.img_arrow);
        infoEnd = contentView.findViewById(R.id.info_end);
        // These children are looked up inside detailPanel rather than the whole row.
        txtLine = detailPanel.findViewById(R.id.txt_line);


        txtTitleTop = detailPanel.findViewById(R.id.txt_title_top);
        txtInfoFirst = detailPanel.findViewById(R.id.txt_info_first);
        txtInfoEnd = detailPanel.findViewById(R.id.txt_info_end);
        txtTitleFirst = detailPanel.findViewById(R.id.txt_title_first);
        txtTitleEnd = detailPanel.findViewById(R.id.txt_title_end);
    }

    public void bindData(BasicDetailBean detailBean, boolean showTopDivider) {

        //设置展开数量
        String expandText = detailBean.getTypeCount() > 0 ? String.valueOf(detailBean.getTypeCount()) : "无";
        txtExpand.setText(expandText);
        txtExpand.setVisibility(detailBean.isShowExpand() ? VISIBLE : GONE);
        // The divider shows when it is asked for, on the last item, or when the section is
        // collapsed; showTopDivider false then hides it in every case.
        txtDivider.setVisibility(detailBean.isShowDivider() || detailBean.isLastItem() || !detailBean.isExpand() ? VISIBLE : GONE);
        if (!showTopDivider) {
            txtDivider.setVisibility(GONE);
        }

        headerPanel.setTag(detailBean.getType());
        // INVISIBLE rather than GONE keeps the arrow's space, so the header layout does not shift
        // when there is nothing to expand.
        imgArrow.setVisibility(detailBean.isShowExpand() && detailBean.getTypeCount() > 0 ? VISIBLE : INVISIBLE);
        imgArrow.setImageResource(detailBean.isExpand() ? R.mipmap.ic_arrow_up_expand : R.mipmap.ic_arrow_down_expand);

        txtMore.setVisibility(detailBean.isCanClick() ? VISIBLE : GONE);
        // A row that cannot be clicked gets the tag -1, so a click handler reading this tag can
        // tell it from a real data position.
        txtMore.setTag(detailBean.isCanClick() ? detailBean.getDataPosition() : -1);

        List<DetailBean> details = detailBean.getDetails();
        // A collapsed section, or one with no details, hides the whole panel and skips all the
        // binding below.
        if (details == null || details.isEmpty() || !detailBean.isExpand()) {
            detailBackground.setVisibility(GONE);
            return;
        }
        detailBackground.setVisibility(VISIBLE);
        // isShowBottomLeftLine wins over isSingleLine; when neither is set the panel gets a plain
        // white fill.
        if (detailBean.isShowBottomLeftLine()) {
            detailParent.setBackgroundResource(R.drawable.line_white_bottom_left);
        } else if (detailBean.isSingleLine()) {
            detailParent.setBackgroundResource(R.drawable.line_white_bottom_left_right);
        } else {
            detailParent.setBackgroundResource(R.drawable.background_solid_white);
        }

        detailPanel.setTag(details.get(0).getContent());
        // Only lists of one or two entries are bound; a longer list leaves the panel with whatever
        // text a previous bind put there.
        switch (details.size()) {
            case 1: {
                updateLines(1, detailBean.isShowMidLine());
                bindSingleDetail(details.get(0));
                break;
            }
            case 2: {
                updateLines(2, detailBean.isShowMidLine());
                bindDoubleDetails(details);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 动态调整item样式
     *
     * @param detailLineStyle 1/单行，2/双行
     * @param expand          是否显示中间分隔线
     */
    public final void updateLines(int detailLineStyle, boolean expand) {
        txtTitleFirst.setVisibility(VISIBLE);
        infoEnd.setVisibility(detailLineStyle == 1 ? GONE : VISIBLE);
        txtLine.setVisibility(expand && detailLineStyle != 1 ? VISIBLE : GONE);
        txtTitleEnd.setVisibility(detailLineStyle == 1 ? GONE : VISIBLE);
    }

    public void hideHeader() {
        headerPanel.setVisibility(GONE);
    }

    /**
     * A null detail returns early and leaves the previous texts in place.
     */
    public final void bindSingleDetail(DetailBean detail) {
        if (detail == null) {
            return;
        }

        if (detail.getTitle() == null || detail.getTitle().isEmpty()) {
            txtTitleFirst.setVisibility(GONE);
        } else {
            txtTitleFirst.setText(detail.getTitle());
        }
        txtInfoFirst.setText(detail.getContent());
    }

    /**
     * The list must hold at least two entries or get(1) throws; if either entry is null the old
     * texts stay.
     */
    public final void bindDoubleDetails(List<DetailBean> details) {
        DetailBean first = details.get(0);
        DetailBean second = details.get(1);
        if (first == null || second == null) {
            return;
        }
        txtTitleFirst.setText(first.getTitle());
        txtInfoFirst.setText(first.getContent());
        txtTitleEnd.setText(second.getTitle());
        txtInfoEnd.setText(second.getContent());
    }

    public LinearLayout getBtnExpand() {
        return headerPanel;
    }

    public TextView getTxtMore() {
        return txtMore;
    }

    /**
     * Makes the header visible again after hideHeader and sets its label to the given text.
     */
    public void setStickHeaderVisible(String tag) {
        headerPanel.setVisibility(VISIBLE);
        basicStickHeader.setText(tag);
    }
}
