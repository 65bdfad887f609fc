/*
 * Loads one marketing-skills entry by its repository content id and shows its title, publish date,
 * type and HTML body. onCreate reads the id from the fragment arguments. createObservable fetches
 * the detail for that id on the io scheduler and unwraps its data field. onDataLoaded then fills
 * the views, using placeholders when the response or a field is null.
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
import cn.daldavel.knowledge.bean.response.MarketingSkillsDetailResponse
import cn.daldavel.knowledge.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MarketingSkillsDetailFragment : BasePageFragment<MarketingSkillsDetailResponse>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_marketing_skills_detail
    }

    private var viewCache: HashMap<Int, View>? = null
    private fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Keeps its empty default when the REPOSITORY_CONTENT_ID argument is absent.
     */
    private var repositoryContentId: String = ""
    override fun createObservable(): Observable<MarketingSkillsDetailResponse>? {
        return ApiHelper.getKnowledgeApi().getMarketingSkillsDetail(repositoryContentId).subscribeOn(Schedulers.io())
                .map { it.data }
    }

    /**
     * Lint is suppressed because the label text is built by string concatenation for setText.
     */
    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(data: MarketingSkillsDetailResponse?) {
        // view!! throws if the fragment's view is already gone when data arrives.
        view!!.findViewById<TextView>(R.id.txt_title).text = StringUtils.trimOrPlaceholder(data?.title)
        // The label is "Publish date:" followed by the formatted date; the next line uses a
        // "Type:" label in the same way.
        view!!.findViewById<TextView>(R.id.txt_push_date).text = "发布日期：${DateUtils.formatDateOrEmpty(data?.publishDate)}"
        view!!.findViewById<TextView>(R.id.txt_market_type).text = "类型：${StringUtils.trimOrPlaceholder(data?.marketType)}"
        // The detail body, or an empty string when it is null, is wrapped by
        // HtmlDetailUtil.buildHtml with its other three arguments empty, then loaded as UTF-8
        // text/html with an empty base URL.
        view!!.findViewById<X5WebView>(R.id.webView).loadDataWithBaseURL("", HtmlDetailUtil.buildHtml("", "", "", data?.detail
                ?: ""), "text/html", "UTF-8", "")
    }

    override fun initViews() {
    }

    override fun onContentViewCreated(contentView: View) {
    }

    override fun shouldAutoRefresh(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            repositoryContentId = getString("REPOSITORY_CONTENT_ID") ?: repositoryContentId
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed first, before the base teardown runs.
        view?.findViewById<X5WebView>(R.id.webView)?.destroy()
        super.onDestroyView()
        clearViewCache()
    }
}
