/*
 * Converts Boolean SpInfo values to and from (value, updateTime) pairs, so the update time travels
 * with the flag.
 */
@file:JvmName("CommonSpDataKt")

package com.zaldadex.workout.framework.model

import app.sp.SpInfo

fun SpInfo<Boolean>.toPair(): Pair<Boolean, Long> {
    return Pair(this.value, this.updateTime)
}

fun Pair<Boolean, Long>.toSpInfo(): SpInfo<Boolean> {
    return SpInfo(this.first, this.second)
}
