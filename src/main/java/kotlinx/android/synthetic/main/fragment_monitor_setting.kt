// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_monitor_setting.
package kotlinx.android.synthetic.main.fragment_monitor_setting

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import cn.daldavel.tower.sc.R

val Fragment.info_container: LinearLayout get() = view!!.findViewById(R.id.info_container)
