/*
 * Checks long-pressing the QR image on the food tab and on the details screen. Without the
 * com.tencent.mm package, a toast asks the user to install it and nothing starts. Once the package
 * is registered, the press sends the image with ACTION_SEND to that package through the app's file
 * provider.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import com.elredor.babydiet.view.main.activity.FooddetailsActivity;
import com.elredor.babydiet.view.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class QrShareTest extends AppTest {

    /** Registers com.tencent.mm, with a launcher activity, as the stand-in for WeChat. */
    private static void installWeChat() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes the activity show up in queries for the package's
        // launchable activities.
        packages.addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Checks the share intent's action, package and provider authority, and that the shared file
     * exists with content.
     */
    private static void assertShared(Intent sent) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.elredor.babydiet.provider", uri.getAuthority());
        // The URI's last path segment is used as the file name inside the app's external Pictures
        // directory.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), uri.getLastPathSegment());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void qrImageIsSharedOnlyWithWeChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View qr = openTab(activity, R.id.tabfood).findViewById(R.id.qriamge);
        qr.performLongClick();
        assertEquals("赶紧下载安装微信吧", ShadowToast.getTextOfLatestToast());
        // Null means the first press started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        installWeChat();
        qr.performLongClick();
        assertShared(shadowOf(activity).getNextStartedActivity());

        // The details screen is built separately with rbid 101 and must share the same way.
        Intent intent = new Intent(activity, FooddetailsActivity.class).putExtra("rbid", "101");
        FooddetailsActivity details = Robolectric.buildActivity(FooddetailsActivity.class, intent).setup().get();
        details.findViewById(R.id.qriamge).performLongClick();
        assertShared(shadowOf(details).getNextStartedActivity());
    }
}
