// Stand-in for the Flutter engine's basic message channel, as the WebView plugin's generated
// Pigeon code uses it: one named channel to Dart with a codec.
package channels;

import messaging.ChannelCodec;
import messaging.ChannelMessenger;

public final class PigeonChannel {
    private final ChannelMessenger messenger;
    private final String name;
    private final ChannelCodec codec;

    /** The last argument, the engine's task-queue choice, changes nothing here. */
    public PigeonChannel(ChannelMessenger messenger, String name, ChannelCodec codec, int taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        // If reply is null, this lambda throws once Dart answers, whereas Flutter's
        // BasicMessageChannel sends with no reply handler in that case.
        messenger.send(name, codec.encodeMessage(message), answer -> reply.reply(codec.decodeMessage(answer)));
    }

    /** Receives Dart's decoded answer. */
    public interface Reply {
        void reply(Object answer);
    }
}
