/*
 * Drives MainActivity.sharePoster under Robolectric and checks what reaches Dart and the share
 * sheet. A real background thread writes the poster, so shareAndAwaitReply polls the
 * RecordingResult while draining the main looper. One test expects a single success reply, a
 * chooser wrapping an image/png SEND intent whose content URI reads back the exact bytes, and
 * removal of a poster older than a day. The other test blocks the posters folder with a plain file
 * and expects an image error and no started activity.
 */
package app.qiuwa.qiuwa_news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import results.RecordingResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Only the bytes are compared after the round trip, so they need not form a whole image.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The cache subfolder where the tests expect posters to live; the failure test occupies this
     * path with a file.
     */
    private final File posters = new File(activity.getCacheDir(), "posters");
    private final RecordingResult result = new RecordingResult();

    // The file is written on a background thread, which posts the reply to the main looper.
    private void shareAndAwaitReply() throws InterruptedException {
        activity.sharePoster(PNG, result);
        // Waits at most 1000 rounds of 10 ms, about ten seconds, and idles the main looper each
        // round so that a posted reply can run. The loop stops as soon as any reply is recorded.
        for (int i = 0; i < 1000 && result.calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sharesPosterThroughChooserAndPrunesOldPosters() throws Exception {
        posters.mkdirs();
        File old = new File(posters, "old.png");
        File fresh = new File(posters, "fresh.png");
        old.createNewFile();
        fresh.createNewFile();
        // Backdates old.png by two days (86,400,000 ms is one day) while fresh.png keeps its
        // creation time, so the test shows that pruning removes only the older file.
        old.setLastModified(System.currentTimeMillis() - 2 * 86_400_000L);

        shareAndAwaitReply();

        assertEquals(Arrays.asList("success", true), result.calls.get(0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        // Reading through the activity's own content resolver proves that the URI resolves to
        // bytes equal to PNG.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void reportsImageErrorWhenPostersFolderCannotBeMade() throws Exception {
        // A plain file named posters stands where the folder must go, so creating the directory
        // fails.
        posters.createNewFile();

        shareAndAwaitReply();

        // Exactly one reply: the error must not be followed by a success as well.
        assertEquals(1, result.calls.size());
        assertEquals(Arrays.asList("error", "image"), result.calls.get(0).subList(0, 2));
        // Null means no chooser was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
