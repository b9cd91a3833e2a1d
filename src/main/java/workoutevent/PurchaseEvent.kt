package workoutevent

/** Posted on the default EventBus when a template purchase ends. */
class PurchaseEvent(val success: Boolean)
