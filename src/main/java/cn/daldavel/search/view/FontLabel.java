/*
 * A TextView used as a small badge. setLabel sets its text and background in one step, and
 * setCompanyName feeds it the first character and colour taken from a ColorCompanyName.
 */
package cn.daldavel.search.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.daldavel.core.bean.ColorCompanyName;

@SuppressLint("AppCompatCustomView")
public class FontLabel extends TextView {

    public FontLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLabel(String name, int backgroundRes) {
        this.setText(name);
        this.setBackgroundResource(backgroundRes);
    }

    public void setCompanyName(ColorCompanyName label) {
        // getColor goes to setBackgroundResource, so it must be a resource id rather than a raw
        // colour value.
        setLabel(label.getFirstChar(), label.getColor());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
