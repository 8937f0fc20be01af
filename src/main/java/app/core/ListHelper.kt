/* Holds the application context for the parts that need it, such as the OpenIM session. */
package app.core

import android.app.Application

class ListHelper(val context: Application)
