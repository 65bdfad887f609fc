/*
 * Shows the new-registered-enterprise fragment in the same title-bar layout used by
 * NewCompanyRecommendActivity. The filter button is hidden and only the back button is wired. The
 * lifecycle and back handling follow the same pattern: register with AppManager, track the page on
 * resume and pause, and close through finishCurrentActivity.
 */
package cn.daldavel.business

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.daldavel.business.fragment.NewRegisterEntFragment
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils

import com.tendcloud.tenddata.TCAgent

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

@Route(path = "/companyRecommend/NewRegisterEntActivity")
class NewRegisterEntActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Disposed in onDestroy through RxUtils.disposeAll.
     */
    private val disposables: MutableList<Disposable> = ArrayList()
    private var registerFragment = NewRegisterEntFragment()

    /**
     * ViewCache集合
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        // Registering with AppManager lets finishCurrentActivity close this page from the back
        // key, the back button and the result handler.
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        // Reuses the layout of the new-company screen, which supplies the txt_title, btn_setting,
        // btn_back and sub_view_content ids used below.
        setContentView(R.layout.activity_new_company_recommend)
        initViews()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.sub_view_content, registerFragment)
        transaction.commit()
    }


    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and routed through AppManager instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Page tracking uses the same literal as the title set in initViews.
        TCAgent.onPageEnd(this, "新注册企业")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "新注册企业")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result 4660 for request 291 closes this page; other results go straight to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 291) {

        } else if (resultCode == 4660 && requestCode == 291) {
            AppManager.getInstance().finishCurrentActivity()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
        }
    }

    private fun initViews() {
        (getCachedView(R.id.txt_title) as TextView).text = "新注册企业"
        (getCachedView(R.id.btn_setting) as TextView).visibility = View.GONE
        (getCachedView(R.id.btn_back) as TextView).setOnClickListener(this)
    }

    /**
     * 封装findViewById()
     *
     * @param viewId id
     * @return View
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        // A miss falls back to findViewById, and the view found is cached for later lookups.
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
