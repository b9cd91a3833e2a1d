package app.sp

import hf.b_2
import java.io.Serializable

data class SpInfo<T>(
    @b_2("value")
    val value: T,
    @b_2("updateTime")
    val updateTime: Long,
) : Serializable
