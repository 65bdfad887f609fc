// Stand-in for MPAndroidChart (not served by Maven Central): what a chart draws over a highlighted entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry entry, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
