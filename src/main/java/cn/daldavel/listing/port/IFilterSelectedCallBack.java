/*
 * Receives the FilterTime that the user taps in a time filter list.
 */
package cn.daldavel.listing.port;

import cn.daldavel.listing.bean.local.FilterTime;

public interface IFilterSelectedCallBack {

    void onTimeSelected(FilterTime item);

}
