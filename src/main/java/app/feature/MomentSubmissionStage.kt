/* How far posting a moment got. */
package app.feature

enum class MomentSubmissionStage { UPLOADING, SUBMITTING, DONE }
