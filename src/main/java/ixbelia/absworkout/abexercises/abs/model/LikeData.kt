/*
 * Wraps an Int-to-Int map; each instance built without an argument gets its own new empty HashMap.
 */
package ixbelia.absworkout.abexercises.abs.model

import androidx.annotation.Keep

@Keep
data class LikeData(var likeMap: HashMap<Int, Int> = HashMap())
