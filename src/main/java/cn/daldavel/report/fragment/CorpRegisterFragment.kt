/*
 * Shows a company's registration records as a list loaded from the report service, using the
 * CompanyInfo passed in the fragment arguments. Each refresh fetches the records. If the first
 * record has an address, it also starts a separate location lookup and stores the result on the
 * adapter, so that tapping an address panel can open a map at those coordinates. The adapter binds
 * each record into a view holder that looks up its views once in its init block, and it hides the
 * revocation and cancellation rows when their dates are blank. onPrint captures the list off the
 * main thread and opens a contact screen with the result, and every subscription goes into
 * disposables, which onDestroy disposes.
 */
package cn.daldavel.report.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.AMapActivity
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.AddressBean
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.screen.OnPrintScreenListener
import cn.daldavel.core.screen.PrintScreenContactActivity
import cn.daldavel.core.screen.PrintScreenUtil
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.report.PersonInvestPositionDetailActivity
import cn.daldavel.report.R
import cn.daldavel.report.bean.CorpRegisterBean
import cn.daldavel.report.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CorpRegisterFragment : BaseListFragment<CorpRegisterBean>(), OnPrintScreenListener {

    private var dialog: DialogUtil? = null

    /**
     * Starts as an empty CompanyInfo and is replaced in onCreate only when the arguments carry one
     * under BUNDLE_KEY_COMPANY_INFO; its reportId is sent with the list request and its
     * companyName with the location request.
     */
    private var companyInfo = CompanyInfo()

    /**
     * Holds the location and capture subscriptions so onDestroy can dispose them together; entries
     * are only ever added, so each refresh and each print appends one more.
     */
    private var disposables: MutableList<Disposable?> = arrayListOf()

    override fun isAutoRefresh(): Boolean = true

    override fun createAdapter(): BaseListAdapter<CorpRegisterBean> {
        // context!! throws if the fragment is not attached when the adapter is built; the list
        // starts empty and is filled from createRefreshObservable.
        return CorpRegisterAdapter(arrayListOf(), context!!)
    }

    override fun getDefaultBackgroundColor() = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun createRefreshObservable(): Observable<List<CorpRegisterBean>> {
        // The emitted list is the response's data.content, so whatever the service puts there is
        // what the adapter shows.
        return ApiHelper.getReportServiceApi()
                .getCorpRegister(companyInfo.reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Resolve the location of the first registered address once the list has loaded
                    val result = it.data.content?.apply {
                        // Only the first record's address is resolved. The check skips an empty
                        // list and a null or empty address. This map runs after observeOn, so the
                        // location request starts from the main thread on every refresh.
                        if (isNotEmpty() && this[0].address != null && this[0].address.isNotEmpty()) {
                            requestAddress(this[0].address)
                        }
                    }
                    return@map result
                }
    }

    /**
     * The lookup is scoped by the company name and the REPORT permission name. On success it
     * stores it.data on the adapter without notifying it, which is fine because the value is read
     * only when an address panel is clicked.
     */
    private fun requestAddress(address: String) {
        val disposable = ApiHelper.getReportServiceApi()
                .getLocation(companyInfo.companyName, address, PermissionEnum.REPORT.name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The adapter is typed as the base list adapter, so the check guards the cast
                    // before addressBean is set.
                    if (adapter is CorpRegisterAdapter) {
                        (adapter as CorpRegisterAdapter).addressBean = it.data
                    }
                }, object : NetworkExceptionHandler() {
                    // A failure is only logged and addressBean keeps its previous value, so a
                    // later click may open the map at 0.0, 0.0 with just the address text.
                    override fun onError(throwable: Throwable) {
                        LogUtil.logException(throwable)
                    }

                    // When the handler calls this after a login, the same address is requested
                    // again and the new subscription is added to disposables too.
                    override fun doAfterLogin() {
                        requestAddress(address)
                    }
                })
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog built here shows progress during onPrint and is dismissed in onDestroy.
        dialog = DialogUtil(context)
        val info = arguments?.getParcelable<CompanyInfo?>("BUNDLE_KEY_COMPANY_INFO")
        if (info != null) {
            companyInfo = info
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismissProgress()
        // Disposing keeps a late location result or capture result from touching the adapter or
        // starting an activity after the fragment is gone.
        RxUtils.disposeAll(disposables)
    }

    override fun showError(e: Throwable) {
        // Every load failure becomes an error panel, with NO_QUERY_RESULT passed to
        // resolveErrorType as the fallback type.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.NO_QUERY_RESULT))
    }

    override fun onPrint() {
        if (context == null) {
            return
        }
        // Only a non-null adapter with zero items stops here with a toast; a null adapter passes
        // the check and the capture still runs.
        if (adapter != null && adapter!!.itemCount <= 0) {
            Toast.makeText(context, "没有信息", Toast.LENGTH_SHORT).show()
            return
        }
        dialog?.showProgressCancelable(R.string.info_shot, false)
        // The capture runs on an io thread and emits a single String that is passed to
        // PrintScreenContactActivity.createIntent; it never calls onComplete, so only the next and
        // error callbacks matter.
        val disposable = Observable.create(ObservableOnSubscribe<String> {
            it.onNext(PrintScreenUtil.captureList(context, recyclerView))
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dialog?.dismissProgress()
                    val options = ActivityOptionsCompat.makeCustomAnimation(context!!, R.anim.anim_activity_in, R.anim.anim_activity_out)
                    ContextCompat.startActivity(context!!, PrintScreenContactActivity.createIntent(context, it), options.toBundle())
                }, {
                    // Any error from the capture hides the progress dialog and shows a toast
                    // instead of opening the contact screen.
                    dialog?.dismissProgress()
                    Toast.makeText(context, "图片太大了，无法生成", Toast.LENGTH_SHORT).show()
                })
        disposables.add(disposable)
    }

    inner class CorpRegisterAdapter(data: ArrayList<CorpRegisterBean>, context: Context) : BaseListAdapter<CorpRegisterBean>(data, context) {

        /**
         * Shared by every row, because only the first record's address is looked up; a click on
         * any row's address panel uses these coordinates together with that row's own address tag.
         */
        var addressBean: AddressBean? = null

        /**
         * Only RegisterViewHolder is bound. Every visibility, text and listener is set in both
         * branches, so a recycled holder never keeps state from the row it showed before.
         */
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is RegisterViewHolder) {
                val bean = data[position]
                //注册号
                holder.registerNo.text = StringUtils.trimOrPlaceholder(bean.socialCreditIdentifier)
                //成立日期
                holder.establishDate.text = DateUtils.formatDateOrEmpty(bean.esDate)
                //注册资本
                holder.regCapital.text = StringUtils.formatMoneyUnit(bean.regCap, "万", bean.regCapCur)
                //经营状态
                holder.operateStatus.text = StringUtils.trimOrPlaceholder(bean.enterpriseStatus)
                //注册地址
                holder.address.text = StringUtils.trimOrPlaceholder(bean.address)
                //企业类型
                holder.companyType.text = StringUtils.trimOrPlaceholder(bean.enterpriseType)
                //登记机关
                holder.regOrg.text = StringUtils.trimOrPlaceholder(bean.regOrg)
                //经营范围
                holder.operateScope.text = StringUtils.trimOrPlaceholder(bean.operateScope)

                // The trimmed address is stored as the panel's tag, and the click handler passes
                // it to the map screen; a blank address gives a panel with no listener.
                holder.itemView.findViewById<View>(R.id.address_panel).tag = StringUtils.trimOrEmpty(bean.address)
                //营业日期
                if (TextUtils.isEmpty(bean.openTo) && TextUtils.isEmpty(bean.openFrom)) {
                    holder.openPeriod.text = "--"
                } else {
                    val from = DateUtils.formatDateOrFallback(bean.openFrom, "--")
                    val to = DateUtils.formatDateOrFallback(bean.openTo, "--")
                    holder.openPeriod.text = "$from 至 $to"

                }
                holder.auditDate.text = DateUtils.formatDateOrEmpty(bean.auditDate)
                //注法定代表人
                if (StringUtils.isBlank(bean.frName)) {
                    holder.frName.text = UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_hint), StringUtils.trimOrPlaceholder(bean.frName))
                    holder.frName.setOnClickListener(null)
                } else  {
                    holder.frName.text = bean.frName
                    holder.frName.setOnClickListener(holder.clickListener)
                }
                holder.industry.text = StringUtils.trimOrPlaceholder(bean.industryPhyName)
                if (StringUtils.isBlank(bean.address)) {
                    holder.itemView.findViewById<View>(R.id.address_panel).setOnClickListener(null)
                    // INVISIBLE rather than GONE keeps the arrow's space, so the address layout
                    // does not shift between rows.
                    holder.itemView.findViewById<View>(R.id.img_arrow_right).visibility = View.INVISIBLE
                } else {
                    holder.itemView.findViewById<View>(R.id.address_panel).setOnClickListener(holder.clickListener)
                    holder.itemView.findViewById<View>(R.id.img_arrow_right).visibility = View.VISIBLE
                }

                // The divider follows the revoke row only, so it is hidden whenever there is no
                // revocation date, even if a cancellation date is shown.
                if (StringUtils.isBlank(bean.revokeDate)) {
                    holder.revokeLayout.visibility = View.GONE
                    holder.divider.visibility = View.GONE
                } else {
                    holder.revokeLayout.visibility = View.VISIBLE
                    holder.divider.visibility = View.VISIBLE
                    holder.revokeDate.text = DateUtils.formatDateOrEmpty(bean.revokeDate)
                }

                if (StringUtils.isBlank(bean.cancelDate)) {
                    holder.cancelLayout.visibility = View.GONE
                } else {
                    holder.cancelLayout.visibility = View.VISIBLE
                    holder.cancelDate.text = DateUtils.formatDateOrEmpty(bean.cancelDate)
                }

                // For example, a blank revokeDate with a set cancelDate keeps the panel visible,
                // with the revoke row and divider gone and the cancel row shown.
                if (holder.revokeLayout.visibility == View.VISIBLE || holder.cancelLayout.visibility == View.VISIBLE) {
                    holder.revokePanel.visibility = View.VISIBLE
                } else {
                    holder.revokePanel.visibility = View.GONE
                }
            }
        }

        override fun createDataViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating with attachToRoot false leaves attaching to the RecyclerView.
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_corp_basic_register, group, false)
            return RegisterViewHolder(view)
        }

        /**
         * Each holder finds its views and sets the fixed title labels once, so binding only fills
         * in values.
         */
        inner class RegisterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            lateinit var registerNo: TextView
            lateinit var establishDate: TextView
            lateinit var regCapital: TextView
            lateinit var operateStatus: TextView
            lateinit var address: TextView
            lateinit var companyType: TextView
            lateinit var regOrg: TextView
            lateinit var openPeriod: TextView
            lateinit var operateScope: TextView
            lateinit var auditDate: TextView
            lateinit var frName: TextView
            lateinit var industry: TextView
            lateinit var revokePanel: LinearLayout
            lateinit var revokeLayout: RelativeLayout
            lateinit var revokeDate: TextView
            lateinit var divider: TextView
            lateinit var cancelDate: TextView
            lateinit var cancelLayout: RelativeLayout
            lateinit var  clickListener: View.OnClickListener

            init {
                frName = itemView.findViewById(R.id.txt_fr_name)
                // One listener serves both the name and the address panel and dispatches on the
                // clicked view's id. The name branch reads data[adapterPosition] at click time, so
                // it follows the row currently bound to this holder.
                clickListener = View.OnClickListener {
                    when (it.id) {
                        R.id.txt_fr_name -> {
                            context.startActivity(PersonInvestPositionDetailActivity.newIntent(context, companyInfo, data[adapterPosition].frName))
                        }
                        R.id.address_panel -> {
                            // The tag is the trimmed address set during binding; a panel without a
                            // String tag ignores the click.
                            if (it.getTag() != null && it.getTag() is String) {
                                if (addressBean != null && addressBean!!.location != null) {
                                    // Any exception from converting lat and lon to Double or from
                                    // starting the map screen is caught and only logged, so the
                                    // click then does nothing.
                                    try {
                                        context.startActivity(AMapActivity.createIntent(context,
                                                addressBean!!.location!!.lat.toDouble(),
                                                addressBean!!.location!!.lon.toDouble(),
                                                it.getTag() as String,
                                                false))
                                    } catch (e: Exception) {
                                        LogUtil.logException(e)
                                    }
                                } else {
                                    // Without coordinates, the map screen still opens, with 0.0,
                                    // 0.0 and the address text.
                                    context.startActivity(AMapActivity.createIntent(context, 0.0, 0.0, it.getTag() as String, false))
                                }
                            }
                        }
                    }
                }

                // Each included panel pairs a first and an end title with an info TextView; the
                // titles get fixed labels and the info views are kept for binding.
                val registerPanel = itemView.findViewById<View>(R.id.register_no)
                val register = itemView.findViewById<TextView>(R.id.txt_title_first)
                register.text = "统一社会信用代码"
                registerNo = registerPanel.findViewById(R.id.txt_info_first)

                val establish = itemView.findViewById<TextView>(R.id.txt_title_end)
                establish.text = "成立日期"
                establishDate = registerPanel.findViewById(R.id.txt_info_end)

                val panel2 = itemView.findViewById<View>(R.id.register_capital)
                val capital = panel2.findViewById<TextView>(R.id.txt_title_first)
                capital.text = "注册金"
                regCapital = panel2.findViewById(R.id.txt_info_first)

                val status = panel2.findViewById<TextView>(R.id.txt_title_end)
                status.text = "经营状态"
                operateStatus = panel2.findViewById(R.id.txt_info_end)

                val panel3 = itemView.findViewById<View>(R.id.register_capital)
                val capita2 = panel3.findViewById<TextView>(R.id.txt_title_first)
                capita2.text = "注册金"
                regCapital = panel3.findViewById(R.id.txt_info_first)

                val status2 = panel3.findViewById<TextView>(R.id.txt_title_end)
                status2.text = "经营状态"
                operateStatus = panel3.findViewById(R.id.txt_info_end)

                val panel0 = itemView.findViewById<View>(R.id.panel0)
                val industry2 = panel0.findViewById<TextView>(R.id.txt_title_first)
                industry2.text = "行业领域"
                industry = panel0.findViewById(R.id.txt_info_first)

                val auditDate2 = panel0.findViewById<TextView>(R.id.txt_title_end)
                auditDate2.text = "核准日期"
                auditDate = panel0.findViewById(R.id.txt_info_end)

                // panel1 holds the revoke half (info_first), the cancel half (info_end) and the
                // txt_line divider, all toggled during binding.
                revokePanel = itemView.findViewById(R.id.panel1)
                revokeLayout = revokePanel.findViewById(R.id.info_first)
                val revokeDate2 = revokePanel.findViewById<TextView>(R.id.txt_title_first)
                revokeDate2.text = "吊销日期"
                revokeDate = revokePanel.findViewById(R.id.txt_info_first)

                cancelLayout = revokePanel.findViewById(R.id.info_end)
                val cancelDate2 = revokePanel.findViewById<TextView>(R.id.txt_title_end)
                cancelDate2.text = "注销日期"
                cancelDate = revokePanel.findViewById(R.id.txt_info_end)

                divider = revokePanel.findViewById(R.id.txt_line)

                address = itemView.findViewById(R.id.txt_address)
                companyType = itemView.findViewById(R.id.txt_company_type)
                regOrg = itemView.findViewById(R.id.txt_register_org)
                openPeriod = itemView.findViewById(R.id.txt_register_open)
                operateScope = itemView.findViewById(R.id.txt_operate_scope)
                frName.isSelected = true
                // The listener set here is replaced or cleared on every bind, depending on whether
                // the name is blank.
                frName.setOnClickListener(clickListener)
            }
        }
    }
}
