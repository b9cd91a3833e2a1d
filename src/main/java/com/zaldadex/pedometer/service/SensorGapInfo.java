package com.zaldadex.pedometer.service;

/**
 * The quiet-period gap of CounterService: set by delayCheckSensors after a long quiet period
 * (ms since the last sensor or screen change), used once as the window of the next hardware step
 * batch, then cleared to -1.
 */
public final class SensorGapInfo {
    /**
     * A value of -1 means no gap is pending; any other value is in milliseconds.
     */
    public long maxGap = -1L;
}
