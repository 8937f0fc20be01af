/* What a shared item holds, when it is known. */
package app.model

enum class ContentKind { UNKNOWN }
