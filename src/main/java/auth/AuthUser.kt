package auth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** The signed-in user that a login hands to its listener: the Google account. */
class AuthUser(val account: GoogleSignInAccount)
