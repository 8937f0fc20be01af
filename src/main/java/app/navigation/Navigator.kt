/* Moves between the app's screens: back to the one before, or a dialog shown over the screen dismissed. */
package app.navigation

interface Navigator {
    fun back()

    fun dismiss()
}
