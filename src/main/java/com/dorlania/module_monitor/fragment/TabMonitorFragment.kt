/*
 * Shows the monitor home tab as a RecyclerView list built from four fixed entries: one header row
 * followed by three tappable cards. onCreate fills the shared items list, and the inner
 * MonitorAdapter reads that same list for its count, its view types and its binding. A row with a
 * null type and an empty title becomes the header. Every other row is a card whose click either
 * opens a permission-gated search or opens the home application named by its type. onResume and
 * onPause report the start and end of the page to TalkingData under one page name.
 */
package com.dorlania.module_monitor.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.utils.UiHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_monitor.R

class TabMonitorFragment : BaseFragment() {

    /**
     * One list row: a null type sends a click to the permission-gated search, and a null type
     * together with an empty title marks the header row; resources is the drawable id shown in the
     * card image.
     */
    data class ItemTypeView(
            val type: HomeApplicationItem?,
            val title: String,
            val des: String,
            val resources: Int
    )

    override fun getContentLayoutId(): Int = R.layout.fragment_monitor_home_new

    private val items = arrayListOf<ItemTypeView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addMonitorItems(items)
    }

    override fun initViews(contentView: View?) {
        // The double-bang throws if contentView is null or the layout lacks recycler_view; the
        // adapter reads items directly, so it relies on onCreate having filled the list.
        val recyclerView = contentView?.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = MonitorAdapter()
    }

    override fun initData() {

    }

    override fun onPause() {
        super.onPause()
        // The name must match the one passed to onPageStart in onResume so both calls refer to the
        // same page.
        TCAgent.onPageEnd(context, "${getString(PermissionEnum.MONITOR.resTypeName)}首页")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(context, "${getString(PermissionEnum.MONITOR.resTypeName)}首页")
    }

    private fun addMonitorItems(list: ArrayList<ItemTypeView>) {
        // A null type with an empty title is what getItemViewType treats as the header; the add
        // order below fixes the rows at positions 0 (header) through 3.
        val top = ItemTypeView(null, "", "", 0)
        val add = ItemTypeView(null,
                "添加监控",
                "创建企业智能风险监控",
                R.mipmap.ic_add_monitor)
        val rule = ItemTypeView(HomeApplicationItem.EARLY_WARN_RULE,
                "自定义预警规则",
                "查看自己创建及其他成员分享的预警规则",
                R.mipmap.ic_monitor_rule)
        val setting = ItemTypeView(HomeApplicationItem.MONITOR_SETTING,
                "监控推送设置",
                "可设置多种推送方式进行预警提示",
                R.mipmap.ic_monitor_push_set)

        list.add(top)
        list.add(add)
        list.add(rule)
        list.add(setting)
    }

    inner class MonitorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val headViewType = 18

        override fun getItemCount(): Int = items.size

        /**
         * Cards return their own position as their view type, so each card gets its own type;
         * headViewType must stay outside the card positions, e.g. with four items the cards use 1,
         * 2 and 3 and the header uses 18.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            if (item.type == null && "" == item.title) {
                return headViewType
            }
            return position
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Header holders are the anonymous ViewHolder built in onCreateViewHolder, so they
            // fail this check and are left unbound.
            if (holder is ItemViewHolder) {
                holder.imageView.setImageResource(item.resources)
                holder.titleView.text = item.title
                holder.descView.text = item.des
                holder.itemView.setOnClickListener {
                    if (item.type == null) {
                        // A null type reaches here only for the add card, because the header is
                        // never bound; the search opens only when the provider grants the monitor
                        // permission.
                        if (ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
                                        .hasApplicationPermission(PermissionEnum.MONITOR, true)) {
                            UiHelper.navigateSearch(PermissionEnum.MONITOR)
                        }
                    } else {
                        ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
                                .openHomeApplication(item.type)
                    }

                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            if (viewType == headViewType) {
                holder = object : RecyclerView.ViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_monitor_head, parent, false)) {}
            } else {
                holder = ItemViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_monitor_type, parent, false))
            }
            return holder
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById<TextView>(R.id.txt_type_title)!!
            val descView: TextView = itemView.findViewById<TextView>(R.id.txt_type_desc)!!
            val imageView: ImageView = itemView.findViewById<ImageView>(R.id.image_type)!!
        }
    }

}
