/* Why a history load left its records unwritten: its cutoff was replaced, or the conversation was incomplete. */
package app.data

enum class HistoryBackfillSkip { STALE_CUTOFF, INCOMPLETE }
