/*
 * Checks the recipe details screen for the rbid extra 107. It covers the header fields, the tag
 * views with the empty third tag hidden, the not-collected heart, and the ingredient and step
 * lists. The second test tears the screen down before the reply can arrive and checks that no
 * field was filled afterwards.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.view.main.activity.FooddetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DetailsTest extends AppTest {

    /**
     * Reads a TextView's text by id; a view of another type would throw ClassCastException.
     */
    private static String text(FooddetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecipeWithIngredientsAndSteps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FooddetailsActivity.class).putExtra("rbid", "107");
        FooddetailsActivity activity = Robolectric.buildActivity(FooddetailsActivity.class, intent).setup().get();
        waitFor(() -> "鱼肉豆腐羹".equals(text(activity, R.id.tielt)));
        assertEquals("8个月", text(activity, R.id.agetext));
        assertEquals("补铁", text(activity, R.id.typetext1));
        assertEquals("汤羹", text(activity, R.id.typetext2));
        // This recipe has no third tag, so its view is GONE rather than showing empty text.
        assertEquals(View.GONE, activity.findViewById(R.id.typetext3).getVisibility());
        assertEquals("鱼", text(activity, R.id.typetext4));
        assertEquals("鲜嫩滑口的汤羹。", text(activity, R.id.contenttext));
        assertFalse(activity.findViewById(R.id.collection).isSelected());

        RecyclerView ingredients = activity.findViewById(R.id.detailedlist);
        RecyclerView steps = activity.findViewById(R.id.stepry);
        // The two lists fill separately, so one wait covers both two-row counts.
        waitFor(() -> ingredients.getChildCount() == 2 && steps.getChildCount() == 2);
        assertEquals("鳕鱼", ((TextView) ingredients.getChildAt(0).findViewById(R.id.materialname)).getText().toString());
        assertEquals("30克", ((TextView) ingredients.getChildAt(0).findViewById(R.id.dosage)).getText().toString());
        // Step rows are plain TextViews whose text carries the step number prefix.
        assertEquals("2. 与豆腐同煮至熟，勾薄芡。", ((TextView) steps.getChildAt(1)).getText().toString());
    }

    @Test
    public void aScreenClosedBeforeTheReplyIsLeftAlone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FooddetailsActivity.class).putExtra("rbid", "107");
        // Runs the lifecycle through to destroy in one chain, so the request started on create is
        // still outstanding when the activity is gone.
        FooddetailsActivity activity = Robolectric.buildActivity(FooddetailsActivity.class, intent).create().start().resume().pause().stop().destroy().get();
        long end = System.currentTimeMillis() + 1000;
        // One-second pause; the empty age text afterwards shows the reply was not applied to the
        // destroyed screen.
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("", text(activity, R.id.agetext));
    }
}
