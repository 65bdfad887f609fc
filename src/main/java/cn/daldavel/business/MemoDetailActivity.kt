/*
 * Shows one company memo passed in through the intent and lets its author edit and save it.
 * onCreate registers the activity with AppManager, reads the memo from the "memoInfo" extra, and
 * shows its content and date with the text field disabled. The header's right button shows "edit"
 * only when the current user's id matches the memo's remarkUserId. The first tap enables editing
 * and opens the keyboard, and the next tap saves. A successful save sets the persisted refresh
 * flag and closes the page, and pending requests are disposed in onDestroy.
 */
package cn.daldavel.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import cn.daldavel.business.bean.AddMemoRequest
import cn.daldavel.business.bean.Response.CorporateMemoResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.InputManagerUtil
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_memo_detail.*

class MemoDetailActivity : BaseActivity() {

    // Filled from the intent extra in loadMemoInfo, and its remarkId picks the memo to update.
    private var memoResponse: CorporateMemoResponse? = null
    // False until the first right-button tap, and once true that button saves instead of entering
    // edit mode.
    private var editing = false
    // Stored by Preference under "needRefreshMemo" with a default of false, so the value outlives
    // this activity.
    private var needRefresh by Preference("needRefreshMemo", false, Boolean::class.java)
    // Each save request is added here so that onDestroy can dispose it if it is still pending.
    private val disposables = mutableListOf<Disposable>()

    companion object {
        // Stores the memo under "memoInfo", the key that loadMemoInfo reads back.
        fun createIntent(context: Context, contact: CorporateMemoResponse): Intent {
            val intent = Intent(context, MemoDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("memoInfo", contact)
            intent.putExtras(bundle)
            return intent
        }
    }

    private fun isOwnMemo(userId: String?): Boolean {
        val userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        // Compares the provider id as a string, so an id of 42 matches "42" but a null userId
        // never matches.
        return userInfoProvider.id.toString() == userId
    }

    override fun onClickHeaderLeft(view: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(v: View?) {
        if (editing) {
            saveMemo()
        } else {
            editing = true
            // Makes the field focusable before requestFocus so that it can take focus and keyboard
            // input.
            edit_record.isFocusable = true
            edit_record.isFocusableInTouchMode = true
            edit_record.requestFocus()
            InputManagerUtil.showKeyboard(this, edit_record)
            updateEditState()
        }
    }

    private fun saveMemo() {
        // Trimmed so that text made only of whitespace counts as blank and is rejected before any
        // request is sent.
        val memoContent = edit_record.text.toString().trim()
        if (StringUtils.isBlank(memoContent)) {
            Toast.makeText(this, "请输入备忘内容", Toast.LENGTH_SHORT).show()
            return
        }
        val request = AddMemoRequest()
        request.content = memoContent
        // The request runs on an io thread, and its result is handled on the main thread, where
        // the toast and finishing touch the UI.
        val disposable = ApiHelper.getRecommendApi()
                .updateCompanyMemo(memoResponse?.remarkId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<Int>> { baseResponse ->
                    needRefresh = true
                    Toast.makeText(this@MemoDetailActivity, "企业备忘录编辑成功", Toast.LENGTH_SHORT).show()
                    AppManager.getInstance().finishActivity(this@MemoDetailActivity, 0, 0)
                }, object : NetworkExceptionHandler() {

                    // Runs after a re-login and saves again, re-reading the text field and sending
                    // a new request.
                    override fun doAfterLogin() {
                        saveMemo()
                    }

                    override fun onError(e: Throwable?) {
                        // A failed save sets the persisted flag back to false.
                        needRefresh = false
                        ShowErrorHelper.showErrorToast(this@MemoDetailActivity, e)
                    }
                })
        disposables.add(disposable)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_memo_detail)
        loadMemoInfo()
        bindMemoDetail()
    }

    private fun loadMemoInfo() {
        // Keeps the current value when the intent or extra is missing, so on first creation the
        // memo then stays null.
        memoResponse = intent?.extras?.getParcelable<CorporateMemoResponse>("memoInfo") ?: memoResponse
    }

    private fun bindMemoDetail() {
        setPageTitle("备忘详情")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // Only the memo's author gets the edit button.
        if (isOwnMemo(memoResponse?.remarkUserId)) {
            pageHeader.setRightTextVisible("编辑")
        }
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))

        // Disabled until editing starts, and updateEditState enables it again.
        edit_record.isEnabled = false
        edit_record.setText(memoResponse?.content)
        txt_date.text = memoResponse?.date
    }

    private fun updateEditState() {
        if (editing) {
            pageHeader.setRightTextVisible("完成")
            edit_record.isEnabled = true
        } else {
            pageHeader.setRightTextVisible("编辑")
            edit_record.isEnabled = false
        }
        // Puts the cursor after the last character of the loaded content, so "abc" gives position
        // 3.
        edit_record.setSelection(memoResponse?.content!!.length)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending save requests so their callbacks do not run against a destroyed
        // activity.
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handles back the same way as the header's back button, through AppManager, and consumes
        // the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
