/*
 * Lets the user add a contact for a company or edit an existing one; the mode depends on the title
 * string passed in the launching intent. createIntent packs the contact, the company and the title
 * into extras. onCreate reads them back in readArguments, and initView then sets the heading and,
 * in edit mode, pre-fills the four fields. Tapping the header's right text runs submit, which
 * checks the fields, builds an AddContactRequest and calls either updateContact or addContact off
 * the main thread. The result is written to the needRefresh preference, and the subscription is
 * kept in disposables for onDestroy.
 */
package cn.daldavel.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import cn.daldavel.business.bean.AddContactRequest
import cn.daldavel.business.bean.Response.ContactInfoResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_edit_add_contact.*

class EditAndAddContactActivity : BaseActivity() {

    // The contact being edited. It stays null unless the intent carries one, and its contactId is
    // used only in edit mode.
    private var contactInfo: ContactInfoResponse? = null
    private var companyInfo = CompanyInfo()
    private var title = ""


    // Delegated to Preference under the key needRefreshContact with a default of false. submit
    // writes true after a successful save and false after an error.
    private var needRefresh by Preference("needRefreshContact", false, Boolean::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushed onto AppManager before the layout is set; every close path below goes through
        // AppManager.finishCurrentActivity.
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_edit_add_contact)
        // Extras must be read before initView, because initView branches on title and reads
        // contactInfo.
        readArguments()
        initView()
    }

    private fun readArguments() {
        // Each elvis keeps the field's current default when the extra is absent. A missing title
        // therefore leaves an empty string, and the screen falls into add mode.
        contactInfo = intent?.extras?.getParcelable("contactInfo") ?: contactInfo
        companyInfo = intent?.extras?.getParcelable("attentionId") ?: companyInfo
        title = intent?.extras?.getString("title") ?: title
    }

    private fun initView() {
        // Any title other than the edit string, including an empty one, gives the add heading.
        setTitle(if (title != "编辑联系方式") "新增联系方式" else "编辑联系方式")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextVisible("完成")
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        if (title == "编辑联系方式") {
            contact_name.setText(contactInfo?.contact)
            contact_phone.setText(contactInfo?.phone)
            contact_department.setText(contactInfo?.department)
            contact_position.setText(contactInfo?.position)
        }
    }

    // The back key is consumed here and closes the screen through AppManager instead of the
    // default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickHeaderLeft(view: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(view: View?) {
        submit()
    }

    // Fields are trimmed before they are checked, so whitespace-only input counts as blank. Checks
    // stop at the first failure with a toast, in the order name, phone, position. Department is
    // never checked and is sent even when empty.
    private fun submit() {
        val name = contact_name.text.toString().trim()
        val phone = contact_phone.text.toString().trim()
        val department = contact_department.text.toString().trim()
        val position = contact_position.text.toString().trim()
        if (StringUtils.isBlank(name)) {
            Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show()
            return
        }
        // For example, the phone "12" fails because its length 2 is less than 3, while "123"
        // passes.
        if (StringUtils.isBlank(phone) || phone.length < 3) {
            Toast.makeText(this, "联系人电话必须输入3-12位数字", Toast.LENGTH_SHORT).show()
            return
        }
        if (StringUtils.isBlank(position)) {
            Toast.makeText(this, "请输入联系人职位", Toast.LENGTH_SHORT).show()
            return
        }
        val request = AddContactRequest().apply {
            this.name = name
            this.department = department
            phoneString = phone
            this.position = position
        }
        var disposable: Disposable
        if (title == "编辑联系方式") {
            // Edit mode: the contact id is passed as a separate argument, and the request carries
            // no companyId.
            disposable = ApiHelper.getRecommendApi()
                    .updateContact(contactInfo?.contactId, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        this@EditAndAddContactActivity.needRefresh = true
                        Toast.makeText(this@EditAndAddContactActivity, "联系方式编辑成功", Toast.LENGTH_SHORT).show()
                        AppManager.getInstance().finishCurrentActivity()
                    }, object : NetworkExceptionHandler() {
                        // Calls submit again, which re-reads the current field values and rebuilds
                        // the request.
                        override fun doAfterLogin() {
                            submit()
                        }

                        override fun onError(e: Throwable?) {
                            this@EditAndAddContactActivity.needRefresh = false
                            ShowErrorHelper.showErrorToast(this@EditAndAddContactActivity, e)
                        }

                    })
        } else {
            // Add mode: companyId is set on the same request object just before it is sent.
            disposable = ApiHelper.getRecommendApi()
                    .addContact(request.apply {
                        companyId = companyInfo.companyId.toString()
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        needRefresh = true
                        Toast.makeText(this@EditAndAddContactActivity, "联系方式添加成功", Toast.LENGTH_SHORT).show()
                        AppManager.getInstance().finishCurrentActivity()
                    }, object : NetworkExceptionHandler() {
                        override fun doAfterLogin() {
                            submit()
                        }

                        override fun onError(e: Throwable?) {
                            needRefresh = false
                            ShowErrorHelper.showErrorToast(this@EditAndAddContactActivity, e)
                        }

                    })
        }
        // Stored so that onDestroy can hand it to RxUtils.disposeAll.
        disposables.add(disposable)
    }

    companion object {
        /**
         * The bundle keys must match the ones readArguments reads: contactInfo, attentionId and
         * title. The contact is stored even in add mode, where it goes unused.
         */
        fun createIntent(context: Context, companyInfo: CompanyInfo, title: String, contact: ContactInfoResponse): Intent {
            val intent = Intent(context, EditAndAddContactActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("contactInfo", contact)
            bundle.putParcelable("attentionId", companyInfo)
            bundle.putString("title", title)
            intent.putExtras(bundle)
            return intent
        }
    }

    // Although it is declared after the companion, it is initialised at construction, before
    // onCreate can run submit.
    private val disposables = mutableListOf<Disposable>()
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }
}
