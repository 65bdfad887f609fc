/*
 * Shows a white error panel with an optional icon, tip, message and one action button, and centres
 * its content horizontally a quarter of the way down. onFinishInflate inflates the content layout
 * into this view. onMeasure and onLayout then size and place child 0. setData must run after that
 * inflation, because it looks the inner views up through findCachedView and changes their
 * visibility and text. Clicks on the two buttons reach onClick and are passed on to the listener
 * given to setListener. Nothing happens on a click until a listener is set.
 */
package cn.daldavel.core.view.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.R

class ErrorLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Both buttons share this handler and are told apart by view id. A click is dropped while no
     * listener is set.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_type_add -> {
                if (listener != null) {
                    listener!!.onAdd()
                }
            }
            R.id.btn_type_refresh -> {
                if (listener != null) {
                    // The whole panel is hidden before onRefresh runs, so it is gone while the
                    // caller reloads and only comes back if the caller shows it again.
                    visibility = View.GONE
                    listener!!.onRefresh()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
        // The inflated view is attached as a child, and onMeasure and onLayout work only on child
        // 0.
        LayoutInflater.from(context).inflate(R.layout.view_layout_error, this, true)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // With no child there is nothing to reposition, so the default layout from super stands.
        if (childCount <= 0) {
            return
        }
        val content = getChildAt(0)
        // For example, a width of 1080 and a content width of 600 give a left offset of 240. A
        // height of 1600 gives a top offset of 400.
        val offsetHorizontal = (measuredWidth - content.measuredWidth) / 2
        val offsetVertical = (measuredHeight * 0.25).toInt()
        content.layout(offsetHorizontal, offsetVertical,
                offsetHorizontal + content.measuredWidth, offsetVertical + content.measuredHeight)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int){
        super.onMeasure(widthSpec, heightSpec)

        // Measure child content
        val content = getChildAt(0)
        // Child 0 is measured again with the parent's own specs, so its measured size is ready for
        // onLayout.
        measureChild(content, widthSpec, heightSpec)

        // Take the full size offered by the measure specs
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec))
    }

    fun setData(errorType: ErrorType) {
        // An iconRes of 0 means there is no icon. INVISIBLE hides it but keeps its space, so the
        // texts below stay in place.
        if (errorType.iconRes == 0) {
            (findCachedView(R.id.image_error) as ImageView).visibility = View.INVISIBLE
        } else {
            (findCachedView(R.id.image_error) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.image_error) as ImageView).setImageResource(errorType.iconRes)
        }
        // When there is no tip, the info text drops from 15 to 14 and the tip line is removed.
        if (TextUtils.isEmpty(errorType.errorTip)) {
            (findCachedView(R.id.txt_error_info) as TextView).textSize = 14f
            (findCachedView(R.id.txt_error_tip) as TextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.txt_error_info) as TextView).textSize = 15f
            (findCachedView(R.id.txt_error_tip) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.txt_error_tip) as TextView).text = errorType.errorTip
        }
        // The message is shown or hidden on its own, whatever the tip is.
        if (TextUtils.isEmpty(errorType.errorMessage)) {
            (findCachedView(R.id.txt_error_info) as TextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.txt_error_info) as TextView).text = errorType.errorMessage
            (findCachedView(R.id.txt_error_info) as TextView).visibility = View.VISIBLE
        }
        // NORMAL shows only refresh, ADD shows only add with actionMsg as its label, and
        // NO_REFRESH hides both buttons. Any other type leaves the buttons as an earlier call set
        // them.
        when (errorType.type) {
            ErrorType.ClickType.NORMAL -> {
                (findCachedView(R.id.btn_type_add) as TextView).visibility = View.GONE
                (findCachedView(R.id.btn_type_refresh) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.btn_type_refresh) as TextView).setOnClickListener(this)
            }
            ErrorType.ClickType.ADD -> {
                (findCachedView(R.id.btn_type_add) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.btn_type_add) as TextView).text = errorType.actionMsg
                (findCachedView(R.id.btn_type_add) as TextView).setOnClickListener(this)
                (findCachedView(R.id.btn_type_refresh) as TextView).visibility = View.GONE
            }
            ErrorType.ClickType.NO_REFRESH -> {
                (findCachedView(R.id.btn_type_add) as TextView).visibility = View.GONE
                (findCachedView(R.id.btn_type_refresh) as TextView).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Stays null until setListener is called, and onClick checks it before every use.
     */
    private var listener: ErrorOnClickListener? = null

    fun setListener(listener: ErrorOnClickListener) {
        this.listener = listener
    }

    interface ErrorOnClickListener {
        fun onRefresh()
        fun onAdd()
    }

    var viewCache: HashMap<Int, View>? = null

    /**
     * The first lookup of an id searches the view tree and stores the result. Later lookups return
     * the stored view. Nothing clears entries, so a view replaced after inflation would still be
     * found as the old one.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }
}
