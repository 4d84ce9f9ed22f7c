package compat;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsWrapper extends WindowInsetsCompat {
    private InsetsWrapper(WindowInsetsCompat insets) {
        super(insets);
    }

    public static InsetsWrapper wrap(WindowInsets insets, View view) {
        return new InsetsWrapper(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }
}
