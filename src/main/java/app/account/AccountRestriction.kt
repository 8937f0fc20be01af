/* An account the backend restricts: the error codes that say so, and the exception they become. */
package app.account

/** The backend's codes for an account that may not submit applications. */
val restrictedErrorCodes = setOf("account_restricted", "account_frozen")

class AccountRestrictionException(val code: String) : Exception("account restricted: $code")
