/* A media entry that a media sheet and its options act on. */
package data

class MediaEntry
