// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_marketing_area_setting.
package kotlinx.android.synthetic.main.fragment_marketing_area_setting

import android.support.v4.app.Fragment
import cn.daldavel.core.view.FlowLayout
import cn.daldavel.core.view.widget.WheelView
import cn.daldavel.tower.sc.R

val Fragment.picker_province: WheelView get() = view!!.findViewById(R.id.picker_province)
val Fragment.picker_city: WheelView get() = view!!.findViewById(R.id.picker_city)
val Fragment.flex_box: FlowLayout get() = view!!.findViewById(R.id.flex_box)
