// Stand-in for the Flutter WebView plugin's callbacks that take Dart's answer to a forwarded
// event. Kinds 4 and 6, the only ones used, ignore the answer.
package replies;

public final class ReplyCallback {
    public ReplyCallback(int kind) {
    }

    public void onReply(Object answer) {
    }
}
