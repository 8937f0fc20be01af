/*
 * The pin boards of the account's groups, as the server last gave them, and the backend calls that read them. The
 * boards are loaded once and kept per group; work started for an earlier sign-in stops at checkSession.
 */
package app.chat

import app.data.PinBoard
import app.openim.session.ApiClient
import app.openim.session.withApiErrors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer

data class PinBoardState(val pins: Map<String, PinBoard> = emptyMap())

/** A refusal comes as an ApiException with the server's code. */
class PinApi(private val client: ApiClient) {
    /** The boards of the groups the account is in. */
    suspend fun fetchBoards(): List<PinBoard> = client.withApiErrors {
        json.decodeFromString(ListSerializer(PinBoard.serializer()), request("GET", "pin-boards", null).body)
    }

    suspend fun fetchBoard(groupId: String): PinBoard = client.withApiErrors {
        val path = "groups/${ApiClient.encodePathSegment(groupId)}/pin-board"
        json.decodeFromString(PinBoard.serializer(), request("GET", path, null).body)
    }

    /** Saves the board at the revision it was read at; the answer is the board as the server now holds it. */
    suspend fun saveBoard(board: PinBoard): PinBoard = client.withApiErrors {
        val path = "groups/${ApiClient.encodePathSegment(board.groupId)}/pin-board"
        json.decodeFromString(PinBoard.serializer(), request("PUT", path, json.encodeToString(PinBoard.serializer(), board)).body)
    }
}

/** session gives the sign-in the work is for (the view model's session epoch). */
class PinBoardController(val pinApi: PinApi, private val session: () -> Long) {
    val mutableState = MutableStateFlow(PinBoardState())
    val state: StateFlow<PinBoardState> = mutableState
    private val startedIn = session()
    private var loaded = false

    suspend fun ensureLoaded() {
        if (!loaded) reload()
    }

    /** Stops the work, as a cancellation, once the account signed in again since this controller was made. */
    fun checkSession() {
        if (session() != startedIn) throw CancellationException("the sign-in changed")
    }

    /** Keeps the board as the group's current one. */
    fun commit(groupId: String, board: PinBoard) {
        mutableState.update { it.copy(pins = it.pins + (groupId to board)) }
    }

    suspend fun reload() {
        val boards = pinApi.fetchBoards()
        checkSession()
        mutableState.value = PinBoardState(boards.associateBy { it.groupId })
        loaded = true
    }
}
