package route

/**
 * The intent extra a router method's argument travels in.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RouteParam(val value: String)
