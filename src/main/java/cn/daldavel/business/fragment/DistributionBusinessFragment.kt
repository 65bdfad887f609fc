/*
 * Shows a searchable list of members under one company and lets the user pick some of them to
 * receive the business item whose ID is passed in. onAttach reads the company and item IDs from
 * the arguments. createRefreshObservable queries members by company ID and the current keyword. A
 * debounced search field in the top panel rewrites that keyword and refreshes, and row taps toggle
 * each member's selected flag. The bottom button sends the selected members' subIds in one
 * allocation request, then broadcasts a refresh signal and closes the current activity.
 */
package cn.daldavel.business.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.R
import cn.daldavel.business.bean.DistributionBusinessReq
import cn.daldavel.business.bean.Response.BusinessMemberResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.app.AppContentWrapper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.extension.isEmptyOrNull
import cn.daldavel.core.extension.isTrue
import cn.daldavel.core.extension.orDefault
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.Loading

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

//商机分配
class DistributionBusinessFragment:BaseListFragment<BusinessMemberResponse>(){

    /**
     * Holds every subscription this fragment creates, search and allocation alike, so onDestroy
     * can dispose all of them with one call.
     */
    private val disposables = mutableListOf<Disposable>()
    //搜索订阅
    private var searchDisposable: Disposable? = null
    //企业信息
    private var companyInfo = CompanyInfo()
    //关键字
    private var keyword = ""
    //商机ID
    private var businessId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument leaves the defaults: an empty CompanyInfo and an empty businessId.
        arguments?.run {
            companyInfo = getParcelable("COMPANY_INFO") ?: companyInfo
            businessId = getString("BUSINESS_ID") ?: businessId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The search subscription is bound to the current view and is created again in
        // onViewCreated.
        searchDisposable?.let {
            it.dispose()
            // Removing the disposed subscription keeps the list from gaining a dead entry each
            // time the view is recreated.
            disposables.remove(it)
        }
        searchDisposable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops any assignment request still in flight.
        RxUtils.disposeAll(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addSearchPanel()
        addDistributeButton()
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun createAdapter(): BaseListAdapter<BusinessMemberResponse> {
        // The adapter starts empty; context!! throws if the fragment is not attached.
        return Adapter(mutableListOf(),context!!)
    }

    override fun getDefaultErrorType(): ErrorType? {
        return ErrorType.noData
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!,R.color.color_background_gray)
    }

    /**
     * The keyword is whatever the search field last set, so an empty field sends an empty string.
     * The response wrapper is reduced to its data.content list.
     */
    override fun createRefreshObservable(): Observable<MutableList<BusinessMemberResponse>> {
        return ApiHelper.getRecommendApi().getSubBusinessList(companyInfo.companyId.toString(),keyword)
                .subscribeOn(Schedulers.io())
                .map {
                    it.data.content
                }
    }

    //添加搜索栏目
    private fun addSearchPanel(){
        topPanel.visibility = View.VISIBLE
        // Clearing first keeps a recreated view from stacking a second search bar in the same
        // panel.
        topPanel.removeAllViews()
        val panel = layoutInflater.inflate(R.layout.item_distribution_business_top,topPanel,false)
        val edt = panel.findViewById<EditText>(R.id.edt_search)!!
        edt.hint = "请输入部门名称、姓名或帐号查询"
        val clearImage = panel.findViewById<ImageView>(R.id.image_clear)!!
        clearImage.setOnClickListener {
            // Setting empty text also fires textChanges, so after the debounce the keyword becomes
            // empty and the list refreshes again.
            edt.setText("")
            //更新清除按钮的隐藏与显示
            updateClearIcon(clearImage,true)
        }
        // textChanges emits the field's current text on subscribe, and debounce keeps only the
        // last text after 500 ms of quiet. Typing "  ab " and pausing gives a single refresh with
        // keyword "ab".
        val disposable = RxTextView.textChanges(edt).debounce(500,TimeUnit.MILLISECONDS)
                .map {
                    keyword = it.trim().toString()
                    keyword
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    //更新清除按钮的隐藏与显示
                    updateClearIcon(clearImage,it.isEmpty())
                    refreshData()
                }
        searchDisposable = disposable
        disposables.add(disposable)
        topPanel.addView(panel)
    }

    //刷新清除图标
    private fun updateClearIcon(clearImage:ImageView,hide:Boolean){
        clearImage.visibility = if (hide) View.GONE else View.VISIBLE
    }

    //添加分配按钮
    private fun addDistributeButton(){
        bottomPanel.visibility = View.VISIBLE
        // Cleared for the same reason as the top panel, so recreating the view never adds a second
        // button.
        bottomPanel.removeAllViews()
        val button = TextView(context)
        button.setBackgroundColor(ContextCompat.getColor(context!!,R.color.color_blue))
        button.gravity = Gravity.CENTER
        button.setTextColor(ContextCompat.getColor(context!!,R.color.color_white))
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
        button.text = "分配商机"
        // The button fills the width and is 44 dp tall, converted to pixels for the current screen
        // density.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UiUtils.dpToPx(resources,44f))
        button.layoutParams = params
        button.setOnClickListener {
            distributionBusiness()
        }
        bottomPanel.addView(button)
    }

    //分配商机
    private fun distributionBusiness() {
        val ids = mutableListOf<String>()
        items.forEach {
            if (it.isSelected) {
                // A selected member with a null subId is sent as an empty string, not skipped.
                val subId = it.subId ?: ""
                ids.add(subId)
            }
        }
        // Nothing is sent when no row is selected; only a prompt is shown.
        if (ids.isEmpty()) {
            Toast.makeText(context, "请选择分配对象", Toast.LENGTH_SHORT).show()
            return
        }
        val loading = Loading(context!!)
        val businessReq = DistributionBusinessReq(businessId, ids)
        val disposable = ApiHelper.getRecommendApi().allocateBusiness(businessReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loading.show()
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse<String>> {
                    // On success the dialog closes and KEY_NEED_REFRESH goes out through
                    // LocalBroadcastManager. The current activity is then finished and a success
                    // toast is shown.
                    override fun accept(t: BaseResponse<String>) {
                        loading.dismiss()
                        LocalBroadcastManager.getInstance(AppContentWrapper.getInstance()).sendBroadcast(Intent("KEY_NEED_REFRESH"))
                        AppManager.getInstance().finishCurrentActivity()
                        Toast.makeText(this@DistributionBusinessFragment.context, "商机分配分配成功", Toast.LENGTH_SHORT).show()
                    }
                }, object : NetworkExceptionHandler() {
                    // This path rebuilds the request from the current selection and sends it again
                    // with a new loading dialog.
                    override fun doAfterLogin() {
                        loading.dismiss()
                        distributionBusiness()
                    }

                    override fun onError(throwable: Throwable?) {
                        loading.dismiss()
                        ShowErrorHelper.showErrorToast(this@DistributionBusinessFragment.context, throwable)
                    }
                })
        // Tracked so onDestroy can cancel a request that is still running.
        disposables.add(disposable)
    }

    //适配器
    inner class Adapter(data: MutableList<BusinessMemberResponse>, context: Context) : BaseListAdapter<BusinessMemberResponse>(data, context) {
        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            // Binding sets every view from the model, so a recycled row never keeps another
            // member's label or check state.
            val member = data[position]
            when (holder) {
                is ViewHolder -> {
                    // A name "A" with userAuth "admin" shows "A(admin)"; a null or empty userAuth
                    // adds nothing.
                    holder.nameView.text = "${member.name}${formatUserAuth(member.userAuth)}"
                    holder.departmentView.text = "所属部门：${member.department.orDefault("--")}"
                    // Members who already hold the item show the label, and their check image
                    // becomes INVISIBLE, which keeps its space in the row.
                    if (member.haveBusiness == true){
                        holder.labelView.visibility = View.VISIBLE
                        holder.selectedImage.visibility = View.INVISIBLE
                    }else{
                        holder.labelView.visibility = View.GONE
                        holder.selectedImage.visibility = View.VISIBLE
                        // The image's selected state mirrors the model flag, so the layout's
                        // selector can draw checked or unchecked.
                        holder.selectedImage.isSelected = member.isSelected
                    }
                    //列表点击事件
                    holder.itemView.setOnClickListener {
                        // Taps on members who already hold the item do nothing. Other taps flip
                        // the model flag, and notifyItemChanged rebinds only that row.
                        if(!member.haveBusiness.isTrue()){
                            member.isSelected = !member.isSelected
                            //改变item选中状态
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_business_member, parent, false)
            return ViewHolder(view)
        }

        private fun formatUserAuth(userAuth: String?): String {
            // Wraps a non-empty userAuth in parentheses so it can be appended right after the
            // name.
            return if (userAuth.isEmptyOrNull()) "" else "($userAuth)"
        }

    /**
     * Each view is looked up once with !!, so a layout missing one of these IDs throws when the
     * holder is created. The label text is fixed here because every row shows the same wording.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(R.id.txt_people)!!
        val departmentView = itemView.findViewById<TextView>(R.id.txt_department)!!
        val labelView = itemView.findViewById<TextView>(R.id.txt_label)!!
        val selectedImage = itemView.findViewById<ImageView>(R.id.image_selected)!!
        init {
            labelView.text = "已有该商机"
        }
    }
    }
}
