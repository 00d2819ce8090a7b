package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.sysalin.xosotructiepv2.R;

/**
 * The VIP reference sheets by region: the north (Vip_ThamKhaoMB), then the central and the
 * southern provinces (Vip_ThamKhaoTN with "GroupId" 3 and 2).
 */
public class Vip_ThamKhao_Tab extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("MB").setIndicator(getString(R.string.MienBac))
                .setContent(new Intent(this, Vip_ThamKhaoMB.class)));
        tabHost.addTab(tabHost.newTabSpec("MT").setIndicator(getString(R.string.MienTrung))
                .setContent(new Intent(this, Vip_ThamKhaoTN.class).putExtra("GroupId", 3)));
        tabHost.addTab(tabHost.newTabSpec("MN").setIndicator(getString(R.string.MienNam))
                .setContent(new Intent(this, Vip_ThamKhaoTN.class).putExtra("GroupId", 2)));
    }
}
