/*
 * Searches AMap points of interest by keyword inside the stored market city and shows them a page
 * at a time in a RecyclerView. searchByKeyword resets paging and disposes pending searches, then
 * calls search. search wraps one asynchronous query in an Observable, receives the result on the
 * main thread and writes it into poiItems, which is taken from the adapter's data. The adapter
 * calls onLoadMore, which advances pageNum and searches again; a page shorter than pageSize ends
 * paging. onViewCreated must run before any search, because adapter and poiItems are null until
 * then, and onDestroyView disposes subscriptions still running.
 */
package cn.daldavel.marketing.fragment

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
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.marketing.MarketSearchMapActivity
import cn.daldavel.marketing.R
import cn.daldavel.marketing.bean.Response.MarketingTargetAreaResponse

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_search_result.*

class MarketSearchMapFragment : Fragment(), OnLoadMoreListener {

    /**
     * 市场目标表
     */
    var marketPlace: MarketingTargetAreaResponse by Preference("marketPlace", MarketingTargetAreaResponse(),
        MarketingTargetAreaResponse::class.java)

    // Search subscriptions are added here until they finish or are disposed.
    val disposables: MutableList<Disposable> = mutableListOf()

    // Current search text; highlight also uses it to mark matches in titles.
    private var keyword = ""
    // Results requested per page; a page with fewer items than this is treated as the last one.
    private val pageSize = 10
    // 1-based page index, reset to 1 by searchByKeyword and raised by onLoadMore. Page 1 replaces
    // the list, and later pages append to it.
    private var pageNum = 1

    private var adapter: Adapter? = null
    // Set from adapter.data in onViewCreated and null before that; search clears and fills it,
    // then notifies the adapter.
    private var poiItems: MutableList<PoiItem>? = null

