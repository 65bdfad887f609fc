/*
 * Shows a list of companies read from a JSON file in the app's files directory, with a button on
 * each row that adds that company as a business opportunity. The refresh observable parses the
 * file on an IO thread and records the list size for the banner. It then hands the list to the
 * base list fragment. joinBusiness calls the recommend API behind a loading dialog, sets the
 * company's joined flag and redraws that row; its subscriptions are kept until onDestroy disposes
 * them. The inner adapter binds each company's details and sends row and address taps to a report
 * screen or a map.
 */
package cn.daldavel.business.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.R
import cn.daldavel.business.bean.AddBusinessReq
import cn.daldavel.business.bean.nearby.NearbyCompanyResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.AMapActivity
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.module_basis.network.ex.ApiException

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class NearbyMapCompanyFragment : BaseListFragment<NearbyCompanyResponse>() {

    /**
     * Collects every join subscription so onDestroy can dispose any still running before their
     * callbacks touch the destroyed view.
     */
    private val disposables = mutableListOf<Disposable>()

    private var loading: Loading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One dialog per fragment; joinBusiness and its error handler show and dismiss this same
        // instance.
        loading = Loading(context!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun createAdapter(): BaseListAdapter<NearbyCompanyResponse> = Adapter(mutableListOf(), context!!)

    override fun getLoadCompleteText(): String {
        // A null or empty list falls back to the base text; otherwise, for example, 12 items give
        // a count text containing 12.
        return if (items == null || items.size <= 0) {
            super.getLoadCompleteText()
        } else {
            "共" + items.size + "条信息"
        }
    }


    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!,
            R.color.color_background_gray)

    override fun createRefreshObservable(): Observable<List<NearbyCompanyResponse>> = loadCompaniesFromFile()

    override fun isAutoRefresh(): Boolean = true

    override fun isAlwaysShowFooter(): Boolean = true

    override fun showError(throwable: Throwable) {
        // The top panel is hidden so only the error panel shows; the throwable is resolved to an
        // error type, with noData passed as the fallback.
        topPanel.visibility = View.GONE
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.noData))
    }

    private fun loadCompaniesFromFile(): Observable<List<NearbyCompanyResponse>> {
        return Observable.create(ObservableOnSubscribe<List<NearbyCompanyResponse>> { e ->
            val stringBuilder = StringBuilder()
            // Lines are appended without separators, so JSON split over several lines is joined
            // back into one string. A missing file makes forEachLine throw, and Observable.create
            // passes that to the subscriber as an error.
            File("${context?.filesDir}${File.separator}NearbyMapMarkerClickCompany").forEachLine {
                stringBuilder.append(it)
            }
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // NearbyCompanyResponse objects rather than plain maps.
            e.onNext(Gson().fromJson(stringBuilder.toString(), object : TypeToken<List<NearbyCompanyResponse>>() {}.type))
        }).subscribeOn(Schedulers.io())
                .map {
                    // Stores the size on the IO thread before the base fragment receives the list;
                    // bindDataViewHolder reads it for the banner on row 0.
                    setLastListSize(it.size)
                    return@map it
                }
    }

    /**
     * position is the adapter row that is redrawn once the flag changes.
     */
    private fun joinBusiness(company: NearbyCompanyResponse, position: Int) {
        // A null company name is sent as an empty string.
        val disposable = ApiHelper.getRecommendApi().addBusiness(AddBusinessReq(company.entInfoName
                ?: ""))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Because doOnSubscribe sits after subscribeOn, this runs on the thread that
                    // subscribes, which is the thread of the button click.
                    loading?.show()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Changes the item held in the adapter's list, so redrawing the row shows the
                    // joined label and background.
                    company.isJoinedBusinessOpportunity = true
                    adapter.notifyItemChanged(position)
                    loading?.dismiss()
                    Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show()

                }, object : NetworkExceptionHandler() {

                    // The dialog is dismissed first because the retried call shows it again when
                    // it subscribes.
                    override fun doAfterLogin() {
                        //登录后 重新请求
                        loading?.dismiss()
                        joinBusiness(company, position)
                    }

                    override fun onError(e: Throwable?) {
                        // An ApiException with code 745118 also marks the row as joined, but the
                        // error toast below is still shown.
                        if (e is ApiException && "745118" == e.code) {
                            company.isJoinedBusinessOpportunity = true
                            adapter.notifyItemChanged(position)
                        }
                        loading?.dismiss()
                        ShowErrorHelper.showErrorToast(context, e)
                    }
                })
        disposables.add(disposable)
    }

    inner class Adapter(data: List<NearbyCompanyResponse>, context: Context) : BaseListAdapter<NearbyCompanyResponse>(data, context) {

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // Inflated against the parent for layout params without being attached; RecyclerView
            // attaches it.
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_company_recommend, parent, false))
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val totalText: TextView
            val topDivider: View
            val nameText: TextView
            val addressText: TextView
            val addButton: TextView

            val establishedText: TextView
            val regCapText: TextView
            val legalText: TextView

            init {
                // The !! makes a missing view in the layout fail when the holder is created rather
                // than later during binding.
                totalText = itemView.findViewById<TextView>(R.id.txt_total)!!
                topDivider = itemView.findViewById<View>(R.id.top_divider)!!
                nameText = itemView.findViewById<TextView>(R.id.txt_company_name)!!
                addressText = itemView.findViewById<TextView>(R.id.txt_address)!!
                addButton = itemView.findViewById<TextView>(R.id.btn_add_business)!!

                establishedText = itemView.findViewById<TextView>(R.id.txt_est_time)!!
                regCapText = itemView.findViewById<TextView>(R.id.txt_reg_money)!!
                legalText = itemView.findViewById<TextView>(R.id.txt_legal)!!

                // These labels are fixed, so they are set once per holder instead of on every
                // bind.
                itemView.findViewById<TextView>(R.id.txt_est_time_hint)!!.text = "成立日期"
                itemView.findViewById<TextView>(R.id.txt_reg_money_hint)!!.text = "注册资本"
                itemView.findViewById<TextView>(R.id.txt_legal_hint)!!.text = "法人代表"

                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while an item is being removed or a layout is
                    // pending; such taps are ignored.
                    if (RecyclerView.NO_POSITION == adapterPosition) {
                        return@setOnClickListener
                    }
                    val response = data[adapterPosition]
                    // Only names that StringUtils.isCompany accepts open the report application
                    // through the ARouter provider.
                    if (StringUtils.isCompany(response.entInfoName)) {
                        ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openApplication(PermissionEnum.REPORT, CompanyInfo(data[adapterPosition].entInfoName))
                    }
                }

                addressText.setOnClickListener {
                    if (RecyclerView.NO_POSITION == adapterPosition) {
                        return@setOnClickListener
                    }
                    val response = data[adapterPosition]
                    if (!StringUtils.isBlank(response.entInfoDom)) {
                        // Passes 0.0 for both coordinates together with the address text.
                        startActivity(AMapActivity.createIntent(context, 0.0, 0.0, data[adapterPosition].entInfoDom, false))
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                val company = data[position]
                // The triple holds the label, the text color resource and the background drawable.
                val buttonState = buildJoinState(company.isJoinedBusinessOpportunity)
                holder.addButton.apply {
                    text = buttonState.first
                    setTextColor(ContextCompat.getColor(this@Adapter.context, buttonState.second))
                    setBackgroundResource(buttonState.third)
                }

                holder.totalText.apply {
                    // Every row gets the banner text, but it is visible only on row 0; the divider
                    // below is its inverse, so the first row has a banner and no divider.
                    text = Html.fromHtml(buildFoundText(lastListSize.toString()))
                    visibility = if (position == 0) View.VISIBLE else View.GONE
                }

                holder.topDivider.visibility = if (position == 0) View.GONE else View.VISIBLE

                holder.nameText.text = StringUtils.trimOrPlaceholder(company.entInfoName)

                holder.establishedText.text = DateUtils.formatDateOrEmpty(company.esDate)

                holder.regCapText.text = StringUtils.formatMoneyUnit(company.regCap, "万", company.regCapCur)

                holder.legalText.text = StringUtils.trimOrPlaceholder(company.frdb)

                holder.addressText.text = StringUtils.trimOrPlaceholder(company.entInfoDom)

                // The listener is replaced on each bind and captures this company and its
                // bind-time position; once the company is joined, a tap does nothing.
                holder.addButton.setOnClickListener {
                    if (!company.isJoinedBusinessOpportunity!!) {
                        joinBusiness(company, position)
                    }
                }
            }
        }

        /**
         * HTML markup that shows the total in red inside the sentence.
         */
        private fun buildFoundText(total: String) = "已发现 <font color=#D0021B>$total</> 家企业"

        private fun buildJoinState(joined: Boolean?): Triple<String, Int, Int> {
            // Null counts as not joined; both states use the same text color, and only the label
            // and the background differ.
            return if (joined == true) Triple("已加入", R.color.color_blue, R.drawable.shape_business_join)
            else Triple("加入商机", R.color.color_blue, R.drawable.shape_business_join_normal)
        }
    }
}
