/*
 * Lists the entries of a menu. Each entry holds an icon resource id, a string resource id and a
 * flag for whether a divider is drawn, and only MY_COLLECTION sets that flag.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum MineMenuItem {
    MINE(R.mipmap.ic_menu_mine, R.string.menu_mine, false),
    MY_COLLECTION(R.mipmap.ic_menu_collect, R.string.menu_collect, true),
    SETTINGS(R.mipmap.ic_menu_settings, R.string.menu_settings, false),
    MESSAGES(R.mipmap.ic_menu_message, R.string.menu_message, false);

    /**
     * These fields are package-private and not final, so any code in this package can change the
     * shared constant's values. Other code should read them through the getters.
     */
    int imgRes;
    int strRes;
    boolean isShowDivider;

    MineMenuItem(int imgRes, int strRes, boolean isShowDivider) {
        this.imgRes = imgRes;
        this.strRes = strRes;
        this.isShowDivider = isShowDivider;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getStrRes() {
        return strRes;
    }
}
