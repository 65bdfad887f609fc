/*
 * Company name model that also picks one of two seven-entry drawable tables from the name's first
 * pinyin letter, using UiUtils for the letter and its index. The color is worked out only when
 * setCompanyName runs, so isColor has to be set, through the constructor, before the name is.
 */
package cn.daldavel.core.bean;

import android.text.Spanned;

import cn.daldavel.core.R;
import cn.daldavel.core.utils.UiUtils;

/**
 * 带有颜色的公司名称
 */
public class ColorCompanyName {
    public int color;
    public String companyName;
    public Spanned spanned;
    public boolean isColor = false;//是不是有色彩的图片

    /**
     * Must stay in step with DRAWABLES_COLOR: same length and same order, since one index reads
     * both tables.
     */
    public static final int[] DRAWABLES = new int[]{
            R.drawable.icon_solid_blue,
            R.drawable.icon_solid_orange,
            R.drawable.icon_solid_green_lighter,
            R.drawable.icon_solid_red,
            R.drawable.icon_solid_green,
            R.drawable.icon_solid_purple,
            R.drawable.icon_solid_hint
    };

    public static final int[] DRAWABLES_COLOR = new int[]{
            R.drawable.ic_font_label_blue,
            R.drawable.ic_font_label_orange,
            R.drawable.ic_font_label_green_lighter,
            R.drawable.ic_font_label_red,
            R.drawable.ic_font_label_green,
            R.drawable.ic_font_label_purple,
            R.drawable.ic_font_label_hint,
    };

    private void changeColor() {
        if (companyName != null && !companyName.isEmpty()) {
            // The index from UiUtils.letterToIndex has to fall within the seven entries. A null or
            // empty name leaves color at its previous value, which is 0 for a new object.
            color = isColor ? DRAWABLES_COLOR[UiUtils.letterToIndex(UiUtils.firstPinyinLetter(companyName))] : DRAWABLES[UiUtils.letterToIndex(UiUtils.firstPinyinLetter(companyName))];
        }
    }

    public ColorCompanyName(boolean isColor) {
        this.isColor = isColor;
    }

    public ColorCompanyName() {

    }

    public int getColor() {
        return color;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFirstChar() {
        if (companyName != null && !companyName.isEmpty()) {
            // Returns the first UTF-16 char of the name, or "" when the name is null or empty.
            return companyName.substring(0, 1);
        }
        return "";
    }

    public Spanned getSpanned() {
        return spanned;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        changeColor();
    }

    public void setSpanned(Spanned spanned) {
        this.spanned = spanned;
    }
}
