/*
 * Shows a paged list of recommendation templates and lets the user pick one to return to the
 * calling activity. BaseListFragment drives loading: refresh and load-more both go through
 * fetchTags, which asks the recommend API for page pageIndex of size pageSize on the io scheduler.
 * The pick is kept in templateId, which is seeded from the "LONG_TEMPLATE_ID" argument in
 * onCreate, changed by a row click and compared against each row when rows are bound. After a
 * refresh that returns rows, a header and a footer are rebuilt, and the footer hands templateId
 * back as the activity result.
 */
package cn.daldavel.business.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.business.R
import cn.daldavel.business.RecommendActivity
import cn.daldavel.business.TagsActivity
import cn.daldavel.business.bean.Response.TagsTemplatePageBean
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.ShowErrorHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class RecommendSettingsFragment : BaseListFragment<TagsTemplatePageBean>() {
    //模板ID
    private var templateId: Long = -1
    private val cache: HashMap<*, *>? = null
    /**
     * Set in onCreate; if both the activity and the parent fragment implement OnLoadListener, the
     * parent fragment wins because it is checked second.
     */
    var listener: OnLoadListener? = null
    /**
     * 推荐模式选择
     */
    inner class Adapter(data: List<TagsTemplatePageBean>, context: Context) : BaseListAdapter<TagsTemplatePageBean>(data, context) {

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recommend_settings, parent, false))

        /**
         * 填充数据
         */
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                holder.name.text = data[position].name
                holder.defaultTag.visibility = if (data[position].isDefault) View.VISIBLE else View.GONE
                // Only the row whose id equals templateId shows its choose icon as selected, so at
                // most one row is marked when ids are unique.
                holder.chooseIcon.isSelected = data[position].id == templateId
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val name: TextView = itemView.findViewById(R.id.txt_name)
            val defaultTag: TextView = itemView.findViewById(R.id.txt_default)
            val chooseIcon: ImageView = itemView.findViewById(R.id.img_choose)

            init {
                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the holder is detached or its data is
                    // changing, and indexing data with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    templateId = data[adapterPosition].id

                    // Rebinds every row, because the row that was selected before must clear its
                    // icon too.
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 请求获取 最新数据
     */
    override fun createRefreshObservable(): Observable<MutableList<TagsTemplatePageBean>> = fetchTags()

    /**
     * 创建列表的 adapter
     */
    override fun createAdapter(): BaseListAdapter<TagsTemplatePageBean> = Adapter(ArrayList(), context!!)

    /**
     * 请求获取更多数据
     */
    override fun createLoadMoreObservable(): Observable<MutableList<TagsTemplatePageBean>> = fetchTags()

    override fun onAdd() {
        val options = ActivityOptionsCompat.makeCustomAnimation(context!!, R.anim.push_bottom_in, R.anim.hold_on)
        // Goes through the host activity with request code 262, so the result reaches the
        // activity's onActivityResult rather than this fragment's.
        ActivityCompat.startActivityForResult(activity!!,
                Intent(context, TagsActivity::class.java).apply {
                    putExtras(TagsActivity.createAddArguments())
                },
                262, options.toBundle())
    }

    /**
     * 请求标签列表
     */
    private fun fetchTags(): Observable<MutableList<TagsTemplatePageBean>> = ApiHelper.getRecommendApi().getTemplates(pageIndex, pageSize)
            .map { response ->
                var total = 0

                response.data?.page?.apply {
                    total = this.total
                }
                // Gives the base class the server-side total for this query.
                setLastListSize(total)

                response.data!!.content
            }
            .subscribeOn(Schedulers.io())

    override fun isLoadMoreEnabled() = true

    override fun isAutoRefresh() = true

    override fun getDefaultErrorType(): ErrorType = ErrorType.noRecommendTemplate

    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun shouldShowRefreshIndicator() = false

    /**
     * Runs after each refresh, so both panels are emptied with removeAllViews before a new header
     * or footer is added; otherwise a header and a footer would pile up on every refresh.
     */
    override fun onRefreshFinished(list: MutableList<TagsTemplatePageBean>) {
        if (list.isNotEmpty()) {
            topPanel.visibility = View.VISIBLE
            topPanel.removeAllViews()
            LayoutInflater.from(context).inflate(R.layout.include_recommend_settings_header, topPanel, false).apply {
                findViewById<TextView>(R.id.btn_edt).setOnClickListener {
                    onAdd()
                }

                // Unlike onAdd, this uses the fragment's own startActivityForResult with request
                // code 263, so the result comes back to this fragment.
                findViewById<TextView>(R.id.btn_manager).setOnClickListener { _ ->
                    startActivityForResult(
                            Intent(this@RecommendSettingsFragment.context, RecommendActivity::class.java),
                            263)
                }
                topPanel.addView(this)
            }
            bottomPanel.visibility = View.VISIBLE
            bottomPanel.removeAllViews()
            LayoutInflater.from(context).inflate(R.layout.include_recommend_settings_footer, bottomPanel, false).apply {
                setOnClickListener {
                    // The id is stored under the same "LONG_TEMPLATE_ID" key that onCreate reads.
                    // In both branches the current activity is then finished through AppManager.
                    if (templateId > 0) {
                        val bundle = Bundle().apply {
                            putLong("LONG_TEMPLATE_ID", templateId)
                        }
                        activity?.apply {
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtras(bundle)
                            })
                        }

                    } else {
                        activity?.setResult(Activity.RESULT_CANCELED)
                    }
                    AppManager.getInstance().finishCurrentActivity()
                }
                bottomPanel.addView(this)
            }

        } else {
            bottomPanel.visibility = View.GONE
            topPanel.visibility = View.GONE
        }
        // Called on every refresh, including an empty one, which reports false.
        listener?.onDataLoaded(list.isNotEmpty())
    }

    /**
     * Hides both panels so only the error panel shows. Errors that ShowErrorHelper can't map fall
     * back to noRecommendTemplate.
     */
    override fun showError(tr: Throwable) {
        topPanel.visibility = View.GONE
        bottomPanel.visibility = View.GONE
        showErrorPanel(ShowErrorHelper.resolveErrorType(tr, ErrorType.noRecommendTemplate))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is OnLoadListener) {
            listener = activity as OnLoadListener
        }
        if (parentFragment is OnLoadListener) {
            listener = parentFragment as OnLoadListener
        }
        arguments?.apply {
            templateId = getLong("LONG_TEMPLATE_ID")
        }
    }

    private fun clearCache() {
        cache?.clear()
    }

    interface OnLoadListener {
        fun onDataLoaded(hasData: Boolean)
    }
}
