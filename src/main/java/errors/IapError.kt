package errors

/** A billing failure passed to a purchase callback (iap/SkuPurchaseListener): a code and the billing message. */
class IapError(val code: Int, val message: String?)
