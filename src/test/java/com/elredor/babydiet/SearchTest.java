/*
 * Drives MainActivity's search tab through one session: a search with an empty field, loading a
 * second page, typing terms, clearing the field, picking a history entry and deleting the history.
 * After the steps it checks the result counts and the history stored under "searchnamelist". Every
 * step shares one activity and its stored history, so each expected count and list depends on the
 * steps before it.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.view.main.activity.MainActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTest {

    /** Taps put a device in touch mode, where a cleared field keeps no focus. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @Test
    public void searchesLoadsMoreAndKeepsHistory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View search = openTab(activity, R.id.tabsearch);
        assertEquals("暂无搜索历史", ((TextView) search.findViewById(R.id.tv_no_date)).getText().toString());

        EditText field = search.findViewById(R.id.searchedittext);
        RecyclerView results = search.findViewById(R.id.rl);
        // Nothing has been typed yet, but the history stored after this search holds 补铁, so the
        // screen supplies that term itself.
        search.findViewById(R.id.searchtext).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, search.findViewById(R.id.relist).getVisibility());
        ((RefreshLayout) search.findViewById(R.id.refreshLayout)).autoLoadMore();
        // One load-more raises the rows from 10 to 12, so the second page of this search holds
        // only 2 results.
        waitFor(() -> results.getAdapter().getItemCount() == 12);
        assertEquals("{\"list\":[\"补铁\"]}", SharedUtil.getString("searchnamelist"));

        field.requestFocus();
        field.setText("蛋白质");
        // Losing focus after typing starts a search for 蛋白质; that is why it appears in the stored
        // history below.
        field.clearFocus();
        field.requestFocus();
        field.setText("南瓜");
        search.findViewById(R.id.closestr).performClick();
        assertEquals("", field.getText().toString());
        field.setText("南瓜");
        field.clearFocus();
        // The search for 南瓜 replaces the one for 蛋白质 that was still running.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        // The stored list puts the newest term first and holds each term once.
        assertEquals("{\"list\":[\"南瓜\",\"蛋白质\",\"补铁\"]}", SharedUtil.getString("searchnamelist"));

        field.requestFocus();
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyly).getVisibility());
        RecyclerView history = search.findViewById(R.id.rllist);
        // The check waits for all three history rows to be laid out with no pending adapter
        // updates, so that child 2 is the oldest entry, 补铁.
        waitFor(() -> history.getChildCount() == 3 && !history.hasPendingAdapterUpdates());
        history.getChildAt(2).performClick();
        assertEquals("补铁", field.getText().toString());
        waitFor(() -> results.getAdapter().getItemCount() == 10);

        search.findViewById(R.id.iv_delete).performClick();
        // Deleting the history also empties the history list's adapter.
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
