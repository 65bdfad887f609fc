/*
 * Shows one abnormal record for a company: when it was added, its cause, the getDecorg text, and
 * optionally when and why it was removed. The three-argument constructor inflates the layout into
 * this view and binds the fields, so setCropAbnormal can be called right after construction and
 * again whenever the view is reused for another record.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.event.CorpAbnormal;

public class CorpAbnormalItemView extends LinearLayout {

    @BindView(R.id.txt_add_time)
    TextView txtAddTime;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_breviary)
    TextView txtBreviary;
    @BindView(R.id.txt_remove)
    TextView txtRemove;
    @BindView(R.id.txt_remove_time)
    TextView txtRemoveTime;
    @BindView(R.id.abnormal_remove)
    RelativeLayout abnormalRemove;
    @BindView(R.id.txt_divider)
    TextView txtDivider;

    public CorpAbnormalItemView(Context context) {
        this(context, null);
    }

    public CorpAbnormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorpAbnormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout and returns this view, so the bind
        // fills this object's own fields.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_corp_abnormal, this));
    }

    public void setCropAbnormal(CorpAbnormal corpAbnormal) {
        txtAddTime.setText(DateFormatUtil.formatDate(corpAbnormal.getAbntime()));
        txtAdd.setText(StringUtils.safeString(corpAbnormal.getSpecause()));
        // The removal panel is hidden when the removal reason is null, empty or the literal text
        // null in any letter case. Otherwise it is shown and its time and reason are filled.
        // Either way a reused view never keeps the previous record's removal data on screen.
        if (corpAbnormal.getRecause() == null ||
                corpAbnormal.getRecause().length() <= 0 ||
                corpAbnormal.getRecause().equalsIgnoreCase("null")) {
            abnormalRemove.setVisibility(GONE);
        } else {
            abnormalRemove.setVisibility(VISIBLE);
            txtRemoveTime.setText(DateFormatUtil.formatDate(corpAbnormal.getRetime()));
            txtRemove.setText(StringUtils.safeString(corpAbnormal.getRecause()));
        }
        txtBreviary.setText(StringUtils.safeString(corpAbnormal.getDecorg()));
    }
}
