package app.sp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SpInfo<T>(
    @SerializedName("value")
    val value: T,
    @SerializedName("updateTime")
    val updateTime: Long,
) : Serializable
