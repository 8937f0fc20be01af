/*
 * Stand-in for kotlinx.serialization.UnknownFieldException (a final class) under a readable name: a
 * SerializationException with the library's message for an element index the descriptor doesn't have.
 */
package serialexceptions;

import kotlinx.serialization.SerializationException;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(int index) {
        super(new kotlinx.serialization.UnknownFieldException(index).getMessage());
    }
}
