// Stand-in for the properties that Kotlin Android Extensions generates for layout item_login_record.
package kotlinx.android.synthetic.main.item_login_record.view

import android.view.View
import android.widget.TextView
import cn.daldavel.tower.sc.R

val View.txt_first: TextView get() = findViewById(R.id.txt_first)!!
val View.txt_second: TextView get() = findViewById(R.id.txt_second)!!
val View.txt_three: TextView get() = findViewById(R.id.txt_three)!!
val View.txt_login_times: TextView get() = findViewById(R.id.txt_login_times)!!
