// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_market_map.
package kotlinx.android.synthetic.main.activity_market_map

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.daldavel.core.view.ClearEditText
import cn.daldavel.tower.sc.R
import com.amap.api.maps.MapView

val Activity.map: MapView get() = findViewById(R.id.map)
val Activity.image_back: ImageView get() = findViewById(R.id.image_back)
val Activity.edt_company_name: ClearEditText get() = findViewById(R.id.edt_company_name)
val Activity.ll_bottom_info_container: LinearLayout get() = findViewById(R.id.ll_bottom_info_container)
val Activity.sub_view_content: FrameLayout get() = findViewById(R.id.sub_view_content)
