// Stand-in for the Flutter WebView plugin's proxy API of one type, which holds its registrar.
package webview;

public class ApiHost {
    public final ApiRegistrar registrar;

    public ApiHost(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
