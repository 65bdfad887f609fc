/*
 * Lists buildings found by AMap POI search around a location and city read from the fragment
 * arguments. In plain mode each refresh or load-more runs one page of a 1000-radius search around
 * that location, using the base class page index. In hash mode, setPoiData builds one small search
 * per geohash point, and each refresh or load-more chains these searches one after another until
 * enough items are collected or none are left. mSearchIndex, mSearchFlag and mSearching carry the
 * chain's position across these calls, and restartSearch cancels pending work before a new
 * refresh. The nested adapter shows each POI's title and address, and tapping a row opens it on a
 * map.
 */
package cn.daldavel.portrait.fragment

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.AMapActivity
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.portrait.R
import cn.daldavel.portrait.bean.GeoHashInfo
import cn.daldavel.portrait.bean.GeoInfo

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class BuildScanListFragment : BaseListFragment<PoiItem>() {
    private var mHashMode: Boolean = false
    /**
     * Index of the next search in mPoiSearchObservables to subscribe. It is advanced on
     * subscription and reset to 0 only when mSearchFlag is set.
     */
    private var mSearchIndex: Int = 0
    /**
     * Set by setPoiData and createRefreshObservable so the next hash-mode observable starts again
     * from the first geohash search.
     */
    private var mSearchFlag: Boolean = false
    /**
     * True while a hash-mode chain is running. A new hash-mode observable created meanwhile never
     * emits or completes.
     */
    private var mSearching: Boolean = false
    private var mData: HashMap<*, *>? = null
    private var mCurrentCity: String = ""
    private val mType = "120000|120100|120200|120201|120202|120203"
    private val mPageSize = 20
    private val mRadius: Int = 1000
    private var mCurrentLatLng: LatLng = LatLng(0.0, 0.0)
    private val mGeoInfos: ArrayList<GeoInfo> = arrayListOf()
    private val mPoiItems: ArrayList<PoiItem> = arrayListOf()
    private val mPoiSearchObservables: ArrayList<Observable<List<PoiItem>>> = arrayListOf()
    /**
     * Soft target per hash-mode batch: a page of up to 20 can push the total past it, e.g. 15
     * collected plus 12 returned gives 27.
     */
    private var mExpectedCount: Int = 20

    /**
     * Rebuilds the banner from scratch so only one hint view exists. The count comes from the full
     * items list, not from the last batch.
     */
    private fun updateTopHint(visibility: Int) {
        topPanel.visibility = visibility
        topPanel.removeAllViews()
        val hint = layoutInflater.inflate(R.layout.include_scan_top_hint, topPanel, false) as TextView
        hint.text = Html.fromHtml("已扫描<font color='#E33232'>${items.size}</>个楼宇")
        topPanel.addView(hint)
    }

    /**
     * Replaces the geo data and the mode, then restarts the search. In hash mode, when there are
     * exactly two GeoInfos with non-empty lists and the first list is not larger, entries also
     * found in the second are dropped from the first using GeoHashInfo equality. For example,
     * [a,b] against [b,c] leaves [a], so the overlapping cell is searched only once.
     */
    fun setPoiData(filterData: ArrayList<GeoInfo>, hashMode: Boolean) {
        mGeoInfos.clear()
        mGeoInfos.addAll(filterData)
        mPoiItems.clear()
        mHashMode = hashMode
        mSearchFlag = true
        mSearching = false
        if (!hashMode) {
            restartSearch()
        } else {
            if (mGeoInfos.size == 2) {
                val firstSize = mGeoInfos[0].geohashList?.size ?: 0
                val secondSize = mGeoInfos[1].geohashList?.size ?: 0
                if (firstSize != 0 && secondSize != 0) {
                    if (firstSize <= secondSize) {
                        val firstList = mGeoInfos[0].geohashList!!
                        val secondList = mGeoInfos[1].geohashList!!
                        val firstOnlyList = arrayListOf<GeoHashInfo>()
                        for (info in firstList) {
                            if (!secondList.contains(info)) {
                                firstOnlyList.add(info)
                            }
                        }
                        mGeoInfos[0].geohashList = firstOnlyList
                    }
                }
            }
            // Builds one page-1 search of radius 75 per geohash point, skipping GeoInfos whose
            // list is null. Nothing runs until the chain subscribes.
            mPoiSearchObservables.clear()
            for (geoInfo in mGeoInfos) {
                for (item in geoInfo.geohashList ?: continue) {
                    // The point and both coordinates must be non-null, or !! throws here.
                    val point = item.point!!
                    mPoiSearchObservables.add(buildPoiSearch(LatLonPoint(point.latitude!!.toDouble(), point.longitude!!.toDouble()), 75, 1))
                }

            }
            restartSearch()
        }
    }

    /**
     * The search starts only on subscription and always emits exactly one list, then completes. A
     * failure code or a null result becomes an empty list, so one failed cell does not end the
     * hash-mode chain with an error.
     */
    private fun buildPoiSearch(latLonPoint: LatLonPoint, radius: Int, index: Int): Observable<List<PoiItem>> {
        // Empty keyword, filtered by the mType categories and limited to mCurrentCity through
        // setCityLimit.
        val searchQuery = PoiSearch.Query("", mType, mCurrentCity)
        searchQuery.pageSize = mPageSize
        searchQuery.pageNum = index
        searchQuery.setCityLimit(true)
        // Each subscription sets a new listener on this same PoiSearch and starts another async
        // search with the same query.
        val poiSearch = PoiSearch(context, searchQuery)
        poiSearch.bound = PoiSearch.SearchBound(latLonPoint, radius)
        return Observable.create({ emitter ->
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(item: PoiItem?, code: Int) {
                }

                override fun onPoiSearched(result: PoiResult?, code: Int) {
                    // 1000 is the AMap success code
                    if (code != AMapException.CODE_AMAP_SUCCESS) {
                        emitter.onNext(arrayListOf())
                    } else {
                        val poiItems = result?.pois
                        emitter.onNext(poiItems ?: arrayListOf())
                    }
                    emitter.onComplete()
                }

            })
            poiSearch.searchPOIAsyn()
        })
    }

    override fun createLoadMoreObservable(): Observable<List<PoiItem>> {
        return getObservable(LatLonPoint(mCurrentLatLng.latitude, mCurrentLatLng.longitude), mRadius)
    }

    /**
     * In hash mode, latLonPoint and radius are ignored and results come from the precomputed
     * geohash searches.
     */
    private fun getObservable(latLonPoint: LatLonPoint, radius: Int): Observable<List<PoiItem>> {
        return if (!mHashMode) {
            buildPoiSearch(latLonPoint, radius, pageIndex)
        } else {
            Observable.create({ emitter ->
                if (mSearchFlag) {
                    mSearchIndex = 0
                    mSearchFlag = false
                }
                // If a chain is already running, this emitter is left untouched, so the returned
                // observable stays pending.
                if (!mSearching) {
                    mSearching = true
                    searchNextPage(emitter, arrayListOf<PoiItem>())
                }
            })
        }

    }

    private val disposables = arrayListOf<Disposable>()

    /**
     * Disposes the hash-mode timer and search subscriptions and the base class subscriptions, then
     * starts a fresh refresh so the new geo data replaces the current list.
     */
    private fun restartSearch() {
        refreshing = false
        RxUtils.disposeAll(disposables)
        disposeSubscriptions()
        refreshing = true
        refreshData()
    }

    override fun createAdapter(): BaseListAdapter<PoiItem> {
        return BuildScanAdapter(arrayListOf(), context!!)
    }

    /**
     * Runs the search at mSearchIndex, adds its results to items, and calls itself until items
     * reaches mExpectedCount or the searches run out. Results are handled on the main thread. If
     * nothing is left on entry, an empty list is emitted after 300 ms and mSearching is cleared.
     */
    private fun searchNextPage(emitter: ObservableEmitter<List<PoiItem>>, items: MutableList<PoiItem>) {
        if (mSearchIndex >= mPoiSearchObservables.size) {
            disposables += Observable.timer(300, TimeUnit.MILLISECONDS).subscribe {
                emitter.onNext(arrayListOf())
                emitter.onComplete()
                mSearching = false
            }
            return
        }
        // doOnSubscribe bumps the index on subscription, so when the result arrives mSearchIndex
        // already points past this search.
        val disposable = mPoiSearchObservables[mSearchIndex]
                .doOnSubscribe { mSearchIndex++ }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data ->
                    if (data.isNotEmpty()) {
                        items += data
                    }
                    // Example with 3 searches and a target of 20: results of 8 and 5 make 13, so
                    // the third search runs; 10 more gives 23 with the index equal to size, so the
                    // list is marked complete and 23 items are emitted.
                    if (items.size < mExpectedCount && mSearchIndex < mPoiSearchObservables.size) {
                        searchNextPage(emitter, items)
                    } else {
                        // The load is marked complete only once every search has been used. A
                        // batch that stops early on count leaves load-more available.
                        if (mSearchIndex == mPoiSearchObservables.size) {
                            adapter.setLoadComplete()
                        }
                        emitter.onNext(items)
                        emitter.onComplete()
                        adapter.cancelLoadMore()
                        mSearching = false
                    }
                }
        disposables += disposable
    }

    override fun getLoadCompleteText(): String {
        // Once any items are shown, the footer displays the total count.
        return if (items != null && items.size > 0) "共${items.size}条信息" else super.getLoadCompleteText()
    }

    override fun createRefreshObservable(): Observable<List<PoiItem>> {
        // Makes a hash-mode refresh start again from the first geohash search.
        mSearchFlag = true
        return getObservable(LatLonPoint(mCurrentLatLng.latitude, mCurrentLatLng.longitude), mRadius)
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.NO_BUILDING_FOUND
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Missing arguments keep the defaults of (0,0) and an empty city.
        mCurrentLatLng = arguments?.getParcelable("latLon") ?: mCurrentLatLng
        mCurrentCity = arguments?.getString("marketCity") ?: mCurrentCity

    }

    override fun onLoadMoreFinished(data: MutableList<PoiItem>?) {
        super.onLoadMoreFinished(data)
        // data!! throws if the base passes null. The hint is hidden whenever the latest batch is
        // empty, even if earlier items remain.
        updateTopHint(if (data!!.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops chained searches and timers that would otherwise call back after the fragment is
        // gone.
        RxUtils.disposeAll(disposables)
    }

    override fun showError(throwable: Throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.NO_BUILDING_FOUND))
    }

    override fun onRefreshFinished(data: MutableList<PoiItem>?) {
        super.onRefreshFinished(data)
        updateTopHint(if (data!!.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        })
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isAlwaysShowFooter(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedData()
    }

    private fun clearCachedData() {
        mData?.clear()
    }

    /**
     * Each row hides its divider and shows the POI's trimmed title and snippet. A click opens
     * AMapActivity at the POI's coordinates with the snippet as its text and false as the last
     * argument.
     */
    class BuildScanAdapter(data: List<PoiItem>, context: Context) : BaseListAdapter<PoiItem>(data, context) {
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            // Relies on the base adapter's data list being non-null.
            val item = data!![position]
            if (holder is ViewHolder) {
                holder.dividerView.visibility = View.GONE
                holder.titleView.text = StringUtils.trimOrEmpty(item.title)
                holder.addressView.text = StringUtils.trimOrEmpty(item.snippet)
                holder.itemView.setOnClickListener {
                    context.startActivity(AMapActivity.createIntent(context,
                            item.latLonPoint.latitude,
                            item.latLonPoint.longitude,
                            item.snippet,
                            false))
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_build_list, parent, false))
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.txt_title)
            val addressView: TextView = itemView.findViewById(R.id.txt_address)
            val dividerView: View = itemView.findViewById(R.id.view_divider)
        }
    }
}
