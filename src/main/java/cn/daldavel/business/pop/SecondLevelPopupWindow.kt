/*
 * Shows a full-screen two-level picker that drops down under an anchor view. The left list shows
 * each SecondLevelBean by key, and the right list shows the second list of the entry at
 * firstSelected. Picks are reported to ISecondLevelListener, and the picked second-level item is
 * marked by storing "true" in its values[2]. Both adapters share items and three state fields:
 * firstSelected is the entry whose children are shown, secondSelected is the entry that owns the
 * last committed pick, and secondLevel, once set by showAt, makes the left list jump back to
 * secondSelected. Call setItems before showAt, because showAt does nothing while items is empty.
 */
package cn.daldavel.business.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.daldavel.business.R
import cn.daldavel.business.bean.SecondLevelBean
import cn.daldavel.business.port.ISecondLevelListener
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.utils.StringUtils

class SecondLevelPopupWindow(context: Context, listener: ISecondLevelListener) : PopupWindow() {
    private val firstAdapter = FirstAdapter(listener)
    private val secondAdapter = SecondAdapter(listener)
    val items = ArrayList<SecondLevelBean>()
    var firstSelected = 0
    var secondSelected = 0
    var secondLevel = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_second_level, null)
        view.findViewById<RecyclerView>(R.id.recycler_view_first).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = firstAdapter
        }
        view.findViewById<RecyclerView>(R.id.recycler_view_second).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = secondAdapter
        }
        // Taps on the root view that no child list consumes close the popup.
        view.setOnClickListener {
            dismiss()
        }
        contentView = view
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // The translucent background fills the whole window around the two lists.
        setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.color_black_70)))
        animationStyle = R.style.window_anim_style
        update()
    }

    /**
     * values[2] of each second-level item is the selection flag that SecondAdapter reads, so this
     * removes the mark from every entry. Entries with a null second list are skipped.
     */
    fun clearSelections() {
        items.forEach {
            it.second?.forEach { item ->
                item.values[2] = false.toString()
            }
        }
    }

    /**
     * An empty list is ignored and the old items stay. Otherwise both indexes go back to 0, so
     * SecondAdapter always indexes an existing entry.
     */
    fun setItems(list: List<SecondLevelBean>) {
        if (list.isEmpty()) {
            return
        }
        items.apply {
            clear()
            addAll(list)
        }
        firstSelected = 0
        secondSelected = 0
        firstAdapter.notifyDataSetChanged()
        secondAdapter.notifyDataSetChanged()
    }

    fun showAt(anchor: View) {
        if (items.isEmpty()) {
            return
        }
        // While secondLevel is true, binding the left list copies secondSelected into
        // firstSelected, so reopening shows the entry of the last pick.
        secondLevel = true
        firstAdapter.notifyDataSetChanged()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val visibleFrame = Rect()
            anchor.getWindowVisibleDisplayFrame(visibleFrame)
            // Limits the height to the space below the anchor. For example, a visible frame bottom
            // of 1800, an anchor y of 200 and an anchor height of 100 give 1500.
            height = visibleFrame.bottom - location[1] - anchor.height - 0
        }
        showAsDropDown(anchor, 0, 0)
    }

    inner class FirstAdapter(private val listener: ISecondLevelListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            items[position].apply {
                if (holder is FirstLevelVH) {
                    holder.label.text = this.key
                    // Binding changes shared state. In secondLevel mode each bind resets
                    // firstSelected to secondSelected, and the bind of that row refreshes the
                    // right list.
                    firstSelected = if (secondLevel) {
                        secondSelected
                    } else {
                        firstSelected
                    }

                    if (secondLevel && position == firstSelected) {
                        secondAdapter.notifyDataSetChanged()
                    }
                    holder.itemView.isSelected = position == firstSelected
                }
                // Entries with a blank value have no second level. A click on one reports the
                // entry at once as an ItemBean of ItemType.NONE, clears all second-level marks and
                // closes the popup. Other entries only switch the right list.
                holder.itemView.setOnClickListener {
                    firstSelected = position
                    // Leaves secondLevel mode, so later binds keep the clicked firstSelected
                    // instead of jumping back to secondSelected.
                    secondLevel = false
                    if (StringUtils.isBlank(this.value)) {
                        clearSelections()
                        secondSelected = firstSelected
                        listener.onItemSelected(this, ItemBean(ItemType.NONE, this.key, this.value))
                        dismiss()
                    }
                    // Both lists are redrawn: the left list to move the highlight, the right list
                    // to show the new entry's children.
                    notifyDataSetChanged()
                    secondAdapter.notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            FirstLevelVH(LayoutInflater.from(contentView.context).inflate(R.layout.item_pop_second_level_first, parent, false))

        inner class FirstLevelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val label: TextView = itemView.findViewById(R.id.txt_first_value)
        }
    }

    inner class SecondAdapter(private val listener: ISecondLevelListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Requires items[firstSelected] to exist. A null second list shows no entries.
         */
        override fun getItemCount(): Int = items[firstSelected].second?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The !! holds here because getItemCount returns 0 for a null second list, so bind is
            // never called for one. values[0] is the label and values[2] is the selection flag,
            // stored as a string.
            items[firstSelected].second!![position].apply {
                val values = this.values
                if (holder is FirstLevelVH) {
                    holder.label.text = values[0]
                    holder.selectedIcon.visibility = if (values[2] == true.toString()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    holder.label.isSelected = values[2] == true.toString()
                }
                holder.itemView.setOnClickListener {
                    // The listener is told before clearSelections runs, and then only this item's
                    // flag is set to "true", so exactly one item across all entries stays marked.
                    secondSelected = firstSelected
                    listener.onItemSelected(items[firstSelected], items[firstSelected].second!![position])
                    clearSelections()
                    values[2] = true.toString()
                    notifyDataSetChanged()
                    dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            FirstLevelVH(LayoutInflater.from(contentView.context).inflate(R.layout.item_pop_second_level_second, parent, false))

        inner class FirstLevelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val label: TextView = itemView.findViewById(R.id.txt_level_value)
            val selectedIcon: ImageView = itemView.findViewById(R.id.image_selected)
        }
    }
}
