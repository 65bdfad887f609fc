/*
 * Shows a company's shareholders in a refreshable list, choosing the request by stock type and
 * mapping either response into the shared ShareHolderInfoTemp row type. onAttach reads the company
 * and stock type from the arguments before any request is built, and setDate changes the date sent
 * with the request and refreshes the list. The inner Adapter renders each row and makes company
 * names link to another screen. onPrint renders the list into an image on a background thread and
 * opens a sharing screen with it; its subscriptions are kept and disposed in onDestroy.
 */
package cn.daldavel.listing.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.screen.OnPrintScreenListener
import cn.daldavel.core.screen.PrintScreenContactActivity
import cn.daldavel.core.screen.PrintScreenUtil
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.R
import cn.daldavel.listing.bean.ShareHolderInfoTemp
import cn.daldavel.listing.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * 股东信息
 */
@Route(path = "/ipo/StockAAndXSBShareholderInformationFragment")
class StockAAndXSBShareholderInformationFragment : BaseListFragment<ShareHolderInfoTemp>(), OnPrintScreenListener {
    /**
     * Created in onCreate; shows and hides the progress dialog around the list capture.
     */
    private var dialogUtil: DialogUtil? = null
    /**
     * Collects the capture subscriptions so onDestroy can dispose them all together.
     */
    private val disposables = arrayListOf<Disposable>()
    /**
     * Sent as the date parameter of both shareholder requests; only setDate changes it.
     */
    private var date = ""

    /**
     * 公司信息
     */
    private var companyInfo: CompanyInfo = CompanyInfo()
    /**
     * 股票类型
     */
    private var stockType = StockType.NON

    /**
     * 计算适用宽度
     */
    private fun computeAvailableWidth(hasIv: Boolean): Int {
        // Result is the screen width minus a 15dp margin on each side, minus 36dp more when hasIv
        // is true; for example, 1080px wide with 15dp converting to 45px and no icon gives 1080 -
        // 90 = 990.
        val width = resources.displayMetrics.widthPixels

        val size15 = UiUtils.dpToPx(this.resources, 15f)
        val margin = size15 * 2

        val size36 = UiUtils.dpToPx(this.resources, 36f)
        val ivWidth = if (hasIv) size36 else 0

        return width - margin - ivWidth
    }

    /**
     * Storing the date and then refreshing means the next request already uses the new date.
     */
    fun setDate(date: String) {
        this.date = date
        refreshData()
    }

    inner class Adapter(data: MutableList<ShareHolderInfoTemp>, context: Context) : BaseListAdapter<ShareHolderInfoTemp>(data, context) {
        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_stock_listing, parent, false)
            return ViewHolder(view)

        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val item = data[position]

