/*
 * Answers Dart's poster-share call by running a MediaTask of kind 0 on a fresh thread, handing it
 * the activity, the image bytes and the result.
 */
package app.qiuwa.qiuwa_news;

import android.app.Activity;

import app.callbacks.MediaTask;

import results.MethodResult;

public class MainActivity extends Activity {
    /**
     * Called by the Flutter engine's method channel. Writing the file runs on a background
     * thread; the reply comes back on the UI thread.
     */
    public void sharePoster(byte[] png, MethodResult result) {
        new Thread(new MediaTask(this, png, result, 0)).start();
    }
}
