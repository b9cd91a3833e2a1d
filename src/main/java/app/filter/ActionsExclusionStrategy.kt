/*
 * Gson exclusion rule that skips every field named "actions" in any class and never skips a whole
 * class.
 */
package app.filter

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class ActionsExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.name == "actions"
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