            (holder as? ViewHolder)?.let {
                // The name view's width is the smaller of the measured text width and the
                // available width, so a 1200px name on a 990px budget is clamped to 990px.
                val nameTextWidth = UiUtils.measureTextWidth(it.nameView, item.name)
                val availableWidth = computeAvailableWidth(false)
                it.nameView.width = if (nameTextWidth > availableWidth) availableWidth else nameTextWidth
                it.nameView.text = StringUtils.trimOrPlaceholder(item.name)
                // Company names are blue and open another screen with the user's permission and a
                // CompanyInfo built from the name; other names are black and get a null listener,
                // which clears any click handler left on a recycled holder.
                val isCompany = StringUtils.isCompany(item.name)
                it.nameView.setTextColor(if (isCompany) ContextCompat.getColor(context!!, R.color.color_blue) else Color.parseColor("#000000"))
                it.nameView.setOnClickListener(if (isCompany) View.OnClickListener {
                    ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openApplication(
                            ARouter.getInstance().navigation(IUserInfoProvider::class.java).getUserPermission(), CompanyInfo(item.name))
                } else null)

                // Number, ratio and share type are formatted through StringUtils helpers instead
                // of being assigned as raw text.
                it.numView.text = StringUtils.trimOrPlaceholder(item.num)
                it.ratioView.text = StringUtils.formatPercentOrDefault(item.scale)
                it.typeView.text = StringUtils.trimOrPlaceholder(item.shareType)
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The non-null assertions throw if item_stock_listing lacks any of these ids.
             */
            val nameView: TextView = itemView.findViewById<View>(R.id.txt_firm_name)!! as TextView
            val typeView: TextView = itemView.findViewById<View>(R.id.txt_type)!! as TextView
            val numView: TextView = itemView.findViewById<View>(R.id.txt_num)!! as TextView
            val ratioView: TextView = itemView.findViewById<View>(R.id.txt_ratio)!! as TextView
        }

    }

    override fun createAdapter(): BaseListAdapter<ShareHolderInfoTemp> {
        // Requires an attached fragment, since context!! throws when it is null.
        return Adapter(mutableListOf(), context!!)
    }

    override fun createRefreshObservable(): Observable<List<ShareHolderInfoTemp>> {
        return getObservable()
    }

    /**
     * NEEQ and A/B call different endpoints and read different field names (shareNum/nature versus
     * num/type), but both fill a list sized to the response content and run the request on the io
     * scheduler. Every other stock type emits one empty list and completes, so no request is made.
     */
    fun getObservable(): Observable<List<ShareHolderInfoTemp>> {
        return when (stockType) {
            StockType.NEEQ -> {
                // The request takes reportId as a string together with the current date.
                ApiHelper.getIpoServiceApi().getXsbShareHolders(companyInfo.reportId.toString(), date)
                        .subscribeOn(Schedulers.io())
                        .map { it ->
                            ArrayList<ShareHolderInfoTemp>(it.data.content.size).also { list ->
                                it.data.content.forEach {
                                    list.add(ShareHolderInfoTemp().apply {
                                        this.name = it.name
                                        this.num = it.shareNum
                                        this.scale = it.scale
                                        this.shareType = it.nature
                                    })
                                }
                            }
                        }
            }
            StockType.A, StockType.B -> {

                ApiHelper.getIpoServiceApi().getAShareHolders(companyInfo.reportId.toString(), date)
                        .subscribeOn(Schedulers.io())
                        .map { it ->
                            ArrayList<ShareHolderInfoTemp>(it.data.content.size).also { list ->
                                it.data.content.forEach {
                                    list.add(ShareHolderInfoTemp().apply {
                                        this.name = it.name
                                        this.num = it.num
                                        this.scale = it.scale
                                        this.shareType = it.type
                                    })
                                }
                            }
                        }
            }
            else -> {
                // Emitting an empty list instead of an error makes an unsupported stock type show
                // an empty list.
                Observable.create<List<ShareHolderInfoTemp>> {
                    it.onNext(arrayListOf())
                    it.onComplete()
                }
            }
        }
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Reading the arguments here places companyInfo and stockType before the first refresh
        // builds its request; a missing companyInfo or a non-StockType value throws.
        arguments?.let {
            companyInfo = it.getParcelable<CompanyInfo>("companyInfo")!!
            stockType = it.getSerializable("stockType") as StockType
        }
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogUtil = DialogUtil(context)
    }

    override fun showError(throwable: Throwable) {
        showErrorPanel(ShowErrorHelper.getErrorType(throwable))
    }

    override fun onPrint() {
        // Exits when detached, and shows a toast instead of capturing when the list has no items.
        context ?: return
        adapter?.let {
            if (it.itemCount <= 0) {
                Toast.makeText(context, "没有信息", Toast.LENGTH_SHORT).show()
                return
            }
        }
        dialogUtil?.showProgressCancelable(R.string.info_shot, false)

        // The capture runs on the io scheduler and its result arrives on the main thread; success
        // dismisses the progress dialog and opens the sharing screen with the captured string and
        // custom animations, while any error dismisses it and shows a toast.
        val disposableStartPrinting = Observable.create<String> {
            it.onNext(PrintScreenUtil.captureList(context, recyclerView))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            dialogUtil?.dismissProgress()
            val options = ActivityOptionsCompat
                    .makeCustomAnimation(context!!, R.anim.anim_activity_in, R.anim.anim_activity_out)
            ContextCompat.startActivity(context!!, PrintScreenContactActivity.createIntent(context, it), options.toBundle())
        }, {
            dialogUtil?.dismissProgress()
            Toast.makeText(context, "图片太大了，无法生成", Toast.LENGTH_SHORT).show()
        })
        // Kept so onDestroy can dispose the capture if the fragment goes away first.
        disposables.add(disposableStartPrinting)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the dialog and disposing the subscriptions keeps a late capture result from
        // opening a screen after the fragment is destroyed.
        dialogUtil?.dismissProgress()
        RxUtils.disposeAll(disposables)
    }

}
