/*
 * Shows the activity_contact layout under a toolbar used as the action bar. Its navigation arrow
 * finishes the activity directly instead of relying on parent navigation.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;

/**
 * Contact screen (drawer "Liên hệ"): the app's contact address, which opens the mail app when
 * tapped.
 */
public class ContactActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
