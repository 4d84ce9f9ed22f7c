/*
 * Reads the current window's insets from WindowManager metrics and wraps them as
 * WindowInsetsCompat, through one shared instance.
 */
package app.insets;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsReader {
    public static final WindowInsetsReader instance = new WindowInsetsReader();

    public final WindowInsetsCompat currentInsets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WindowInsets windowInsets =
                context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets();
        Intrinsics.checkNotNullExpressionValue(windowInsets, "context.getSystemService\u2026indowMetrics.windowInsets");
        // Passing null as the view means the result is not tied to any view's root insets.
        return WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null);
    }
}
