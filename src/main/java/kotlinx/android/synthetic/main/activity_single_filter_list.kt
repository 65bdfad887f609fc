// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_single_filter_list.
package kotlinx.android.synthetic.main.activity_single_filter_list

import android.app.Activity
import android.widget.TextView
import cn.daldavel.tower.sc.R

val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
val Activity.btn_back: TextView get() = findViewById(R.id.btn_back)
val Activity.btn_edit: TextView get() = findViewById(R.id.btn_edit)
val Activity.btn_filter: TextView get() = findViewById(R.id.btn_filter)
