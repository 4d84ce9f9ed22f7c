/*
 * Checks that the WebView proxies forward JavaScript channel messages, client certificate requests
 * and loading requests to Dart on named Pigeon channels, carrying instance identifiers. The
 * registrar's messenger is a lambda that decodes each message with the registrar's own codec into
 * the sent list and answers null. The proxies post their work to the main looper, so each test
 * idles it before asserting. Unregistered proxies must send nothing and log missing-instance
 * errors, and a null message must throw when the posted task runs.
 */
package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewProxiesTest {
    private static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.";

    // Plays Dart: records each channel name and its decoded message.
    private final List<Object> sent = new ArrayList<>();
    /**
     * A lambda in a field initializer cannot name the field being assigned, so it reaches the
     * registrar through registrar(), which only runs later, when a message is sent.
     */
    private final ApiRegistrar registrar = new ApiRegistrar((channel, message, reply) -> {
        sent.add(channel);
        sent.add(registrar().codec().decodeMessage(message));
        // The null answer goes back through the channel's reply path, and the codec decodes a null
        // buffer to null.
        reply.reply(null);
    });
    /**
     * The same manager the codec writes identifiers from, so the identifiers looked up in
     * assertions match those in the messages.
     */
    private final InstanceManager ids = registrar.instanceManager;
    private final JavaScriptChannelProxy channel = new JavaScriptChannelProxy(new ApiHost(registrar));
    private final WebViewClientProxy client = new WebViewClientProxy(new ApiHost(registrar));
    private final WebView view = new WebView(RuntimeEnvironment.getApplication());
    /**
     * The invocation handler answers null; the tests only need this object's identity, which goes
     * to Dart as an identifier.
     */
    private final WebResourceRequest loading = (WebResourceRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> null);
    /**
     * A fixed request object; the test only compares its identifier.
     */
    private final ClientCertRequest certificate = new ClientCertRequest() {
        public String[] getKeyTypes() { return null; }
        public Principal[] getPrincipals() { return null; }
        public String getHost() { return "example.test"; }
        public int getPort() { return 443; }
        public void proceed(PrivateKey privateKey, X509Certificate[] chain) {}
        public void ignore() {}
        public void cancel() {}
    };

    private ApiRegistrar registrar() {
        return registrar;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void javaScriptChannelMessageIsSentWithChannelIdentifier() {
        ids.addInstance(channel);
        channel.postMessage("hello");
        idle();
        // One send: the channel name, then an argument list of the channel's identifier and the
        // text.
        assertEquals(Arrays.asList(PREFIX + "JavaScriptChannel.postMessage",
                Arrays.asList(ids.getIdentifier(channel), "hello")), sent);
    }

    @Test
    public void clientCertificateRequestIsSentWithIdentifiers() {
        ids.addInstance(client);
        client.onReceivedClientCertRequest(view, certificate);
        idle();
        // The view and the certificate request were never added by the test, so the codec
        // registers them while writing. The getIdentifier calls here run after the send and
        // therefore return those same values.
        assertEquals(Arrays.asList(PREFIX + "WebViewClient.onReceivedClientCertRequest",
                Arrays.asList(ids.getIdentifier(client), ids.getIdentifier(view), ids.getIdentifier(certificate))),
                sent);
    }

    @Test
    public void loadingRequestIsSentAndNotOverridden() {
        ids.addInstance(client);
        // The return value comes back at once, before the posted task sends anything.
        assertFalse(client.shouldOverrideUrlLoading(view, loading));
        idle();
        assertEquals(Arrays.asList(PREFIX + "WebViewClient.requestLoading",
                Arrays.asList(ids.getIdentifier(client), ids.getIdentifier(view), ids.getIdentifier(loading))),
                sent);
    }

    @Test
    public void unknownInstancesSendNothingAndLogAnError() {
        // None of the three proxies was added to the instance manager. Each posted task must
        // therefore send nothing and log one missing-instance-error through ErrorReporter.
        channel.postMessage("hello");
        client.onReceivedClientCertRequest(view, certificate);
        client.shouldOverrideUrlLoading(view, loading);
        idle();
        assertTrue(sent.isEmpty());
        assertEquals(3, ShadowLog.getLogsForTag("ErrorReporter").stream()
                .filter(log -> log.msg.startsWith("missing-instance-error")).count());
    }

    @Test
    public void nullMessageThrowsBeforeAnythingIsSent() {
        ids.addInstance(channel);
        // postMessage only posts the task, so nothing throws here; the NullPointerException
        // appears when idle runs the task on the main looper.
        channel.postMessage(null);
        assertThrows(NullPointerException.class, WebViewProxiesTest::idle);
        assertTrue(sent.isEmpty());
    }
}
