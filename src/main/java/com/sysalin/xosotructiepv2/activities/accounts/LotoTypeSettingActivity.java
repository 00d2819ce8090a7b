/*
 * Lists the DD_ and DT_ point values stored through PreferenceUtility for six lottery types and
 * opens an editor for one of them on tap. bindData reads the twelve keys into text views. Each row
 * click starts EditLotoTypeActivity with an int LotoType extra from 0 to 5 and request code 3, and
 * returning with that code re-runs bindData so the labels show the stored values again. These are
 * the same keys LotoHandBookActivity uses to compute money.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

/**
 * Implements OnClickListener so the six row layouts share one handler that switches on the view
 * id.
 */
public class LotoTypeSettingActivity extends BaseAppCompatActivity implements View.OnClickListener{
    private Toolbar toolbar;
    private TextView diemdanh_db,diemtrung_db,diemdanh_loto,diemtrung_loto,diemdanh_xien2,
            diemtrung_xien2,diemdanh_bachthu,diemtrung_bachthu,diemdanh_xien3,diemdanh_xien4,diemtrung_xien3,diemtrung_xien4;
    private LinearLayout db_layout,loto_layout,xien2_layout,bachthu_layout,xien3_layout,xien4_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loto_type_settting);

        toolbar = findViewById(R.id.toolbarLogin);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //load
        toolbar.setTitle("Loai Loto");
        db_layout = findViewById(R.id.db_layout);
        loto_layout = findViewById(R.id.loto_layout);
        xien2_layout = findViewById(R.id.xien2_layout);
        bachthu_layout = findViewById(R.id.bachthu_layout);
        xien3_layout = findViewById(R.id.xien3_layout);
        xien4_layout = findViewById(R.id.xien4_layout);


        diemdanh_db = findViewById(R.id.diemdanh_db);
        diemtrung_db = findViewById(R.id.diemtrung_db);
        diemdanh_loto = findViewById(R.id.diemdanh_loto);
        diemtrung_loto = findViewById(R.id.diemtrung_loto);
        diemdanh_xien2 = findViewById(R.id.diemdanh_xien2);
        diemtrung_xien2 = findViewById(R.id.diemtrung_xien2);
        diemdanh_bachthu = findViewById(R.id.diemdanh_bachthu);
        diemtrung_bachthu = findViewById(R.id.diemtrung_bachthu);
        diemdanh_xien3 = findViewById(R.id.diemdanh_xien3);
        diemtrung_xien3 = findViewById(R.id.diemtrung_xien3);
        diemdanh_xien4 = findViewById(R.id.diemdanh_xien4);
        diemtrung_xien4 = findViewById(R.id.diemtrung_xien4);

        // Every row routes to onClick below; nothing else in the screen registers this listener.
        db_layout.setOnClickListener(this);
        loto_layout.setOnClickListener(this);
        xien2_layout.setOnClickListener(this);
        bachthu_layout.setOnClickListener(this);
        xien3_layout.setOnClickListener(this);
        xien4_layout.setOnClickListener(this);
        bindData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is used for every editor launch. resultCode is ignored, so the values are
        // re-read whatever result the editor returns.
        if(requestCode == 3){
            bindData();
        }
    }

    /**
     * Each label is built with "" + value, so it shows whatever getLotoPoint returns in its
     * default string form.
     */
    private void bindData(){
        diemdanh_db.setText(""+PreferenceUtility.getLotoPoint(this,"DD_ĐB"));
        diemtrung_db.setText(""+PreferenceUtility.getLotoPoint(this,"DT_ĐB"));
        diemdanh_loto.setText(""+PreferenceUtility.getLotoPoint(this,"DD_Loto"));
        diemtrung_loto.setText(""+PreferenceUtility.getLotoPoint(this,"DT_Loto"));
        // The Xien 2 row reads DD_Xien and DT_Xien, with no digit, which matches the "Xien 2" case
        // in LotoHandBookActivity.
        diemdanh_xien2.setText(""+PreferenceUtility.getLotoPoint(this,"DD_Xien"));
        diemtrung_xien2.setText(""+PreferenceUtility.getLotoPoint(this,"DT_Xien"));
        diemdanh_xien3.setText(""+PreferenceUtility.getLotoPoint(this,"DD_Xien3"));
        diemtrung_xien3.setText(""+PreferenceUtility.getLotoPoint(this,"DT_Xien3"));
        diemdanh_xien4.setText(""+PreferenceUtility.getLotoPoint(this,"DD_Xien4"));
        diemtrung_xien4.setText(""+PreferenceUtility.getLotoPoint(this,"DT_Xien4"));
        diemdanh_bachthu.setText(""+PreferenceUtility.getLotoPoint(this,"DD_Bachthu"));
        diemtrung_bachthu.setText(""+PreferenceUtility.getLotoPoint(this,"DT_Bachthu"));

    }

    @Override
    public void onClick(View view) {
        // Row-to-LotoType mapping: db 0, loto 1, xien2 2, bachthu 3, xien3 4, xien4 5.
        // EditLotoTypeActivity receives that number under the "LotoType" extra.
        switch (view.getId()){
            case R.id.db_layout:
                Intent intent = new Intent(LotoTypeSettingActivity.this, EditLotoTypeActivity.class);
                intent.putExtra("LotoType", 0);
                startActivityForResult(intent, 3);
                break;
            case R.id.loto_layout:
                Intent intent1 = new Intent(LotoTypeSettingActivity.this, EditLotoTypeActivity.class);
                intent1.putExtra("LotoType", 1);
                startActivityForResult(intent1, 3);
                break;
            case R.id.xien2_layout:
                Intent intent2 = new Intent(LotoTypeSettingActivity.this, EditLotoTypeActivity.class);
                intent2.putExtra("LotoType", 2);
                startActivityForResult(intent2, 3);
                break;
            case R.id.bachthu_layout:
                Intent intent3 = new Intent(LotoTypeSettingActivity.this, EditLotoTypeActivity.class);
                intent3.putExtra("LotoType", 3);
                startActivityForResult(intent3, 3);
                break;
            case R.id.xien3_layout:
                Intent intent4 = new Intent(LotoTypeSettingActivity.this, EditLotoTypeActivity.class);
                intent4.putExtra("LotoType", 4);
                startActivityForResult(intent4, 3);
                break;
            case R.id.xien4_layout:
                Intent intent5 = new Intent(LotoTypeSettingActivity.this, EditLotoTypeActivity.class);
                intent5.putExtra("LotoType", 5);
                startActivityForResult(intent5, 3);
                break;
        }
    }
}
