// Stand-in for the Flutter WebView plugin's adapter from a WebViewClient reply to its callback.
package webview;

import adapters.ResultAdapter;

import replies.ReplyCallback;

public final class ReplyAdapter extends ResultAdapter {
    public ReplyAdapter(int kind, ReplyCallback callback) {
        super(kind, callback);
    }
}
