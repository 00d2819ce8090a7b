/*
 * Sets up the forum screen: a toolbar whose navigation button finishes the activity, and a
 * ViewPager of ThaoLuanPagerAdapter pages linked to the tab strip.
 */
package com.sysalin.xosotructiepv2.activities.forums;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.adapters.forums.ThaoLuanPagerAdapter;

/**
 * The forum by region: one tab per region (ThaoLuanPagerAdapter), each a ThaoLuanFragment of that
 * region's topic. Opened for a logged-in user only (MainActivity, LoginActivity).
 */
public class ThaoLuanActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thao_luan);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ViewPager viewPager = findViewById(R.id.viewPager);
        // The pager is given the support fragment manager, so its pages live as fragments of this
        // activity.
        viewPager.setAdapter(new ThaoLuanPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the shown page in step in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }
}
