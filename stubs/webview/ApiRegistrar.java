// Stand-in for the Flutter WebView plugin's proxy-API registrar: the messenger to Dart, the
// instance manager and the codec that the plugin's messages are written with.
package webview;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import messaging.ChannelCodec;
import messaging.ChannelMessenger;

public class ApiRegistrar {
    private static final byte LIST = 'L';
    private static final byte TEXT = 'S';
    private static final byte INSTANCE = 'I';

    public final ChannelMessenger messenger;
    public final InstanceManager instanceManager = new InstanceManager();
    /**
     * A private byte format rather than Flutter's StandardMessageCodec, on which the plugin's
     * generated codec builds; only round trips within this class hold.
     */
    private final ChannelCodec codec = new ChannelCodec() {
        @Override
        public ByteBuffer encodeMessage(Object message) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            write(out, message);
            return ByteBuffer.wrap(out.toByteArray());
        }

        @Override
        public Object decodeMessage(ByteBuffer message) {
            return message == null ? null : read(message);
        }
    };

    public ApiRegistrar(ChannelMessenger messenger) {
        this.messenger = messenger;
    }

    public ChannelCodec codec() {
        return codec;
    }

    // A list is written element by element and a string as its text. Any other object goes as
    // its identifier, added to the instance manager first when absent, as the plugin introduces
    // a new WebView or request to Dart.
    private void write(ByteArrayOutputStream out, Object value) {
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.write(LIST);
            out.writeBytes(ByteBuffer.allocate(4).putInt(list.size()).array());
            for (Object item : list) {
                write(out, item);
            }
        } else if (value instanceof String) {
            byte[] text = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.write(TEXT);
            out.writeBytes(ByteBuffer.allocate(4).putInt(text.length).array());
            out.writeBytes(text);
        } else {
            Long identifier = instanceManager.getIdentifier(value);
            if (identifier == null) {
                identifier = instanceManager.addInstance(value);
            }
            out.write(INSTANCE);
            out.writeBytes(ByteBuffer.allocate(8).putLong(identifier).array());
        }
    }

    // Reads the form above back; an instance comes back as its identifier.
    private static Object read(ByteBuffer in) {
        byte tag = in.get();
        if (tag == LIST) {
            int size = in.getInt();
            List<Object> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(read(in));
            }
            return list;
        } else if (tag == TEXT) {
            byte[] text = new byte[in.getInt()];
            in.get(text);
            return new String(text, StandardCharsets.UTF_8);
        }
        return in.getLong();
    }
}
