/*
 * Shows a paged list of branch entries for the company passed in the fragment arguments, and can
 * capture that list as an image. Refresh and load-more both call fetchFiliations, which sends
 * companyInfo.reportId with the base class's pageIndex and pageSize. Each row shows a branch name
 * and registration number. Tapping the name opens an application through ARouter-resolved
 * providers. onCreate must run before any fetch, because it sets companyInfo and the dialog
 * helper. onPrint runs the capture off the main thread and keeps its Disposable in disposables,
 * which onDestroy disposes.
 */
package cn.daldavel.report.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.screen.OnPrintScreenListener
import cn.daldavel.core.screen.PrintScreenContactActivity
import cn.daldavel.core.screen.PrintScreenUtil
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.report.R
import cn.daldavel.report.bean.CorpFiliationBean
import cn.daldavel.report.network.ApiHelper
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CorpFiliationListFragment : BaseListFragment<CorpFiliationBean>(), OnPrintScreenListener {

    /**
     * Holds only the subscriptions started by onPrint, so onDestroy can dispose them together.
     */
    private val disposables = mutableListOf<Disposable>()
    private var companyInfo = CompanyInfo()
    private var dialogUtil: DialogUtil? = null// progress dialog shown while capturing the screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogUtil = DialogUtil(context)
        arguments?.let {
            // If arguments are present but lack this key, the `!!` throws. If arguments are null,
            // companyInfo stays a default CompanyInfo().
            companyInfo = it.getParcelable("BUNDLE_KEY_COMPANY_INFO")!!
        }
    }

    override fun createAdapter(): BaseListAdapter<CorpFiliationBean> {
        return FiliationAdapter(ArrayList(), context!!)
    }

    /**
     * With 12 loaded items this yields "共12条信息". With an empty or null list it falls back to the
     * base class text.
     */
    override fun getLoadCompleteText(): String =
            if (items != null && items.size > 0) "共${items.size}条信息" else super.getLoadCompleteText()


    inner class FiliationAdapter(data: ArrayList<CorpFiliationBean>, context: Context) : BaseListAdapter<CorpFiliationBean>(data, context) {
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is BranchViewHolder) {
                holder.nameView.text = StringUtils.trimOrPlaceholder(data[position].brName)
                holder.registerNoView.text = StringUtils.trimOrPlaceholder(data[position].brRegno)
                // The divider view is shown only on the row at position 0 and is hidden on every
                // other row.
                holder.lineView.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        }

        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return BranchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_corp_basic_branch, parent, false))
        }

        inner class BranchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var nameView: TextView = itemView.findViewById(R.id.txt_org_name)
            var registerNoView: TextView = itemView.findViewById(R.id.txt_register_no)
            var lineView: View = itemView.findViewById(R.id.v_line)

            init {
                nameView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the holder is detached or pending layout;
                    // indexing data with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return@setOnClickListener

                    val data = data[adapterPosition]
                    val provider = ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
                    val userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                    // The opened application gets the user's permission and a new CompanyInfo
                    // built only from the tapped branch's name.
                    provider.openApplication(userInfoProvider.getUserPermission(), CompanyInfo(data.brName))
                }
            }
        }
    }

    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun isAutoRefresh(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun hasItemDecoration(): Boolean = true

    override fun isAlwaysShowFooter(): Boolean = true

    override fun createRefreshObservable(): Observable<List<CorpFiliationBean>> {
        return fetchFiliations()
    }

    override fun createLoadMoreObservable(): Observable<List<CorpFiliationBean>> {
        return fetchFiliations()
    }

    /**
     * pageIndex and pageSize are read when this is called, so refresh and load-more differ only
     * through the base class's paging state.
     */
    fun fetchFiliations(): Observable<List<CorpFiliationBean>> {
        return ApiHelper.getReportServiceApi().getCorpBranch(companyInfo.reportId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).map {
                    // Runs on the io scheduler. lastListSize takes the total count from the
                    // response's page info, not the size of this page, and only the content list
                    // is emitted.
                    lastListSize = it.data.page.total
                    it.data.content
                }
    }

    override fun showError(throwable: Throwable?) {
        // Passes ErrorType.noQueryResult together with the throwable to ShowErrorHelper, which
        // picks the error panel type.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.noQueryResult))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a progress dialog that may still be open from an unfinished capture before the
        // subscriptions are disposed.
        dialogUtil?.dismissProgress()
        RxUtils.disposeAll(disposables)
    }

    override fun onPrint() {
        if (context == null) {
            return
        }

        // An empty adapter shows a toast and skips the capture.
        if (adapter != null && adapter.itemCount <= 0) {
            Toast.makeText(context, "没有信息", Toast.LENGTH_SHORT).show()
            return
        }

        // The progress dialog is shown before the capture, and both the success and error
        // callbacks dismiss it.
        dialogUtil?.showProgressCancelable(R.string.info_shot, false)
        // The capture of recyclerView runs on the io thread, and its String result is delivered on
        // the main thread. That result becomes the argument of
        // PrintScreenContactActivity.createIntent.
        val disposable = Observable.create<String> {
            it.onNext(PrintScreenUtil.captureList(context, recyclerView))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    dialogUtil?.dismissProgress()
                    ContextCompat.startActivity(context!!,
                            PrintScreenContactActivity.createIntent(context, it)
                            , ActivityOptionsCompat.makeCustomAnimation(context!!, R.anim.anim_activity_in, R.anim.anim_activity_out).toBundle())
                }, {
            dialogUtil?.dismissProgress()
            // Any error from the capture ends here with a toast; no retry is attempted.
            Toast.makeText(context, "图片太大了，无法生成", Toast.LENGTH_SHORT).show()
        })
        disposables.add(disposable)
    }
}
