/*
 * Exercises collecting end to end: the login gate on the home list's heart, a refused login code,
 * and the confirmation before un-collecting on the details screen. Each test uses the server
 * started by AppTest and runs the main looper until the replies arrive.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;
import com.elredor.babydiet.view.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CollectTest extends AppTest {
    /**
     * The request path counted on the server, which shows that no collect request goes out before
     * login.
     */
    private static final String COLLECT = "/Dailytool/Recipe/clickCollect";

    @Test
    public void heartAsksForLoginFirstThenCollects() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rlknowledge);
        // Waits until the home list has bound all 14 rows from the server's reply before tapping
        // one.
        waitFor(() -> list.getChildCount() == 14);
        View heart = list.getChildAt(0).findViewById(R.id.collection);
        // Counted before the taps, and this count must be unchanged after the login.
        int sent = server.requests(COLLECT);
        heart.performClick();
        // Without a login the heart must not flip; a login dialog opens instead.
        assertFalse(heart.isSelected());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.phone)).setText("13800000000");
        dialog.findViewById(R.id.getcode).performClick();
        // getcode is asynchronous, so the server holds the code only once the request has arrived.
        waitFor(() -> server.lastCode("13800000000") != null);
        ((EditText) dialog.findViewById(R.id.code)).setText(server.lastCode("13800000000"));
        dialog.findViewById(R.id.login).performClick();
        // The dialog closes only on a code 1 reply, so this wait marks a successful login.
        waitFor(() -> !dialog.isShowing());
        assertNotNull(SharedUtil.getString("userID"));
        // Logging in sends no collect request of its own.
        assertEquals(sent, server.requests(COLLECT));

        heart.performClick();
        // Now that the user is logged in, the tap flips the heart at once, and the toast shows
        // that the server accepted the request.
        assertTrue(heart.isSelected());
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongCodeIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the login dialog directly, without going through a heart.
        new Showdiogfree().showdialoglogin(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) dialog.findViewById(R.id.code)).setText("123456");
        dialog.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the dialog open and stores no token.
        assertTrue(dialog.isShowing());
        assertNull(SharedUtil.getString("userID"));
    }

    @Test
    public void uncollectingOnDetailsAsksFirst() {
        String token = login("13800000002");
        // Collects recipe 101 through the API so the details screen opens with it already
        // collected.
        ApiRetrofit.getInstance().getApiService().doCollect(token, "101").toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FooddetailsActivity.class).putExtra("rbid", "101");
        FooddetailsActivity activity = Robolectric.buildActivity(FooddetailsActivity.class, intent).setup().get();
        View button = activity.findViewById(R.id.collection);
        // The selection arrives with the details reply, not at creation.
        waitFor(button::isSelected);

        button.performClick();
        // Tapping a collected heart only asks; it stays selected until the user confirms.
        assertTrue(button.isSelected());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !button.isSelected());
        // The details screen records the un-collect in the "cancelcollection" flag.
        assertTrue(SharedUtil.getBoolean("cancelcollection"));
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }
}
