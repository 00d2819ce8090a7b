package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.sysalin.xosotructiepv2.R;

/**
 * The VIP bridges by region: one tab per region (lottery 1 north, 3 central, 2 south). With the
 * "coNhieuCau" extra 1 each tab lists the numbers with many bridges (Vip_LotoNhieuCau); else the
 * north tab lists its bridges (Vip_DanhSachCau) and the other regions theirs (Vip_DanhSachCauLoto),
 * each from the newest day ("isXemLai" 0).
 */
public class Vip_SoiCauTab extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean coNhieuCau = getIntent().getIntExtra("coNhieuCau", 0) == 1;
        TabHost tabHost = getTabHost();
        addTab(tabHost, R.string.MienBac, coNhieuCau ? Vip_LotoNhieuCau.class : Vip_DanhSachCau.class, 1);
        addTab(tabHost, R.string.MienTrung, coNhieuCau ? Vip_LotoNhieuCau.class : Vip_DanhSachCauLoto.class, 3);
        addTab(tabHost, R.string.MienNam, coNhieuCau ? Vip_LotoNhieuCau.class : Vip_DanhSachCauLoto.class, 2);
    }

    private void addTab(TabHost tabHost, int title, Class<?> screen, int lotteryId) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("lotteryId", lotteryId);
        intent.putExtra("typeId", 0);
        intent.putExtra("isXemLai", 0);
        tabHost.addTab(tabHost.newTabSpec(getString(title)).setIndicator(getString(title)).setContent(intent));
    }
}
