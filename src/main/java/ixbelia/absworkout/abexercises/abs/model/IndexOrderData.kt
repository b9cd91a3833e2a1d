/*
 * Wraps a reassignable list of Long values that @Keep keeps from being stripped by code shrinking.
 */
package ixbelia.absworkout.abexercises.abs.model

import androidx.annotation.Keep

@Keep
data class IndexOrderData(var orderList: List<Long>)
