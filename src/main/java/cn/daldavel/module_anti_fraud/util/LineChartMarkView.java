/*
 * A chart marker built on MPAndroidChart's MarkerView inflates a layout with one text view. On
 * every redraw it fills that view with a fixed sentence around two colored spans, both built from
 * the value given at construction. The highlighted entry is not read, so every point shows the
 * same text.
 */
package cn.daldavel.module_anti_fraud.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.module_anti_fraud.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class LineChartMarkView extends MarkerView{

    public String unit;
    public int value;
    public TextView textView;

    public LineChartMarkView(Context context,String unit,int value) {
        super(context, R.layout.marker_hyrank);
        this.unit = unit;
        this.value = value;
        textView = findViewById(R.id.txt);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry pEntry, Highlight highlight) {
        // setText resets the content first, so the appends below do not pile up across redraws.
        textView.setText("信用表现高于");
        textView.append(UiUtils.colorSpan(value,unit));
        textView.append(UiUtils.colorSpan(value,"%"));
        textView.append("同行企业");
        super.refreshContent(pEntry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker 5dp right and its full height plus 5dp up, placing it above and to the
        // right of the touched point.
        return new MPPointF(Utils.convertDpToPixel(5f),-getHeight()-Utils.convertDpToPixel(5f));
    }
}
