// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_main_risk.
package kotlinx.android.synthetic.main.activity_main_risk

import android.app.Activity
import android.support.v4.view.ViewPager
import cn.daldavel.core.view.MyTabIndicator
import cn.daldavel.tower.sc.R

val Activity.tab_indicator: MyTabIndicator get() = findViewById(R.id.tab_indicator)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
