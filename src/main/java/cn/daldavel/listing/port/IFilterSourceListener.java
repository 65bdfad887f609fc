/*
 * Receives a loaded list of FilterTime choices.
 */
package cn.daldavel.listing.port;

import cn.daldavel.listing.bean.local.FilterTime;

import java.util.List;

public interface IFilterSourceListener {

    void onTimesLoaded(List<FilterTime> items);
}
