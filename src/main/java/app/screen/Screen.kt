/* Draws a screen's state. */
package app.screen

import app.actions.ActionDispatcher
import app.components.Components

/** The screen's title. */
fun renderScreen(state: ScreenState, composer: T.q_2, changed: Int) {
    composer.b0(-95186307)
    Components.text(composer, state.title)
    val scope = composer.u()
    // With no scope from the composer, no ActionDispatcher is stored; otherwise it keeps changed
    // and the state.
    if (scope != null) {
        scope.d = ActionDispatcher(changed, 7, state)
    }
}
