/*
 * It has a single method, so callers such as tests can pass a lambda.
 */
package fonts;

import android.graphics.Typeface;

/** Handed in by callers of ChannelCallbackTask kind 2, which delivers the typeface to it. */
public interface TypefaceCallback {
    void onTypeface(Typeface typeface);
}
