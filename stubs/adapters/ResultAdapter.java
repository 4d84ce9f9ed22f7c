// Stand-in for the Flutter WebView plugin's adapter from a channel reply to its callback.
package adapters;

import channels.PigeonChannel;

import replies.ReplyCallback;

public class ResultAdapter implements PigeonChannel.Reply {
    private final ReplyCallback callback;

    /** The kind chose the plugin's adapter body; each used here hands the answer on. */
    public ResultAdapter(int kind, ReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void reply(Object answer) {
        callback.onReply(answer);
    }
}
