/* A screen that is shown: its title. */
package app.screen

class ScreenState(@JvmField val title: String)
