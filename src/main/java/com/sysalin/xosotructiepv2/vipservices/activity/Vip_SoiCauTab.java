package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.sysalin.xosotructiepv2.R;

/**
 * The VIP bridges by region, one tab each (lottery 1 north, 3 central, 2 south), opened from the
 * newest day ("isXemLai" 0). With the "coNhieuCau" extra 1 each tab opens the numbers with many
 * bridges (Vip_LotoNhieuCau); else the north tab opens its bridges (Vip_DanhSachCau) and the other
 * regions theirs (Vip_DanhSachCauLoto). The north tab opens first.
 */
public class Vip_SoiCauTab extends Activity {
    private static final int[] TITLES = {R.string.MienBac, R.string.MienTrung, R.string.MienNam};
    private static final int[] LOTTERIES = {1, 3, 2};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean coNhieuCau = getIntent().getIntExtra("coNhieuCau", 0) == 1;
        TabLayout tabs = new TabLayout(this);
        for (int title : TITLES) tabs.addTab(tabs.newTab().setText(title));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                Intent intent = new Intent(Vip_SoiCauTab.this, coNhieuCau ? Vip_LotoNhieuCau.class
                        : i == 0 ? Vip_DanhSachCau.class : Vip_DanhSachCauLoto.class);
                intent.putExtra("lotteryId", LOTTERIES[i]);
                intent.putExtra("typeId", 0);
                intent.putExtra("isXemLai", 0);
                startActivity(intent);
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
