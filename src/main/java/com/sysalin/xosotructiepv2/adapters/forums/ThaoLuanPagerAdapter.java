/*
 * Provides three swipeable pages, each a ThaoLuanFragment created with its own fixed numeric
 * argument, plus a title per page. getItem, getCount and getPageTitle all cover positions 0 to 2,
 * so adding a page means changing all three together. FragmentStatePagerAdapter may destroy
 * off-screen pages and calls getItem again to rebuild them.
 */
package com.sysalin.xosotructiepv2.adapters.forums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sysalin.xosotructiepv2.fragments.accounts.ThaoLuanFragment;

public class ThaoLuanPagerAdapter extends FragmentStatePagerAdapter {
    public ThaoLuanPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0){
            return ThaoLuanFragment.newInstance(42);
        } else if (position == 1){
            return ThaoLuanFragment.newInstance(26);
        } else if (position == 2){
            return ThaoLuanFragment.newInstance(27);
        }
        // getCount limits the pager to positions 0 to 2, so normal paging does not reach this
        // null.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0){
            return "Miền Bắc";
        } else if (position == 1){
            return "Miền Trung";
        } else if (position == 2){
            return "Miền Nam";
        }
        // Positions outside the three pages get an empty title.
        return "";
    }
}
