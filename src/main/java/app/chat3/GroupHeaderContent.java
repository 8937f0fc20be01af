/*
 * Draws a header bar through P.x_2.c. The title is a MemberCountText for count, and the navigation
 * slot is a kind-3 GroupScreenContent whose icon button is given action as its click handler.
 * Drawing is skipped under the same low-two-bits-equal-2 check used elsewhere.
 */
package app.chat3;

public final class GroupHeaderContent implements h6.e_2 {
    public final int count;
    public final h6.a_2 action;

    public GroupHeaderContent(int count, h6.a_2 action) {
        this.count = count;
        this.action = action;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        T.q_2 composer = (T.q_2) composerObject;
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.D()) {
            composer.T();
            return kotlin.Unit.INSTANCE;
        }
        b0.a_2 title = b0.f_2.b(2057285490, new MemberCountText(this.count), composer);
        b0.a_2 navigationIcon = b0.f_2.b(-1080149516, new GroupScreenContent(3, this.action), composer);
        P.x_2.c(title, null, navigationIcon, null, 0.0F, null, null, composer, 390, 250);
        return kotlin.Unit.INSTANCE;
    }
}
