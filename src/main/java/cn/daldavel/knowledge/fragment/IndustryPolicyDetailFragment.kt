/*
 * Shows the detail of one industry policy. onCreate reads the content id from the arguments.
 * createObservable builds the request that fetches that policy on the io scheduler and unwraps its
 * data. onDataLoaded shows the title and publish date and renders the detail HTML in the web view.
 * The web view is destroyed as the view is torn down.
 */
package cn.daldavel.knowledge.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.X5WebView
import cn.daldavel.knowledge.HtmlDetailUtil
import cn.daldavel.knowledge.R
import cn.daldavel.knowledge.bean.response.IndustryPolicyDetailResponse
import cn.daldavel.knowledge.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

//产业政策详情
class IndustryPolicyDetailFragment : BasePageFragment<IndustryPolicyDetailResponse>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_industry_policy_detail
    }

    /**
     * Keeps its default unless the arguments carry the key; read when the request is built.
     */
    private var contentId: String = ""

    override fun initViews() {

    }

    override fun onContentViewCreated(contentView: View?) {

    }

    override fun shouldAutoRefresh(): Boolean = true

    override fun createObservable(): Observable<IndustryPolicyDetailResponse> {
        return ApiHelper.getKnowledgeApi()
                .getIndustryPolicyDetail(contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    // Unwraps the response to the policy detail itself.
                    return@map it.data
                }
    }

    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(data: IndustryPolicyDetailResponse?) {
        // Needs the fragment's view to exist, because of view!!; a null data still fills each
        // field.
        view!!.findViewById<TextView>(R.id.txt_title).text = StringUtils.trimOrPlaceholder(data?.title)
        view!!.findViewById<TextView>(R.id.txt_push_date).text = "发布日期：${DateUtils.formatDateOrEmpty(data?.publishDate)}"
        // An empty body replaces a null detail, so the web view always loads a page.
        view!!.findViewById<X5WebView>(R.id.webView).loadDataWithBaseURL("", HtmlDetailUtil.buildHtml("", "", "", data?.detail
                ?: ""), "text/html", "UTF-8", "")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) return
        // With no id under the key, the elvis return leaves contentId unchanged.
        contentId = arguments?.getString("REPOSITORY_CONTENT_ID") ?: return
    }

    override fun onDestroyView() {
        // The web view is destroyed before super runs, while the view can still be searched.
        view?.findViewById<X5WebView>(R.id.webView)?.destroy()
        super.onDestroyView()
    }
}
