// Stand-in for the Flutter WebView plugin's instance manager: the native objects that Dart knows,
// by identity, each with its own identifier.
package webview;

import java.util.IdentityHashMap;
import java.util.Map;

public final class InstanceManager {
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    /**
     * Counts from 0, whereas the plugin numbers host-made instances from 65536 and holds them
     * weakly.
     */
    private long nextIdentifier;

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    public long addInstance(Object instance) {
        long identifier = nextIdentifier++;
        identifiers.put(instance, identifier);
        return identifier;
    }

    /** Null when the instance was never added. */
    public Long getIdentifier(Object instance) {
        return identifiers.get(instance);
    }
}
