package checks;

import kotlin.jvm.internal.Intrinsics;

/** Null checks, handed on to Kotlin's runtime; each throws NullPointerException naming the value. */
public final class NullChecks {
    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
