package app.signin

/**
 * Result of an account sign-in.
 */
interface SignInListener {

    fun onSuccess()

    /**
     * e is the exception the sign-in failed with.
     */
    fun onFailure(e: Exception)
}
