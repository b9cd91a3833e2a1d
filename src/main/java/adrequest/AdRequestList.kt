package adrequest

import adlistener.AdListener

/**
 * The steps of one ad request, tried in order, and the listener that hears the outcome.
 */
class AdRequestList(val listener: AdListener) : ArrayList<Any>()
