/*
 * One-method callback whose dismiss takes no arguments and returns nothing.
 */
package cn.daldavel.search.port;

public interface OnExitSearchFilterPanelListener {
    void dismiss();
}
