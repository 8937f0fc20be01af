/* A reference to the function that opens online support, as a chat row holds it. */
package app.internal

interface SupportOpener
