// Stand-in for the Amap location SDK (not served by Maven Central; the real one reads the device and Amap servers): receives location results.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
