/*
 * Shows the business registration record of an individual business as a list of cards, loaded by a
 * credit code, and can save that list as an image. The credit code is read from the fragment
 * arguments in onCreate, and createRefreshObservable queries the API with it. Each returned
 * CorpRegisterBean is bound into a RegisterViewHolder by CorpRegisterAdapter. onPrint renders the
 * RecyclerView off the main thread and opens a contact screen with the resulting path. Its
 * subscriptions are collected in disposables and released in onDestroy. onResume and onPause
 * bracket page timing for analytics.
 */
package cn.daldavel.report.individual.fragment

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
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.screen.OnPrintScreenListener
import cn.daldavel.core.screen.PrintScreenContactActivity
import cn.daldavel.core.screen.PrintScreenUtil
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.report.R
import cn.daldavel.report.bean.CorpRegisterBean
import cn.daldavel.report.network.ApiHelper

import com.tendcloud.tenddata.TCAgent

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class IndividualCorpRegisterFragment : BaseListFragment<CorpRegisterBean>(), OnPrintScreenListener {
    private var loadingDialog: DialogUtil? = null
    private var cache: HashMap<Any, Any>? = null
    /**
     * Holds every capture subscription started by onPrint so onDestroy can dispose them together,
     * stopping callbacks into a destroyed fragment.
     */
    private val disposables: MutableList<Disposable> = ArrayList()
    /**
     * Stays empty until onCreate finds a non-null BUNDLE_KEY_CREDIT_CODE argument, so a missing
     * argument queries with an empty code.
     */
    private var creditCode = ""

    /**
     * Feeds the base list fragment its data: the API call runs on the IO scheduler and is
     * unwrapped from the response wrapper to just the content list.
     */
    override fun createRefreshObservable(): Observable<List<CorpRegisterBean>> {
        return ApiHelper.getIndividualServiceApi().getRegisterInfo(creditCode)
                .subscribeOn(Schedulers.io())
                .map { base -> base.data.content }
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    /**
     * Starts from an empty list; the base fragment fills it from the refresh observable.
     */
    override fun createAdapter(): BaseListAdapter<CorpRegisterBean> {
        return CorpRegisterAdapter(ArrayList(), context!!)
    }

    /**
     * The dialog is created here rather than in a field initializer because the fragment has no
     * context before it is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = DialogUtil(context)
        val arguments = arguments
        if (arguments != null) {
            val creditCode = arguments.getString("BUNDLE_KEY_CREDIT_CODE")
            if (creditCode != null) {
                this.creditCode = creditCode
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismissProgress()
        RxUtils.disposeAll(disposables)
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume so the analytics tool measures only the time the
        // page is visible.
        TCAgent.onPageEnd(context, "个体工商户 - 工商信息")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(context, "个体工商户 - 工商信息")
    }

    override fun showError(throwable: Throwable) {
        // Converts the failure into an error panel type via ShowErrorHelper, passing noQueryResult
        // along with the throwable.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.noQueryResult))
    }

    /**
     * Captures the whole list as an image and hands the file path to the contact screen; it does
     * nothing without a context.
     */
    override fun onPrint() {
        if (context == null) return
        // A null adapter skips the empty check and still attempts a capture; only an adapter with
        // zero items shows the no-information toast.
        val adapter = adapter
        if (adapter != null) {
            if (adapter.itemCount <= 0) {
                Toast.makeText(context, "没有信息", Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (loadingDialog != null) {
            loadingDialog!!.showProgressCancelable(R.string.info_shot, false)
        }
        // The capture runs on the IO scheduler because rendering a long list can be slow, and
        // results are delivered on the main thread so dialogs and activities can be touched.
        val disposable = Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<String> -> emitter.onNext(PrintScreenUtil.captureList(context, recyclerView)) } as ObservableOnSubscribe<String>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { path: String? ->
                    if (loadingDialog != null) {
                        // The progress dialog is dismissed on both paths so a success or a failure
                        // never leaves it on screen.
                        loadingDialog!!.dismissProgress()
                    }
                    // Custom enter and exit animations are packed into the options bundle passed
                    // to startActivity.
                    val bundle = ActivityOptionsCompat.makeCustomAnimation(context!!, R.anim.anim_activity_in, R.anim.anim_activity_out).toBundle()
                    ContextCompat.startActivity(context!!, PrintScreenContactActivity.createIntent(context, path), bundle)
                }, Consumer { throwable: Throwable? ->
                    if (loadingDialog != null) {
                        loadingDialog!!.dismissProgress()
                    }
                    // Any capture error is reported with the same image-too-large toast, whatever
                    // its cause.
                    Toast.makeText(context, "图片太大了，无法生成", Toast.LENGTH_SHORT).show()
                })
        // Kept so onDestroy can dispose it if the fragment goes away mid-capture.
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private fun clearCache() {
        if (cache != null) cache!!.clear()
    }

    /**
     * Binds one card per registration record; views are looked up once in the holder and only text
     * and visibility change per bind.
     */
    inner class CorpRegisterAdapter(data: ArrayList<CorpRegisterBean>, context: Context) : BaseListAdapter<CorpRegisterBean>(data, context) {
        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_corp_basic_register, parent, false)
            return RegisterViewHolder(view)
        }

        /**
         * Every branch sets both states of listeners and visibility because holders are recycled,
         * and a value left from an earlier item would otherwise show on this one.
         */
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RegisterViewHolder) {
                val item = data[position]
                holder.regNo.setText(StringUtils.trimOrPlaceholder(item.socialCreditIdentifier))
                holder.establishDate.setText(DateUtils.formatDateOrEmpty(item.esDate))
                holder.regCap.setText(StringUtils.formatMoneyUnit(item.regCap, "万", item.regCapCur))
                holder.regStatus.setText(StringUtils.trimOrPlaceholder(item.enterpriseStatus))
                holder.address.setText(StringUtils.trimOrPlaceholder(item.address))
                holder.companyType.setText(StringUtils.trimOrPlaceholder(item.enterpriseType))
                holder.regOrg.setText(StringUtils.trimOrPlaceholder(item.regOrg))
                holder.operateScope.setText(StringUtils.trimOrPlaceholder(item.operateScope))
                // The address is stored as the panel tag so the shared click listener can read it
                // without a reference to the item.
                holder.itemView.findViewById<View>(R.id.address_panel).setTag(StringUtils.trimOrPlaceholder(item.address))
                // Example: openFrom set and openTo empty gives "<formatted from> 至 --"; only when
                // both are empty is a single "--" shown.
                if (TextUtils.isEmpty(item.openTo) && TextUtils.isEmpty(item.openFrom)) {
                    holder.openDate.setText("--")
                } else {
                    val from = DateUtils.formatDateOrFallback(item.openFrom, "--")
                    val to = DateUtils.formatDateOrFallback(item.openTo, "--")
                    holder.openDate.setText("$from 至 $to")
                }
                // A blank address removes the click handler and hides the arrow, so the
                // placeholder text stored as the tag is never opened in the map.
                if (StringUtils.isBlank(item.address)) {
                    holder.itemView.findViewById<View>(R.id.address_panel).setOnClickListener(null)
                    holder.itemView.findViewById<View>(R.id.img_arrow_right).setVisibility(View.INVISIBLE)
                } else {
                    holder.itemView.findViewById<View>(R.id.address_panel).setOnClickListener(holder.addressClickListener)
                    holder.itemView.findViewById<View>(R.id.img_arrow_right).setVisibility(View.VISIBLE)
                }
                // A blank name shows the placeholder in the hint colour and removes the click
                // handler.
                if (StringUtils.isBlank(item.frName)) {
                    holder.frName.setText(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_hint), StringUtils.trimOrPlaceholder(item.frName)))
                    holder.frName.setOnClickListener(null)
                } else {
                    holder.frName.setText(item.frName)
                    holder.frName.setOnClickListener(holder.addressClickListener)
                }
                holder.industry.setText(StringUtils.trimOrPlaceholder(item.industryPhyName))
                holder.approveDate.setText(DateUtils.formatDateOrEmpty(item.auditDate))
                // The separator line is shown and hidden together with the revocation row.
                if (StringUtils.isBlank(item.revokeDate)) {
                    holder.revokePanel.setVisibility(View.GONE)
                    holder.line.setVisibility(View.GONE)
                } else {
                    holder.revokePanel.setVisibility(View.VISIBLE)
                    holder.line.setVisibility(View.VISIBLE)
                    holder.revokeDate.setText(DateUtils.formatDateOrEmpty(item.revokeDate))
                }
                if (StringUtils.isBlank(item.cancelDate)) {
                    holder.cancelPanel.setVisibility(View.GONE)
                } else {
                    holder.cancelPanel.setVisibility(View.VISIBLE)
                    holder.cancelDate.setText(DateUtils.formatDateOrEmpty(item.cancelDate))
                }
                // Must run after both rows are set, since it reads their visibility. Example: no
                // revocation date but a cancellation date shows cancelPanel, so the outer panel
                // stays visible; with neither date the whole block is gone.
                if (holder.revokePanel.getVisibility() == View.VISIBLE || holder.cancelPanel.getVisibility() == View.VISIBLE) {
                    holder.panel.setVisibility(View.VISIBLE)
                } else {
                    holder.panel.setVisibility(View.GONE)
                }
            }
        }

        /**
         * The layout includes the same two-column row layout several times, so each row is found
         * by its container id and its txt_title_first and txt_info_first children are then looked
         * up inside that container.
         */
        inner class RegisterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var frNameTitle: TextView = itemView.findViewById(R.id.txt_fr_name_title)
            var frName: TextView = itemView.findViewById(R.id.txt_fr_name)
            var regNo: TextView
            var establishDate: TextView
            var regCap: TextView
            var regStatus: TextView
            var industry: TextView
            var approveDate: TextView
            var panel: LinearLayout
            var line: TextView
            var revokePanel: RelativeLayout
            var revokeDate: TextView
            var cancelPanel: RelativeLayout
            var cancelDate: TextView
            var address: TextView
            var companyType: TextView
            var regOrg: TextView
            var openDate: TextView
            var operateScope: TextView
            /**
             * Opens the map screen for the tagged address with zero coordinates; it acts only on
             * the address panel and only when its tag is a String.
             */
            var addressClickListener = View.OnClickListener { v: View ->
                if (v.id == R.id.address_panel) {
                    val tag = v.tag
                    if (tag != null && tag is String) {
                        context.startActivity(AMapActivity.createIntent(context, 0.0, 0.0, tag as String, false))
                    }
                }
            }

            /**
             * Titles are fixed labels, so they are set once here instead of on each bind.
             */
            init {
                val regNoViews = itemView.findViewById<View>(R.id.register_no)
                itemView.findViewById<TextView>(R.id.txt_title_first).setText("统一社会信用代码")
                regNo = regNoViews.findViewById(R.id.txt_info_first)
                itemView.findViewById<TextView>(R.id.txt_title_end).setText("成立日期")
                establishDate = regNoViews.findViewById(R.id.txt_info_end)
                var regCapViews = itemView.findViewById<View>(R.id.register_capital)
                regCapViews.findViewById<TextView>(R.id.txt_title_first).setText("注册金")
                regCap = regCapViews.findViewById(R.id.txt_info_first)
                regCapViews.findViewById<TextView>(R.id.txt_title_end).setText("经营状态")
                regStatus = regCapViews.findViewById(R.id.txt_info_end)
                regCapViews = itemView.findViewById(R.id.register_capital)
                regCapViews.findViewById<TextView>(R.id.txt_title_first).setText("注册金")
                regCap = regCapViews.findViewById(R.id.txt_info_first)
                regCapViews.findViewById<TextView>(R.id.txt_title_end).setText("经营状态")
                regStatus = regCapViews.findViewById(R.id.txt_info_end)
                val otherViews = itemView.findViewById<View>(R.id.panel0)
                otherViews.findViewById<TextView>(R.id.txt_title_first).setText("行业领域")
                industry = otherViews.findViewById(R.id.txt_info_first)
                otherViews.findViewById<TextView>(R.id.txt_title_end).setText("核准日期")
                approveDate = otherViews.findViewById(R.id.txt_info_end)
                // The cast assumes panel1 is a LinearLayout in the layout; another view type would
                // throw when the holder is created.
                panel = itemView.findViewById<View>(R.id.panel1) as LinearLayout
                // The revocation and cancellation rows are the first and end halves of this same
                // included row, so each can be hidden on its own in bind.
                revokePanel = panel.findViewById(R.id.info_first)
                panel.findViewById<TextView>(R.id.txt_title_first).setText("吊销日期")
                revokeDate = panel.findViewById(R.id.txt_info_first)
                cancelPanel = panel.findViewById(R.id.info_end)
                panel.findViewById<TextView>(R.id.txt_title_end).setText("注销日期")
                cancelDate = panel.findViewById(R.id.txt_info_end)
                line = panel.findViewById(R.id.txt_line)
                address = itemView.findViewById(R.id.txt_address)
                companyType = itemView.findViewById(R.id.txt_company_type)
                regOrg = itemView.findViewById(R.id.txt_register_org)
                openDate = itemView.findViewById(R.id.txt_register_open)
                operateScope = itemView.findViewById(R.id.txt_operate_scope)
                frNameTitle.setText("经营人姓名")
            }
        }
    }
}
