/*
 * create builds a Java dynamic proxy for a route interface and turns each call into an Intent. The
 * proxy answers toString, hashCode and equals itself. Every other call finds its activity through
 * findRoute, copies the annotated arguments into extras, and then either returns the Intent or
 * starts it.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import route.Route
import route.RouteParam
import java.io.Serializable
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Implements a route interface: each method builds an Intent for the activity its [Route] names,
 * with one extra per [RouteParam] argument; a method that returns no Intent starts it.
 */
object RouterProxyFactory {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when (method.name) {
                "toString" -> return@newProxyInstance service.name
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "equals" -> return@newProxyInstance proxy === args?.get(0)
            }
            // The route method must take a Context. The first argument that is one builds the
            // Intent and, when needed, starts it.
            val context = args.first { it is Context } as Context
            val intent = Intent(context, findRoute(service, method).value.java)
            method.parameterAnnotations.forEachIndexed { i, annotations ->
                val name = annotations.filterIsInstance<RouteParam>().firstOrNull()?.value ?: return@forEachIndexed
                // Int, Long, Boolean and String are tested before Serializable, because their
                // boxed forms are also Serializable. A null argument or any other type adds no
                // extra.
                when (val value = args[i]) {
                    is Int -> intent.putExtra(name, value)
                    is Long -> intent.putExtra(name, value)
                    is Boolean -> intent.putExtra(name, value)
                    is String -> intent.putExtra(name, value)
                    is Parcelable -> intent.putExtra(name, value)
                    is Serializable -> intent.putExtra(name, value)
                }
            }
            if (method.returnType == Intent::class.java) {
                intent
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // is not an Activity, such as the application.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                null
            }
        } as T

    /**
     * The nearest declaration of the method that carries a Route; an overload without one takes
     * the Route of its same-named sibling.
     */
    private fun findRoute(service: Class<*>, method: Method): Route {
        // Walks the interfaces level by level. For A extending B, and B extending C, the levels
        // are [A], [B] and [C]; the next level is empty, which ends the sequence and gives A, B,
        // C.
        val types = generateSequence(listOf(service)) { level -> level.flatMap { it.interfaces.toList() }.ifEmpty { null } }
            .flatten().toList()
        return types.firstNotNullOfOrNull { type ->
            runCatching { type.getDeclaredMethod(method.name, *method.parameterTypes) }.getOrNull()
                ?.getAnnotation(Route::class.java)
        } ?: types.flatMap { it.declaredMethods.toList() }
            .firstNotNullOfOrNull { if (it.name == method.name) it.getAnnotation(Route::class.java) else null }
        ?: throw IllegalStateException("No @Route for ${service.name}.${method.name}")
    }
}
