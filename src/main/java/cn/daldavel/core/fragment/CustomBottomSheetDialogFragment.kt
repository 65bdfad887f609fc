/*
 * Shows a bottom sheet that lists the ItemBean options passed in the fragment arguments, with an
 * optional trailing cancel row. onCreate reads the items, the cancel flag and a listener from the
 * host. onViewCreated then attaches the inner Adapter, whose rows report the chosen ItemBean to
 * that listener and close the sheet. A third value in an item can grey out its row and make it
 * unclickable.
 */
package cn.daldavel.core.fragment

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.R
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.extension.isTrue
import cn.daldavel.core.port.IBottomSheetListener

class CustomBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var showCancel: Boolean = false
    private var listener: IBottomSheetListener? = null
    private var items: ArrayList<ItemBean> = ArrayList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the window_anim_style animations to the dialog's window.
        dialog?.window?.setWindowAnimations(R.style.window_anim_style)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            items.clear()
            // A missing list leaves the sheet empty.
            items.addAll(this.getParcelableArrayList<ItemBean>("BUNDLE_KEY_BOTTOM_SHEET") ?: ArrayList())
            showCancel = getBoolean("BUNDLE_KEY_SHOW_CANCEL")

            // The host context is checked second, so it overrides a parent fragment that also
            // implements the listener.
            if (parentFragment is IBottomSheetListener) {
                listener = parentFragment as IBottomSheetListener
            }
            if (context is IBottomSheetListener) {
                listener = context as IBottomSheetListener
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = Adapter()
    }

    /**
     * Presenting the selective items, and setting their click action.
     */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This differs from the 0 that the base getItemViewType returns for ordinary rows.
         */
        val cancelViewType = 18

        override fun getItemCount(): Int {
            // The cancel row is appended only when there is at least one item, so it always sits
            // at position items.size.
            return if (showCancel && items.isNotEmpty()) items.size + 1 else items.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (showCancel && position == itemCount - 1) cancelViewType else super.getItemViewType(position)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only item rows are bound, because the cancel row's position would be past the end of
            // items.
            if (holder is VH) {
                val model = items[position]
                holder.textView.text = model.values[0]
                // values[0] is the label. A third value is parsed with toBoolean, so only "true"
                // in any case enables the row, and with fewer than three values the row is
                // enabled.
                val enable = if (model.values.size > 2) model.values[2]!!.toBoolean().isTrue() else true
                holder.textView.setTextColor(ContextCompat.getColor(context!!
                        , if (enable) R.color.color_black else R.color.color_black_lightest))
                holder.itemView.setOnClickListener {
                    // Tapping a disabled row, or any row when no host implements the listener,
                    // neither notifies nor dismisses.
                    if (listener != null && enable) {
                        listener?.onItemSelected(model)
                        dismiss()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == cancelViewType) return CancelVH(LayoutInflater.from(context).inflate(R.layout.item_bottom_cancel, parent, false))
            return VH(LayoutInflater.from(context).inflate(R.layout.item_bottom_select, parent, false))
        }

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById<TextView>(R.id.txt_item)!!
        }

        inner class CancelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                // Cancel just closes the sheet without calling the listener.
                itemView.setOnClickListener { dismiss() }
            }
        }
    }
}
