/*
 * Shows a paged list of monitoring-usage records under a header that gives the remaining and
 * already-used monitoring counts. Both refresh and load-more go through fetchRecords, which
 * requests one page on the IO scheduler, stores the reported total in lastListSize and hands the
 * page content to the base list. A refresh also starts a separate statistics request, whose result
 * fills the header on the main thread and makes the header visible. The header views are inflated
 * in onViewCreated, before any statistics can arrive. Statistics subscriptions are kept in
 * disposables and released in onDestroy.
 */
package com.dorlania.module_monitor.fragment

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.bean.response.MonitorRecordResponse
import com.dorlania.module_monitor.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MonitorUseRecordFragment : BaseListFragment<MonitorRecordResponse>() {

    /** 剩余监控企业次数 */
    private lateinit var remainTextView: TextView
    /** 已监控企业次数 */
    private lateinit var alreadyTextView: TextView

    /**
     * Holds only the statistics subscriptions made by loadStatistics. The page requests are
     * returned to the base class and are not added here.
     */
    private val disposables = ArrayList<Disposable>()


    /**
     * Binds each record to one card. Every card shows the same monitoring type label, whatever the
     * record contains.
     */
    inner class Adapter(data: MutableList<MonitorRecordResponse>, context: Context) : BaseListAdapter<MonitorRecordResponse>(data, context) {
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemVH) {
                val item = data[position]
                holder.typeView.text = getString(PermissionEnum.MONITOR.resTypeName)
                holder.companyView.text = StringUtils.trimOrPlaceholder(item.companyName)
                holder.idView.text = StringUtils.trimOrPlaceholder(item.seqNum)
                holder.dateView.text = DateUtils.formatDateOrEmpty(item.opTime)
                holder.accountView.text = StringUtils.trimOrPlaceholder(item.account)
                // The first card has no divider above it, so the list does not start with a line.
                // A recycled holder must set visibility in both branches, or a hidden divider
                // would stay hidden.
                if (position == 0) {
                    holder.topLine.visibility = View.GONE
                } else {
                    holder.topLine.visibility = View.VISIBLE
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_monitor_use_record, parent, false)
            return ItemVH(view)
        }

        inner class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val companyView: TextView = itemView.findViewById<TextView>(R.id.txt_expenses_info)!!
            val typeView: TextView = itemView.findViewById<TextView>(R.id.txt_expenses_type)!!
            val dateView: TextView = itemView.findViewById<TextView>(R.id.txt_expenses_date)!!
            val idView: TextView = itemView.findViewById<TextView>(R.id.txt_expenses_id)!!
            val accountView: TextView = itemView.findViewById<TextView>(R.id.txt_expenses_account)!!
            val topLine: View = itemView.findViewById<View>(R.id.top_line)!!

            /**
             * The hint labels are the same for every row, so they are set once when the holder is
             * created, not on each bind.
             */
            init {
                itemView.findViewById<TextView>(R.id.txt_expenses_info_hint).text = "消费内容："
                itemView.findViewById<TextView>(R.id.txt_expenses_type_hint).text = "消费类型："
                itemView.findViewById<TextView>(R.id.txt_expenses_id_hint).text = "消费编号："
                itemView.findViewById<TextView>(R.id.txt_expenses_date_hint).text = "消费时间："
                itemView.findViewById<TextView>(R.id.txt_expenses_account_hint).text = "监控账号："
            }
        }
    }

    /**
     * Starts empty and is filled by the base list from the observables below. The non-null
     * assertion means this must only run while the fragment is attached.
     */
    override fun createAdapter(): BaseListAdapter<MonitorRecordResponse> = Adapter(mutableListOf(), context!!)

    private fun inflateTopPanel() {
        // Clearing first means a second onViewCreated, for example after the view is recreated,
        // replaces the header instead of stacking a duplicate.
        topPanel.removeAllViews()
        val contentView = layoutInflater.inflate(R.layout.item_monitor_use_record_top, topPanel, false)
        // These lateinit fields must be set before showCounts runs, or it throws. That holds
        // because this runs in onViewCreated, ahead of any refresh.
        remainTextView = contentView.findViewById(R.id.txt_remain_monitor)
        alreadyTextView = contentView.findViewById(R.id.txt_already_monitor)
        topPanel.addView(contentView)
    }

    override fun isAutoRefresh(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = true

    override fun hasItemDecoration(): Boolean = true

    override fun isAlwaysShowFooter(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTopPanel()
    }

    override fun createRefreshObservable(): Observable<MutableList<MonitorRecordResponse>?> {
        return fetchRecords(true)
    }

    override fun createLoadMoreObservable(): Observable<MutableList<MonitorRecordResponse>?> {
        return fetchRecords(false)
    }

    private fun fetchRecords(isRefresh: Boolean): Observable<MutableList<MonitorRecordResponse>?> {
        return ApiHelper.getMonitorServiceApi().getMonitorRecordPage(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map {
                    if (isRefresh) {
                        // Statistics are reloaded only when the list is refreshed, not on
                        // load-more. The header therefore tracks the latest refresh.
                        loadStatistics()
                    }
                    lastListSize = it.data.page.total
                    it.data.content
                }
    }

    private fun loadStatistics() {
        val disposable = ApiHelper.getMonitorServiceApi().getMonitorRecordStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.data != null) {
                        // A missing data object, or a missing single count, is shown as "0" rather
                        // than leaving the old text.
                        showCounts(it.data.remainCount ?: "0", it.data.monitoringCount ?: "0")
                    } else {
                        showCounts("0", "0")
                    }
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // After a re-login the same request is issued again, and it adds a new
                        // disposable to the list.
                        loadStatistics()
                    }

                    override fun onError(e: Throwable?) {
                        // On failure the error is only logged, so the header keeps its previous
                        // text and visibility.
                        LogUtil.logException(e)
                    }
                })
        disposables.add(disposable)
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun showCounts(remainCount: String, alreadyMonitor: String) {
        remainTextView.text = Html.fromHtml("剩余监控企业：<font color='#3D7EFF'>$remainCount</>个")
        alreadyTextView.text = Html.fromHtml("已监控企业：<font color='#3D7EFF'>$alreadyMonitor</>个")
        // The header appears only after a successful statistics response, so a failed request
        // leaves it in whatever state the base layout gave it.
        topPanel.visibility = View.VISIBLE
    }

    override fun showError(throwable: Throwable) {
        // The throwable is mapped to an error panel type, with NO_DATA passed as the fallback.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.NO_DATA))
    }
}
