/*
 * Shows a company name, with an optional square icon that holds its first character on a colored
 * background. The constructor inflates the layout into this view, applies defaults or XML
 * attribute values to both text views, and then sizes the icon. bind later fills in the text and
 * the icon from a ColorCompanyName.
 */
package cn.daldavel.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.ColorCompanyName;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.search.R;

public class CompanyNameView extends RelativeLayout {

    public CompanyNameView(Context context, AttributeSet attrs) {
        // Passing 0 applies no default style attribute.
        this(context, attrs, 0);

    }

    public CompanyNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = LayoutInflater.from(context).inflate(R.layout.include_company_name, this);
        companyNameText = (TextView) layout.findViewById(R.id.company_name);
        iconText = (TextView) layout.findViewById(R.id.txt_icon);
        int textColor = ContextCompat.getColor(getContext(), R.color.color_black_main);
        int iconWidthPx = UiUtils.dpToPx(getResources(), 18);
        boolean singleLine = true;
        float textSize = 18;
        float iconSize = 14;
        if (attrs != null) {
            // Any attribute missing from the XML keeps the default set above: black-main color,
            // text size 18, icon text size 14, an 18dp icon width, and single-line on.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompanyNameAttr);
            textColor = typedArray.getColor(R.styleable.CompanyNameAttr_textColor, ContextCompat.getColor(getContext(), R.color.color_black_main));
            // Both sizes are read as integers and later passed to setTextSize, which treats them
            // as sp.
            textSize = typedArray.getInteger(R.styleable.CompanyNameAttr_textSize, (int) textSize);
            iconSize = typedArray.getInteger(R.styleable.CompanyNameAttr_iconTextSize, 14);
            iconWidthPx = (int) typedArray.getDimension(R.styleable.CompanyNameAttr_iconWidth, iconWidthPx);
            singleLine = typedArray.getBoolean(R.styleable.CompanyNameAttr_singleLine, true);
            // recycle hands the TypedArray back to the system, so it must not be read after this
            // line.
            typedArray.recycle();
        }
        companyNameText.setSingleLine(singleLine);
        companyNameText.setTextSize(textSize);
        companyNameText.setTextColor(textColor);
        iconText.setTextSize(iconSize);
        // The icon is square, iconWidthPx on each side, with an 8dp gap to its right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidthPx, iconWidthPx);
        layoutParams.setMargins(0, 0, UiUtils.dpToPx(getResources(), 8), 0);
        iconText.setLayoutParams(layoutParams);
    }

    public TextView companyNameText;
    public TextView iconText;

    public void bind(ColorCompanyName companyName, boolean isCompany) {
        // A styled Spanned name takes priority over the plain name.
        if (companyName.getSpanned() != null) {
            companyNameText.setText(companyName.getSpanned());
        } else {
            companyNameText.setText(companyName.getCompanyName());
        }
        if (isCompany) {
            iconText.setVisibility(VISIBLE);
            iconText.setText(companyName.getFirstChar());
            // getColor is used as a background resource id, not as a color value.
            iconText.setBackgroundResource(companyName.getColor());
        } else {
            iconText.setVisibility(GONE);
        }
    }

    public void setArrowHide(boolean hide) {
        // Sets only the right-hand compound drawable; 0 clears it, so passing true removes the
        // arrow.
        companyNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, hide ? 0 : R.mipmap.ic_arrow_right, 0);
    }

    public void setColorFont(ColorCompanyName companyName) {
        // Always shows the icon.
        bind(companyName, true);
    }
}
