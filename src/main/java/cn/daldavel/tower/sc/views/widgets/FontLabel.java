/*
 * Text label that shows the first character of a company name on a background taken from the same
 * ColorCompanyName.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.daldavel.tower.sc.models.view.ColorCompanyName;

@SuppressLint("AppCompatCustomView")
public class FontLabel extends TextView {

    public FontLabel(Context context) {
        super(context);
    }

    public FontLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void bindCompanyName(ColorCompanyName colorCompanyName) {
        showLabel(colorCompanyName.getFirstChar(), colorCompanyName.getColor());
    }

    /**
     * colorResId goes to setBackgroundResource, so it must be a resource id, not a color value.
     */
    private void showLabel(String text, int colorResId) {
        setText(text);
        setBackgroundResource(colorResId);
    }
}
