/*
 * Shows a paged list of monitoring dimension templates so the user can pick one and return its id
 * and name to the calling activity. The base list fragment loads pages through getObservable,
 * which fetches 15 items per page on the io scheduler, records the server total and expands each
 * item's dimension tree into summary lines. The adapter marks the row whose templateId equals
 * detailId and can expand a row to show its numbered lines. Tapping a row changes the shared
 * detailId and templateName, and the confirm button in the bottom panel returns those two values
 * as the activity result.
 */
package com.dorlania.module_monitor.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils

import com.dorlania.module_monitor.MonitorDimensionUtil
import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.bean.response.MonitorDimensionBean
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MonitorDimensionFragment : BaseListFragment<MonitorDimensionBean>() {

    /**
     * Id of the selected template. It starts from the "BUNDLE_KEY_DETAIL_ID" argument (0 when that
     * key is absent), changes when a row is tapped, and is sent back on confirm.
     */
    private var detailId: Long = 0
    /**
     * Name of the selected template. It is set on tap, or during binding when the bound row
     * matches a preselected detailId, so the name is known once that row has been shown.
     */
    private var templateName = ""
    /**
     * Pixel paddings for detail lines, set in onAttach from 15dp and 41dp. They stay 0 if the
     * fragment has no arguments.
     */
    private var basePadding = 0;
    private var indentPadding = 0
    private var cache: HashMap<Any, Any?>? = null;

    inner class ListAdapter(data: List<MonitorDimensionBean>, context: Context) :
        BaseListAdapter<MonitorDimensionBean>(data, context) {

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_template, parent, false)
            return ListViewHolder(itemView)
        }

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ListViewHolder) {
                holder.selectedImage.isSelected = data[position].templateId == detailId
                // Keeps templateName in step with a preselected id that arrived only as an
                // argument. Rows that don't match leave the current name unchanged.
                templateName = if (data[position].templateId == detailId) {
                    data[position].templateName
                } else {
                    templateName
                }
                holder.nameView.text = data[position].templateName
                holder.expandButton.isSelected = data[position].isExpand
                // Holders are recycled, so lines added for an earlier item must be cleared before
                // new ones are added.
                holder.contentPanel.removeAllViews()
                if (holder.expandButton.isSelected) {
                    // i counts every detail, blank ones included, so numbers can skip. For
                    // example, ["a", "", "b"] shows "1、a" and "3、b".
                    var i = 0
                    data[position].details.forEach {
                        i++
                        if (!StringUtils.isBlank(it)) {
                            val detailView = LayoutInflater.from(context)
                                .inflate(R.layout.include_template_detail, holder.contentPanel, false)
                            val txt: TextView = detailView.findViewById(R.id.txt)
                            txt.text = "$i、$it"
                            // Only the first added line gets top padding. Later lines have top 0,
                            // so the gap between lines comes from bottom padding alone.
                            if(holder.contentPanel.childCount == 0){
                                txt.setPadding(indentPadding,basePadding, basePadding, basePadding)
                            }else{
                                txt.setPadding(indentPadding, 0, basePadding, basePadding)
                            }
                            holder.contentPanel.addView(detailView)
                        }
                    }
                    // Hides the panel when every detail is blank and no line was added.
                    holder.contentPanel.visibility =
                        if (holder.contentPanel.childCount > 0) View.VISIBLE else View.GONE
                }
            }
        }

        inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val selectedImage: ImageView = itemView.findViewById(R.id.img_selected)
            val nameView: TextView = itemView.findViewById(R.id.txt_name)
            val expandButton: TextView = itemView.findViewById(R.id.btn_expand)
            val contentPanel: LinearLayout = itemView.findViewById(R.id.content_panel)

            init {
                expandButton.text = "监控维度"
                expandButton.setOnClickListener {
                    // -1 means the holder has no adapter position. Without this check, indexing
                    // data would fail.
                    if (adapterPosition == -1) {
                        return@setOnClickListener
                    }

                    data[adapterPosition].isExpand = !data[adapterPosition].isExpand
                    // Redraws all rows so the expand state of the tapped row is shown.
                    notifyDataSetChanged()
                }
                itemView.setOnClickListener {
                    if (adapterPosition == -1) {
                        return@setOnClickListener
                    }
                    // Only one id is stored, so selection is single. notifyDataSetChanged
                    // refreshes the check mark on every row.
                    detailId = data[adapterPosition].templateId
                    templateName = data[adapterPosition].templateName
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun createAdapter(): BaseListAdapter<MonitorDimensionBean> {
        // The adapter starts empty and the base class fills it. context!! throws if the fragment
        // is not attached.
        return ListAdapter(ArrayList(), context!!)
    }

    override fun createLoadMoreObservable(): Observable<List<MonitorDimensionBean>> {
        return getObservable()
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray);
    }

    override fun createRefreshObservable(): Observable<List<MonitorDimensionBean>> {
        return getObservable()
    }

    fun getObservable(): Observable<List<MonitorDimensionBean>> {
        // pageIndex comes from the base class, and the page size is fixed at 15.
        return ApiHelper.getMonitorServiceApi().getMonitorDimensionPage(pageIndex, 15).subscribeOn(Schedulers.io())
            .map {
                // Stores the server's total count in the base class field lastListSize.
                lastListSize = it.data.page.total
                it.data.content
            }
            .map {
                // Each item's details are replaced with the summary lines built from its dimension
                // tree, copied into a new list.
                it.forEach { item ->
                    val details: ArrayList<String> = ArrayList()
                    details.addAll(MonitorDimensionUtil.buildSummaryLines(item.dimensionTemplateTree))
                    item.details = details
                }
                it
            }

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        arguments?.apply {
            // Read here, before any row is bound, so the initial selection mark and paddings are
            // ready.
            detailId = getLong("BUNDLE_KEY_DETAIL_ID")
            ContextCompat.getColor(context!!, R.color.color_blue)
            basePadding = UiUtils.dpToPx(resources, 15.0F)
            indentPadding = UiUtils.dpToPx(resources, 41.0F)
        }
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun hasItemDecoration(): Boolean {
        return true
    }

    override fun isAlwaysShowFooter(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom panel is built each time the view is created and stays hidden until data
        // arrives.
        setupBottomPanel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    /**
     * 清空缓存
     */
    fun clearCache() {
        cache?.clear()
    }

    override fun showError(throwable: Throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.noData))
        // Hides the confirm and cancel buttons while the error panel is shown.
        bottomPanel.visibility = View.GONE
    }

    override fun onRefreshFinished(data: MutableList<MonitorDimensionBean>?) {
        // The panel appears only when a refresh returns items. An empty or null result leaves it
        // hidden.
        if (!data.isNullOrEmpty()) {
            bottomPanel.visibility = View.VISIBLE
        }
    }

    private fun setupBottomPanel() {
        bottomPanel.visibility = View.GONE
        // Clearing first stops a recreated view from adding a second set of buttons.
        bottomPanel.removeAllViews()
        val view =
            LayoutInflater.from(context).inflate(R.layout.include_completed_cancel, bottomPanel, false)
        val abortButton: TextView = view.findViewById(R.id.btn_cancel)
        abortButton.setOnClickListener {
            // Cancel returns RESULT_CANCELED with no data.
            activity?.setResult(Activity.RESULT_CANCELED)
            AppManager.getInstance().finishCurrentActivity();
        }
        val resumeButton: TextView = view.findViewById(R.id.btn_confirm)
        resumeButton.setOnClickListener {
            // Confirm returns the current selection. If no row was tapped and the preselected row
            // was never bound, templateName is still empty and detailId is the argument value.
            val bundle = Bundle()
            bundle.putString("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", templateName)
            bundle.putLong("BUNDLE_KEY_DETAIL_ID", detailId)
            val intent = Intent()
            intent.putExtras(bundle)
            activity?.setResult(Activity.RESULT_OK, intent)
            AppManager.getInstance().finishCurrentActivity();
        }
        bottomPanel.addView(view)
    }
}
