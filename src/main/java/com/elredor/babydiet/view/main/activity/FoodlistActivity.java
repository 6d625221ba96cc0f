/*
 * Reads the category number from the intent, loads that category's string array, and builds a
 * ViewPager with one page per value plus a strip of tappable labels. Tapping a label moves the
 * pager, and a page change moves the highlight, so the two stay in step whichever one the user
 * uses.
 */
package com.elredor.babydiet.view.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elredor.babydiet.R;
import com.elredor.babydiet.adapter.Viewpageadapter;

/**
 * The recipes of one category, the "type" extra "1" to "4": one page per value of it, picked
 * from a strip of the values.
 */
public class FoodlistActivity extends AppCompatActivity {
    /**
     * Indexed by type minus one: type "3" picks common_recipe. The order of these arrays must
     * match the category numbers.
     */
    private static final int[] VALUES = {R.array.month_age, R.array.nutritional_function, R.array.common_recipe, R.array.health_status};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foodlist);
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String type = getIntent().getStringExtra("type");
        // A missing extra or a type outside 1 to 4 throws here, because parseInt rejects null and
        // the array index would go out of range.
        String[] values = getResources().getStringArray(VALUES[Integer.parseInt(type) - 1]);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new Viewpageadapter(getSupportFragmentManager(), values, type));
        final LinearLayout typestrip = findViewById(R.id.typestrip);
        for (int i = 0; i < values.length; i++) {
            // Copied into a final variable so each label's listener keeps its own index.
            final int index = i;
            // Reuses the history cell layout for a label, so that layout's root must be a TextView
            // for this cast to work.
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_history, typestrip, false);
            entry.setText(values[i]);
            // Only the first label is selected, matching the pager, which starts on page 0.
            entry.setSelected(i == 0);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            typestrip.addView(entry);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Labels were added in page order, so child i belongs to page i. Only the label
                // for the new page stays selected.
                for (int i = 0; i < typestrip.getChildCount(); i++) {
                    typestrip.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }
}
