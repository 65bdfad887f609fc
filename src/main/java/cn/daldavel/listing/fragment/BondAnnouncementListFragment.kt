/*
 * Shows a paged, refreshable list of bond announcements for the company passed in the fragment's
 * arguments. onCreate reads that company, and both refresh and load-more call requestList.
 * requestList sends the company's reportId with the inherited pageIndex and pageSize to the IPO
 * service API on the io scheduler, records the server's total in lastListSize and emits the page
 * content. The inner Adapter fills a title and publish date per row and, on tap, opens either a
 * web details screen or a routed detail screen.
 */
package cn.daldavel.listing.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.IProvider.IDetailProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.CompanyType
import cn.daldavel.core.bean.event.BondAnnouncementInfo
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.DetailsActivity
import cn.daldavel.listing.R
import cn.daldavel.listing.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BondAnnouncementListFragment : BaseListFragment<BondAnnouncementInfo>() {
    /**
     * Starts as an empty CompanyInfo and is replaced in onCreate; every request reads its
     * reportId.
     */
    private var companyInfo: CompanyInfo = CompanyInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional, but when present they must hold "companyInfo": the !! throws if
        // that key is missing.
        arguments?.let {
            companyInfo = it.getParcelable("companyInfo")!!
        }
    }

    override fun showError(throwable: Throwable?) {
        showErrorPanel(ShowErrorHelper.getErrorType(throwable))
    }

    @SuppressLint("CheckResult")
    override fun createRefreshObservable(): Observable<List<BondAnnouncementInfo>> {
        // Refresh and load-more build the same request; only the inherited pageIndex, read when
        // requestList is called, decides which page comes back.
        return requestList()
    }

    @SuppressLint("CheckResult")
    override fun createLoadMoreObservable(): Observable<List<BondAnnouncementInfo>> {
        return requestList()
    }

    override fun createAdapter(): BaseListAdapter<BondAnnouncementInfo> {
        // The adapter starts with no rows, and context!! requires the fragment to be attached when
        // the base class asks for it.
        return Adapter(arrayListOf(), context!!)
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    private fun requestList(): Observable<List<BondAnnouncementInfo>> {
        return ApiHelper
                .getIpoServiceApi()
                .getBondAnnouncements(companyInfo.reportId.toString(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map {
                    // lastListSize gets the server's total count, not this page's size, and falls
                    // back to 0 when data or page is null; for example, a total of 37 with a page
                    // of 10 rows stores 37.
                    lastListSize = it.data?.page?.run {
                        total
                    } ?: 0
                    it.data.content
                }
    }


    inner class Adapter(data: List<BondAnnouncementInfo>, context: Context) :
            BaseListAdapter<BondAnnouncementInfo>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = data[position]
            if (holder is ViewHolder) {
                holder.run {
                    titleView.text = StringUtils.trimOrPlaceholder(bean.title)
                    // The publish date is shown after a fixed label, formatted by
                    // DateUtils.formatDateOrEmpty.
                    dateView.text = "发布日期：${DateUtils.formatDateOrEmpty(bean.publishDate)}"
                    itemView.setOnClickListener {
                        // Without a stored file the announcement page is opened by its url
                        if (StringUtils.isBlank(bean.s3Path)) {
                            startActivity(DetailsActivity.createIntent(context, bean.url, "公告详情"))
                        } else {
                            // The detail provider is looked up through ARouter on each tap and
                            // supplies both the route path and its argument bundle.
                            val detailProvider = ARouter.getInstance().navigation(IDetailProvider::class.java)
                            val postcard = ARouter.getInstance().build(detailProvider.getBondAnnouncementDetailPath())
                            // The bundle carries the REPORT_MAIN company type, the company's
                            // reportId and the row's s3Path.
                            postcard.with(detailProvider.createBondAnnouncementDetailBundle(CompanyType.REPORT_MAIN, companyInfo.reportId, bean.s3Path))
                            postcard.navigation()
                        }
                    }
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // attachToRoot is false because RecyclerView attaches the row itself.
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bond_list_announcement, parent, false))
        }

        /**
         * Looks up the two text views once per inflated row so binding does not search the layout
         * again.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.txt_title)
            val dateView: TextView = itemView.findViewById(R.id.txt_date)
        }
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }
}
