/*
 * Enum of welcome-screen routes: sign in, password or user registration, referral code, or
 * UNKNWON.
 */
package app.welcome

/**
 * Where the welcome screen sends the user once their waitlist status is known.
 */
enum class SignInMethod {
    UNKNWON,
    SIGN_IN,
    REGISTER_PASSWORD,
    ENTER_REFERRAL_CODE,
    REGISTER_USER,
}
