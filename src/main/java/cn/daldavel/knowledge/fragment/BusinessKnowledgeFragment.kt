/*
 * Lists business knowledge entries page by page, filtered by a keyword. Refresh and load-more both
 * go through requestData, which asks for page pageIndex of size pageSize for the current keyword
 * on the io scheduler. It stores the server's total in lastListSize and emits that page's content.
 * A refresh also calls loadData on the host activity when the host is a BusinessKnowledgeActivity.
 * Each row opens the detail screen for its repositoryContentId. setKeyword stores the new filter,
 * cancels running subscriptions and starts a fresh refresh.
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
import cn.daldavel.knowledge.BusinessKnowledgeActivity
import cn.daldavel.knowledge.BusinessKnowledgeDetailActivity
import cn.daldavel.knowledge.R
import cn.daldavel.knowledge.bean.response.BusinessKnowledgeResponse
import cn.daldavel.knowledge.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BusinessKnowledgeFragment : BaseListFragment<BusinessKnowledgeResponse>() {
    override fun createAdapter(): BaseListAdapter<BusinessKnowledgeResponse> {
        // context!! requires the fragment to be attached when the adapter is created; it starts
        // empty and fills from requests.
        return Adapter(context!!, arrayListOf())
    }

    override fun createLoadMoreObservable(): Observable<List<BusinessKnowledgeResponse>> {
        return requestData()
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun createRefreshObservable(): Observable<List<BusinessKnowledgeResponse>> {
        (activity as? BusinessKnowledgeActivity)?.loadData()
        return requestData()
    }

    inner class Adapter(context: Context, data: List<BusinessKnowledgeResponse>) : BaseListAdapter<BusinessKnowledgeResponse>(data, context) {

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is IndustryPolicyViewHolder) {
                val item = data[position]
                // Only the last row hides its divider: with 15 rows, position 14 is INVISIBLE and
                // rows 0 to 13 stay VISIBLE.
                holder.dividerView.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
                holder.titleView.text = StringUtils.trimOrPlaceholder(item.title)
                holder.departmentView.text = StringUtils.trimOrPlaceholder(item.publishAgency)
                holder.dateView.text = DateUtils.formatDateOrEmpty(item.publishDate)
                holder.itemView.setOnClickListener {
                    // A null content id is passed as an empty string, so the detail screen still
                    // opens.
                    startActivity(BusinessKnowledgeDetailActivity.createIntent(context, item.repositoryContentId
                            ?: ""))
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return IndustryPolicyViewHolder(layoutInflater.inflate(R.layout.item_industry_policy, parent, false))
        }

        inner class IndustryPolicyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            /**
             * The !! casts make a layout without these ids fail when the holder is built, not
             * later during binding.
             */
            val titleView: TextView = item.findViewById<TextView>(R.id.txt_industry_policy_title)!!
            val departmentView: TextView = item.findViewById<TextView>(R.id.txt_industry_policy_department)!!
            val dateView: TextView = item.findViewById<TextView>(R.id.txt_industry_policy_date)!!
            val dividerView: View = item.findViewById<View>(R.id.view_divider)!!
        }
    }

    /**
     * Every request asks for 15 entries; requestData reads this through pageSize.
     */
    override fun getPageSize(): Int = 15

    override fun isAutoRefresh(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = true

    override fun hasItemDecoration(): Boolean = true

    override fun isAlwaysShowFooter(): Boolean = true

    override fun showError(throwable: Throwable) {
        // The panel type comes from ShowErrorHelper, given the throwable and ErrorType.NO_DATA.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.NO_DATA))
    }

    fun requestData(): Observable<List<BusinessKnowledgeResponse>> = ApiHelper.getKnowledgeApi().getBusinessKnowledgePage(keyword, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .map {
                // lastListSize gets the server's total count, not this page's size; e.g. a total
                // of 40 with 15 items on the page stores 40.
                lastListSize = it.data.page.total
                return@map it.data.content
            }

    /**
     * Null until setKeyword is called; each request reads it when requestData runs.
     */
    private var keyword: String? = null

    /**
     * The keyword is set before refreshData so the new request uses it. Subscriptions are disposed
     * first so a reply for the old keyword is not delivered after the new one.
     */
    fun setKeyword(str: String?) {
        keyword = str
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
