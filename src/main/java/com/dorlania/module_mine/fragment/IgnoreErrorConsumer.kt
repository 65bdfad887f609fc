/*
 * An RxJava error consumer that discards every Throwable it receives.
 */
package com.dorlania.module_mine.fragment

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
