/*
 * Launches MainActivity and waits until the Home list has rows or its empty notice shows. It then
 * prints each row's name, time and type, and the notice text when the notice is visible, to
 * standard output. It asserts nothing, so the run only fails if a step throws.
 */
package com.elredor.babydiet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.view.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command, not a test: creates and resumes the launcher against the stand-in
 * server and prints what the Home list shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is taken to be the first fragment that the manager holds after setup.
        View home = activity.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = home.findViewById(R.id.rlknowledge);
        TextView notice = home.findViewById(R.id.tv_no_date);
        waitFor(() -> list.getChildCount() > 0 || notice.getVisibility() == View.VISIBLE);
        System.out.println("Home, against " + server.address() + ":");
        // getChildCount counts only the rows currently attached to the list, so rows off screen
        // are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.recipesname) + " | " + text(row, R.id.foodtime) + " | " + text(row, R.id.typetext1));
        }
        if (notice.getVisibility() == View.VISIBLE) {
            System.out.println("  " + notice.getText());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
