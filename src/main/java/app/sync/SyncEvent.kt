/* What a red packet's status report delivers to the screen that shows it. */
package app.sync

interface SyncEvent
