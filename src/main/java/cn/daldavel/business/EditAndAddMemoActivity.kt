/*
 * Lets the user write a new memo for a company or edit an existing one; the mode is chosen by the
 * title string from the launching intent. createIntent stores the memo, the company and the title
 * as extras. onCreate reads them in readArguments, and initView then sets the heading, pre-fills
 * the text in edit mode, keeps a live character counter and wires up the submit button. onClick
 * routes that button to submit, which sends either updateCompanyMemo or addCompanyMemo off the
 * main thread and handles the result on it. The outcome is written to the needRefreshMemo
 * preference, and the subscription is disposed in onDestroy.
 */
package cn.daldavel.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import cn.daldavel.business.bean.AddMemoRequest
import cn.daldavel.business.bean.Response.CorporateMemoResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.extension.afterTextChanged
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_edit_add_memo.*

class EditAndAddMemoActivity : BaseActivity(),View.OnClickListener {

    // The memo being edited. Its content pre-fills the editor and its remarkId addresses the
    // update; both are used only in edit mode.
    private var memoInfo: CorporateMemoResponse? = null
    private var companyInfo = CompanyInfo()
    private var title = ""


    // Backed by Preference under the key needRefreshMemo with a default of false. It is set to
    // true after a successful save and false after a failed one.
    private var needRefresh by Preference("needRefreshMemo", false, Boolean::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_edit_add_memo)
        readArguments()
        initView()
    }

    private fun readArguments() {
        // Missing extras leave the defaults in place, so an intent with no title opens in add
        // mode.
        memoInfo = intent?.extras?.getParcelable("memoInfo") ?: memoInfo
        companyInfo = intent?.extras?.getParcelable("attentionId") ?: companyInfo
        title = intent?.extras?.getString("title") ?: title
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        setTitle(if (title != "编辑企业备忘") "新增企业备忘" else "编辑企业备忘")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)

        if (title == "编辑企业备忘") {
            edit_record.setText(memoInfo?.content)
            // Puts the cursor at the end of the pre-filled text.
            edit_record.setSelection(memoInfo?.content!!.length)
        }

        // Set once here so that pre-filled text is counted; the listener then updates the counter
        // on every change. For example, a 37-character pre-fill shows 37/200.
        txt_font_num.text = "${edit_record.text.length}/$maxNum"
        edit_record.afterTextChanged {
            txt_font_num.text = "${it.length}/$maxNum"
        }
        edit_record.requestFocus()

        // This activity is the click listener, and onClick dispatches by view id.
        txt_submit.setOnClickListener(this)
    }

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

    // The content is trimmed, so whitespace-only input is rejected with a toast and nothing is
    // sent. The counter measures the untrimmed text, while the request carries the trimmed text.
    private fun submit() {
        val content = edit_record.text.toString().trim()

        if (StringUtils.isBlank(content)) {
            Toast.makeText(this, "请输入备忘内容", Toast.LENGTH_SHORT).show()
            return
        }
        var disposable: Disposable
        val request = AddMemoRequest().apply {
            this.content = content
        }
        if (title == "编辑企业备忘") {
            // Edit mode: remarkId is passed as its own argument, and the request holds only the
            // content.
            disposable = ApiHelper.getRecommendApi()
                    .updateCompanyMemo(memoInfo?.remarkId, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        this@EditAndAddMemoActivity.needRefresh = true
                        Toast.makeText(this@EditAndAddMemoActivity, "企业备忘录编辑成功", Toast.LENGTH_SHORT).show()
                        AppManager.getInstance().finishActivity(this@EditAndAddMemoActivity, 0, 0)
                    }, object : NetworkExceptionHandler() {
                        // Calls submit again, which re-reads the editor and rebuilds the request.
                        override fun doAfterLogin() {
                            submit()
                        }

                        override fun onError(e: Throwable?) {
                            this@EditAndAddMemoActivity.needRefresh = false
                            ShowErrorHelper.showErrorToast(this@EditAndAddMemoActivity, e)
                        }

                    })
        } else {
            // Add mode: companyId is set on the request just before it is sent.
            disposable = ApiHelper.getRecommendApi()
                    .addCompanyMemo(request.apply {
                        companyId = companyInfo.companyId.toString()
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        needRefresh = true
                        Toast.makeText(this@EditAndAddMemoActivity, "企业备忘录添加成功", Toast.LENGTH_SHORT).show()
                        AppManager.getInstance().finishActivity(this@EditAndAddMemoActivity, 0, 0)
                    }, object : NetworkExceptionHandler() {
                        override fun doAfterLogin() {
                            submit()
                        }

                        override fun onError(e: Throwable?) {
                            needRefresh = false
                            ShowErrorHelper.showErrorToast(this@EditAndAddMemoActivity, e)
                        }

                    })
        }
        // Tracked so that onDestroy passes it to RxUtils.disposeAll.
        disposables.add(disposable)
    }

    companion object {
        /**
         * Used here only as the denominator in the counter text.
         */
        private const val maxNum = 200
        /**
         * The keys must match the ones readArguments reads: memoInfo, attentionId and title. The
         * memo is stored even in add mode, where it goes unused.
         */
        fun createIntent(context: Context, companyInfo: CompanyInfo, title: String, contact: CorporateMemoResponse): Intent {
            val intent = Intent(context, EditAndAddMemoActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("memoInfo", contact)
            bundle.putParcelable("attentionId", companyInfo)
            bundle.putString("title", title)
            intent.putExtras(bundle)
            return intent
        }
    }

    private val disposables = mutableListOf<Disposable>()
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    // Only txt_submit is handled; any other id, or a null view, does nothing.
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.txt_submit ->{
                submit()
            }
        }
    }

}
