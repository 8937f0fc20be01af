/* A screen that is shown: its title, and the job of the work it runs (cancelled when it is left). */
package app.screen

import kotlinx.coroutines.Job

class ScreenState(@JvmField val title: String, @JvmField val job: Job = Job())
