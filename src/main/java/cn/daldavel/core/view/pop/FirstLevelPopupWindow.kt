/*
 * Full-screen, dimmed popup that lists ItemBeans in a vertical RecyclerView, marks one of them as
 * selected and reports taps through IFirstLevelListener. Callers fill it with setItems and open or
 * close it with showAt. Each row's values array holds the title at index 0 and the selected flag
 * at index 2 as the string "true" or "false". A tap on a row dismisses the window, notifies the
 * listener, moves the selected flag to that row and redraws the list. A tap on the dimmed area
 * outside the rows also dismisses it.
 */
package cn.daldavel.core.view.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.daldavel.core.R
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.port.IFirstLevelListener

class FirstLevelPopupWindow(context: Context, listener: IFirstLevelListener) : PopupWindow() {

    private val items: MutableList<ItemBean> = mutableListOf()
    /**
     * The inner adapter reads the outer items list directly, so setItems only has to notify it
     * after changing that list.
     */
    private var adapter: Adapter = Adapter(listener)

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_first_level, null).apply {
            findViewById<RecyclerView>(R.id.recycler_view).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = this@FirstLevelPopupWindow.adapter
            }
            this.setOnClickListener {
                dismiss()
            }
            contentView = this
        }
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = false
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.color_black_70)))
        animationStyle = R.style.window_anim_style
        update()
    }

    /**
     * Clears the index-2 flag on every item and then sets it on the given array in place, so
     * values must be the array of an item in items for the mark to show.
     */
    private fun selectValues(values: Array<String>) {
        items.forEach {
            it.values[2] = false.toString()
        }
        values[2] = true.toString()
    }

    inner class Adapter(private val listener: IFirstLevelListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            FirstLevelVH(
                LayoutInflater.from(
                    contentView.context
                )
                    .inflate(R.layout.item_pop_first_level, parent, false)
            )

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val values = items[position].values
            holder.apply {
                (this as? FirstLevelVH)?.title?.text = values[0]
                (this as? FirstLevelVH)?.icon?.visibility = if (true.toString() == values[2]) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                (this as? FirstLevelVH)?.title?.isSelected = (true.toString() == values[2])
            }.itemView.setOnClickListener {
                // The listener runs before selectValues, so while it runs the flags still show the
                // previous selection.
                dismiss()
                listener.onItemSelected(items[position])
                selectValues(values)
                notifyDataSetChanged()
            }
        }

        /**
         * The !! makes a layout that lacks either id fail as soon as the holder is created.
         */
        inner class FirstLevelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById<TextView>(R.id.txt_level_value)!!
            val icon: ImageView = itemView.findViewById<ImageView>(R.id.image_selected)!!
        }

    }

    fun setItems(list: MutableList<ItemBean>) {
        // An empty list is ignored, and the previous items stay shown.
        if (list.isEmpty()) {
            return
        }
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun showAt(v: View) {
        // Acts as a toggle: a call while the popup is showing only dismisses it.
        if (isShowing) {
            dismiss()
            return
        }
        if (items.isEmpty()) {
            return
        }
        // Fit the popup between the anchor and the bottom of the visible frame
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val location = IntArray(2)
            v.getLocationInWindow(location)
            val rect = Rect()
            v.getWindowVisibleDisplayFrame(rect)
            // On API 24 and above, the height runs from the anchor's bottom edge to the bottom of
            // the visible frame; for example, a frame bottom of 1920 with the anchor at y 200 and
            // 100 tall gives 1620. On lower versions it stays MATCH_PARENT.
            height = rect.bottom - location[1] - v.height - 0
        }
        showAsDropDown(v, 0, 0)
    }
}
