/*
 * Walks MainActivity's bottom tabs. Pages are added on first use, so the fragment count grows from
 * one to three as food and search are opened. The page left behind is hidden rather than removed,
 * and tapping the already selected tab scrolls its page back to the top.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.view.main.activity.MainActivity;
import com.elredor.babydiet.view.main.fragment.FoodFragment;
import com.elredor.babydiet.view.main.fragment.HomeFragment;
import com.elredor.babydiet.view.main.fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class LauncherTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndRetapScrollsToTop() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page at index 0 is kept across tab switches to check that it is hidden and then
        // shown again.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof HomeFragment);
        View home = pages.get(0).getView();
        RecyclerView list = home.findViewById(R.id.rlknowledge);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.tabfood).performClick();
        // The food page is added on the first tap, making two fragments.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof FoodFragment);
        assertTrue(pages.get(0).isHidden());
        assertTrue(activity.findViewById(R.id.tabfood).isSelected());

        View food = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.myscroll);
        food.scrollTo(0, 200);
        // Tapping the selected food tab again resets its scroll from 200 to 0.
        activity.findViewById(R.id.tabfood).performClick();
        assertEquals(0, food.getScrollY());

        activity.findViewById(R.id.tabsearch).performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(2) instanceof SearchFragment);

        activity.findViewById(R.id.tabhome).performClick();
        waitFor(() -> !pages.get(0).isHidden());
        View scroll = home.findViewById(R.id.myscroll);
        scroll.scrollTo(0, 300);
        // Confirms the scroll took effect, so the 0 below comes from the tab tap.
        assertEquals(300, scroll.getScrollY());
        activity.findViewById(R.id.tabhome).performClick();
        assertEquals(0, scroll.getScrollY());
        // Returning home leaves the food tab unselected.
        assertFalse(activity.findViewById(R.id.tabfood).isSelected());
    }
}
