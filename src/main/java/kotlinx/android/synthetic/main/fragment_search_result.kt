// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_search_result.
package kotlinx.android.synthetic.main.fragment_search_result

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import cn.daldavel.tower.sc.R

val Fragment.recycler_view: RecyclerView get() = view!!.findViewById(R.id.recycler_view)
