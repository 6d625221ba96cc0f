package com.elredor.babydiet.view.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elredor.babydiet.R;
import com.elredor.babydiet.entity.FirstEvent;
import com.elredor.babydiet.view.main.fragment.FoodFragment;
import com.elredor.babydiet.view.main.fragment.HomeFragment;
import com.elredor.babydiet.view.main.fragment.SearchFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: the Home, Food and Search pages behind a row of three entries. Tapping the entry
 * already shown asks Home or Food to scroll to the top.
 */
public class MainActivity extends AppCompatActivity {
    private static final int[] TABS = {R.id.tabhome, R.id.tabfood, R.id.tabsearch};
    private final Fragment[] fragments = {new HomeFragment(), new FoodFragment(), new SearchFragment()};
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The newer state manager hides a page's views while adding it, which takes the focus from
        // the search field that SearchFragment focuses at creation, and a lost focus searches.
        FragmentManager.enableNewStateManager(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        select(0);
    }

    private void select(int index) {
        if (index == current) {
            if (index == 0) {
                EventBus.getDefault().post(new FirstEvent("HomeFragment"));
            } else if (index == 1) {
                EventBus.getDefault().post(new FirstEvent("gototpo"));
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.content, fragments[index]);
        }
        transaction.commit();
        current = index;
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
    }
}
