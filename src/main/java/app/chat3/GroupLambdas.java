/* The group screens' fixed composables: the top bar's title, the labels of two text buttons, the list's placeholders. */
package app.chat3;

import app.components.Components;

public final class GroupLambdas {
    private GroupLambdas() {
    }

    /** The group screen's title. */
    public static final b0.a_2 title = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "群聊");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011201);

    /** The first button's label: into the group's chat. */
    public static final b0.a_2 firstButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "进入群聊");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011202);

    /** The second button's label: the member list. */
    public static final b0.a_2 secondButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "群成员");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011203);

    /** The group list's placeholder when the account is in no group. */
    public static final b0.a_2 noGroupsItem = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "还没有加入群聊");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011204);

    /** The flat group list's placeholders: no group at all, or none that the search finds. */
    public static final b0.a_2 emptyItem = noGroupsItem;

    public static final b0.a_2 noResultsItem = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "没有找到相关群聊");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011205);
}
