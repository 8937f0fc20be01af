/* The connection an OpenIM session keeps; nothing sets one yet. */
package app.connection

class ConnectionHolder
