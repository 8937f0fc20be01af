package app.chat2;

/** The text being written in the open chat, as a state that its rows write into (an @-mention, say). */
public final class MediaState implements T.Y_2 {
    private final T.Y_2 draft = T.d_2.U("", T.S_2.p);

    @Override
    public Object getValue() {
        return draft.getValue();
    }

    @Override
    public void setValue(Object value) {
        draft.setValue(value);
    }
}
