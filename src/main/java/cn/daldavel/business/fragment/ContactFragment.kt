/*
 * Shows a paged list of contacts for one company, fetched through ApiHelper for both refresh and
 * load-more. Each contact becomes an ItemBean whose values are read back by index when binding.
 * Tapping a row opens the edit screen and long-pressing offers deletion, but both act only when
 * the row's adder id matches the current user. A flag delegated to needRefreshPreference triggers
 * one reload on the next resume, and delete subscriptions are collected so onDestroy can dispose
 * them.
 */
package cn.daldavel.business.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.EditAndAddContactActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.ContactInfoResponse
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
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ContactFragment : BaseListFragment<ItemBean>() {

    /**
     * Backs the needRefresh delegate below under the key "needRefreshContact", defaulting to
     * false.
     */
    val needRefreshPreference = Preference("needRefreshContact", false, Boolean::class.java)

    private var needRefresh by needRefreshPreference

    /**
     * Holds delete-request subscriptions until onDestroy disposes them, so a response arriving
     * after destruction is not handled.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    /**
     * Starts as an empty CompanyInfo and is replaced in onAttach; loadContacts reads its id for
     * every request.
     */
    private var companyInfo: CompanyInfo = CompanyInfo()

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.noData
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a "companyInfo" argument the default instance is kept, so requests then use that
        // instance's id.
        companyInfo = arguments?.getParcelable("companyInfo") ?: companyInfo
    }

    override fun showError(e: Throwable) {
        showErrorPanel(ShowErrorHelper.getErrorType(e))
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    /**
     * Refresh and load-more share this request, which differs only by the base class's current
     * pageIndex and pageSize.
     */
    private fun loadContacts(): Observable<List<ItemBean>> {
        return ApiHelper
                .getRecommendApi()
                .getContacts(companyInfo.getCompanyId().toString(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map {
                    // Records the server's total in lastListSize, using 0 when data or page is
                    // absent.
                    lastListSize = it.data?.page?.total ?: 0
                    toItemBeans(it.data!!.content)
                }
    }

    private fun toItemBeans(list: List<ContactInfoResponse>): MutableList<ItemBean> {
        val itemList = mutableListOf<ItemBean>()
        if (list.isNotEmpty()) {
            list.forEach {
                // The fields are passed in a fixed order that the binding code reads back by
                // index: 0 name, 1 phone, 2 department, 3 position, 4 contactId, 5 addDate, 6
                // addName, 7 addId.
                itemList.add(ItemBean(ItemType.TYPE_ATTENTION_DETAIL_CONTACT,
                        it.name, it.phone, it.department, it.position
                        , it.contactId, it.addDate, it.addName, it.addId))
            }
        }
        return itemList
    }

    override fun createLoadMoreObservable(): Observable<List<ItemBean>> {
        return loadContacts()
    }

    override fun createRefreshObservable(): Observable<List<ItemBean>> {
        return loadContacts()
    }

    override fun createAdapter(): BaseListAdapter<ItemBean> {
        // The adapter starts empty and the base list fragment fills it from the refresh and
        // load-more results.
        return Adapter(context!!, mutableListOf())
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after the reload, so each time it is set it causes only one
        // refresh.
        if (needRefresh) {
            refreshData()
            needRefresh = false
        }
    }

    inner class Adapter(context: Context, mutableList: MutableList<ItemBean>)
        : BaseListAdapter<ItemBean>(mutableList, context) {

        override fun getDataItemType(position: Int): Int {
            // The enum ordinal serves as the view type, which createDataViewHolder compares
            // against.
            return getData()[position].styleType.ordinal
        }

        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Any other view type gets a bare TextView holder, and bindDataViewHolder leaves it
            // empty because it is not a ContactVH.
            return if (viewType == ItemType.TYPE_ATTENTION_DETAIL_CONTACT.ordinal) {
                ContactVH(LayoutInflater.from(context)
                        .inflate(R.layout.item_attention_contact, parent, false))
            } else object : RecyclerView.ViewHolder(TextView(this@ContactFragment.context)) {}
        }

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val info = getData()[position]
            if (holder is ContactVH) {
                // Hides the divider above the first row only.
                holder.divider.visibility = if (position == 0) View.GONE else View.VISIBLE
                holder.nameText.text = StringUtils.trimOrPlaceholder(info.values[0])
                holder.phoneText.text = StringUtils.trimOrPlaceholder(info.values[1])
                holder.departmentText.text = StringUtils.trimOrPlaceholder(info.values[2])
                holder.positionText.text = StringUtils.trimOrPlaceholder(info.values[3])
                holder.addTimeText.text = StringUtils.trimOrPlaceholder(info.values[5])
                // Index 5 holds the add date and index 6 the adder's name, which gets the prefix
                // described at addedByLabel.
                holder.addPeopleText.text = addedByLabel(StringUtils.trimOrPlaceholder(info.values[6]))
                holder.addPeopleText.visibility = View.VISIBLE
                holder.phoneText.setOnClickListener {
                    // Offers the call dialog only for a non-blank phone and passes the raw value,
                    // not the placeholder text.
                    if (!StringUtils.isBlank(info.values[1])) {
                        UiHelper.showCallDialog(context!!, info.values[1])
                    }
                }
                holder.itemView.setOnClickListener {
                    // Editing is allowed only when index 7, the adder's id, equals the current
                    // user's id compared as a string.
                    if (isCurrentUserId(info.values[7])) {
                        TCAgent.onEvent(context, "编辑联系方式")
                        startActivity(EditAndAddContactActivity.createIntent(context, companyInfo, "编辑联系方式",
                                ContactInfoResponse().apply {
                                    contact = (info.values[0])
                                    phone = (info.values[1])
                                    department = (info.values[2])
                                    this.position = (info.values[3])
                                    contactId = (info.values[4])
                                }))
                    }
                }
                holder.itemView.setOnLongClickListener {
                    if (isCurrentUserId(info.values[7])) {
                        val contactId = info.values[4]
                        showDeleteDialog(contactId)
                    }
                    // Returns true so the long press is consumed even when the user may not delete
                    // the row.
                    true
                }
            }
        }

        inner class ContactVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val divider = itemView.findViewById<View>(R.id.view_divider)!!
            val addTimeText = itemView.findViewById<TextView>(R.id.txt_add_time)!!
            val nameText = itemView.findViewById<TextView>(R.id.txt_contact_name)!!
            val phoneText = itemView.findViewById<TextView>(R.id.txt_contact_phone)!!
            val departmentText = itemView.findViewById<TextView>(R.id.txt_contact_department)!!
            val positionText = itemView.findViewById<TextView>(R.id.txt_contact_position)!!
            val addPeopleText = itemView.findViewById<TextView>(R.id.txt_add_people)!!
        }
    }

    // Only the user who added a contact may edit or delete it.
    private fun isCurrentUserId(id: String) =
            (ARouter.getInstance().navigation(IUserInfoProvider::class.java).id.toString() == id)

    private fun showDeleteDialog(contactId: String) {
        AlertDialog.Builder(context!!).run {
            setTitle("提示")
            setMessage("确认删除该联系方式吗?")
            // The delete request is sent only after the positive button is pressed; the negative
            // button just closes the dialog.
            setPositiveButton("确定") { _, _ -> deleteContact(contactId) }
            setNegativeButton("取消", null)
            create()
        }.show()
    }

    private fun deleteContact(contactId: String): Boolean {
        // The request runs on the io scheduler, and the result is observed on the main thread so
        // the list and Toast can be updated.
        val disposable = ApiHelper
                .getRecommendApi()
                .deleteContact(contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the list reloads from the first page so the deleted contact
                    // disappears.
                    refreshData()
                    Toast.makeText(context, "联系方式删除成功!", Toast.LENGTH_SHORT).show()
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // After a required login completes, the same delete is issued again with
                        // the same contactId.
                        deleteContact(contactId)
                    }

                    override fun onError(e: Throwable) {
                        ShowErrorHelper.showErrorToast(context, e)
                    }
                })
        // Stored so onDestroy can dispose a request that is still running.
        disposables.add(disposable)
        return true
    }

    /**
     * For example, "系统默认" is shown unchanged, while "Li" becomes "添加人：Li".
     */
    private fun addedByLabel(name: String) = if (name == "系统默认") name else "添加人：$name"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
