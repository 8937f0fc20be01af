/* What handles the actions that a chat's rows and panels hand over to the screen. */
package app.ui.profile

interface ActionHandler
