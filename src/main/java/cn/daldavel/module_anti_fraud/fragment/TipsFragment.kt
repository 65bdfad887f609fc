/*
 * Shows one of four fixed risk-rank explanation lists in a vertical RecyclerView, picked by an
 * index passed in the fragment arguments. onCreate stores that index, initViews finds the
 * RecyclerView, and initData picks the list and attaches a TipsAdapter. initData therefore needs
 * both earlier steps to have run. The adapter draws the first entry as a header and each later
 * entry as a numbered, bold, coloured title followed by its description.
 */
package cn.daldavel.module_anti_fraud.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.module_anti_fraud.R
import cn.daldavel.module_anti_fraud.enums.RiskRank

class TipsFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null

    private companion object {
        /**
         * Each list starts with a header entry whose desc is empty, followed by six entries
         * running from RiskRank.HIGHEST_RISK down to LOWEST_RISK, with the rank's desc as the
         * title.
         */
        val revokeTips =
                arrayListOf(
                        TipsBean("吊销风险等级说明", ""),
                        TipsBean(RiskRank.HIGHEST_RISK.desc, "占抽样企业2.5%，实际吊销占比58%，发生概率是平均概率6.91倍。"),
                        TipsBean(RiskRank.HIGHER_RISK.desc, "占抽样企业5.5%，实际吊销占比为30%，发生概率是平均概率3.56倍。"),
                        TipsBean(RiskRank.HIGH_RISK.desc, "占抽样企业7%，实际吊销占比为15%，发生概率是平均概率1.74倍。 "),
                        TipsBean(RiskRank.NORMAL_RISK.desc, "占抽样企业15%，实际吊销占比为7%，发生概率是平均概率0.79倍。"),
                        TipsBean(RiskRank.LOW_RISK.desc, "占抽样企业55%，实际吊销占比为6%， 发生概率是平均概率0.71倍。 "),
                        TipsBean(RiskRank.LOWEST_RISK.desc, "占抽样企业15%，实际吊销占比0.1%，发生概率是平均概率0.01倍")
                )

        val dishonestTips =
                arrayListOf(
                        TipsBean("失信风险等级说明", ""),
                        TipsBean(RiskRank.HIGHEST_RISK.desc, "占抽样企业9.2%，实际失信占83.2%，发生概率是平均概率的7.73倍。"),
                        TipsBean(RiskRank.HIGHER_RISK.desc, "占抽样企业2.1%，实际失信占比49.5%，发生概率是平均概率的4.60倍。"),
                        TipsBean(RiskRank.HIGH_RISK.desc, "占抽样企业3.4%，实际失信占26.5%，发生概率是平均概率的2.47倍。"),
                        TipsBean(RiskRank.NORMAL_RISK.desc, "占抽样企业3.1%，实际失信占13.1%，发生概率是平均概率的1.22倍。"),
                        TipsBean(RiskRank.LOW_RISK.desc, "占抽样企业6.8%，实际失信占比4.9%，发生概率是平均概率的0.45倍。 "),
                        TipsBean(RiskRank.LOWEST_RISK.desc, "占抽样企业75.3%，实际失信占0.5%，发生概率是平均概率的0.05倍。")
                )

        val shellTips =
                arrayListOf(
                        TipsBean("空壳风险等级说明", ""),
                        TipsBean(RiskRank.HIGHEST_RISK.desc, "占抽样企业8.6%，实际空壳占95.2%，发生概率是平均概率的4.58倍。"),
                        TipsBean(RiskRank.HIGHER_RISK.desc, "占抽样企业9.1%，实际空壳占比88.2%，发生概率是平均概率的3.73倍。"),
                        TipsBean(RiskRank.HIGH_RISK.desc, "占抽样企业1.9%，实际空壳占69.8%，发生概率是平均概率的2.75倍。"),
                        TipsBean(RiskRank.NORMAL_RISK.desc, "占抽样企业21.6%，实际空壳占16.2%，发生概率是平均概率的0.99倍。"),
                        TipsBean(RiskRank.LOW_RISK.desc, "占抽样企业0.1%，实际空壳占比16.7%，发生概率是平均概率的0.21倍。"),
                        TipsBean(RiskRank.LOWEST_RISK.desc, "占抽样企业58.7%，实际空壳占0.6%，发生概率是平均概率的0.0001倍。")
                )

        val bankruptcyTips =
                arrayListOf(
                        TipsBean("破产风险等级说明", ""),
                        TipsBean(RiskRank.HIGHEST_RISK.desc, "占抽样企业10.7%，实际破产占比99.4%，发生概率是平均概率的2.07倍。"),
                        TipsBean(RiskRank.HIGHER_RISK.desc, "占抽样企业32.4%，实际破产占比82.8%，发生概率是平均概率的1.71倍。"),
                        TipsBean(RiskRank.HIGH_RISK.desc, "占抽样企业9.5%，实际破产占比43.7%，发生概率是平均概率的0.94倍。"),
                        TipsBean(RiskRank.NORMAL_RISK.desc, "占抽样企业26.8%，实际破产占比19.1%，发生概率是平均概率的0.42倍。"),
                        TipsBean(RiskRank.LOW_RISK.desc, "占抽样企业14.7%，实际破产占比3.7%，发生概率是平均概率的0.14倍。"),
                        TipsBean(RiskRank.LOWEST_RISK.desc, "占抽样企业5.9%，实际破产占比0.7%，发生概率是平均概率的0.06倍。")
                )
    }

    override fun getContentLayoutId(): Int {
        return R.layout.include_recycler_view_new
    }


    override fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    /**
     * Defaults to 0, so a fragment with no arguments shows the revokeTips list.
     */
    var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent, which also selects revokeTips.
            index = getInt("BUNDLE_KEY_INDEX")
        }
    }

    override fun initData() {
        // Any index outside 0..3 yields an empty list, so the adapter shows no rows at all, not
        // even a header.
        val list = when (index) {
            0 -> revokeTips
            1 -> dishonestTips
            2 -> shellTips
            3 -> bankruptcyTips
            else -> arrayListOf()
        }
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // context!! throws if the fragment is not attached when initData runs.
        recyclerView?.adapter = TipsAdapter(context!!, list)
    }


    /**
     * Relies on the list's first entry being the header, because the view type depends only on
     * position.
     */
    class TipsAdapter(var context: Context, var items: List<TipsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // The layout resource id doubles as the view type, so onCreateViewHolder can inflate
            // viewType directly without a separate mapping.
            return if (position == 0) R.layout.item_tips_header else R.layout.item_tips
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TipsHeaderVH) {
                holder.textView.text = items[position].title
                return
            }
            if (holder is TipsVH) {
                // The adapter position is used as the number, and since the header takes position
                // 0 the first tip is numbered 1, giving for example "1.<title>：" for position 1.
                val numberedTitle = "$position."+items[position].title+"："
                // Only the numbered title prefix is coloured and made bold across its full length;
                // the description is appended after it.
                holder.textView.text = UiUtils.colorSpan(ContextCompat.getColor(context,R.color.color_black_main),numberedTitle).apply {
                    UiUtils.boldSpan(this,0,numberedTitle.length)
                }
                holder.textView.append(items[position].desc)
                return
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == R.layout.item_tips_header) {
                TipsHeaderVH(LayoutInflater.from(context).inflate(viewType, parent, false))
            } else {
                TipsVH(LayoutInflater.from(context).inflate(viewType, parent, false))
            }
        }

        inner class TipsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both holder types look up the same R.id.txt, so each of the two layouts must contain
             * it or the !! throws during inflation.
             */
            val textView: TextView = itemView.findViewById<TextView>(R.id.txt)!!
        }

        inner class TipsHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById<TextView>(R.id.txt)!!
        }
    }

    /**
     * title is the text shown in the header row or after the row number; desc is empty for the
     * header entries.
     */
    data class TipsBean(var title: String, var desc: String)


    var cache: HashMap<Any, Any>? = null

    fun clearCache() {
        cache?.apply {
            clear()
        }
    }

    /**
     * Empties cache whenever the view is destroyed; clearCache does nothing while cache is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


}
