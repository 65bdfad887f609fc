/*
 * Inflates a single row layout and fills it from a CorpAbnormal record. The row shows the add time
 * and cause and the decorg text. A removal section with its time and cause is shown only when a
 * removal cause is present, and hidden otherwise.
 */
package cn.daldavel.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.event.CorpAbnormal;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.report.R;

public class CorpAbnormalItemView extends LinearLayout {
    public TextView dividerView;
    public TextView addTimeView;
    public TextView addContentView;
    public TextView removeContentView;
    public TextView removeTimeView;
    public RelativeLayout removeLayout;
    public TextView breviaryView;

    public CorpAbnormalItemView(Context context) {
        // Both shorter constructors chain into the three-argument one, where inflation and view
        // lookup happen.
        this(context, null);
    }

    public CorpAbnormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorpAbnormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as root, inflate attaches the layout under this view and returns it, so
        // lookups on v find the row's children.
        View v = LayoutInflater.from(context).inflate(R.layout.item_corp_abnormal, this);
        dividerView = v.findViewById(R.id.txt_divider);
        removeLayout = v.findViewById(R.id.abnormal_remove);
        addTimeView = v.findViewById(R.id.txt_add_time);
        addContentView = v.findViewById(R.id.txt_add);
        removeContentView = v.findViewById(R.id.txt_remove);
        removeTimeView = v.findViewById(R.id.txt_remove_time);
        breviaryView = v.findViewById(R.id.txt_breviary);
    }

    /**
     * Expects a non-null record, since every field is read from it directly.
     */
    public void setCropAbnormal(CorpAbnormal abnormal) {
        addTimeView.setText(DateUtils.formatDateOrPlaceholder(abnormal.getAbntime()));
        addContentView.setText(StringUtils.trimOrPlaceholder(abnormal.getSpecause()));
        // The removal section shows only for a non-empty cause that is not the literal text null
        // in any letter case. For example, a cause of NULL hides it just like a missing one.
        if (abnormal.getRecause() != null && abnormal.getRecause().length() > 0 && !abnormal.getRecause().equalsIgnoreCase("null")) {
            removeLayout.setVisibility(View.VISIBLE);
            removeTimeView.setText(DateUtils.formatDateOrPlaceholder(abnormal.getRetime()));
            removeContentView.setText(StringUtils.trimOrPlaceholder(abnormal.getRecause()));
        } else {
            // Hiding explicitly matters when the view is rebound, since an earlier record may have
            // made the section visible.
            removeLayout.setVisibility(View.GONE);
        }
        breviaryView.setText(StringUtils.trimOrPlaceholder(abnormal.getDecorg()));
    }
}
