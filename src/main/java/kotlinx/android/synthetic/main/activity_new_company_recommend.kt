// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_new_company_recommend.
package kotlinx.android.synthetic.main.activity_new_company_recommend

import android.app.Activity
import android.widget.TextView
import cn.daldavel.business.R

val Activity.btn_back: TextView get() = findViewById(R.id.btn_back)
val Activity.btn_setting: TextView get() = findViewById(R.id.btn_setting)
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
