package route

import kotlin.reflect.KClass

/**
 * The activity a router method opens.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(val value: KClass<*>)
