package account

/**
 * Stands in for the callback of the account work started after Google Sign-In (an outside
 * service); with no one signed in it is never called.
 */
class LoginResultCallback
