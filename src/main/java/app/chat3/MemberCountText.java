/*
 * Draws one text line made of a fixed label followed by the member count in parentheses, so count
 * 12 ends in "(12)". Drawing is skipped when the low two bits of changed equal 2 and composer.D()
 * returns true.
 */
package app.chat3;

import P.o3_2;

public final class MemberCountText implements h6.e_2 {
    public final int count;

    public MemberCountText(int count) {
        this.count = count;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        T.q_2 composer = (T.q_2) composerObject;
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.D()) {
            composer.T();
            return kotlin.Unit.INSTANCE;
        }
        String text = "\u7FA4\u6210\u5458(" + this.count + ")";
        o3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        return kotlin.Unit.INSTANCE;
    }
}
