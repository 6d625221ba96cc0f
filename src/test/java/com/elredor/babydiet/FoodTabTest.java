/*
 * Drives the food tab of MainActivity. The tab opens with four recipes for the default choice, and
 * tapping a choice checks it and shows its value grid. Tapping a grid value unchecks the choice,
 * hides the grid and loads that value's recipes. The test also covers tapping a value while an
 * earlier value is still loading.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.view.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FoodTabTest extends AppTest {

    @Test
    public void opensOnSixMonthsAndAGridValueLoadsItsRecipes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View food = openTab(activity, R.id.tabfood);
        RecyclerView list = food.findViewById(R.id.rlrecipes);
        // Four recipes are the initial load for the default choice.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        CheckBox first = food.findViewById(R.id.checkbox1);
        CheckBox fifth = food.findViewById(R.id.checkbox5);
        RecyclerView grid = food.findViewById(R.id.typery);
        food.findViewById(R.id.checkboxly5).performClick();
        assertTrue(fifth.isChecked());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Seventeen values for the fifth choice; switching to the first choice below shows nine,
        // so the grid content follows the checked box.
        assertEquals(17, grid.getAdapter().getItemCount());
        food.findViewById(R.id.checkboxly1).performClick();
        assertFalse(fifth.isChecked());
        assertTrue(first.isChecked());
        assertEquals(View.VISIBLE, grid.getVisibility());
        waitFor(() -> grid.getChildCount() == 9);

        // 8个月 is still loading when the grid opens again and 7个月 is tapped.
        grid.getChildAt(2).performClick();
        food.findViewById(R.id.checkboxly1).performClick();
        // Measures and lays out the grid at its current size so its children match the reopened
        // adapter before child 1 is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        grid.getChildAt(1).performClick();
        // Picking a value unchecks the box and hides the grid.
        assertFalse(first.isChecked());
        assertEquals(View.GONE, grid.getVisibility());
        // Two rows whose first name belongs to the later tap's value, so the earlier,
        // still-loading reply did not overwrite it.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("鸡肉粥", ((TextView) list.getChildAt(0).findViewById(R.id.recipesname)).getText().toString());
    }
}
