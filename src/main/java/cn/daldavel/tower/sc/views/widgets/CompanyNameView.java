/*
 * A company name label with an optional first-character icon beside it. The constructor inflates
 * the layout and applies sizes, colour, line mode and icon size, read from
 * StyleableAttrs.CompanyNameAttr by index when attributes are given. setName then fills the text
 * from a ColorCompanyName and shows or hides the icon.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.view.ColorCompanyName;
import cn.daldavel.tower.sc.styles.StyleableAttrs;

/**
 * 企业名称控件
 */
public class CompanyNameView extends RelativeLayout {

    TextView txtCompanyName;
    TextView firstCharView;

    public CompanyNameView(Context context) {
        this(context, null);
    }

    public CompanyNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.include_company_name, this);

        txtCompanyName = view.findViewById(R.id.company_name);
        firstCharView = view.findViewById(R.id.txt_icon);

        // Without attributes the title is 16 and the subtitle 14; with attributes, an unset title
        // size falls back to 18 instead.
        float titleTextSize = 16;
        float subTextSize = 14;
        int icon_dimen = DensityUtils.dpToPx(getResources(), 18);
        boolean singleLine = true;
        int titleTextColor = ThemeColors.TEXT_TITLE;

        if (attrs != null) {
            TypedArray atr = context.obtainStyledAttributes(attrs, StyleableAttrs.CompanyNameAttr);

            // Indices follow the order of CompanyNameAttr: 0 subtitle size, 1 icon size, 2 single
            // line, 3 title colour, 4 title size.
            titleTextColor = atr.getColor(3, ThemeColors.TEXT_TITLE);
            titleTextSize = atr.getInteger(4, 18);
            subTextSize = atr.getInteger(0, 14);
            icon_dimen = (int) atr.getDimension(1, icon_dimen);
            singleLine = atr.getBoolean(2, true);

            atr.recycle();
        }

        //字体大小
        txtCompanyName.setSingleLine(singleLine);
        // setTextSize takes the number in scaled pixels, so 16 means 16sp.
        txtCompanyName.setTextSize(titleTextSize);
        txtCompanyName.setTextColor(titleTextColor);
        firstCharView.setTextSize(subTextSize);

        //icon尺寸
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon_dimen, icon_dimen);
        // The icon is a square of icon_dimen pixels with an 8dp gap on its right.
        params.setMargins(0, 0, DensityUtils.dpToPx(getResources(), 8), 0);
        firstCharView.setLayoutParams(params);
    }

    /**
     * 设置企业名称并显示首字图标
     */
    public void setColorFont(ColorCompanyName name) {
        setName(name, true);
    }


    public void setName(ColorCompanyName name, boolean showIcon) {
        // Styled text wins over the plain name when present.
        if (name.getSpanned() != null) {
            txtCompanyName.setText(name.getSpanned());
        } else {
            txtCompanyName.setText(name.getCompanyName());
        }

        if (showIcon) {
            firstCharView.setVisibility(View.VISIBLE);
            firstCharView.setText(name.getFirstChar());
            // getColor is used as a drawable resource id for the icon background.
            firstCharView.setBackgroundResource(name.getColor());
        } else {
            firstCharView.setVisibility(View.GONE);
        }
    }

    //是否隐藏箭头
    public void setArrowHide(boolean hide) {
        // Passing 0 for the right slot removes the arrow; the other slots are cleared as well.
        txtCompanyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, hide ? 0 : R.mipmap.ic_arrow_right, 0);
    }

}
