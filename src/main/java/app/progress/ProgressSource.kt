/* Work that reports its progress while it runs, and what it reports. */
package app.progress

interface ProgressSource {
    suspend fun run()
}

interface ProgressEvent
