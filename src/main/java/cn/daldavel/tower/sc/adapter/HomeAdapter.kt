/*
 * Supplies the home screen list with one row per HomeModule constant, using each constant's
 * ordinal as both its view type and its position. onCreateViewHolder picks a layout for each type.
 * The search header gets a SearchViewHolder, which opens the search or message screens on tap and
 * sizes itself for a translucent status bar. TOOL, STATISTICS, TASK and EARLY rows use plain
 * ToolViewHolders. Any other constant gets the bottom layout. Binding only touches the search
 * header, turning its message icon on when the current user has unread messages.
 */
package cn.daldavel.tower.sc.adapter

import android.app.Activity
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.daldavel.core.bean.enums.SearchType
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiDataUtil
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.search.SearchActivity
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.models.enums.HomeModule

import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_mine.database.MessageStatus
import com.dorlania.module_mine.messages.MessageActivity
import com.dorlania.module_user.utils.UserSpUtil

class HomeAdapter(private val context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fixed at construction, so the row count and the view types never change while the adapter
     * lives.
     */
    private val modules = HomeModule.values()

    override fun getItemCount(): Int = modules.size

    /**
     * values() comes back in ordinal order, so the view type always equals the position; position
     * 0 yields type 0.
     */
    override fun getItemViewType(position: Int): Int =
            modules[position].ordinal


    /**
     * Rows other than the search header keep whatever their inflated layout shows. The icon is
     * selected when the unread count is above zero, so 3 selects it and 0 clears it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchViewHolder) {
            val messageStatus = MessageStatus.getInstance(this.context)
            val userSpUtil = UserSpUtil.getInstance()
            val userInfo = userSpUtil.userInfo
            val unreadCount = messageStatus.getUnreadCount(userInfo.id)
            holder.getMsgImage().isSelected = unreadCount > 0
        }
    }


    /**
     * Each layout is inflated with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                HomeModule.SEARCH.ordinal -> {
                    val view = LayoutInflater.from(this.context).inflate(R.layout.item_home_search, parent, false)
                    SearchViewHolder(view)
                }
                HomeModule.TOOL.ordinal -> {
                    val view = LayoutInflater.from(this.context).inflate(R.layout.item_home_tool_new, parent, false)
                    ToolViewHolder(view)
                }
                HomeModule.STATISTICS.ordinal -> {
                    val view = LayoutInflater.from(this.context).inflate(R.layout.item_home_statistics, parent, false)
                    ToolViewHolder(view)
                }
                HomeModule.TASK.ordinal -> {
                    val view = LayoutInflater.from(this.context).inflate(R.layout.item_home_business_task, parent, false)
                    ToolViewHolder(view)
                }
                HomeModule.EARLY.ordinal -> {
                    val view = LayoutInflater.from(this.context).inflate(R.layout.item_home_early, parent, false)
                    ToolViewHolder(view)
                }
                else -> {
                    // Any constant not matched above falls through to this branch and gets the
                    // bottom layout in an anonymous holder with no fields.
                    val view = LayoutInflater.from(this.context).inflate(R.layout.item_home_bottom, parent, false)
                    object : RecyclerView.ViewHolder(view) {}
                }
            }

    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var companyNameView: ConstraintLayout = itemView.findViewById(R.id.edt_company_name)
        private var msgImage: ImageView = itemView.findViewById(R.id.img_msg)

        /**
         * One listener serves both tap targets and chooses by view id. An id matching neither
         * leaves the intent null, so nothing is started.
         */
        var clickListener: View.OnClickListener = View.OnClickListener { v ->
            var intent: Intent? = null
            when (v.id) {
                R.id.edt_company_name -> {
                    intent = SearchActivity.createIntent(this@HomeAdapter.context, SearchType.ALL, null)
                    // Only the search tap records an analytics event. Opening the message center
                    // records none.
                    TCAgent.onEvent(this@HomeAdapter.context, "首页", "搜索")
                }
                R.id.msg_center -> {
                    intent = Intent(this@HomeAdapter.context, MessageActivity::class.java)
                }
            }
            intent?.let {
                this@HomeAdapter.context.startActivity(it)
            }
        }

        /**
         * Click wiring and sizing run once, when the holder is created, not on each bind.
         */
        init {
            companyNameView.setOnClickListener(clickListener)
            itemView.findViewById<View>(R.id.msg_center).setOnClickListener(clickListener)
            // The width fills the parent. Height is 183dp plus the status bar when it is
            // translucent. At density 2 with a 48px bar, that is 366 + 48 = 414px.
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this@HomeAdapter.context.resources, 183f) + if (StatusBarHelper.isTranslucent(this@HomeAdapter.context)) UiDataUtil.getStatusBarHeight(this@HomeAdapter.context) else 0)
            // The top padding equals the extra height added above, which keeps the content area at
            // 183dp below a translucent bar.
            itemView.setPadding(0, if (StatusBarHelper.isTranslucent(this@HomeAdapter.context)) UiDataUtil.getStatusBarHeight(this@HomeAdapter.context) else 0, 0, 0)
        }

        /**
         * Exposes the private icon so onBindViewHolder can set its selected state.
         */
        fun getMsgImage(): ImageView {
            return msgImage
        }
    }

    /**
     * Carries no fields or binding, so these rows show their static layouts unchanged.
     */
    inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
