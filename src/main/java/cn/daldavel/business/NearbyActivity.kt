/*
 * Shows nearby companies in a list fragment, and the header's right button swaps it for a map
 * fragment in the same container; fragments are hidden and shown rather than replaced. The
 * position comes from latitude/longitude extras, or else from AMap fixes delivered to
 * onLocationChanged after a permission chain: storage first (code 101), then fine location (100).
 * Each fix is stored in currentLocation and pushed to whichever fragments exist. Denials lead to
 * HintDialogFragment, whose callbacks re-request, open the app's settings page or close the
 * activity. The location client is released in onDestroy.
 */
package cn.daldavel.business

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import cn.daldavel.business.amap.HintDialogFragment
import cn.daldavel.business.fragment.MapFragment
import cn.daldavel.business.fragment.NearbyCompanyFragment
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.utils.LogUtil
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.tendcloud.tenddata.TCAgent

@Route(path = "/companyRecommend/NearbyActivity")
class NearbyActivity : BaseActivity(), HintDialogFragment.DialogFragmentCallback, AMapLocationListener {

    /**
     * Created the first time the map is toggled on, then kept and only hidden or shown.
     */
    private var mapFragment: MapFragment? = null
    private var companyFragment: NearbyCompanyFragment? = null//附近企业
    /**
     * True while the company list is the visible fragment; toggleMapView and onClickHeaderLeft
     * flip it, and the header handlers branch on it.
     */
    private var companyListShown: Boolean = true
    /**
     * Null until set from intent extras or a successful fix; passed to fragments as
     * BUNDLE_KEY_LAT_LNG and may still be null when the map is first opened.
     */
    private var currentLocation: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppManager.getInstance().push(this)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightButtonVisible(R.mipmap.btn_map)

        val bundle = intent.extras
        bundle?.let {
            // Both keys are required; a bundle with only one coordinate is ignored and the
            // activity falls back to locating the device.
            if (it.containsKey("BUNDLE_KEY_LAT") &&
                    it.containsKey("BUNDLE_KEY_LNG")) {
                val lat = it.getDouble("BUNDLE_KEY_LAT")
                val lng = it.getDouble("BUNDLE_KEY_LNG")
                currentLocation = LatLng(lat, lng)
            }
        }

        val title = bundle?.getString("BUNDLE_KEY_TITLE")
        if (title != null) {
            setPageTitle(title)
        } else {
            setPageTitle("附近企业")
        }

        //显示企业列表Fragment
        companyFragment = NearbyCompanyFragment()

