/*
 * Runs ChannelCallbackTask directly on the test thread in two of its kinds. Kind 0 with an
 * IOException must give exactly one error reply, with code save and the exception's message. Kind
 * 2 must hand the very same Typeface instance to the callback.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import fonts.TypefaceCallback;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import results.RecordingResult;

@RunWith(RobolectricTestRunner.class)
public class ChannelCallbackTaskTest {
    @Test
    public void saveFailureIsReportedAsSaveError() {
        RecordingResult result = new RecordingResult();
        new ChannelCallbackTask(0, result, new IOException("disk full")).run();
        assertEquals(Arrays.asList(Arrays.asList("error", "save", "disk full", null)), result.calls);
    }

    @Test
    public void typefaceIsHandedToCallback() {
        // A one-element array lets the lambda store what it receives, since a lambda cannot assign
        // to a local variable.
        Typeface[] received = new Typeface[1];
        TypefaceCallback callback = typeface -> received[0] = typeface;
        new ChannelCallbackTask(2, callback, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, received[0]);
    }
}
