/*
 * Shows a paged, searchable list of industry policies and opens a detail screen when a row is
 * tapped. BaseListFragment drives the list through the overrides here. Refresh and load-more both
 * call requestPolicyList, which fetches the page for the current keyword, pageIndex and pageSize
 * on the io scheduler. It records the server's total in lastListSize before emitting the rows.
 * search stores a new keyword and restarts a refresh, and each refresh also asks a hosting
 * IndustryPolicyActivity to reload its own data.
 */
package cn.daldavel.knowledge.fragment

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.knowledge.IndustryPolicyActivity
import cn.daldavel.knowledge.IndustryPolicyDetailActivity
import cn.daldavel.knowledge.R
import cn.daldavel.knowledge.bean.response.IndustryPolicyResponse
import cn.daldavel.knowledge.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class IndustryPolicyFragment : BaseListFragment<IndustryPolicyResponse>() {

    /**
     * Search term sent with every page request; it stays null until search sets it.
     */
    private var keyword: String? = null

    override fun createAdapter(): BaseListAdapter<IndustryPolicyResponse> {
        // context!! throws if the fragment is not attached when the base class asks for the
        // adapter; the list starts empty and is filled by the base class.
        return Adapter(context!!, mutableListOf())
    }

    override fun createLoadMoreObservable(): Observable<MutableList<IndustryPolicyResponse>?>? {
        return requestPolicyList()
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun createRefreshObservable(): Observable<MutableList<IndustryPolicyResponse>?>? {
        (activity as? IndustryPolicyActivity)?.loadData()
        return requestPolicyList()
    }

    override fun showError(throwable: Throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.NO_DATA))
    }

    private fun requestPolicyList(): Observable<MutableList<IndustryPolicyResponse>?>? {
        // subscribeOn(io) keeps the network call off the main thread; the map copies page.total
        // into lastListSize as a side effect and passes on only the content list, so a response
        // with total 32 and 15 rows stores 32 and emits those 15 rows.
        return ApiHelper.getKnowledgeApi().getIndustryPolicyPage(keyword, pageIndex, pageSize).subscribeOn(Schedulers.io())
                .map {
                    lastListSize = it.data.page.total
                    it.data.content
                }
    }


    fun search(keyword: String?) {
        this.keyword = keyword
        // The keyword is stored before the refresh so the request built afterwards reads the new
        // term; disposing first drops subscriptions still pending from an earlier request.
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    private var viewCache: HashMap<Int, View>? = null
    private fun clearViewCache() {
        viewCache?.clear()
    }

    private inner class Adapter(context: Context, data: MutableList<IndustryPolicyResponse>) : BaseListAdapter<IndustryPolicyResponse>(data, context) {
        public override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
            return IndustryPolicyViewHolder(layoutInflater.inflate(R.layout.item_industry_policy, parent, false))
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is IndustryPolicyViewHolder) {
                val item = data[position]
                // Only the row at position itemCount - 1 hides its divider; INVISIBLE rather than
                // GONE keeps the divider's space, so row height does not change.
                holder.dividerView.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
                holder.titleView.text = StringUtils.trimOrPlaceholder(item.title)
                holder.departmentView.text = StringUtils.trimOrPlaceholder(item.publishAgency)
                holder.dateView.text = DateUtils.formatDateOrEmpty(item.publishDate)
                // A null repositoryContentId is sent to the detail screen as an empty string.
                holder.itemView.setOnClickListener { startActivity(IndustryPolicyDetailActivity.createIntent(context, item.repositoryContentId ?: "")) }
            }
        }

        private inner class IndustryPolicyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val titleView: TextView = item.findViewById(R.id.txt_industry_policy_title)
            val departmentView: TextView = item.findViewById(R.id.txt_industry_policy_department)
            val dateView: TextView = item.findViewById(R.id.txt_industry_policy_date)
            val dividerView: View = item.findViewById(R.id.view_divider)

        }
    }

    override fun getPageSize(): Int {
        // Each page of this list asks for 15 rows.
        return 15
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

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
