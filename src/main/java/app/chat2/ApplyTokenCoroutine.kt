/*
 * Updates token state from the new token and the enabled flow, then notifies the callback only
 * when await returns true.
 */
package app.chat2

suspend fun ChatViewModel.applyToken(nextToken: String, onEnabled: (String) -> Unit) {
    // Blank input such as "  " is stored as null, not as an empty token.
    tokenState.token = nextToken.trim().takeIf { it.isNotEmpty() }
    tokenState.enabled = enabledFlow.value
    if (!tokenState.enabled) {
        tokenState.cachedState = null
    }
    if (tokenState.await()) {
        onEnabled(nextToken)
    }
}
