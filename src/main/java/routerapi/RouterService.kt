package routerapi

/**
 * Marker of the router interfaces whose methods (with route.Route / route.RouteParam) a proxy
 * turns into intents; it declares nothing itself.
 */
interface RouterService