        // With coordinates from the caller, the list gets them as arguments and no location
        // request is made; otherwise the list starts without arguments and receives a position
        // later through setLocationOnce.
        if (currentLocation != null) {
            val fragmentBundle = Bundle()
            fragmentBundle.putParcelable("BUNDLE_KEY_LAT_LNG", currentLocation)
            companyFragment!!.arguments = fragmentBundle
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.sub_view_content, companyFragment!!)
            fragmentTransaction.commit()
        } else {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.sub_view_content, companyFragment!!)
            fragmentTransaction.commit()
            //获取定位
            LocationClient.getInstance().addListener(this)//添加定位数据接收监听
            // The listener is registered before permissions are checked so that the fix produced
            // by startClient, possibly several permission callbacks later, reaches
            // onLocationChanged.
            checkStoragePermission()//检查权限如果有，请求定位

        }
    }

    /* 缓存fragment */
    @SuppressLint("CommitTransaction")
    private fun hideFragmentsTransaction(): FragmentTransaction {
        // Returns the transaction uncommitted with every existing fragment hidden; the caller adds
        // or shows one fragment and commits, which is why the lint check is suppressed.
        val ft = supportFragmentManager.beginTransaction()
        mapFragment?.let { ft.hide(it) }
        companyFragment?.let { ft.hide(it) }
        return ft
    }

    override fun onClickHeaderLeft(v: View) {

        // In list mode the button closes the page; in map mode it returns to the list, the map
        // leaving with the push_right_out exit animation (enter animation 0 means none).
        if (companyListShown) {
            AppManager.getInstance().finishCurrentActivity()
        } else {
            pageHeader.setRightButtonVisible(R.mipmap.btn_map)

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(0, R.anim.push_right_out)

            mapFragment?.let { fragmentTransaction.hide(it)}
            if (companyFragment == null) {
                companyFragment = NearbyCompanyFragment()
                fragmentTransaction.add(R.id.sub_view_content, companyFragment!!)
            } else {
                fragmentTransaction.show(companyFragment!!)
            }
            fragmentTransaction.commit()
        }
        // Flipped in both branches, so after returning from the map the flag is back to true.
        companyListShown = !companyListShown
    }

    /**
     * 显示/隐藏地图
     */
    private fun toggleMapView() {
        // The flag is flipped first, so the branch below tests the new mode: starting from the
        // list (true) it becomes false and the map is shown.
        companyListShown = !companyListShown
        val fragmentTransaction = hideFragmentsTransaction()

        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_KEY_LAT_LNG", currentLocation)

        if (!companyListShown) {
            //显示地图营企业
            pageHeader.setRightButtonVisible(R.mipmap.ic_poi_menu)

            if (mapFragment == null) {
                mapFragment = MapFragment()
                mapFragment!!.arguments = bundle
                fragmentTransaction.add(R.id.sub_view_content, mapFragment!!)
            } else {
                // An existing map is given the latest position before being shown, since its
                // arguments only held the location from when it was created.
                mapFragment!!.onLocationReceived(currentLocation)
                fragmentTransaction.show(mapFragment!!)
            }
        } else {
            //显示企业列表
            pageHeader.setRightButtonVisible(R.mipmap.btn_map)

            if (companyFragment == null) {
                companyFragment = NearbyCompanyFragment()
                companyFragment!!.arguments = bundle
                fragmentTransaction.add(R.id.sub_view_content, companyFragment!!)
            } else {
                companyFragment!!.setLocationOnce(currentLocation)
                fragmentTransaction.show(companyFragment!!)
            }
        }
        fragmentTransaction.commit()
    }

    override fun onClickHeaderRight(v: View) {
        // Popups owned by the list are closed before it is hidden.
        companyFragment?.dismissAllPopups()
        toggleMapView()
    }

    /********** 权限相关 */
    private fun checkStoragePermission() {
        // Storage is checked before location; locating starts only once both are granted, either
        // through startLocating here or from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logVerbose("NearbyActivity", "没有存储权限")
            // 101: storage permission request
            requestPermissionWithRationale(101)

        } else {
            LogUtil.logVerbose("NearbyActivity", "获得存储权限")

            startLocating()
        }
    }

    private fun startLocating() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logVerbose("NearbyActivity", "没有定位权限")
            // 100: location permission request
            requestPermissionWithRationale(100)

        } else {
            LogUtil.logVerbose("NearbyActivity", "获得定位权限")
            Toast.makeText(this@NearbyActivity, "开始定位...", Toast.LENGTH_SHORT).show()
            LocationClient.getInstance().startClient()
        }
    }

    private fun requestPermissionWithRationale(requestCode: Int) {
        val permission = getPermissionForRequest(requestCode)
        if (!isBlank(permission)) {
            // When an explanation should be shown, a HintDialogFragment carrying the request code
            // is displayed and the real request waits for onHintDialogConfirm; otherwise the
            // system prompt is requested directly. Codes other than 100 and 101 map to an empty
            // permission and do nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this@NearbyActivity, permission)) {
                if (requestCode == 100) {
                    HintDialogFragment.newInstance(
                            R.string.location_description_title,
                            R.string.location_description_why_we_need_the_permission,
                            requestCode).show(
                            supportFragmentManager, HintDialogFragment::class.java.simpleName)
                } else if (requestCode == 101) {
                    HintDialogFragment.newInstance(
                            R.string.storage_description_title,
                            R.string.storage_description_why_we_need_the_permission,
                            requestCode).show(
                            supportFragmentManager, HintDialogFragment::class.java.simpleName)
                }
            } else {
                LogUtil.logVerbose("NearbyActivity", "检查权限,返回false,不需要解释为啥要权限，可能是第一次请求，也可能是勾选了不再询问")
                ActivityCompat.requestPermissions(this@NearbyActivity,
                        arrayOf(permission), requestCode)
            }
        }
    }

    private fun getPermissionForRequest(requestCode: Int): String {
        return when (requestCode) {
            100 -> Manifest.permission.ACCESS_FINE_LOCATION
            101 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            else -> ""
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            100 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    LogUtil.logVerbose("NearbyActivity", "定位权限已获取")
                    Toast.makeText(this@NearbyActivity, "开始定位...", Toast.LENGTH_SHORT).show()
                    LocationClient.getInstance().startClient()

                } else {
                    Toast.makeText(this@NearbyActivity, "定位权限被拒绝", Toast.LENGTH_SHORT).show()
                    LogUtil.logVerbose("NearbyActivity", "定位权限被拒绝")
                    // A false rationale right after a denial is taken as "don't ask again": the
                    // hint dialog is shown so that confirming it opens the settings page through
                    // onHintDialogConfirm.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this@NearbyActivity,
                                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                        HintDialogFragment.newInstance(
                                R.string.location_description_title,
                                R.string.location_description_why_we_need_the_permission,
                                requestCode).show(
                                supportFragmentManager, HintDialogFragment::class.java.simpleName)

                        LogUtil.logVerbose("NearbyActivity", "false 勾选了不再询问，并引导用户去设置中手动设置")
                    }
                }
            }
            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    Toast.makeText(this@NearbyActivity, "存储权限已获取", Toast.LENGTH_SHORT).show()
                    // Continues the chain: startLocating may in turn request the location
                    // permission with code 100.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    startLocating()
                } else {
                    Toast.makeText(this@NearbyActivity, "存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    LogUtil.logVerbose("NearbyActivity", "定位权限被拒绝")
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this@NearbyActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        HintDialogFragment.newInstance(
                                R.string.storage_description_title,
                                R.string.storage_description_why_we_need_the_permission,
                                requestCode).show(
                                supportFragmentManager, HintDialogFragment::class.java.simpleName)

                        LogUtil.logVerbose("NearbyActivity", "false 勾选了不再询问，并引导用户去设置中手动设置")
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Cancelling the hint for either permission closes the whole page, since no position can be
     * obtained without it.
     */
    override fun onHintDialogCancel(requestCode: Int) {
        //取消权限请求，返回
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onHintDialogConfirm(requestCode: Int) {
        val permission = getPermissionForRequest(requestCode)
        if (!isBlank(permission)) {
            // Same rationale test as requestPermissionWithRationale: true re-requests, false opens
            // this package's app details settings, where the permission must be switched on by
            // hand.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this@NearbyActivity, permission)) {
                ActivityCompat.requestPermissions(this@NearbyActivity,
                        arrayOf(permission), requestCode)
            } else {
                //没有解释功能
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:" + packageName)
                startActivity(intent)
            }
        }
    }

    /**
     * Returns true for null, empty, or strings made only of characters at or below space. The loop
     * trims from the front until a visible character, then from the back until one is found.
     * Example "  a ": start moves to 2, end drops from 3 to 2, giving 2+1-2=1, not blank; for "
     * " start passes end and stops at 3, giving 3-3=0, blank.
     */
    private fun isBlank(str: String?): Boolean {
        if (str == null) {
            return true
        }
        val strLen = str.length
        if (strLen == 0) {
            return true
        }
        var start = 0
        var end = str.length - 1
        var startNotBlank = false
        while (start <= end) {
            val char = if (startNotBlank) end else start
            if (str[char] <= ' ') {
                if (startNotBlank) {
                    end--
                } else {
                    start++
                }
            } else {
                if (startNotBlank) {
                    break
                } else {
                    startNotBlank = true
                }
            }
        }
        return end.inc() - start <= 0
    }

    override fun onResume() {
        super.onResume()
        // Analytics page start and end are paired in onResume and onPause under the same name from
        // HomeApplicationItem.NEAR_ENT.
        TCAgent.onPageStart(this, getString(HomeApplicationItem.NEAR_ENT.getResTypeName()))
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.NEAR_ENT.getResTypeName()))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key always closes the page through AppManager and consumes the event, even in
        // map mode, unlike the header's left button which first returns to the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Error code 0 means success; a null location also takes the failure branch and is logged
        // with null code and info.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            val lng = aMapLocation.longitude//获取经度
            val lat = aMapLocation.latitude//获取纬度

            val latLng = LatLng(lat, lng)
            currentLocation = latLng

            //定位成功，在请求周边数据
            companyFragment?.setLocationOnce(currentLocation)
            // Only fragments that already exist get the fix; one created later by toggleMapView
            // reads it from its arguments.
            mapFragment?.onLocationReceived(currentLocation)
        } else {
            //定位失败
            LogUtil.logVerbose("LocationClient", "定位失败, " + aMapLocation?.errorCode + " : " + aMapLocation?.errorInfo)

            val dialog: AlertDialog.Builder = AlertDialog.Builder(this@NearbyActivity)
            // The dialog can only be closed by its button, which also finishes the page, so a
            // failed fix always ends the activity.
            dialog.setCancelable(false)
            dialog.setTitle("提示")
            dialog.setMessage("定位失败, 请稍后再试")

            dialog.setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                AppManager.getInstance().finishCurrentActivity()
            }
            dialog.create().show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even when coordinates came from extras and locating was never started.
        LocationClient.getInstance().destroyClient()
    }
}
