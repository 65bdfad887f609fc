/*
 * Offers edit, delete and set-default actions for one template and forwards the tapped action to a
 * host implementing ActionListener. newInstance packs the template and its default flag, onCreate
 * unpacks them and resolves the listener, and onCreateView hides the actions a default template
 * may not take. Each tap dismisses first, then logs an analytics event through TCAgent and calls
 * the matching callback.
 */
package cn.daldavel.business.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.TagsTemplatePageBean
import cn.daldavel.core.utils.UiUtils

import com.tendcloud.tenddata.TCAgent

/**
 * @Des：企业模板操作弹窗 编辑/删除
 */
class RecommendMenuDialog : DialogFragment(), View.OnClickListener {

    /**
     * When true, set-default and delete are hidden, leaving only edit for the default template.
     */
    private var isDefault: Boolean = false
    private var templateBean: TagsTemplatePageBean = TagsTemplatePageBean()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog.let {
            UiUtils.setupDialogWindow(context, it.window)
        }
    }

    override fun onClick(v: View) {
        // Dismisses for every tap; cancel and the empty area match no branch below, so they only
        // close the dialog.
        this@RecommendMenuDialog.dismiss()
        when (v.id) {
            R.id.btn_delete -> {
                // Each action logs its own event name before calling back with the template from
                // the arguments.
                TCAgent.onEvent(context, "编辑-删除模版")
                listener?.onDelete(templateBean)
            }
            R.id.btn_edt -> {
                TCAgent.onEvent(context, "编辑-编辑模版")
                listener?.onEdit(templateBean)
            }
            R.id.btn_default -> {
                TCAgent.onEvent(context, "编辑-设置为默认模版")
                listener?.onSetDefault(templateBean)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        activity.let {
            if (activity is ActionListener)
                listener = activity as ActionListener
        }
        // Runs after the activity check, so an implementing parent fragment overrides the
        // activity.
        parentFragment.let {
            if (parentFragment is ActionListener)
                listener = parentFragment as ActionListener
        }
        arguments?.let {
            isDefault = it.getBoolean(BUNDLE_KEY_IS_DEFAULT)
            // When arguments exist they must carry the template; a missing one throws
            // NullPointerException here instead of keeping the empty default.
            templateBean = it.getParcelable(BUNDLE_KEY_TEMPLATE_DETAIL)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_recommend_menu_dialog, container, false)

        // Hidden buttons still get listeners below but cannot be tapped while GONE.
        if (isDefault) {
            view.findViewById<TextView>(R.id.btn_default).visibility = View.GONE
            view.findViewById<TextView>(R.id.btn_delete).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.btn_default).setOnClickListener(this)
        view.findViewById<TextView>(R.id.btn_edt).setOnClickListener(this)
        view.findViewById<TextView>(R.id.btn_delete).setOnClickListener(this)
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_empty).setOnClickListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * 清空缓存
     */
    private fun clearCache() {
        cache?.clear()
    }

    private var listener: ActionListener? = null
    private var cache: HashMap<Any, Any>? = null

    /**
     * 返回值回调
     */
    interface ActionListener {
        fun onDelete(bean: TagsTemplatePageBean)
        fun onEdit(bean: TagsTemplatePageBean)
        fun onSetDefault(bean: TagsTemplatePageBean)
    }

    companion object {
        /**
         * 是否为默认模版
         */
        private const val BUNDLE_KEY_IS_DEFAULT = "BUNDLE_KEY_IS_DEFAULT"

        /**
         * 编辑数据item
         */
        private const val BUNDLE_KEY_TEMPLATE_DETAIL = "BUNDLE_KEY_TEMPLATE_DETAIL"

        /**
         * Returns the argument Bundle, not a dialog; it has to be set as arguments before onCreate
         * runs.
         */
        fun newInstance(templateBean: TagsTemplatePageBean, isDefault: Boolean): Bundle {
            return Bundle().apply {
                this.putBoolean(BUNDLE_KEY_IS_DEFAULT, isDefault)
                this.putParcelable(BUNDLE_KEY_TEMPLATE_DETAIL, templateBean)
            }
        }
    }
}
