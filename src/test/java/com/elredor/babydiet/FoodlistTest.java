/*
 * Tests the category list screen opened with type 2. The screen has a strip of value labels and
 * one pager page per value. Each page loads recipes ten at a time, with load-more until the server
 * has no more. It also tests the empty-page notice and SignForInster.maptobody, which builds a
 * form body from a map.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.util.sin.SignForInster;
import com.elredor.babydiet.view.main.activity.FoodlistActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

public class FoodlistTest extends AppTest {

    /**
     * The type extra selects which category's values fill the strip.
     */
    private static FoodlistActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodlistActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(FoodlistActivity.class, intent).setup().get();
    }

    /** The view of the page made for the value, once the pager has made it. */
    private static View page(FoodlistActivity activity, String value) {
        // A one-element array lets the lambda store the found view, since locals captured by a
        // lambda must be effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A page counts only once its view exists; fragments whose view is still null are
                // skipped and the condition is retried, and if two match, the last one wins.
                if (value.equals(fragment.getArguments().getString("str")) && fragment.getView() != null) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    @Config(qualifiers = "zh")
    public void pageLoadsTenThenMoreUntilNoMoreData() {
        FoodlistActivity activity = open("2");
        LinearLayout strip = activity.findViewById(R.id.typestrip);
        assertEquals(13, strip.getChildCount());
        assertEquals("补铁", ((TextView) strip.getChildAt(0)).getText().toString());
        View page = page(activity, "补铁");
        RecyclerView list = page.findViewById(R.id.rlrecipes);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        RefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // The second load adds only two items, 10 + 2 = 12; waiting for the None state keeps the
        // next load-more from overlapping this one.
        waitFor(() -> list.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        TextView footer = refresh.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        // The third load-more finds nothing, so the classic footer shows its no-more-data text and
        // the count stays 12.
        waitFor(() -> "没有更多数据了".equals(footer.getText().toString()));
        assertEquals(12, list.getAdapter().getItemCount());

        refresh.autoRefresh();
        // A refresh starts again from the first page, dropping back to ten items.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void valueWithoutRecipesShowsNoData() {
        FoodlistActivity activity = open("2");
        LinearLayout strip = activity.findViewById(R.id.typestrip);
        // Index 7 in the strip is the 调味 label, whose page has no recipes.
        strip.getChildAt(7).performClick();
        View page = page(activity, "调味");
        TextView notice = page.findViewById(R.id.tv_no_date);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", notice.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rlrecipes).getVisibility());
    }

    @Test
    public void bodyKeepsTheMapOrderAndEncodesValuesAsUtf8() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("pageIndex", "1");
        map.put("month_age", "6个月");
        map.put("userToken", "a b&c");
        // Entries keep LinkedHashMap insertion order. Each value is URL-encoded as UTF-8, so each
        // Chinese character becomes three %XX bytes, a space becomes + and & becomes %26.
        assertEquals("pageIndex=1&month_age=6%E4%B8%AA%E6%9C%88&userToken=a+b%26c", SignForInster.maptobody(map));
    }
}
