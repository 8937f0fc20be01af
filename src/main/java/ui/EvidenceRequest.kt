/*
 * A request to read a ledger's unread evidence: the read goes through the session's collectEvidence (by its
 * reference), while the session it was made for is still the current one, and current is told the result.
 */
package ui

import app.openim.session.OpenImSession
import entity.Ledger
import im.SuspendFunctionRef

/** The session a request belongs to: kind 1 is its messaging user. */
class SessionFactory(private val session: OpenImSession, private val kind: Int) {
    fun userId(): String? = session.userId()
}

class EvidenceRequest(
    private val ledger: Ledger,
    private val readEvidence: SuspendFunctionRef,
    private val sessionFactory: SessionFactory,
    private val current: h6.c_2,
) {
    /** Reads the evidence, unless the ledger's user is no longer signed in; current hears the Result. */
    suspend fun run() {
        val result = if (sessionFactory.userId() != ledger.userId) {
            Result.failure<Any?>(IllegalStateException("OpenIM evidence session retired"))
        } else {
            readEvidence.call(ledger.conversation, ledger.userId) as Result<*>
        }
        current.c(result)
    }
}
