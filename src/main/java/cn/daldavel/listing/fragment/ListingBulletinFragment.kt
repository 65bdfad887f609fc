/*
 * Shows a paged list of announcements for one company and opens the selected announcement in
 * PdfActivity. In onAttach, the company, stock type and the isNewApi flag are read from the
 * arguments. The base list fragment drives both refresh and load-more through getListObservable,
 * which picks one of four endpoints from stockType and isNewApi and pages with the base class's
 * pageIndex and pageSize. Each response also reports the total count through setLastListSize. The
 * adapter sizes each title so it fits beside its type label, and a tap forwards the same
 * identifying extras plus the announcement's scDataId.
 */
package cn.daldavel.listing.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.PdfActivity
import cn.daldavel.listing.R
import cn.daldavel.listing.bean.reponse.AnnouncementBean
import cn.daldavel.listing.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 公告公示列表
 */
class ListingBulletinFragment : BaseListFragment<AnnouncementBean>() {
    /**
     * Errors are mapped by ShowErrorHelper to an error type and shown in the error panel.
     */
    override fun showError(e: Throwable?) {
        showErrorPanel(ShowErrorHelper.getErrorType(e))
    }

    override fun isAutoRefresh() = true


    /**
     * Starts as an empty CompanyInfo so the field is non-null; onAttach overwrites it with `!!`,
     * so arguments that exist must contain "companyInfo".
     */
    private var companyInfo: CompanyInfo = CompanyInfo()
    private var stockType: StockType = StockType.NON
    private var isNewApi = false

    override fun isLoadMoreEnabled() = true

    override fun isKeepRefreshEnabled() = true

    /**
     * Fragment onAttach runs before onCreate, so these values are set before the later lifecycle
     * steps.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        arguments?.let {
            companyInfo = it.getParcelable<CompanyInfo>("companyInfo")!!
            stockType = it.getSerializable("stockType") as StockType
            isNewApi = it.getBoolean("isNewApi")
        }
    }

    /**
     * Refresh and load-more build the same request; the page fetched differs only through the base
     * class's pageIndex.
     */
    override fun createRefreshObservable(): Observable<List<AnnouncementBean>> {
        return getListObservable()

    }

    override fun createLoadMoreObservable(): Observable<List<AnnouncementBean>> {
        return getListObservable()
    }

    override fun createAdapter(): BaseListAdapter<AnnouncementBean> {
        val announcementBeans: MutableList<AnnouncementBean> = mutableListOf()
        return Adapter(announcementBeans, context!!)
    }

    /**
     * Title space equals the screen width minus three 15dp gaps minus the label width; for
     * example, on a 1080px screen at density 3 with a 200px label, 1080 - 135 - 200 = 745px.
     */
    private fun computeTitleWidth(dateWidth: Int): Int {
        return resources.displayMetrics.widthPixels - UiUtils.dpToPx(resources, 15f) * 3 - dateWidth
    }

    private fun getListObservable(): Observable<List<AnnouncementBean>> {
        val reportId = companyInfo.reportId.toString()
        val source = ApiHelper.getIpoServiceApi()
                .let {
                    if (StockType.NEEQ == stockType) {
                        if (isNewApi) it.getXsbNewAnnouncements(reportId, pageIndex, pageSize) else it.getXsbAnnouncements(reportId, pageIndex, pageSize)
                    } else {
                        if (isNewApi) it.getANewAnnouncements(reportId, pageIndex, pageSize) else it.getAAnnouncements(reportId, pageIndex, pageSize)
                    }
                }

        return source.subscribeOn(Schedulers.io())
                .map {
                    // A missing data or page object records a total of 0.
                    setLastListSize(it.data?.page?.total ?: 0)
                    it.data.content
                }
    }

    /**
     * The PDF screen receives the same company, stock type and isNewApi values this list used, so
     * it can address the matching API family.
     */
    private fun launchPdf(scDataId: String) {
        val data = Bundle()
        data.putParcelable("companyInfo", companyInfo)
        data.putSerializable("stockType", stockType)
        data.putString("scDataId", scDataId)
        data.putBoolean("isNewApi", isNewApi)
        val intent = Intent(context, PdfActivity::class.java)
        intent.putExtras(data)
        startActivity(intent)
    }


    /**
     * The list passed here is also handed to BaseListAdapter, and bindDataViewHolder indexes it
     * directly by position.
     */
    private inner class Adapter(private val data: MutableList<AnnouncementBean>, context: Context) : BaseListAdapter<AnnouncementBean>(data, context) {

        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_announcement, parent, false))
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val announcementBean = data[position]

            (holder as? ViewHolder)?.let { holder ->
                val labelMargin = this@ListingBulletinFragment.computeTitleWidth(UiUtils.measureTextWidth(holder.labelView,
                        if (StringUtils.isBlank(announcementBean.docType)) "" else announcementBean.docType))
                val textWidth = UiUtils.measureTextWidth(holder.titleView, if (StringUtils.isBlank(announcementBean.title))
                    StringUtils.trimOrPlaceholder(announcementBean.title) else announcementBean.title)
                // The title width is the smaller of its text width and the available space; for
                // example, 900px of text with 745px available gives 745px, while a 300px title
                // stays at 300px.
                holder.titleView.width = if (textWidth <= labelMargin) textWidth else labelMargin
                holder.titleView.text = StringUtils.trimOrPlaceholder(announcementBean.title)
                holder.labelView.text = StringUtils.trimOrPlaceholder(announcementBean.docType)
                holder.labelView.visibility = if (StringUtils.isBlank(announcementBean.docType)) View.GONE else View.VISIBLE
                holder.dateView.text = DateUtils.formatDateOrEmpty(announcementBean.stockDate)
                // The listener is set again on every bind, so a recycled row always opens the
                // announcement it is currently showing.
                holder.itemView.setOnClickListener {
                    this@ListingBulletinFragment.launchPdf(announcementBean.scDataId)
                }
            }
        }

        private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The `!!` means item_announcement must contain txt_title, txt_label and txt_date.
             */
            val titleView: TextView = itemView.findViewById<TextView>(R.id.txt_title)!!
            val labelView: TextView = itemView.findViewById<TextView>(R.id.txt_label)!!
            val dateView: TextView = itemView.findViewById<TextView>(R.id.txt_date)!!
        }
    }
}
