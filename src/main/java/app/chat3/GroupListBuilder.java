/*
 * Fills a list scope for the group screen in one of two layouts chosen by kind. Kind 0 splits the
 * filtered groups by their inContacts flag into headed sections, each drawn as one card of rows,
 * while any other kind emits one row per group. Both layouts add a search field only when the
 * unfiltered allItems list is non-empty and show a placeholder when there is nothing to list. The
 * query state is only passed on to the search field, and items is used as given, without being
 * filtered again here.
 */
package app.chat3;

import app.actions.CountContent;
import app.actions.HeadingContent;
import app.actions.ListItemsContent;
import app.actions.SearchFieldContent;
import app.common.ListHelper;
import app.keys.GroupKeyFactory;
import app.lists.ItemTypeContent;
import app.sync.ChatGroup;

import emoji.composer.ItemContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GroupListBuilder implements h6.c_2 {
    public final int kind;
    /**
     * allItems only decides whether the search field, placeholders and count appear; the rows
     * themselves come from items.
     */
    public final List allItems;
    public final List items;
    public final T.Y_2 query;
    public final h6.c_2 onItemClick;

    public GroupListBuilder(ArrayList allItems, List items, T.Y_2 query, h6.c_2 onItemClick, int kind) {
        this.kind = kind;
        this.allItems = allItems;
        this.items = items;
        this.query = query;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object c(Object scopeObject) {
        x.g_2 scope = (x.g_2) scopeObject;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                List allItems = this.allItems;
                if (!allItems.isEmpty()) {
                    SearchFieldContent searchFieldContent = new SearchFieldContent(12, this.query);
                    x.g_2.o(scope, "search", new b0.a_2(searchFieldContent, true, 1026533337), 2);
                }
                // With no groups at all, the noGroupsItem placeholder replaces the search field.
                // If items is also empty, every section below is empty and gets dropped, so only
                // the placeholder shows.
                if (allItems.isEmpty()) {
                    x.g_2.o(scope, null, GroupLambdas.noGroupsItem, 3);
                }
                // Split the groups into those saved in contacts and the rest.
                ArrayList contactGroups = new ArrayList<>();
                List items = this.items;
                for (Object item : items) {
                    if (((ChatGroup) item).inContacts) {
                        contactGroups.add(item);
                    }
                }
                ArrayList otherGroups = new ArrayList<>();
                for (Object item : items) {
                    if (!((ChatGroup) item).inContacts) {
                        otherGroups.add(item);
                    }
                }
                Iterable sections;
                // Without contact groups there is a single section with a null heading, so no
                // heading item is added and the card key is "card-". With at least one contact
                // group, two fixed headings are used, and an empty second section is dropped
                // below. Example: 2 contact groups and 0 others give one heading item and one
                // card.
                if (contactGroups.isEmpty()) {
                    sections = ListHelper.listOf(new T5.j_2(null, otherGroups));
                } else {
                    T5.j_2[] sectionArray = new T5.j_2[2];
                    sectionArray[0] = new T5.j_2("\u901A\u8BAF\u5F55\u4E2D\u7684\u7FA4\u804A", contactGroups);
                    sectionArray[1] = new T5.j_2("\u5176\u4ED6\u7FA4\u804A", otherGroups);
                    sections = kotlin.collections.CollectionsKt.listOf(sectionArray);
                }
                ArrayList nonEmptySections = new ArrayList<>();
                for (Object section : sections) {
                    if (!((Collection) ((T5.j_2) section).l).isEmpty()) {
                        nonEmptySections.add(section);
                    }
                }
                for (Object entry : nonEmptySections) {
                    T5.j_2 section = (T5.j_2) entry;
                    String heading = (String) section.k;
                    List sectionGroups = (List) section.l;
                    // Item keys embed the heading text, so the two sections get different heading
                    // and card keys. A null heading becomes the empty string, but only for the
                    // card key.
                    if (heading != null) {
                        String headingKey = "heading-".concat(heading);
                        HeadingContent headingContent = new HeadingContent(heading, 10);
                        x.g_2.o(scope, headingKey, new b0.a_2(headingContent, true, -1224490054), 2);
                    }
                    if (heading == null) {
                        heading = "";
                    }
                    String cardKey = "card-".concat(heading);
                    GroupCardContent groupCardContent = new GroupCardContent(1, this.onItemClick, sectionGroups);
                    x.g_2.o(scope, cardKey, new b0.a_2(groupCardContent, true, 401221557), 2);
                }
                // The count is built from items, the filtered list, not from allItems.
                if (!allItems.isEmpty()) {
                    CountContent countContent = new CountContent(7, items);
                    x.g_2.o(scope, "count", new b0.a_2(countContent, true, 635976785), 2);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                List allItems = this.allItems;
                if (!allItems.isEmpty()) {
                    SearchFieldContent searchFieldContent = new SearchFieldContent(14, this.query);
                    x.g_2.o(scope, "search", new b0.a_2(searchFieldContent, true, 217453161), 2);
                }
                boolean empty = allItems.isEmpty();
                List items = this.items;
                // The two placeholders are exclusive. emptyItem appears when allItems is empty,
                // and noResultsItem only when groups exist but items has none.
                if (empty) {
                    x.g_2.o(scope, null, GroupLambdas.emptyItem, 3);
                } else if (items.isEmpty()) {
                    x.g_2.o(scope, null, GroupLambdas.noResultsItem, 3);
                }
                // items is cast to ArrayList below, so the default layout throws
                // ClassCastException for any other List. The same list backs the keys, item types
                // and row content.
                GroupKeyFactory groupKeyFactory = new GroupKeyFactory(8);
                int size = items.size();
                ArrayList itemList = (ArrayList) items;
                ListItemsContent keyContent = new ListItemsContent(29, groupKeyFactory, itemList);
                ItemTypeContent itemTypeContent = new ItemTypeContent(8, itemList);
                ItemContent itemContent = new ItemContent(2, this.onItemClick, itemList);
                scope.p(size, keyContent, itemTypeContent, new b0.a_2(itemContent, true, -632812321));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
