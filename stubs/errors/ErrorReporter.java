// Stand-in for the Flutter WebView plugin's error reporting: logs the error.
package errors;

import android.util.Log;

public final class ErrorReporter {
    public static void reportError(String code, String message, Object details) {
        Log.e("ErrorReporter", code + ": " + message + " " + details);
    }
}