    // The query captures keyword and pageNum at call time and limits results to marketCity. The
    // request starts only when the Observable is subscribed.
    private fun getObservable(): Observable<List<PoiItem>> {
        val query = PoiSearch.Query(keyword, "", marketPlace.marketCity)
        query.pageSize = pageSize
        query.pageNum = pageNum
        // Keeps results inside the given city, so they do not spill into other cities.
        query.setCityLimit(true)
        val poiSearch = PoiSearch(context, query)
        return Observable.create { emitter ->
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(item: PoiItem?, code: Int) {}
                // Emits exactly one list and then completes on success and on failure, so each
                // subscription yields one page.
                override fun onPoiSearched(result: PoiResult?, rcode: Int) {
                    if(rcode == AMapException.CODE_AMAP_SUCCESS){
                        //  获取到的结果有可能没有地址信息
                        val arrayList = result?.pois?.filter { !StringUtils.isBlank(it.snippet) }
                        // A null result or a null pois list becomes an empty page.
                        emitter.onNext(arrayList ?: ArrayList())
                    }else{
                        // A failed search reaches search() as an empty page, and search() then
                        // ends paging.
                        emitter.onNext(ArrayList<PoiItem>())
                    }
                    emitter.onComplete()
                }
            })
            // Starts the request; the listener above fires later with the page.
            poiSearch.searchPOIAsyn()
        }
    }

    // Needs context and recycler_view, so call it only once the view exists; context!! throws if
    // the fragment is detached.
    private fun createAdapter(): Adapter {
        val adapter = Adapter(mutableListOf(), context!!)
            .apply {
                setAlwaysShowFooter(false)
                setLoadMoreEnabled(true)
                // Registers this fragment as the adapter's load-more listener, which is how
                // onLoadMore is reached.
                setLoadMoreListener(this@MarketSearchMapFragment)
                setRecyclerView(recycler_view)
            }
        return adapter
    }

    // Wraps each exact, case-sensitive occurrence of keyword in a red font tag for Html.fromHtml.
    // For example, with keyword "park", the title "City park" gets the tag around "park" only.
    fun highlight(text: String): String {
        val highlighted = "<font color=#D0021B>$keyword</>"
        return text.replace(keyword, highlighted)
    }

    fun searchByKeyword(key: String) {
        // Ignores keys that are empty after trimming spaces and control characters, leaving the
        // current results as they are.
        if (key.trim { it <= ' ' }.isEmpty()) return;
        keyword = key
        pageNum = 1
        // Re-enables paging and clears the completed state that a short last page may have set.
        adapter?.setLoadMoreEnabled(true)
        adapter?.clearLoadComplete()
        // Disposes searches still running, so a late page for the old keyword cannot land in the
        // new list.
        disposables.forEach { it.dispose() }
        disposables.clear()
        search()
    }

    fun search() {
        val disposable = getObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On page 1 the list is replaced; on later pages it is extended.
                if (pageNum == 1) {
                    poiItems?.clear()
                }
                poiItems?.addAll(it)
                // Ends the load-more indicator for this page.
                adapter?.cancelLoadMore()
                // With pageSize 10, page 1 with 4 items hides the footer and disables load more.
                // Page 3 with 4 items after 20 earlier items keeps the footer, which shows 共24条信息.
                if (it.size < pageSize) {
                    adapter?.setAlwaysShowFooter(pageNum != 1)
                    adapter?.setLoadMoreEnabled(pageNum != 1)
                    adapter?.setLoadCompleteText("共${poiItems?.size}条信息")
                    adapter?.setLoadComplete()
                }
                adapter?.notifyDataSetChanged()

                // Hides the list when nothing was found; poiItems!! throws if this runs before
                // onViewCreated.
                recycler_view.visibility = if (poiItems!!.isEmpty()) View.GONE else View.VISIBLE
            }, object : NetworkExceptionHandler(){
                // Errors are ignored, so the list stays as it was.
                override fun onError(networkException: Throwable) {

                }

                override fun doAfterLogin() {}
            })
        // Prunes finished subscriptions so the list does not grow with every page.
        disposables.removeAll { it.isDisposed }
        disposables.add(disposable)
    }

    // Requests the next page for the same keyword when the adapter asks for more rows.
    override fun onLoadMore() {
        pageNum++;
        search()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        adapter = createAdapter().apply {
                setLayoutManager(layoutManager)
            }
        recycler_view.adapter = adapter
        // search() edits this list and then calls notifyDataSetChanged on the adapter.
        poiItems = adapter?.data
        // A tap on the fragment's root view closes the search panel in MarketSearchMapActivity and
        // hides the keyboard.
        view.setOnClickListener {
            if (activity is MarketSearchMapActivity) {
                (activity as MarketSearchMapActivity).toggleSearchPanel(false)
            }
            InputManagerUtil.hideKeyboard(activity);
        }
    }

    override fun onDestroyView() {
        // Stops pending searches so no results arrive after the view is destroyed.
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDestroyView()
    }

    // Inner class so it can read the fragment's keyword and activity while binding rows.
    internal inner class Adapter(data: MutableList<PoiItem>, context: Context) : BaseListAdapter<PoiItem>(data, context) {
        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = data!![position]
            if (holder is ViewHolder) {
                // The title goes through highlight and Html.fromHtml so the keyword shows in red.
                holder.titleView.text = Html.fromHtml(highlight(bean.title))
                holder.addressView.text = bean.snippet
                // Tapping a row passes its coordinates, title and address to the host activity.
                holder.itemView.setOnClickListener {
                    if (activity is MarketSearchMapActivity) {
                        (activity as MarketSearchMapActivity).onPoiSelected(bean.latLonPoint, bean.title, bean.snippet)
                    }
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
            val view = LayoutInflater.from(context).inflate(R.layout.item_marketing_search, parent, false)
            return ViewHolder(view)
        }

        internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! makes a missing view id fail when the row is created rather than at bind
             * time.
             */
            val titleView: TextView = itemView.findViewById<TextView>(R.id.txt_title)!!
            val addressView: TextView = itemView.findViewById<TextView>(R.id.txt_address)!!
        }
    }
}
