// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_stock_xsb_finance.
package kotlinx.android.synthetic.main.fragment_stock_xsb_finance

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import cn.daldavel.core.view.widget.ErrorLayout
import cn.daldavel.tower.sc.R

val Fragment.recycler_view: RecyclerView get() = view!!.findViewById(R.id.recycler_view)!!
val Fragment.error_layout: ErrorLayout get() = view!!.findViewById(R.id.error_layout)!!
