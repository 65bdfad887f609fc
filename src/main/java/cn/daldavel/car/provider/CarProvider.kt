package cn.daldavel.car.provider

import android.content.Context

import cn.daldavel.core.IProvider.ICarProvider

class CarProvider : ICarProvider {
    /**
     * This must match the route registered for the car info check screen.
     */
    override fun getCarPath(): String {
        return "/carInfoCheck/CarInfoCheckActivity"
    }

    /**
     * The provider needs no setup.
     */
    override fun init(context: Context?) {
    }
}
