/*
 * Shows a company's research reports as a paged list that refreshes automatically and loads more
 * on scroll. onCreate reads a CompanyInfo from the arguments, and getReportObservable uses its
 * reportId to fetch each page for both refresh and load-more. Each response also records the
 * server's total count through setLastListSize. The inner Adapter binds each report's title,
 * institution and publish date into a row. Tapping a row opens StockCompanyReportDetailActivity
 * for that report and the same company.
 */
package cn.daldavel.listing.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.R
import cn.daldavel.listing.StockCompanyReportDetailActivity
import cn.daldavel.listing.bean.reponse.StockCompanyReportBean
import cn.daldavel.listing.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

// 研报信息列表
public class StockCompanyReportListFragment : BaseListFragment<StockCompanyReportBean>() {

    /**
     * This value is replaced in onCreate only when the arguments carry a "companyInfo" parcelable.
     * Its reportId becomes the request id, and the whole object is forwarded to the detail screen.
     */
    private var companyInfo: CompanyInfo = CompanyInfo("")

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun getDefaultBackgroundColor(): Int {
        // context!! throws unless the fragment is attached, so this must only be called while it
        // is.
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Refresh and load-more build the same request. Which page is fetched depends only on
     * pageIndex and pageSize at the moment the observable is created.
     */
    override fun createRefreshObservable(): Observable<List<StockCompanyReportBean>>? {
        return getReportObservable()
    }

    override fun createLoadMoreObservable(): Observable<List<StockCompanyReportBean>>? {
        return getReportObservable()
    }

    override fun createAdapter(): BaseListAdapter<StockCompanyReportBean> {
        return Adapter(ArrayList<StockCompanyReportBean>(), context!!)
    }

    override fun showError(e: Throwable) {
        showErrorPanel(ShowErrorHelper.getErrorType(e))
    }

    /**
     * pageIndex and pageSize are read when this method runs, not when the stream is subscribed.
     * The network call runs on the io scheduler.
     */
    fun getReportObservable(): Observable<List<StockCompanyReportBean>> {
        return ApiHelper.getIpoServiceApi().getAReports(companyInfo.reportId.toString(),
                        pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map { data ->
                    setLastListSize(data.data?.page?.total ?: 0)
                    // A missing page or total records 0 via the line above. This line, however,
                    // requires data to be non-null, or the mapping throws.
                    data.data!!.content
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, companyInfo keeps its default.
        if (arguments == null) {
            return
        }
        // If the key is absent or holds null, the elvis return leaves companyInfo unchanged.
        companyInfo = arguments?.getParcelable("companyInfo") ?: return
    }

    inner class Adapter(data: List<StockCompanyReportBean>, context: Context) : BaseListAdapter<StockCompanyReportBean>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The rows are bound from the adapter's data list at this position.
            val item = data[position]
            if (holder is ViewHolder) {
                val viewHolder = holder
                viewHolder.titleView.text = StringUtils.trimOrPlaceholder(item.title)
                // Each part is normalised separately, so a blank publishDate still yields
                // "researchIns | " followed by whatever placeholder trimOrPlaceholder returns.
                viewHolder.typeTimeView.text = StringUtils.trimOrPlaceholder(item.researchIns) + " | " + StringUtils.trimOrPlaceholder(item.publishDate)
                viewHolder.itemView.setOnClickListener {
                    startActivity(Intent(context, StockCompanyReportDetailActivity::class.java).apply {
                        // The listener captures this binding's item, so a recycled row opens the
                        // report bound to it most recently.
                        putExtras(StockCompanyReportDetailActivity.createArguments(item.scDataId, companyInfo))
                    })
                }
            }
        }

        override fun createDataViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
            // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stock_company_report, group, false))
            }


        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.txt_title)
            val typeTimeView: TextView = itemView.findViewById(R.id.txt_type_time)
        }
    }
}
