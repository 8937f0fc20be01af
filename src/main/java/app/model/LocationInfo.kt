/* A shared location: its coordinates and the place's name, as a location message's text carries them. */
package app.model

data class LocationInfo(@JvmField val latitude: Double?, @JvmField val longitude: Double?, @JvmField val name: String) {
    companion object {
        private val NAMED = Regex("^(.*?)\\s*\\((-?\\d+(?:\\.\\d+)?),\\s*(-?\\d+(?:\\.\\d+)?)\\)$")
        private val BARE = Regex("^(-?\\d+(?:\\.\\d+)?),\\s*(-?\\d+(?:\\.\\d+)?)$")

        /** The location in "name (lat,lng)" or "lat,lng", or null for other text. */
        @JvmStatic
        fun of(text: String): LocationInfo? {
            NAMED.matchEntire(text.trim())?.let { return LocationInfo(it.groupValues[2].toDouble(), it.groupValues[3].toDouble(), it.groupValues[1]) }
            BARE.matchEntire(text.trim())?.let { return LocationInfo(it.groupValues[1].toDouble(), it.groupValues[2].toDouble(), "") }
            return null
        }
    }
}
