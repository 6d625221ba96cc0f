/*
 * Supplies one FoodlistFragment per entry of datas to a pager, each built from that entry's text
 * and the shared type, so the page count equals the array length.
 */
package com.elredor.babydiet.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elredor.babydiet.view.main.fragment.FoodlistFragment;

public class Viewpageadapter extends FragmentStatePagerAdapter {
    private String[] datas;
    private String type;

    public Viewpageadapter(FragmentManager fm, String[] datas, String type) {
        super(fm);
        this.datas=datas;
        this.type=type;
    }


    @Override
    public Fragment getItem(int position) {
        // Appending "" makes a null entry arrive as the text "null" instead of null; a position
        // outside datas would throw.
        return FoodlistFragment.getInstance(datas[position] + "",type);
    }

    @Override
    public int getCount() {
        return datas.length;
    }
}
