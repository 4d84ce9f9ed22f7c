// Stand-in for the Flutter WebView plugin's JavaScript channel: the object a web page's script
// calls, whose messages go on to Dart.
package webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.callbacks.ChannelCallbackTask;

public final class JavaScriptChannelProxy {
    public final ApiHost api;

    public JavaScriptChannelProxy(ApiHost api) {
        this.api = api;
    }

    // The WebView calls this on its own thread; the message is sent from the main thread.
    @JavascriptInterface
    public void postMessage(String message) {
        new Handler(Looper.getMainLooper()).post(new ChannelCallbackTask(3, this, message));
    }
}
