/*
 * Shows a paged list of recommended tag templates from the recommend API and lets the user add,
 * edit, delete or mark one as default. Refresh and load-more both return the same fetchTemplates
 * stream, so each page comes from one request shape. Tapping a row opens RecommendMenuDialog, and
 * the dialog's choices come back to this fragment through the ActionListener methods. Delete and
 * set-default show Loading while running, set needRefresh and reload on success, and are kept in
 * disposables until onDestroyView. Add and edit open TagsActivity for a result.
 */
package cn.daldavel.business.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import cn.daldavel.business.R
import cn.daldavel.business.TagsActivity
import cn.daldavel.business.bean.Response.TagsTemplatePageBean
import cn.daldavel.business.dialog.RecommendMenuDialog
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.view.Loading
import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RecommendListFragment : BaseListFragment<TagsTemplatePageBean>(), RecommendMenuDialog.ActionListener {

    /**
     * Holds the subscriptions from delete and set-default calls so onDestroyView can dispose them;
     * it grows with each action and is emptied only there.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()
    /**
     * Set to true by requestRefresh and after a successful delete or set-default; callers read it
     * through isNeedRefresh.
     */
    private var needRefresh = false
    /**
     * Null until onViewCreated, so the safe calls on it do nothing before the view exists.
     */
    private var loading: Loading? = null

    fun isNeedRefresh(): Boolean {
        return needRefresh
    }

    /**
     * Marks the list as changed and reloads it at once through the base class's refreshData.
     */
    fun requestRefresh() {
        needRefresh = true
        refreshData()
    }

    /**
     * Asks for page pageIndex with twice pageSize items, so a pageSize of 10 requests 20. The map
     * stores the server's total in lastListSize, using 0 when data or page is null, and emits only
     * the content list. The request runs on the IO scheduler, and the caller chooses where results
     * are observed.
     */
    fun fetchTemplates(): Observable<List<TagsTemplatePageBean>> {
        return ApiHelper.getRecommendApi().getTemplates(pageIndex, pageSize * 2).map {
            lastListSize = it.data?.page?.total ?: 0
            it.data.content
        }.subscribeOn(Schedulers.io())
    }

    override fun createAdapter(): BaseListAdapter<TagsTemplatePageBean> {
        // The adapter starts empty; context!! throws if the fragment is not attached.
        return Adapter(mutableListOf(), context!!)
    }

    override fun createLoadMoreObservable(): Observable<List<TagsTemplatePageBean>>? {
        return fetchTemplates()
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.noRecommendTemplate
    }

    override fun createRefreshObservable(): Observable<List<TagsTemplatePageBean>>? {
        return fetchTemplates()
    }

    override fun onDelete(detail: TagsTemplatePageBean) {
        // Deletion needs confirmation, and only the positive button sends the request.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle("删除模板")
        builder.setMessage("确认删除该企业推荐模板吗?")
        builder.setPositiveButton("确认") { dialog, i ->
            dialog.dismiss()
            // subscribeOn(io) puts the network call on a background thread. The later
            // subscribeOn(mainThread) makes doOnSubscribe, and with it loading.show, run on the UI
            // thread, and observeOn brings the results back there.
            disposables.add(ApiHelper.getRecommendApi().deleteTemplate(detail.id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        loading?.show()
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        needRefresh = true
                        loading?.dismiss()
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show()
                        refreshData()
                    }, object : NetworkExceptionHandler() {
                        override fun onError(e: Throwable) {
                            loading?.dismiss()
                            ShowErrorHelper.showErrorToast(context, e)
                        }

                        // Calls onDelete again with the same template, so the confirmation dialog
                        // appears again before the retry.
                        override fun doAfterLogin() {
                            onDelete(detail)
                        }
                    }))
        }
        builder.setNegativeButton("取消") { dialog, i ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    override fun onEdit(detail: TagsTemplatePageBean) {
        val animationOptions = ActivityOptionsCompat.makeCustomAnimation(context!!, R.anim.push_bottom_in, R.anim.hold_on)
        val intent = Intent(context, TagsActivity::class.java)
        val bundle = TagsActivity.createEditArguments(detail)
        intent.putExtras(bundle)
        // Request code 263 marks an edit, and onAdd uses 262. The result goes to the host
        // activity's onActivityResult because the activity, not this fragment, starts
        // TagsActivity.
        ActivityCompat.startActivityForResult(activity!!, intent, 263, animationOptions.toBundle())
    }

    override fun onSetDefault(detail: TagsTemplatePageBean) {
        disposables.add(ApiHelper.getRecommendApi().setDefaultTemplate(detail.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loading?.show()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    needRefresh = true
                    // Saves the new default id in the user info provider found through ARouter
                    // before the list reloads.
                    val provider: IUserInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                    provider.setDefaultTemplateId(detail.id)
                    loading?.dismiss()
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
                    refreshData()
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable) {
                        loading?.dismiss()
                        ShowErrorHelper.showErrorToast(context, e)
                    }

                    override fun doAfterLogin() {
                        // Retries setting the same template as default.
                        onSetDefault(detail)
                    }
                }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading needs a context, so it is built once the view exists.
        loading = Loading(context!!)
    }

    override fun onDestroyView() {
        // Disposing stops pending callbacks from touching a destroyed view, and clearing keeps the
        // list from holding finished subscriptions if the view is created again.
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDestroyView()
    }

    override fun showError(e: Throwable?) {
        // Picks the error panel type from the throwable and falls back to noRecommendTemplate.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.noRecommendTemplate))
    }

    override fun onAdd() {
        // Sends an analytics event through TCAgent before the add screen opens.
        TCAgent.onEvent(context, "编辑-添加模版")
        val animationOptions = ActivityOptionsCompat.makeCustomAnimation(context!!, R.anim.push_bottom_in, R.anim.hold_on)
        val intent = Intent(context, TagsActivity::class.java)
        val bundle = TagsActivity.createAddArguments()
        intent.putExtras(bundle)
        ActivityCompat.startActivityForResult(activity!!, intent, 262, animationOptions.toBundle())
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    inner class Adapter(data: MutableList<TagsTemplatePageBean>, context: Context) : BaseListAdapter<TagsTemplatePageBean>(data, context) {
        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_company_recommend, parent, false)
            return ViewHolder(view)
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is ViewHolder) {
                holder.nameView.text = data[position].name
                // The default label shows only on the row whose isDefault is true.
                holder.defaultView.visibility = if (data[position].isDefault) View.VISIBLE else View.GONE
                if (data[position].isDefault) {
                    // Each time a default row is bound, the provider's stored default id is set to
                    // that row's id.
                    val provider: IUserInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                    provider.setDefaultTemplateId(data[position].id)
                }
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView = itemView.findViewById<TextView>(R.id.txt_name)!!
            val defaultView = itemView.findViewById<TextView>(R.id.txt_default)!!

            init {
                itemView.setOnClickListener {
                    // Ignores clicks while the holder has no adapter position, for example during
                    // a removal, so data is never indexed with -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val dialog = RecommendMenuDialog()
                    val bean = data[adapterPosition]
                    val args = RecommendMenuDialog.newInstance(bean, data[adapterPosition].isDefault)
                    dialog.arguments = args
                    // Showing the dialog with childFragmentManager makes this fragment its parent
                    // fragment.
                    dialog.show(childFragmentManager, "RecommendMenuDialog")
                }
            }
        }
    }
}
