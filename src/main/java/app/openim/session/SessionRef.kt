/* The account's session with the backend, as the requests that act for it name it. */
package app.openim.session

data class SessionRef(val userId: String)
