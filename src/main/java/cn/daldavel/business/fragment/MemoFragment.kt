/*
 * Shows a paged list of memos for one company and lets the user open or delete them. Both refresh
 * and load-more go through fetchMemoList, which calls the memo API with the company id read from
 * the fragment arguments in onAttach plus the inherited paging values, and maps each response
 * entry to an ItemBean. The inner Adapter binds those beans to MemoVH rows. A tap opens the detail
 * screen, and a long press on the user's own memo asks for confirmation before deleteMemo runs.
 * Deletion subscriptions are held in disposables until onDestroy, and a stored preference flag can
 * force one refresh on resume.
 */
package cn.daldavel.business.fragment

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.MemoDetailActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.CorporateMemoResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MemoFragment : BaseListFragment<ItemBean>() {
    /**
     * Backed by a stored preference under "needRefreshMemo", defaulting to false. It is read and
     * cleared in onResume, so a true value causes exactly one refresh.
     */
    private var needRefresh by Preference("needRefreshMemo", false, Boolean::class.java)
    /**
     * Every deletion subscription is added here, including retries from doAfterLogin, and all are
     * disposed together in onDestroy.
     */
    private val disposables = mutableListOf<Disposable>()
    private var companyInfo: CompanyInfo = CompanyInfo()

    // Memos created by the system are shown without the "added by" prefix
    private fun formatAdder(adder: String): String {
        return when (adder) {
            "系统默认" -> adder
            else -> "添加人：$adder"
        }
    }

    /**
     * Values are stored in a fixed order: date, content, name, remarkId, remarkUserId. The adapter
     * reads them back by index 0 to 4, so changing this order breaks binding, the detail intent
     * and the ownership check. An empty response gives an empty list.
     */
    private fun toMemoItems(detailList: List<CorporateMemoResponse>): MutableList<ItemBean> {
        val itemList = mutableListOf<ItemBean>()
        if (detailList.isNotEmpty()) {
            detailList.forEach { item ->
                itemList.add(
                    ItemBean(
                        ItemType.TYPE_ATTENTION_DETAIL_MEMO,
                        item.date,
                        item.content,
                        item.name,
                        item.remarkId,
                        item.remarkUserId
                    )
                )
            }
        }
        return itemList
    }

    /**
     * Compares the logged-in user's id as a string with the memo's remarkUserId (values[4]).
     */
    private fun isOwnMemo(userId: String): Boolean {
        val userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        return userInfoProvider.id.toString() == userId
    }

    /**
     * On success the list is reloaded and a toast is shown. If the handler calls doAfterLogin, the
     * same remarkId is deleted again as a new subscription.
     */
    private fun deleteMemo(remarkId: String): Boolean {
        disposables.add(
            ApiHelper.getRecommendApi().deleteCompanyMemo(remarkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        refreshData()
                        Toast.makeText(context, "企业备忘删除成功!", Toast.LENGTH_SHORT).show()
                    },
                    object : NetworkExceptionHandler() {
                        override fun doAfterLogin() {
                            deleteMemo(remarkId)
                        }

                        override fun onError(e: Throwable) {
                            ShowErrorHelper.showErrorToast(this@MemoFragment.context, e)
                        }
                    }
                )
        )
        return true
    }

    /**
     * Shared by refresh and load-more, so which page comes back depends only on the inherited
     * pageIndex and pageSize. The map runs on the io scheduler. It records the server's total
     * count in lastListSize, or 0 when data or page is null.
     */
    private fun fetchMemoList(): Observable<List<ItemBean>> {
        return ApiHelper.getRecommendApi().getCompanyMemos(
            companyInfo.companyId.toString(),
            pageIndex,
            pageSize
        )
            .subscribeOn(Schedulers.io())
            .map {
                lastListSize = it.data?.page?.total ?: 0
                toMemoItems(it.data.content)
            }
    }

    /**
     * The positive button is the only path to deleteMemo from the UI. The negative button has no
     * listener, so it only dismisses the dialog.
     */
    private fun confirmDelete(remarkId: String) {
        AlertDialog.Builder(context!!).run {
            setTitle("提示")
            setMessage("确认删除该企业备忘吗?")
            setPositiveButton("确定") { _, _ ->
                deleteMemo(remarkId)
            }
            setNegativeButton("取消", null)
            create().show()
        }
    }



    override fun createAdapter(): BaseListAdapter<ItemBean> {
        return Adapter(context!!, mutableListOf())
    }

    override fun createLoadMoreObservable(): Observable<List<ItemBean>> {
        return fetchMemoList()
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.noData
    }

    override fun createRefreshObservable(): Observable<List<ItemBean>> {
        return fetchMemoList()
    }

    override fun isAutoRefresh(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = true


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the "companyInfo" argument is missing, the default CompanyInfo stays in place, so
        // requests use its companyId.
        arguments?.let {
            companyInfo = it.getParcelable("companyInfo") ?: companyInfo
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 销毁，注销监听事件
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared only after refreshData is called, so a later resume does not reload
        // again unless the flag is set once more.
        if (needRefresh) {
            refreshData()
            needRefresh = false
        }
    }

    /**
     * Turns the throwable into an ErrorType and shows the matching error panel, not a toast.
     */
    override fun showError(e: Throwable) {
        showErrorPanel(ShowErrorHelper.getErrorType(e))
    }

    inner class Adapter(context: Context, mutableList: MutableList<ItemBean>) :
        BaseListAdapter<ItemBean>(mutableList, context) {
        /**
         * Uses the enum ordinal as the view type. createDataViewHolder must match on the same
         * ordinal for memo rows to get a MemoVH.
         */
        override fun getDataItemType(position: Int): Int {
            return data[position].styleType.ordinal
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = data[position]
            if (holder is MemoVH) {
                holder.txtAddTime.text = DateUtils.formatDateOrEmpty(bean.values[0])
                holder.txtMemoContent.text = StringUtils.trimOrPlaceholder(bean.values[1])
                // trimOrPlaceholder runs before formatAdder, so the system-memo check compares
                // against the trimmed name.
                holder.txtAddPeople.text = formatAdder(StringUtils.trimOrPlaceholder(bean.values[2]))
                holder.txtAddPeople.visibility = View.VISIBLE
                holder.itemView.setOnClickListener {
                    TCAgent.onEvent(context, "编辑备忘")
                    // The detail screen gets date, content, remarkId and remarkUserId but not the
                    // adder name.
                    startActivity(
                        MemoDetailActivity.createIntent(
                            context,
                            CorporateMemoResponse().apply {
                                date = bean.values[0]
                                content = bean.values[1]
                                remarkId = bean.values[3]
                                remarkUserId = bean.values[4]
                            }
                        )
                    )
                }
                // Only the author of a memo may delete it
                holder.itemView.setOnLongClickListener {
                    // The listener returns true even when the memo is someone else's. The long
                    // press is consumed without doing anything, and no click follows.
                    if(isOwnMemo(bean.values[4]))confirmDelete(bean.values[3])
                    return@setOnLongClickListener true
                }
            }
        }

        override fun createDataViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                ItemType.TYPE_ATTENTION_DETAIL_MEMO.ordinal -> {
                    MemoVH(
                        LayoutInflater.from(context).inflate(
                            R.layout.item_attention_memo,
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    // Any item type other than the memo type gets a bare TextView holder.
                    // bindDataViewHolder only binds MemoVH, so such rows stay empty.
                    object : RecyclerView.ViewHolder(TextView(this@MemoFragment.context)) {}
                }
            }
        }

        inner class MemoVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! makes inflation fail at once if item_attention_memo lacks any of these three
             * ids.
             */
            val txtAddTime: TextView = itemView.findViewById<TextView>(R.id.txt_add_time)!!
            val txtMemoContent: TextView = itemView.findViewById<TextView>(R.id.txt_memo_content)!!
            val txtAddPeople: TextView = itemView.findViewById<TextView>(R.id.txt_add_people)!!
        }

    }
}
