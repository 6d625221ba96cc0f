/*
 * Tests the home page, the first fragment of MainActivity. It checks the recipe list loaded from
 * LIST and a pull-to-refresh that sends one more request. It also checks that a row tap opens
 * details with the recipe id, and that the network notice shows when the server is down. Finally,
 * the four category entries must open FoodlistActivity with types 1 to 4.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.view.main.activity.FoodlistActivity;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;
import com.elredor.babydiet.view.main.activity.MainActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {
    /**
     * Server path whose request count shows whether a refresh reached the server.
     */
    private static final String LIST = "/Dailytool/Recipe/index";

    private static View home(MainActivity activity) {
        // Takes the home page as fragment 0, the first fragment in the manager's list.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void listShowsRecipesRefreshesAndOpensDetails() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(activity);
        RecyclerView list = home.findViewById(R.id.rlknowledge);
        waitFor(() -> list.getChildCount() == 14);
        View row = list.getChildAt(0);
        assertEquals("南瓜米糊", ((TextView) row.findViewById(R.id.recipesname)).getText().toString());
        assertEquals("6个月", ((TextView) row.findViewById(R.id.foodtime)).getText().toString());
        assertEquals("补铁", ((TextView) row.findViewById(R.id.typetext1)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nomoredate).getVisibility());

        // Counting before the refresh separates this request from the initial load.
        int before = server.requests(LIST);
        ((RefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> server.requests(LIST) == before + 1);

        list.getChildAt(0).findViewById(R.id.itemry).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FooddetailsActivity.class.getName(), next.getComponent().getClassName());
        // The rbid extra carries the recipe id the details screen reads, 101 for the first row.
        assertEquals("101", next.getStringExtra("rbid"));
    }

    @Test
    public void failedLoadShowsTheNetworkNotice() {
        withServerDown(() -> {
            View home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
            TextView notice = home.findViewById(R.id.tv_no_date);
            waitFor(() -> notice.getVisibility() == View.VISIBLE);
            assertEquals("网络故障，请检查网络后下拉刷新", notice.getText().toString());
            // On failure only the notice is shown; both the list and the no-more view are hidden.
            assertEquals(View.GONE, home.findViewById(R.id.rlknowledge).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.nomoredate).getVisibility());
        });
    }

    @Test
    public void categoryEntriesOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] entries = {R.id.checkboxly1, R.id.checkboxly2, R.id.checkboxly3, R.id.checkboxly4};
        for (int i = 0; i < entries.length; i++) {
            // Each pass should start FoodlistActivity with type i + 1; for example, checkboxly3 at
            // i = 2 gives "3".
            home(activity).findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // start.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(FoodlistActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("type"));
        }
    }
}
