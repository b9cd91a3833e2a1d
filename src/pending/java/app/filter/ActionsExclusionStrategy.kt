package app.filter

import aj.RequestParams
import com.google.gson.a_2
import java.lang.reflect.Field

class ActionsExclusionStrategy : a_2 {
    override fun a(f: RequestParams): Boolean {
        // Only a field named exactly "actions" matches; every other field returns false.
        return (f.field as Field).name == "actions"
    }

    override fun b() {
    }
}
