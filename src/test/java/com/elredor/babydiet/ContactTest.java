/*
 * Covers the contact screen and the web page it opens. The service account loaded from the server
 * is shown and copied to the clipboard on tap, and the phone entry copies a number. The policy
 * entry starts WebviewActivity with a title and url extra. Further tests check two things: with no
 * active network, the account comes from a cache without a new request to ACCOUNT. With the server
 * down, the view keeps its default text.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.elredor.babydiet.view.main.activity.WebviewActivity;
import com.elredor.babydiet.view.sonview.my.ContactmeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ContactTest extends AppTest {
    /**
     * Server path whose request count shows whether the account was fetched again.
     */
    private static final String ACCOUNT = "/Weituyun/Salewxcode/getkefuQQ";

    /**
     * Builds a fresh contact screen on each call, so each use starts its own load of the account.
     */
    private static TextView account() {
        return Robolectric.buildActivity(ContactmeActivity.class).setup().get().findViewById(R.id.saveweixin);
    }

    /**
     * Reads the first item of the primary clip; if nothing was copied the clip is null and the
     * call throws, failing the test.
     */
    private static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsAndCopiesTheAccountAndOpensThePolicies() {
        ContactmeActivity activity = Robolectric.buildActivity(ContactmeActivity.class).setup().get();
        TextView account = activity.findViewById(R.id.saveweixin);
        // The account text is replaced only once the reply arrives, so the test waits before
        // tapping.
        waitFor(() -> "babydiet_kefu".equals(account.getText().toString()));
        account.performClick();
        assertEquals("babydiet_kefu", clip(activity));
        assertEquals("客服QQ复制成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.gotophone).performClick();
        assertEquals("012345678901", clip(activity));
        assertEquals("CopyRight ©2020 宝宝辅食版权所有", ((TextView) activity.findViewById(R.id.privacys)).getText().toString());

        activity.findViewById(R.id.userpolicy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("宝宝辅食服务条款", next.getStringExtra("title"));
        // The url extra is compared with the app's userPolicy string resource rather than a
        // literal.
        assertEquals(activity.getString(R.string.userPolicy), next.getStringExtra("url"));
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        // Builds the intent by hand with the two extras WebviewActivity reads, without going
        // through the contact screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("title", "宝宝辅食隐私政策").putExtra("url", "https://server.example/privacyPolicy.html");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("宝宝辅食隐私政策", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("https://server.example/privacyPolicy.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void offlineTheAccountComesFromTheCache() {
        TextView online = account();
        waitFor(() -> "babydiet_kefu".equals(online.getText().toString()));
        // Request count after the online load, the baseline for the offline check.
        int asked = server.requests(ACCOUNT);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no network to the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TextView offline = account();
        waitFor(() -> "babydiet_kefu".equals(offline.getText().toString()));
        // Equal counts show the offline screen got its text without asking the server.
        assertEquals(asked, server.requests(ACCOUNT));
    }

    @Test
    public void failedRequestKeepsTheDefault() {
        withServerDown(() -> {
            TextView account = account();
            // waitFor serves as a one-second pause here, because the condition only turns true
            // once the time passes; this gives the failing request time to finish.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            // 1000000000 is the text the view keeps when no reply replaces it.
            assertEquals("1000000000", account.getText().toString());
        });
    }
}
