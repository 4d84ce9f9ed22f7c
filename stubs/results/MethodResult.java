// Stand-in for the Flutter engine's method-channel result: the engine hands one in with each
// method call from Dart, and the app answers through it once.
package results;

/**
 * Lacks notImplemented(), which Flutter's MethodChannel.Result also declares.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
