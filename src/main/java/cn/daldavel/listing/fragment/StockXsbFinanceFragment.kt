/*
 * Shows a financial-analysis list for an XSB stock as title rows and key/value cells in a
 * RecyclerView, and swaps in an error layout with a no-data state when the list is empty. The rows
 * live in one mutable list owned by the fragment: onCreate fills it from the arguments bundle, and
 * setItems can replace it later. The inner adapter reads that same list directly, so any change to
 * it must be followed by notifyDataSetChanged, which setItems does. Each row's styleType ordinal
 * picks its view type, and the view type picks which holder binds it.
 */
package cn.daldavel.listing.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.BundleKeys
import cn.daldavel.listing.R

import kotlinx.android.synthetic.main.fragment_stock_xsb_finance.*

import java.util.ArrayList

class StockXsbFinanceFragment : BaseFragment() {
    /**
     * Shared by the fragment and its inner adapter, which keeps no copy, so this list is the only
     * source of rows.
     */
    private val items: MutableList<ItemBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing arguments bundle or a missing list leaves items empty instead of failing,
            // and initData then shows the no-data state.
            items.addAll(it.getParcelableArrayList<ItemBean>(BundleKeys.detailValueListKey) ?: arrayListOf())
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_stock_xsb_finance
    }

    override fun initData() {
        val recyclerView: RecyclerView = recycler_view

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter is attached only here, so the recycler has no adapter until initData has
        // run.
        recyclerView.adapter = Adapter()


        // This check runs once at setup. Later updates go through setItems, which repeats the same
        // visibility toggle.
        if (items.isEmpty()) {
            recyclerView.visibility = View.GONE
            error_layout.visibility = View.VISIBLE

            error_layout.setData(ErrorType.noData)
        } else {
            recyclerView.visibility = View.VISIBLE
            error_layout.visibility = View.GONE
        }
    }

    override fun initViews(view: View) {
    }

    /**
     * Replaces the rows in place with clear then addAll, so the adapter, which reads items
     * directly, sees the new data. An empty list switches to the no-data error layout.
     */
    fun setItems(detail: ArrayList<ItemBean>) {
        items.clear()
        items.addAll(detail)

        val recyclerView = recycler_view
        // The safe call means no refresh is sent if initData has not yet attached the adapter.
        recycler_view.adapter?.notifyDataSetChanged()
        if (items.isEmpty()) {
            recyclerView.visibility = View.GONE
            error_layout.visibility = View.VISIBLE

            error_layout.setData(ErrorType.noData)
        } else {
            recyclerView.visibility = View.VISIBLE
            error_layout.visibility = View.GONE
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // The enum ordinal is used as the view type. onCreateViewHolder compares it against
            // TYPE_FINANCIAL_ANALYSIS_TITLE and TYPE_FINANCIAL_ANALYSIS_CELL.
            return items[position].styleType.ordinal
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every row must carry at least two entries in values. Index 0 is the title or key,
            // and index 1 is the unit or value.
            val itemBean = items[position]
            when (holder) {
                is StockXsbFinanceFragment.Adapter.TitleHolder -> {
                    // Title text is set as given, while both cell kinds pass their text through
                    // StringUtils.trimOrPlaceholder.
                    holder.titleView.text = itemBean.values[0]
                    holder.unitView.text = itemBean.values[1]
                }
                is StockXsbFinanceFragment.Adapter.CellBoldHolder -> {
                    holder.keyView.text = StringUtils.trimOrPlaceholder(itemBean.values[0])
                    holder.valueView.text = StringUtils.trimOrPlaceholder(itemBean.values[1])
                }
                is StockXsbFinanceFragment.Adapter.CellHolder -> {
                    holder.keyView.text = StringUtils.trimOrPlaceholder(itemBean.values[0])
                    holder.valueView.text = StringUtils.trimOrPlaceholder(itemBean.values[1])
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE.ordinal) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_financial_analysis_title, parent, false)
                TitleHolder(view)

            } else if (viewType == ItemType.TYPE_FINANCIAL_ANALYSIS_CELL.ordinal) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_financial_analysis_cell, parent, false)
                CellHolder(view)
            } else {
                // any other type is shown as a bold cell
                val view = LayoutInflater.from(context).inflate(R.layout.item_financial_analysis_cell, parent, false)
                CellBoldHolder(view)
            }
        }

        inner class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val titleView: TextView = itemView.findViewById<TextView>(R.id.txt_title)!!
            val unitView: TextView = itemView.findViewById<TextView>(R.id.txt_unit)!!
        }

        inner class CellHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val keyView: TextView = itemView.findViewById<TextView>(R.id.txt_key)!!
            val valueView: TextView = itemView.findViewById<TextView>(R.id.txt_value)!!
        }

        inner class CellBoldHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val keyView: TextView = itemView.findViewById<TextView>(R.id.txt_key)!!
            val valueView: TextView = itemView.findViewById<TextView>(R.id.txt_value)!!

            /**
             * Bold cells reuse the plain cell layout. The black color and bold typeface are
             * applied once, when the holder is created, so recycled bold holders keep this style.
             */
            init {
                keyView.setTextColor(ContextCompat.getColor(context!!, R.color.color_black))
                valueView.setTextColor(ContextCompat.getColor(context!!, R.color.color_black))

                keyView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                valueView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

    }
}
