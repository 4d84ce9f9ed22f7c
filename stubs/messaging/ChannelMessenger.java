// Stand-in for the Flutter engine's binary messenger, which carries messages to Dart by channel
// name. The engine implements it; in tests a lambda plays Dart.
package messaging;

import java.nio.ByteBuffer;

public interface ChannelMessenger {
    void send(String channel, ByteBuffer message, BinaryReply reply);

    /** Receives Dart's answer as bytes. */
    interface BinaryReply {
        void reply(ByteBuffer answer);
    }
}
