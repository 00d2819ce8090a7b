/*
 * Hosts NguHanhFragment inside a toolbar screen with an ad container. The activity only sets the
 * optional title, the back navigation and the ad, and leaves all content to the fragment.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.utils.NguHanhFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

/**
 * Ngu hanh
 */
public class NguHanhActivity extends BaseAppCompatActivity  {
    private Toolbar toolbar;
    private int maxItem = 60;
    private String birthDay, viewDay;
    private LinearLayout myAdviewContainer;

    public NguHanhActivity() {
        // Required empty public constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ngu_hanh);

        /*----- Toolbar --------*/
        toolbar = findViewById(R.id.toolbarLogin);
        TextView alttoobar_title = toolbar.findViewById(R.id.toolbar_title);
        // The "Title" extra is optional; a missing or empty value keeps the layout's own title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("Title", "");
            if (title.length() > 0) {
                alttoobar_title.setText(title);
            }
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myAdviewContainer =  findViewById(R.id.myAdviewContainer);
        // The ad is set up before the fragment is added, with the same arguments the other screens
        // pass.
        AdViewHelper.setupAdView(myAdviewContainer, NguHanhActivity.this, 1);

        // Replacing the fragment_nguhanh container holds one NguHanhFragment, created fresh on
        // each onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_nguhanh, NguHanhFragment.newInstance()).commit();
    }
}
