package streams;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {
    /** Closes the stream; a failure to close is added to cause, when there is one, as suppressed. */
    public static void closeFinally(Closeable stream, Throwable cause) {
        CloseableKt.closeFinally(stream, cause);
    }
}
