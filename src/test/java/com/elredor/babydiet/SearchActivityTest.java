/*
 * Tests the search screen. History is stored as Gson JSON of a Groupnameentity under
 * searchnamelist. A search puts the new term first and keeps at most fifteen terms, and the close
 * button finishes the activity.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.entity.Groupnameentity;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.view.main.activity.SearchActivity;
import com.google.gson.Gson;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityTest extends AppTest {

    /** Taps put a device in touch mode, where a cleared field keeps no focus. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @Test
    public void historyKeepsTheFifteenNewest() {
        // Fills the history to fifteen terms, t1 first and t15 last.
        List<String> older = new ArrayList<>();
        for (int i = 1; i <= 15; i++) {
            older.add("t" + i);
        }
        Groupnameentity stored = new Groupnameentity();
        stored.setList(older);
        SharedUtil.putString("searchnamelist", new Gson().toJson(stored));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.rllist);
        assertEquals(15, history.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.searchedittext)).setText("南瓜");
        activity.findViewById(R.id.searchtext).performClick();
        RecyclerView results = activity.findViewById(R.id.rl);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        // Reads back the stored JSON rather than the adapter, to check what persists.
        List<String> kept = new Gson().fromJson(SharedUtil.getString("searchnamelist"), Groupnameentity.class).getList();
        assertEquals(15, kept.size());
        assertEquals("南瓜", kept.get(0));
        // Fifteen terms are kept after the new one: 南瓜 at 0, then t1 to t14, so t15, the oldest,
        // was dropped.
        assertEquals("t14", kept.get(14));
    }

    @Test
    public void opensOnThePromptAndCloses() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Before any search, the empty-result notice shows the prompt text.
        assertEquals("输入关键词搜索宝宝辅食", ((TextView) activity.findViewById(R.id.tv_no_date)).getText().toString());
        activity.findViewById(R.id.imgclose).performClick();
        assertTrue(activity.isFinishing());
    }
}
