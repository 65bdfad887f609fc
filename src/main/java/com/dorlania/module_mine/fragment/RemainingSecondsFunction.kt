package com.dorlania.module_mine.fragment

import io.reactivex.functions.Function

/**
 * Calculates remaining seconds when there are [totalSeconds] seconds in total
 */
class RemainingSecondsFunction(max: Long) : Function<Long, Long> {

    private val totalSeconds = max

    /**
     * elapsedSeconds must be non-null. With 60 in total, 0 gives 60 and 59 gives 1.
     */
    fun remainingSeconds(elapsedSeconds: Long?): Long {
        return totalSeconds - elapsedSeconds!!
    }

    override fun apply(t: Long): Long {
        return remainingSeconds(t)
    }
}
