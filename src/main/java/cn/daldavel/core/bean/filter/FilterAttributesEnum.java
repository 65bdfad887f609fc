/*
 * Enumerates three display styles for a filter UI. Each bundles six Android resource IDs: the
 * background, text color and close icon of a selected item, the text color and background selector
 * of a filter item, and a button background color. All three constants pass the same six
 * resources, so DEFAULT, UNLIMITED and ANTI_FRAUD look alike until their arguments differ.
 */
package cn.daldavel.core.bean.filter;

import cn.daldavel.core.R;

public enum FilterAttributesEnum {
    DEFAULT(
            R.drawable.background_white_eee,
            R.color.color_black_lighter,
            R.mipmap.icon_gray_close,
            R.color.color_filter_txt_color,
            R.drawable.selector_filter_item_defalut_bg_color,
            R.color.color_blue),
    UNLIMITED(
            R.drawable.background_white_eee,
            R.color.color_black_lighter,
            R.mipmap.icon_gray_close,
            R.color.color_filter_txt_color,
            R.drawable.selector_filter_item_defalut_bg_color,
            R.color.color_blue),
    ANTI_FRAUD(
            R.drawable.background_white_eee,
            R.color.color_black_lighter,
            R.mipmap.icon_gray_close,
            R.color.color_filter_txt_color,
            R.drawable.selector_filter_item_defalut_bg_color,
            R.color.color_blue);

    /**
     * These fields are public and not final, and each enum constant is a single shared instance,
     * so writing one changes that style everywhere in the process.
     */
    public int selectedItemBgColor;
    public int selectedItemTxtColor;
    public int selectedItemClose;

    public int filterItemTxtColor;
    public int filterItemTxtBgColor;
    public int fixButtonBgColor;

    /**
     * Arguments bind by position and all six are plain int IDs. Swapping two still compiles but
     * hands the wrong resource to the view.
     */
    FilterAttributesEnum(int selectedItemBgColor,
                         int selectedItemTxtColor,
                         int selectedItemClose,
                         int filterItemTxtColor,
                         int filterItemTxtBgColor,
                         int fixButtonBgColor) {
        this.selectedItemBgColor = selectedItemBgColor;
        this.selectedItemTxtColor = selectedItemTxtColor;
        this.selectedItemClose = selectedItemClose;
        this.filterItemTxtColor = filterItemTxtColor;
        this.filterItemTxtBgColor = filterItemTxtBgColor;
        this.fixButtonBgColor = fixButtonBgColor;
    }

    public int getFilterItemTxtBgColor() {
        return filterItemTxtBgColor;
    }

    public int getFilterItemTxtColor() {
        return filterItemTxtColor;
    }

    public int getFixButtonBgColor() {
        return fixButtonBgColor;
    }

    public int getSelectedItemBgColor() {
        return selectedItemBgColor;
    }

    public int getSelectedItemClose() {
        return selectedItemClose;
    }

    public int getSelectedItemTxtColor() {
        return selectedItemTxtColor;
    }

}
