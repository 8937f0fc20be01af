/* What launches activities for a chat row; the row keeps it for the actions that start another app. */
package app.launch

interface ActivityLauncher
