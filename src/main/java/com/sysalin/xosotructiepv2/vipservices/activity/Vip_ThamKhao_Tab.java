package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.sysalin.xosotructiepv2.R;

/**
 * The VIP reference sheets by region, one tab each: the north (Vip_ThamKhaoMB), then the central
 * and the southern provinces (Vip_ThamKhaoTN with "GroupId" 3 and 2). The north tab opens first.
 */
public class Vip_ThamKhao_Tab extends Activity {
    private static final int[] TITLES = {R.string.MienBac, R.string.MienTrung, R.string.MienNam};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabLayout tabs = new TabLayout(this);
        for (int title : TITLES) tabs.addTab(tabs.newTab().setText(title));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                startActivity(i == 0 ? new Intent(Vip_ThamKhao_Tab.this, Vip_ThamKhaoMB.class)
                        : new Intent(Vip_ThamKhao_Tab.this, Vip_ThamKhaoTN.class).putExtra("GroupId", i == 1 ? 3 : 2));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        setContentView(tabs);
        if (savedInstanceState == null) tabs.getTabAt(0).select();
    }
}
