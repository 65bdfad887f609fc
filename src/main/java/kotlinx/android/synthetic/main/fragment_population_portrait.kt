// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_population_portrait.
package kotlinx.android.synthetic.main.fragment_population_portrait

import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.widget.LinearLayout
import android.widget.TextView
import cn.daldavel.core.view.FlowLayout
import cn.daldavel.tower.sc.R
import com.amap.api.maps.MapView

val Fragment.rootView: ConstraintLayout get() = view!!.findViewById(R.id.rootView)
val Fragment.map: MapView get() = view!!.findViewById(R.id.map)
val Fragment.ll_people_type_container: LinearLayout get() = view!!.findViewById(R.id.ll_people_type_container)
val Fragment.flow_people_container: FlowLayout get() = view!!.findViewById(R.id.flow_people_container)
val Fragment.txt_people_title: TextView get() = view!!.findViewById(R.id.txt_people_title)
