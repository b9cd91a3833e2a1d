package support.util

import java.io.Serializable

inline class Result<out T : Any?>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val value: Any?
) : java.io.Serializable {

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }

    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        fun exceptionOrNull(value: Any?): Throwable?
                = when (value) {
            is Failure -> value.exception
            else -> null
        }
    }
}
