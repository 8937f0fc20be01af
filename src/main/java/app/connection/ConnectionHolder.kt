/* The connection an OpenIM session keeps. */
package app.connection

class ConnectionHolder
