/*
 * Runs a paged AMap POI keyword search limited to one city, shows the results in a RecyclerView,
 * and passes a tapped place back to the hosting BuildScanMapActivity. updateKeyword resets paging
 * and cancels pending searches, then calls performSearch. performSearch wraps an asynchronous
 * PoiSearch in an Observable and applies its single result list on the main thread. onLoadMore
 * increments pageNum and searches again. poiItems is the adapter's own data list, so changing it
 * and calling notifyDataSetChanged updates the view; the adapter and list exist only after
 * onViewCreated.
 */
package cn.daldavel.portrait.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.port.OnLoadMoreListener
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.InputManagerUtil
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.portrait.BuildScanMapActivity
import cn.daldavel.portrait.R
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_search_result.*

class BuildSearchFragment : Fragment(), OnLoadMoreListener {

    // Points at the adapter's data list from onViewCreated onward and is null before that.
    var poiItems: MutableList<PoiItem>? = null

    var adapter: Adapter? = null

    // Read from the "marketCity" argument in onCreateView and stays empty if that argument is
    // absent; used as the query city with cityLimit on.
    var marketCity = ""

    // Subscriptions of running searches, disposed when the keyword changes or the view is
    // destroyed, so an old page cannot land in the list.
    val disposables = ArrayList<Disposable>()

    var keyword = ""

    val pageSize = 10
    // One-based; a returned page shorter than pageSize is taken as the last one.
    var pageNum = 1

    private fun readMarketCity() {
        val bundle = arguments
        marketCity = if (bundle != null)
            // getString can return null, in which case the current value is kept.
            bundle.getString("marketCity") ?: marketCity
        else
            marketCity
    }

    private fun createSearchObservable(): Observable<List<PoiItem>> {
        // The query is built when this method is called, so it captures the keyword and pageNum of
        // that moment.
        val query = PoiSearch.Query(keyword, "", marketCity)
        query.pageSize = pageSize
        query.pageNum = pageNum
        query.cityLimit = true
        val search = PoiSearch(context, query)

        // Emits exactly one list and then completes; a failed search becomes an empty list, so the
        // subscriber's error handler is not reached from here.
        return Observable.create { emitter ->
            search.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(item: PoiItem?, code: Int) {
                }

                override fun onPoiSearched(res: PoiResult?, resCode: Int) {
                    // An empty list is shorter than pageSize, so a failed search also ends paging.
                    if (resCode != AMapException.CODE_AMAP_SUCCESS) {
                        emitter.onNext(ArrayList())
                    } else {
                        val pois = res?.pois
                        // Filtering runs after paging, so a full page of 10 with 3 blank snippets
                        // yields 7 items and is treated as the last page.
                        val addressedPois = keepItemsWithAddress(pois)
                        emitter.onNext(addressedPois ?: ArrayList())
                    }
                    emitter.onComplete()
                }
            })
            search.searchPOIAsyn()
        }
    }

    // Keeps only the items that have an address; null when there is no list
    private fun keepItemsWithAddress(pois: List<PoiItem>?): ArrayList<PoiItem>? {

        var addressedPois = ArrayList<PoiItem>()

        if (pois == null) {
            return null
        }
        for (poi in pois){

            // The snippet is shown as the address, and items whose snippet is blank are skipped.
            val addressBlank = StringUtils.isBlank(poi.snippet)

            if(!addressBlank){
                addressedPois.add(poi)
            }
        }

        return addressedPois
    }


    private fun createAdapter(): Adapter {
        val newPoiItems = ArrayList<PoiItem>()
        // Needs the fragment attached for context and the view created for recycler_view, so this
        // is called from onViewCreated.
        return Adapter(newPoiItems, context!!).also {
            it.setAlwaysShowFooter(false)
            it.setLoadMoreEnabled(true)
            it.setLoadMoreListener(this)
            it.setRecyclerView(recycler_view)
        }
    }

    private fun highlight(s: String): String {
        // Wraps each case-sensitive occurrence of keyword in a red font tag for Html.fromHtml;
        // with keyword "park", "City park" becomes "City <font color=#D0021B>park</>".
        return s.replace(keyword, "<font color=#D0021B>$keyword</>")
    }

    // 关键字变更
    fun updateKeyword(key: String) {
        // adapter便于获取新的翻页
        if (key.trim { it <= ' ' }.isNotEmpty()) {
            // Keys that are blank after trimming are ignored, and the previous results stay.
            keyword = key
            pageNum = 1
            // Dropping pending subscriptions before restarting at page 1 stops pages for the old
            // keyword from being appended.
            disposables.forEach { it.dispose() }
            disposables.clear()
            adapter?.setLoadMoreEnabled(true)
            adapter?.clearLoadComplete()
            performSearch()
        }
    }

    private fun performSearch() {
        // 搜索
        val disposable = createSearchObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<PoiItem>> {
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) {
                        poiItems?.clear()
                    }
                    poiItems?.addAll(it)
                    adapter?.cancelLoadMore()
                    // 加载完毕置状态
                    if (it.size < pageSize) {
                        // A short first page hides the footer; a short later page shows a total,
                        // so pages of 10 and 4 give "共14条信息".
                        adapter?.setAlwaysShowFooter(pageNum != 1)
                        adapter?.setLoadMoreEnabled(pageNum != 1)
                        adapter?.setLoadCompleteText("共${poiItems?.size}条信息")
                        adapter?.setLoadComplete()
                    }
                    adapter?.notifyDataSetChanged()
                    // The list is hidden when there are no results.
                    recycler_view.visibility = if (poiItems!!.isEmpty()) View.GONE else View.VISIBLE
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable) {
                    }

                    override fun doAfterLogin() {
                    }

                })
        disposables.add(disposable)
    }

    // Called by the adapter as its load-more listener; the new request uses the incremented page
    // number.
    override fun onLoadMore() {
        // 加载
        pageNum += 1
        performSearch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        readMarketCity()
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        val newAdapter = createAdapter()
        adapter = newAdapter
        newAdapter.layoutManager = layoutManager
        recycler_view.adapter = newAdapter
        // Sharing the adapter's list lets performSearch change exactly what is displayed.
        poiItems = newAdapter.data

        // Tapping the background asks BuildScanMapActivity to close the search panel and hides the
        // keyboard.
        view.setOnClickListener {
            val activity = activity
            if(activity is BuildScanMapActivity){
                activity.toggleSearchFragment(false)
            }

            InputManagerUtil.hideKeyboard(activity)
        }
    }

    override fun onDestroyView() {
        // Disposing here stops a late search callback from touching recycler_view after the view
        // is gone.
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDestroyView()
    }

    inner class Adapter(data: List<PoiItem>, context: Context) : BaseListAdapter<PoiItem>(data, context) {
        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_marketing_search, parent, false)
            return ViewHolder(view)
        }

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            if (holder is ViewHolder) {
                // The title is rendered as HTML with the keyword highlighted, while the address is
                // shown as plain text.
                holder.titleView.text = Html.fromHtml(highlight(item.title))
                holder.addressView.text = item.snippet
                holder.itemView.setOnClickListener {
                    val activity = activity
                    if(activity is BuildScanMapActivity){
                        // Hands the chosen POI's coordinates, title, address, city and province to
                        // the host activity.
                        activity.applySelectedPlace(item.latLonPoint, item.title, item.snippet, item.cityName, item.provinceName)
                    }
                }
            }

        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.txt_title)
            val addressView: TextView = itemView.findViewById(R.id.txt_address)
        }
    }
}
