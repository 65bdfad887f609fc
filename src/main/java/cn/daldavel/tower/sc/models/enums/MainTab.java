/*
 * Lists the main tabs, each pairing a string resource for its label with a drawable selector for
 * its icon; ordinals follow declaration order.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum MainTab {
    HOME(R.string.tab_home, R.drawable.selector_tab_homepage),
    BUSINESS(R.string.tab_business, R.drawable.selector_tab_business),
    MONITOR(R.string.tab_monitor, R.drawable.selector_tab_monitor),
    MINE(R.string.tab_mine, R.drawable.selector_tab_mine);

    /**
     * Public and non-final, so callers can read or overwrite these fields directly as well as
     * through the getters.
     */
    public int resName;
    public int resIcon;

    MainTab(int resName, int resIcon) {
        this.resName = resName;
        this.resIcon = resIcon;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getResName() {
        return resName;
    }
}
