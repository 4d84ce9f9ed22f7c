// Stand-in for the Flutter engine's message codec: turns a message into bytes and back.
package messaging;

import java.nio.ByteBuffer;

public interface ChannelCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
