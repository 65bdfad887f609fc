/*
 * Renders one row of a personal detail list: a sticky section header, an expandable group header
 * with a count and arrow, and an optional detail block laid out as one or two columns. The
 * constructor inflates the layout into this view and caches each child, looking the column views
 * up inside detailPanel. bindItem then sets visibility, backgrounds, tags and text from a
 * BasicDetailBean, passing column layout to setColumnVisibility and text to bindDetail or
 * bindTwoDetails. Callers attach listeners to the views returned by getBtnExpand and getTxtMore
 * and read back the tags bindItem stores on them.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.BasicDetailBean;
import cn.daldavel.tower.sc.models.DetailBean;

import java.util.List;

public class PersonalDetailItemView extends RelativeLayout {
    LinearLayout headerPanel;
    LinearLayout detailPanel;
    LinearLayout detailBackground;
    RelativeLayout infoEnd;

    TextView txtMore;
    TextView basicStickHeader;
    TextView txtExpand;
    TextView txtLine;
    TextView txtDivider;
    TextView txtInfoTop;
    TextView txtTitleTop;
    TextView txtInfoFirst;
    TextView txtInfoEnd;
    TextView txtTitleFirst;
    TextView txtTitleEnd;

    FrameLayout detailParent;

    ImageView imgArrow;

    public PersonalDetailItemView(Context context) {
        this(context, null);
    }

    public PersonalDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_detail, this);
        detailPanel = (LinearLayout) view.findViewById(R.id.detail_panel);
        txtMore = (TextView) view.findViewById(R.id.txt_more);
        txtDivider = (TextView) view.findViewById(R.id.txt_divider);
        detailBackground = (LinearLayout) view.findViewById(R.id.detail_background);
        detailParent = (FrameLayout) view.findViewById(R.id.detail_parent);
        headerPanel = (LinearLayout) view.findViewById(R.id.header_panel);
        basicStickHeader = (TextView) view.findViewById(R.id.basic_stick_header);
        txtExpand = (TextView) view.findViewById(R.id.txt_expand);
        imgArrow = (ImageView) view.findViewById(R.id.img_arrow);
        infoEnd = (RelativeLayout) view.findViewById(R.id.info_end);

        // Column views are searched only inside detailPanel, so the layout must place them under
        // it.
        txtLine = (TextView) detailPanel.findViewById(R.id.txt_line);
        txtInfoTop = (TextView) detailPanel.findViewById(R.id.txt_info_top);
        txtTitleTop = (TextView) detailPanel.findViewById(R.id.txt_title_top);
        txtInfoFirst = (TextView) detailPanel.findViewById(R.id.txt_info_first);
        txtInfoEnd = (TextView) detailPanel.findViewById(R.id.txt_info_end);
        txtTitleFirst = (TextView) detailPanel.findViewById(R.id.txt_title_first);
        txtTitleEnd = (TextView) detailPanel.findViewById(R.id.txt_title_end);
    }

    public void bindItem(BasicDetailBean basicDetailBean, boolean showLastDividerOverride) {
        String txtConunt;
        // A positive count is shown as a number; a count of zero or less shows a fixed placeholder
        // text instead.
        if (basicDetailBean.getTypeCount() > 0) {
            txtConunt = String.valueOf(basicDetailBean.getTypeCount());
        } else {
            txtConunt = "无";
        }
        txtExpand.setText(txtConunt);
        txtExpand.setVisibility(basicDetailBean.isShowExpand() ? VISIBLE : GONE);
        // The divider shows for the last item, when asked for, or whenever the group is collapsed.
        // The override below runs afterwards, so it can hide the divider in every case. Example: a
        // collapsed group with showLastDividerOverride false ends with the divider GONE.
        txtDivider.setVisibility((basicDetailBean.isLastItem() || basicDetailBean.isShowDivider() || !basicDetailBean.isExpand()) ? VISIBLE : GONE);
        if (!showLastDividerOverride) {
            txtDivider.setVisibility(GONE);
        }
        // The group type is stored on the header, so a listener on getBtnExpand can tell which
        // group was tapped.
        headerPanel.setTag(basicDetailBean.getType());
        // INVISIBLE rather than GONE keeps the arrow's space, so the header layout does not shift
        // when a group has no items.
        imgArrow.setVisibility(basicDetailBean.isShowExpand() && basicDetailBean.getTypeCount() > 0 ? VISIBLE : INVISIBLE);
        imgArrow.setImageResource(basicDetailBean.isExpand() ? R.mipmap.ic_arrow_up_expand : R.mipmap.ic_arrow_down_expand);
        txtMore.setVisibility(basicDetailBean.isCanClick() ? VISIBLE : GONE);
        // Rows that cannot be clicked carry -1, so the tag read back from getTxtMore is -1 there
        // rather than a data position.
        txtMore.setTag(basicDetailBean.isCanClick() ? basicDetailBean.getDataPosition() : -1);
        List<DetailBean> details = basicDetailBean.getDetails();
        // Details render only when the list is non-null, non-empty and the group is expanded;
        // otherwise the whole detail block is GONE.
        boolean shouldShowDetail = details != null && !details.isEmpty() && basicDetailBean.isExpand();
        if (shouldShowDetail) {
            detailBackground.setVisibility(VISIBLE);
            // The bottom-left line takes priority over the single-line border when both flags are
            // set.
            if (basicDetailBean.isShowBottomLeftLine()) {
                detailParent.setBackgroundResource(R.drawable.line_white_bottom_left);
            } else if (basicDetailBean.isSingleLine()) {
                detailParent.setBackgroundResource(R.drawable.line_white_bottom_left_right);
            } else {
                detailParent.setBackgroundResource(R.drawable.background_solid_white);
            }
            detailPanel.setTag(details.get(0).getContent());
            // Only one or two details are laid out; for three or more, column visibility and text
            // are not touched here.
            switch (details.size()) {
                case 1:
                    setColumnVisibility(1, basicDetailBean.isShowMidLine());
                    bindDetail(details.get(0));
                    break;
                case 2:
                    setColumnVisibility(2, basicDetailBean.isShowMidLine());
                    bindTwoDetails(details);
                    break;
                default:
                    break;
            }
        } else {
            detailBackground.setVisibility(GONE);
        }
    }

    /**
     * A count of 1 hides the end column, its title and the middle line. A count of 2 shows them,
     * with the middle line only when showMiddleLine is true. The first title is made visible first
     * because bindDetail may have hidden it on a reused row.
     */
    private void setColumnVisibility(int count, boolean showMiddleLine) {
        txtTitleFirst.setVisibility(VISIBLE);
        infoEnd.setVisibility(count == 1 ? GONE : VISIBLE);
        txtLine.setVisibility(count == 1 || !showMiddleLine ? GONE : VISIBLE);
        txtTitleEnd.setVisibility(count == 1 ? GONE : VISIBLE);
    }

    /**
     * Hides the first title when the detail has no title, otherwise sets it; the content is always
     * written. A null detail leaves every view as it was.
     */
    private void bindDetail(DetailBean detail) {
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

    private void bindTwoDetails(List<DetailBean> details) {
        DetailBean left = details.get(0);
        DetailBean right = details.get(1);
        // If either detail is null nothing is written, so neither column is updated.
        if (left == null || right == null) {
            return;
        }
        txtTitleFirst.setText(left.getTitle());
        txtInfoFirst.setText(left.getContent());
        txtTitleEnd.setText(right.getTitle());
        txtInfoEnd.setText(right.getContent());
    }

    public void hideStickHeader() {
        headerPanel.setVisibility(GONE);
    }

    /**
     * Shows the section header above this row with the given type as its text; hideStickHeader is
     * its counterpart.
     */
    public void setStickHeaderVisible(String type) {
        headerPanel.setVisibility(VISIBLE);
        basicStickHeader.setText(type);
    }

    /**
     * Returns the header panel, whose tag bindItem sets to the group type.
     */
    public LinearLayout getBtnExpand() {
        return headerPanel;
    }

    public TextView getTxtMore() {
        return txtMore;
    }
}
