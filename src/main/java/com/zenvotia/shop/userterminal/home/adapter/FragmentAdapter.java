package com.zenvotia.shop.userterminal.home.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed fragment list. Page count equals the list size.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mfragments;
    public FragmentAdapter(@NonNull FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.mfragments=fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each fragment gets the argument "id" set to its position as text, e.g. "2" for the third
        // page, beside the arguments it already has.
        Fragment fragment = mfragments.get(position);
        Bundle bundle = fragment != null && fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        bundle.putString("id",position+"");
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mfragments.size();
    }
}
