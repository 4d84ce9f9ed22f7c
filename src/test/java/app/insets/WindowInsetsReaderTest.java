/*
 * Under Robolectric, on a fully set-up MainActivity, checks that WindowInsetsReader.instance reads
 * the same insets that the WindowManager's current window metrics report, once they are converted
 * back with toWindowInsets.
 */
package app.insets;

import static org.junit.Assert.assertEquals;

import android.view.WindowInsets;
import android.view.WindowManager;

import app.qiuwa.qiuwa_news.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsReaderTest {
    @Test
    public void readsTheWindowsCurrentInsets() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WindowInsets current =
                activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets();
        // WindowInsets compares by value, so an equal copy passes the assertion.
        assertEquals(current, WindowInsetsReader.instance.currentInsets(activity).toWindowInsets());
    }
}
