/*
 * Robolectric test that starts MainActivity, has the bridge's local server answer a request for
 * the URL its WebView last loaded, and checks the served page defines nativeBridge.
 */
package au.obvevio.app;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void servesTheWebApp() throws Exception {
        // The WebView package is set on the shadow before the activity is built, so it is already
        // in place during setup.
        var webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();
        var request = mock(WebResourceRequest.class);
        // The trailing slash turns the last loaded URL into a request for the root path under it.
        when(request.getUrl()).thenReturn(Uri.parse(Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl() + "/"));
        var page = bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes();
        assertTrue(new String(page).contains("var nativeBridge"));
    }
}
