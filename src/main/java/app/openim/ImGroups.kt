/* The OpenIM side of the backend's groups. */
package app.openim

import app.home.HomeViewModel

/** The OpenIM group id of a backend group ("g:" and the id, or the bare id), if a group conversation has it. */
fun resolveImGroupId(viewModel: HomeViewModel, groupId: String): String? {
    val id = groupId.trim().removePrefix("g:")
    return viewModel.conversations.value.firstOrNull { it.isGroup && (it.id == groupId || it.groupId == id) }
        ?.groupId?.takeIf { it.isNotBlank() }
}
