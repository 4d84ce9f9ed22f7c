/*
 * Saves a rendered PNG to the app cache and opens the system share sheet for it, and also forwards
 * two WebView client events over a Pigeon channel; an integer kind picks the branch in run. Kind 0
 * prunes day-old files from the posters cache folder, writes the bytes to a new uniquely named
 * file, turns it into a content URI through FileProvider, then posts a kind 1 task with
 * runOnUiThread, which launches the share chooser and completes the MethodResult. Any failure in
 * kind 0 is posted instead as a ChannelCallbackTask of kind 1, which reports it under the code
 * "image". Kinds 2 and higher forward a client-certificate request or a requestLoading call, but
 * only while the client proxy is still registered.
 */
package app.callbacks;

import replies.ReplyCallback;

import errors.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.qiuwa.qiuwa_news.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import results.MethodResult;

import messaging.ChannelCodec;
import messaging.ChannelMessenger;

import webview.ReplyAdapter;
import webview.ApiRegistrar;
import webview.WebViewClientProxy;
import webview.ApiHost;

public final class MediaTask implements Runnable {
    /**
     * 0 means save then share, 1 means launch the share, 2 means client-certificate request, and
     * anything else means requestLoading; how owner, callback and value are read follows from this
     * value.
     */
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object value;

    /**
     * Builds only the share step; kind 0 creates it once the file's content URI exists.
     */
    public MediaTask(MainActivity owner, MethodResult callback, Uri value) {
        kind = 1;
        this.owner = owner;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object callback = this.callback;
        Object value = this.value;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) owner;
                    byte[] bytes = (byte[]) value;
                    MethodResult result = (MethodResult) callback;
                    Exception error;
                    l1:
                    {
                        File file;
                        FileOutputStream stream;
                        try {
                            File dir = new File(activity.getCacheDir(), "posters");
                            dir.mkdirs();
                            // Remove cached posters older than one day.
                            long cutoff = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
                            // listFiles returns null if the folder cannot be listed, and in that
                            // case pruning is skipped.
                            File[] files = dir.listFiles();
                            if (files != null) {
                                // Stale files are collected first and deleted in a second pass;
                                // directories are never removed, and a failed delete is ignored.
                                ArrayList list = new ArrayList();
                                int length = files.length;
                                int index = 0;
                                for (int i = 0; i < length; i++) {
                                    File candidate = files[i];
                                    if (candidate.isFile() && candidate.lastModified() < cutoff) {
                                        list.add(candidate);
                                    }
                                }
                                int size = list.size();
                                while (index < size) {
                                    Object item = list.get(index);
                                    index++;
                                    ((File) item).delete();
                                }
                            }
                            // createTempFile inserts a generated unique part between the prefix
                            // and ".png", so a new save does not reuse an existing name; it throws
                            // if the folder could not be created, and that is caught below.
                            file = File.createTempFile("示例应用-", ".png", dir);
                            Intrinsics.checkNotNull(file);
                            stream = new FileOutputStream(file);
                        } catch (Exception ex) {
                            error = ex;
                            break l1;
                        }
                        try {
                            stream.write(bytes);
                        } catch (Throwable ex) {
                            try {
                                throw ex;
                            } catch (Throwable closeEx) {
                                try {
                                    kotlin.io.CloseableKt.closeFinally(stream, ex);
                                    throw closeEx;
                                } catch (Exception exx) {
                                    error = exx;
                                    break l1;
                                }
                            }
                        }
                        try {
                            stream.close();
                            // The authority is the package name plus ".posters"; FileProvider
                            // throws IllegalArgumentException if no provider with that authority
                            // covers this folder, and that is reported like any other failure.
                            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".posters", file);
                            activity.runOnUiThread(new MediaTask(activity, result, uri));
                            return;
                        } catch (Exception ex) {
                            error = ex;
                        }
                    }
                    // Reached after any exception above; ChannelCallbackTask kind 1 reports it to
                    // result with the code "image".
                    activity.runOnUiThread(new ChannelCallbackTask(1, result, error));
                    return;
                }
            case 1:
                {
                    Context context = (MainActivity) owner;
                    MethodResult result = (MethodResult) callback;
                    Uri uri = (Uri) value;
                    try {
                        // The URI is set both as EXTRA_STREAM and as ClipData, so the
                        // read-permission flag applies to it for the app the user picks.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setClipData(ClipData.newUri(context.getContentResolver(), "示例应用知识长图", uri));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(intent, "分享图片"));
                        // Success is reported once the chooser has started, not when the user
                        // finishes sharing.
                        result.success(Boolean.TRUE);
                    } catch (Exception error) {
                        result.error("share", error.getLocalizedMessage(), null);
                    }
                    return;
                }
            case 2:
                {
                    // Here value holds the WebView and callback holds the request, matching the
                    // four-argument constructor's parameter order.
                    WebViewClientProxy client = (WebViewClientProxy) owner;
                    WebView view = (WebView) value;
                    ClientCertRequest request = (ClientCertRequest) callback;
                    ApiHost manager = client.api;
                    ReplyCallback reply = new ReplyCallback(6);
                    manager.getClass();
                    Intrinsics.checkNotNullParameter(view, "viewArg");
                    Intrinsics.checkNotNullParameter(request, "requestArg");
                    ApiRegistrar api = manager.registrar;
                    api.getClass();
                    // For an unregistered client the event is only reported as a missing-instance
                    // error and is never sent.
                    if (!api.instanceManager.containsInstance(client)) {
                        ErrorReporter.reportError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                    } else {
                        ChannelMessenger messenger = api.messenger;
                        ChannelCodec codec = api.codec();
                        new channels.PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec, 8).send(kotlin.collections.CollectionsKt.listOf(client, view, request), new ReplyAdapter(1, reply));
                    }
                    return;
                }
            // Every kind above 2 ends up here; the argument layout matches kind 2, with a
            // WebResourceRequest in place of the certificate request.
            default:
                {
                    WebViewClientProxy client = (WebViewClientProxy) owner;
                    WebView view = (WebView) value;
                    WebResourceRequest request = (WebResourceRequest) callback;
                    ApiHost manager = client.api;
                    ReplyCallback reply = new ReplyCallback(6);
                    manager.getClass();
                    Intrinsics.checkNotNullParameter(view, "webViewArg");
                    Intrinsics.checkNotNullParameter(request, "requestArg");
                    ApiRegistrar api = manager.registrar;
                    api.getClass();
                    if (!api.instanceManager.containsInstance(client)) {
                        ErrorReporter.reportError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                    } else {
                        ChannelMessenger messenger = api.messenger;
                        ChannelCodec codec = api.codec();
                        new channels.PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec, 8).send(kotlin.collections.CollectionsKt.listOf(client, view, request), new ReplyAdapter(2, reply));
                    }
                    return;
                }
        }
    }

    /**
     * Parameters come in the order owner, value, callback, kind, which differs from the field
     * order; for kinds 2 and above callers pass the WebView as value and the request as callback.
     */
    public MediaTask(Object owner, Object value, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.callback = callback;
    }
}
