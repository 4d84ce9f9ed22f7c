package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    public static List<Object> listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
