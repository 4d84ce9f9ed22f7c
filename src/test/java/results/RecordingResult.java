/*
 * Keeps replies in call order, so a test can compare the whole history at once and catch a missing
 * or repeated reply.
 */
package results;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plays the Flutter engine's result: records each reply as [kind, arguments…]. */
public final class RecordingResult implements MethodResult {
    public final List<List<Object>> calls = new ArrayList<>();

    @Override
    public void success(Object result) {
        calls.add(Arrays.asList("success", result));
    }

    @Override
    public void error(String code, String message, Object details) {
        calls.add(Arrays.asList("error", code, message, details));
    }
}
