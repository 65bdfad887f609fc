/*
 * Lists the user's login records (time, IP, address) as a paged list on top of BaseListFragment.
 * Refresh and load-more both go through fetchRecords, which requests page pageIndex with 20 items
 * and stores the server's page total with setLastListSize. After each refresh, updateTopPanel
 * rebuilds a header row from the item layout, holding column titles and that total. The inner
 * Adapter binds each record and alternates row backgrounds.
 */
package com.dorlania.module_mine.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils

import com.dorlania.module_mine.R
import com.dorlania.module_mine.bean.response.LoginRecordResponse
import com.dorlania.module_mine.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.item_login_record.view.*

class LoginRecordFragment : BaseListFragment<LoginRecordResponse>() {

    override fun createAdapter(): BaseListAdapter<LoginRecordResponse> {
        // The adapter starts empty and the base class fills it; context!! throws if the fragment
        // is not attached.
        return Adapter(ArrayList(), context!!)
    }

    // Shares fetchRecords with refresh; the page fetched depends only on pageIndex as the base
    // class has set it.
    override fun createLoadMoreObservable(): Observable<MutableList<LoginRecordResponse>?>? {
        return fetchRecords()
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun createRefreshObservable(): Observable<MutableList<LoginRecordResponse>?>? {
        return fetchRecords()
    }

    // The header is rebuilt only after a refresh, so its total comes from the latest refresh or
    // any load-more that finished before it.
    override fun onRefreshFinished(data: MutableList<LoginRecordResponse>?) {
        super.onRefreshFinished(data)
        updateTopPanel()
    }

    /*************************自定义方法************************/

    @SuppressLint("SetTextI18n")
    @TargetApi(Build.VERSION_CODES.N)
    private fun updateTopPanel() {
        // Clearing first keeps repeated refreshes from stacking several header rows.
        topPanel.removeAllViews()
        val view = layoutInflater.inflate(R.layout.item_login_record, topPanel, false)
        view.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(
                ContextCompat.getColor(context!!, R.color.color_f5f8fd)
        )
        view.txt_first.text = "登录时间"
        view.txt_second.text = "登录IP"
        view.txt_three.text = "IP地址"
        view.txt_login_times.visibility = View.VISIBLE
        // lastListSize holds page.total from the most recent response, e.g. a total of 35 shows 35
        // in the highlighted color.
        view.txt_login_times.text = Html.fromHtml("登录次数总计：<font color='#3D7EFF'>${lastListSize}</>次")
        topPanel.addView(view)
        topPanel.visibility = View.VISIBLE
    }

    private fun fetchRecords(): Observable<MutableList<LoginRecordResponse>?> {
        // Requests 20 records per page.
        return ApiHelper.getServiceApi().getLoginRecords(pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .map(object : Function<BaseResponse<BaseListResponse<LoginRecordResponse>>, MutableList<LoginRecordResponse>?> {
                    override fun apply(response: BaseResponse<BaseListResponse<LoginRecordResponse>>): MutableList<LoginRecordResponse>? {
                        // This side effect runs on the io thread inside map, before the list
                        // reaches the base class.
                        setLastListSize(response.data.page.total)
                        // May be null, as the nullable return type allows.
                        return response.data.content
                    }
                })
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun hasItemDecoration(): Boolean {
        return true
    }

    override fun isAlwaysShowFooter(): Boolean {
        return true
    }

    /*********************适配器*********************/

    inner class Adapter constructor(dataSource: List<LoginRecordResponse>, context: Context)
        : BaseListAdapter<LoginRecordResponse>(dataSource, context) {

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
            return ItemVH(LayoutInflater.from(context).inflate(R.layout.item_login_record, parent, false))
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemVH) {
                // data is the adapter's backing list, filled by the base list machinery.
                val item = data[position]
                holder.loginTimeView.text = DateUtils.formatDateOrEmpty(item.loginTime)
                holder.ipView.text = StringUtils.trimOrPlaceholder(item.ip)
                holder.addressView.text = StringUtils.trimOrPlaceholder(item.address)
                // Odd positions are tinted and even ones white, e.g. rows 0, 1, 2 become white,
                // tinted, white; the header uses the same tint.
                holder.containerLayout.setBackgroundColor(
                        ContextCompat.getColor(context, if (position % 2 != 0) R.color.color_f5f8fd else R.color.color_white)
                )
            }
        }

        inner class ItemVH constructor(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The views are looked up once per holder; !! fails immediately if item_login_record
             * lacks one of these ids.
             */
            val loginTimeView: TextView = view.findViewById<TextView>(R.id.txt_first)!!
            val ipView: TextView = view.findViewById<TextView>(R.id.txt_second)!!
            val addressView: TextView = view.findViewById<TextView>(R.id.txt_three)!!
            val containerLayout:ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.container)!!
        }

    }

    // Adds nothing beyond the base class's teardown.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
