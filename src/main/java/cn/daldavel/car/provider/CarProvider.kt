/*
 * Registered under a route path, it gives callers the route of the car info check screen; init
 * does nothing.
 */
package cn.daldavel.car.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

import cn.daldavel.core.IProvider.ICarProvider

@Route(path = "/carInfoCheck/CarProvider")
class CarProvider : ICarProvider {
    override fun getCarPath(): String {
        return "/carInfoCheck/CarInfoCheckActivity"
    }

    override fun init(context: Context?) {
    }
}
