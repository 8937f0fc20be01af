/* The listeners an OpenIM session keeps; nothing sets one yet. */
package app.sync

class ListenerRegistry
