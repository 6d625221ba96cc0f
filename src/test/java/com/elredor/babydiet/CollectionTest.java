/*
 * Exercises the saved-recipes screen against the test server. A logged-in user collects two
 * recipes through the API, and the screen lists them. Tapping a heart asks for confirmation before
 * uncollecting, and the list reloads when the screen comes back into view. The second test opens
 * the same screen with no login and expects the refusal text in the empty-list notice. Both tests
 * rely on the AppTest helpers for the login token, the server and waitFor.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;
import com.elredor.babydiet.view.sonview.my.CollectionActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CollectionTest extends AppTest {

    @Test
    public void listsTheCollectionAndUncollectsAfterConfirming() {
        // The token from login is passed straight to doCollect, so both recipes are collected
        // before the activity is built.
        String token = login("13700000000");
        ApiRetrofit.getInstance().getApiService().doCollect(token, "101").toBlocking().first();
        ApiRetrofit.getInstance().getApiService().doCollect(token, "105").toBlocking().first();
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rlrecipes);
        // Two rows are expected, one per doCollect call; the row at index 1 is the one uncollected
        // below.
        waitFor(() -> list.getChildCount() == 2);
        View heart = list.getChildAt(1).findViewById(R.id.collection);
        assertTrue(heart.isSelected());

        heart.performClick();
        // The click alone leaves the heart selected; it only clears after the dialog's positive
        // button is pressed.
        assertTrue(heart.isSelected());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !heart.isSelected());
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        // Row 0 still remains, and tapping it starts the details screen, read back from the
        // shadow's next started intent.
        list.getChildAt(0).findViewById(R.id.itemry).performClick();
        assertEquals(FooddetailsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        RefreshLayout refresh = controller.get().findViewById(R.id.refreshLayout);
        // The refresh layout must be idle before the stop/restart cycle; the count of 1 after
        // resume shows the list was reloaded with only the remaining recipe.
        waitFor(() -> refresh.getState() == RefreshState.None);
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // After this second doCollect call for 101 and the flag below, the resumed screen finds no
        // collected recipes.
        ApiRetrofit.getInstance().getApiService().doCollect(token, "101").toBlocking().first();
        SharedUtil.putBoolean("cancelcollection", true);
        waitFor(() -> refresh.getState() == RefreshState.None);
        controller.pause().resume();
        // The flag reads back false, so resuming both consumed it and reloaded the list.
        assertFalse(SharedUtil.getBoolean("cancelcollection"));
        TextView notice = controller.get().findViewById(R.id.tv_no_date);
        waitFor(() -> "您还没有收藏辅食食谱哦".equals(notice.getText().toString()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutLoginTheServerRefuses() {
        // No login call is made in this test, so the screen asks without a token.
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        TextView notice = activity.findViewById(R.id.tv_no_date);
        waitFor(() -> "请登录".equals(notice.getText().toString()));
    }
}
