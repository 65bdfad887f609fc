/*
 * Holds a company name, a drawable resource picked from that name, and a Spanned for display.
 * setCompanyName is the only path that recomputes color. The isColor flag, fixed at construction,
 * picks which of two parallel seven-entry tables is used. color stays 0 until a non-empty name is
 * set.
 */
package cn.daldavel.tower.sc.models.view;

import android.text.Spanned;

import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.tower.sc.R;

import lombok.Getter;
import lombok.Setter;

/**
 * 类描述：带颜色的公司名
 */
public class ColorCompanyName {

    private boolean isColor = false;

    public ColorCompanyName(boolean isColor) {
        this.isColor = isColor;
    }

    public ColorCompanyName() {
    }


    /**
     * Both tables are indexed by the same value from DensityUtils.getColorIndex, so they must keep
     * the same length and order, and that index must fall within their seven entries.
     */
    private static final int[] DRAWABLES = {R.drawable.icon_solid_blue,
            R.drawable.icon_solid_orange, R.drawable.icon_solid_green_lighter, R.drawable.icon_solid_red,
            R.drawable.icon_solid_green, R.drawable.icon_solid_purple, R.drawable.icon_solid_hint};

    private static final int[] DRAWABLES_COLOR = {R.drawable.ic_font_label_blue,
            R.drawable.ic_font_label_orange, R.drawable.ic_font_label_green_lighter, R.drawable.ic_font_label_red,
            R.drawable.ic_font_label_green, R.drawable.ic_font_label_purple, R.drawable.ic_font_label_hint};

    @Getter
    private int color;

    @Getter
    @Setter
    private Spanned spanned;

    @Getter
    private String companyName;

    public String getFirstChar() {
        if (companyName != null && !companyName.isEmpty()) {
            return companyName.substring(0, 1);
        }
        return "";
    }


    private void changeColor() {
        if (companyName != null && !companyName.isEmpty()) {
            // A null or empty name skips this step and leaves the previous color in place.
            color = !isColor ? DRAWABLES[DensityUtils.getColorIndex(DensityUtils.getNameCode(companyName))] : DRAWABLES_COLOR[DensityUtils.getColorIndex(DensityUtils.getNameCode(companyName))];
        }
    }


    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        changeColor();
    }
}
