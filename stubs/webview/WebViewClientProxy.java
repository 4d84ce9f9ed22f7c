// Stand-in for the Flutter WebView plugin's WebViewClient, which forwards the WebView's events
// to Dart.
package webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callbacks.MediaTask;

public class WebViewClientProxy extends WebViewClient {
    public final ApiHost api;

    public WebViewClientProxy(ApiHost api) {
        this.api = api;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        new Handler(Looper.getMainLooper()).post(new MediaTask(this, view, request, 2));
    }

    // Dart decides on loading; the WebView is told not to override it here.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        new Handler(Looper.getMainLooper()).post(new MediaTask(this, view, request, 3));
        return false;
    }
}
