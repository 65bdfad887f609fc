/*
 * Shows financial-institution counts for one province and its cities. createObservable fetches
 * details for the current filter, and onDataLoaded writes the title and totals. onDataLoaded also
 * refills the cities list, which the inner adapter renders as a header row followed by one row per
 * city. Every loaded province, and null on empty data, is reported to the parent fragment and to
 * the activity when they implement LoadSuccessListener. setFilter switches the province and loads
 * again.
 */
package com.dorlania.module_strategy_map

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.utils.UiUtils
import com.dorlania.module_strategy_map.bean.CityStrategyMapBean
import com.dorlania.module_strategy_map.bean.StrategyDetailsResponse
import com.dorlania.module_strategy_map.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DetailsFragment : BasePageFragment<StrategyDetailsResponse>() {


    /**
     * Hosts implement this to learn which province the latest load showed; null means the load
     * returned no data.
     */
    interface LoadSuccessListener {
        fun onProvinceSelected(province: String?)
    }

    override fun shouldAutoRefresh(): Boolean {
        return true
    }

    override fun onDataEmpty() {
        notifyProvinceChanged(null)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_details
    }

    /**
     * Province sent with the details request; it stays null until setFilter is first called.
     */
    private var filter: String? = null

    override fun createObservable(): Observable<StrategyDetailsResponse> {
        // Runs the request on the io scheduler and unwraps the response's data field.
        return ApiHelper.getServiceApi().getStrategyDetailsByProvince(filter)
                .subscribeOn(Schedulers.io())
                .map { it.data }



    }

    fun setFilter(filter: String) {
        // The field is set before loadData because createObservable reads it.
        this.filter = filter
        clearSubscriptions()
        loadData()
    }

    override fun initViews() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun notifyProvinceChanged(province: String?) {
        val parent = parentFragment
        // Parent and activity are checked independently, so if both implement the listener, both
        // are told.
        if (parent is LoadSuccessListener) {
            parent.onProvinceSelected(province)
        }

        if (activity is LoadSuccessListener) {
            (activity as LoadSuccessListener).onProvinceSelected(province)
        }
    }

    override fun onDataLoaded(details: StrategyDetailsResponse) {

        notifyProvinceChanged(details.province)
        // The title is the province name followed by a fixed suffix; the two counts below are
        // colored with #3d7eff through colorText and parsed as HTML.
        view!!.findViewById<TextView>(R.id.txt_title).text = String.format("%1\$s金融机构分布", details.province)
        view!!.findViewById<TextView>(R.id.txt_bank_finance_agency).text = Html.fromHtml(String.format("银行类金融机构：%1\$s个", UiUtils.colorText("#3d7eff", details.bankFinanceAgency?.toString())))
        view!!.findViewById<TextView>(R.id.txt_finance_agency).text = Html.fromHtml(String.format("所有金融机构：%1\$s个", UiUtils.colorText("#3d7eff", details.financeAgency?.toString())))

        // The list is replaced, not appended, and a null city list leaves it empty.
        cities.clear()
        if (details.cityStrategyMaps != null) {
            cities.addAll(details.cityStrategyMaps!!)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Shared between onDataLoaded, which fills it, and the adapter, which reads it.
     */
    private val cities = mutableListOf<CityStrategyMapBean>()
    private val adapter = DetailAdapter()

    private inner class DetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun getItemCount(): Int {
            // With 3 cities the count is 4: position 0 is the header and positions 1 to 3 map to
            // cities[0..2]; with no cities the header is hidden too.
            return if (cities.isEmpty()) 0 else cities.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // Layout ids double as view types, so onCreateViewHolder can inflate viewType
            // directly.
            return if (position == 0) R.layout.item_detail_header else R.layout.item_detail
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is DetailVH) {
                holder.cityView.text = cities[position - 1]?.city

                holder.bankFinanceAgencyView.text = cities[position - 1]?.bankFinanceAgency?.toString()

                holder.financeAgencyView.text = cities[position - 1]?.financeAgency?.toString()

                // Marks every other row selected, starting with the first city at position 1.
                holder.itemView.isSelected = (position - 1) % 2 == 0

            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflatedView = LayoutInflater.from(context).inflate(viewType, parent, false)
            if (viewType == R.layout.item_detail) {
                return DetailVH(inflatedView)
            }

            // The header gets a bare holder; onBindViewHolder leaves it untouched because it is
            // not a DetailVH.
            return object : RecyclerView.ViewHolder(inflatedView) {

            }
        }

        private inner class DetailVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * txt, txt0 and txt1 hold the city name, the bank-institution count and the total
             * count.
             */
            val cityView: TextView = itemView.findViewById<TextView>(R.id.txt)!!
            val bankFinanceAgencyView: TextView = itemView.findViewById<TextView>(R.id.txt0)!!
            val financeAgencyView: TextView = itemView.findViewById<TextView>(R.id.txt1)!!


        }
    }

    override fun onContentViewCreated(view: View) {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
