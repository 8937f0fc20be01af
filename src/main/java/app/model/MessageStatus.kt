/* A chat message's delivery state, under the name the favourites use for it. */
package app.model

typealias MessageStatus = app.sync.MessageState
