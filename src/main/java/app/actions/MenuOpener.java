package app.actions;

import T.MutableState;

/** Opens a menu by setting its flag: kind 12 is the peer's menu of a one-to-one chat. */
public final class MenuOpener implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState menuState;

    public MenuOpener(int kind, MutableState menuState) {
        this.kind = kind;
        this.menuState = menuState;
    }

    @Override
    public Object invoke() {
        menuState.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
