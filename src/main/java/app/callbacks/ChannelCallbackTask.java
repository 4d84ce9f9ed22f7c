/*
 * Runs one of several deferred callbacks chosen by an integer kind, so that one Runnable type can
 * be posted for each of them. Kinds 0 and 1 report an exception to a MethodResult under the codes
 * "save" and "image". Kind 2 hands a Typeface to a TypefaceCallback. Any other kind forwards a
 * JavaScript channel message over a Pigeon channel. The runtime types that target and payload must
 * have depend on kind, so a mismatched pair fails with a ClassCastException when run.
 */
package app.callbacks;

import replies.ReplyCallback;

import errors.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;

import fonts.TypefaceCallback;

import results.MethodResult;

import messaging.ChannelCodec;
import messaging.ChannelMessenger;

import webview.ApiHost;
import webview.ApiRegistrar;
import webview.JavaScriptChannelProxy;

public final class ChannelCallbackTask implements Runnable {
    /**
     * Selects the branch in run; every value other than 0, 1 and 2 takes the channel-message path.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ChannelCallbackTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payloadArg = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    MethodResult result = (MethodResult) target;
                    // Only the localized message is passed on; the exception's class and stack
                    // trace are dropped.
                    Throwable error = (Exception) payloadArg;
                    result.error("save", error.getLocalizedMessage(), null);
                    return;
                }
            case 1:
                {
                    MethodResult result = (MethodResult) target;
                    Throwable error = (Exception) payloadArg;
                    result.error("image", error.getLocalizedMessage(), null);
                    return;
                }
            case 2:
                ((TypefaceCallback) target).onTypeface((Typeface) payloadArg);
                return;
            default:
                {
                    JavaScriptChannelProxy channel = (JavaScriptChannelProxy) target;
                    String message = (String) payloadArg;
                    ApiHost manager = channel.api;
                    ReplyCallback reply = new ReplyCallback(4);
                    Intrinsics.checkNotNullParameter(message, "messageArg");
                    ApiRegistrar api = manager.registrar;
                    api.getClass();
                    // If the proxy is no longer registered, the message is only reported as a
                    // missing-instance error and is not sent.
                    if (!api.instanceManager.containsInstance(channel)) {
                        ErrorReporter.reportError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    } else {
                        ChannelMessenger messenger = api.messenger;
                        ChannelCodec codec = api.codec();
                        new channels.PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, 8).send(kotlin.collections.CollectionsKt.listOf(channel, message), new adapters.ResultAdapter(10, reply));
                    }
                    return;
                }
        }
    }
}
