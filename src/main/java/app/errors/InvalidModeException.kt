/* A mode that the code has no branch for. */
package app.errors

class InvalidModeException(val mode: Int) : IllegalStateException("no branch for mode $mode")
