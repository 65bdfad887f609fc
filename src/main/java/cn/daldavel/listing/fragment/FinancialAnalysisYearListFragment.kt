/*
 * Loads the list of report years for one company and shows each year as a tappable row that opens
 * that year's financial analysis screen. In onCreate, the company and stock type are read from the
 * arguments. onContentViewCreated then creates the `years` list and an adapter that holds the same
 * list instance. The base class requests data through createObservable, and onDataLoaded refills
 * `years` in place and notifies the adapter. The stock type decides both which statistics endpoint
 * is queried and which activity a tap opens.
 */
package cn.daldavel.listing.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.FinancialAnalysisActivity
import cn.daldavel.listing.R
import cn.daldavel.listing.StockXsbFianceActivity
import cn.daldavel.listing.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * 年度财务分析年份列表
 */
class FinancialAnalysisYearListFragment : BasePageFragment<List<String>>() {

    /**
     * Read from the "companyInfo" argument; createObservable dereferences it with `!!`, so it must
     * be supplied before any load runs.
     */
    private var companyInfo: CompanyInfo? = null

    private var years: MutableList<String>? = null
    private var adapter: YearCategoryAdapter? = null

    /**
     * Only NEEQ selects the Xsb endpoint and StockXsbFianceActivity; NON and every other value
     * fall through to the getAFinanceStatistic endpoint and FinancialAnalysisActivity.
     */
    private var stockType = StockType.NON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            companyInfo = it.getParcelable("companyInfo")
            stockType = it.getSerializable("stockType") as StockType
        }
    }

    override fun initViews() {}

    override fun getLayoutResId(): Int {
        return R.layout.include_recycler_view
    }

    override fun onContentViewCreated(childView: View) {
        // This list is the same instance the adapter reads, so later updates must mutate it rather
        // than replace it, or the adapter keeps showing the old list.
        years = ArrayList()
        adapter = YearCategoryAdapter(years!!, context!!)
        val recyclerView: RecyclerView = childView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }


    override fun shouldAutoRefresh() = true

    /**
     * Both branches query by the company's reportId as a string, run the request on the IO
     * scheduler and unwrap the response to its content list of year strings.
     */
    override fun createObservable(): Observable<List<String>> {

        return if (StockType.NEEQ == stockType) {
            ApiHelper.getIpoServiceApi()
                    .getXsbFinanceStatistic(companyInfo!!.reportId.toString())
                    .subscribeOn(Schedulers.io())
                    .map { it.data.content }
        } else {

            ApiHelper.getIpoServiceApi()
                    .getAFinanceStatistic(companyInfo!!.reportId.toString())
                    .subscribeOn(Schedulers.io())
                    .map { it.data.content }
        }
    }

    /**
     * Clearing and adding keeps the adapter's reference valid; an empty result empties the list,
     * and server-side duplicates are shown as they arrive.
     */
    override fun onDataLoaded(details: List<String>) {
        years!!.clear()
        years!!.addAll(details)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * An inner class, so the row click handler can read the fragment's current stockType and
     * companyInfo.
     */
    private inner class YearCategoryAdapter(private val mDetails: List<String>, private val mContext: Context) : RecyclerView.Adapter<YearCategoryAdapter.YearCategoryVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearCategoryVH {
            // Rows are built in code with no layout file; the id txt_content lets the view
            // holder's findViewById return the TextView itself.
            val textView = TextView(mContext).apply {
                setBackgroundColor(Color.WHITE)
                id = R.id.txt_content
                setTextColor(ContextCompat.getColor(mContext, R.color.color_black_main))
                textSize = 16f
                setPadding(UiUtils.dpToPx(mContext.resources, 15f), 0, UiUtils.dpToPx(mContext.resources, 15f), 0)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0)
                // Each row is 46dp tall with a 10dp gap above it; dp values go through
                // UiUtils.dpToPx for the current screen density.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UiUtils.dpToPx(mContext.resources, 46f)).apply {
                    setMargins(0, UiUtils.dpToPx(mContext.resources, 10f), 0, 0)
                }
            }
            return YearCategoryVH(textView)
        }

        override fun onBindViewHolder(holder: YearCategoryVH, position: Int) {
            // For example, the year "2019" is shown as "2019年度财务分析".
            holder.textView.text = String.format("%s年度财务分析", mDetails[position])
        }

        override fun getItemCount() = mDetails.size

        inner class YearCategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var textView: TextView = itemView.findViewById(R.id.txt_content)

            init {
                textView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the row is being removed or relaid;
                    // returning early avoids indexing mDetails with -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val intent: Intent

                    if (StockType.NEEQ == stockType) {
                        intent = Intent(this@FinancialAnalysisYearListFragment.context, StockXsbFianceActivity::class.java)
                    } else {
                        intent = Intent(this@FinancialAnalysisYearListFragment.context, FinancialAnalysisActivity::class.java)
                    }
                    // The extras reuse the keys this fragment reads from its own arguments, plus
                    // "date" holding the tapped year string.
                    val data = Bundle()
                    data.putSerializable("stockType", this@FinancialAnalysisYearListFragment.stockType)
                    data.putParcelable("companyInfo", this@FinancialAnalysisYearListFragment.companyInfo)
                    data.putString("date", mDetails[adapterPosition])

                    intent.putExtras(data)
                    startActivity(intent)
                }
            }
        }
    }
}
