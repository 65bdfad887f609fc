// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_share_holder.
package kotlinx.android.synthetic.main.activity_share_holder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.daldavel.tower.sc.R

val Activity.btn_back: ImageView get() = findViewById(R.id.btn_back)!!
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)!!
val Activity.btn_filter_time: TextView get() = findViewById(R.id.btn_filter_time)!!
val Activity.filter_container: View get() = findViewById(R.id.filter_container)!!
