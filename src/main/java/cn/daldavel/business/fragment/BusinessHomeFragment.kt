/*
 * Shows a fixed list of four business lookup entries under a header row and opens the chosen entry
 * through a routed provider. onCreate fills the shared items list, and the inner adapter reads
 * that same list for its count, view types and binding, so rows exist only after onCreate has run.
 * Page start and end are reported to TCAgent on resume and pause, under one page name.
 */
package cn.daldavel.business.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.daldavel.business.R
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.bean.HomeApplicationItem
import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

/**
 * 商机管理
 */
class BusinessHomeFragment : BaseFragment() {

    /**
     * A null type marks a header row, and the adapter picks the header layout from that null, not
     * from the row's position.
     */
    data class ItemTypeView(private val type: HomeApplicationItem?, private val title: String, private val des: String, private val resources: Int) {
        fun getDescription() = des
        fun getResId() = resources
        fun getTitle() = title
        fun getType() = type
    }
    override fun getContentLayoutId() = R.layout.fragment_business_home

    private val items = ArrayList<ItemTypeView>()

    private fun fillTypeViews(list: ArrayList<ItemTypeView>) {
        // Added first so it sits at position 0; its empty title, text and zero image are never
        // shown, because its holder is not an ItemViewHolder.
        val headView = ItemTypeView(null, "", "", 0)
        val newEntView = ItemTypeView(HomeApplicationItem.NEW_ENT_SCAN,
                "新设企业", "查询近7日新成立的企业", R.mipmap.ic_business_new_ent)
        val nearEntView = ItemTypeView(HomeApplicationItem.NEAR_ENT,
                "附近企业", "自动扫描发现周边企业", R.mipmap.ic_business_near_ent)
        val excellentEntView = ItemTypeView(HomeApplicationItem.HIGH_QUALITY_ENT_RECOMMEND,
                "优质企业", "筛选符合多个条件的企业", R.mipmap.ic_business_quality_ent)
        val tradeAreaPortraitView = ItemTypeView(HomeApplicationItem.TRADE_AREA_PORTRAIT,
                "商圈画像", "对区域人口/楼宇进行扫描分析", R.mipmap.ic_business_area_portrait)
        list.add(headView)
        list.add(newEntView)
        list.add(nearEntView)
        list.add(excellentEntView)
        list.add(tradeAreaPortraitView)
    }

    override fun initData() {
    }

    override fun initViews(v: View?) {
        // The !! throws if the view is null or has no recycler_view.
        v?.findViewById<RecyclerView>(R.id.recycler_view)!!.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = BusinessAdapter()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filling items in onCreate, not in a view callback, means a rebuilt view does not add the
        // rows again.
        fillTypeViews(items)
    }

    private inner class BusinessAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Must differ from the type of every typed row; those rows use their own position as type.
         */
        val headViewType = 18

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Header holders skip binding and get no click listener.
            if (holder is ItemViewHolder) {
                holder.imageView.setImageResource(item.getResId())
                holder.titleView.text = item.getTitle()
                holder.descView.text = item.getDescription()
                holder.itemView.setOnClickListener {
                    // The provider is looked up on each click, and the type is the one of the item
                    // bound at this position.
                    ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openHomeApplication(item.getType())
                }
            }
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int {
            val isHead = items[position].getType() == null

            return when (isHead) {
                true -> headViewType
                // Each typed row gets a type equal to its position, so the near enterprise row at
                // position 2 gets type 2; every such type falls through to the same item layout.
                false -> position
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == headViewType) {
                return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_head, parent, false)) {

                }
            }
            return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_type, parent, false))
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.txt_type_title)
            val descView: TextView = itemView.findViewById(R.id.txt_type_desc)
            val imageView: ImageView = itemView.findViewById(R.id.image_type)
        }
    }

    override fun onPause() {
        super.onPause()
        // The name matches the one passed to onPageStart, which pairs the two events.
        TCAgent.onPageEnd(context, "商机管理")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(context, "商机管理")
    }

    private var cache: HashMap<*, *>? = null
    private fun clearCache() {
        // Nothing shown assigns cache, so this does nothing while it stays null.
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
