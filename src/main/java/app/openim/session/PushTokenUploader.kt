/*
 * Registers a device for push by POSTing the base URL, device ID, token and app version to
 * push-tokens, using the given refresh token.
 */
package app.openim.session

internal class PushTokenUploader(
    private val client: ApiClient,
    private val baseUrl: String,
    private val deviceID: String,
    private val deviceToken: String,
    private val refreshToken: String,
) {
    suspend operator fun invoke() {
        val body = client.json.encodeToString(
            PushTokenRequest.serializer(),
            PushTokenRequest(
                baseUrl,
                deviceID,
                deviceToken.takeUnless { it.isBlank() },
                client.appVersion,
            ),
        )
        client.request("POST", "push-tokens", body, refreshToken = refreshToken)
    }
}
