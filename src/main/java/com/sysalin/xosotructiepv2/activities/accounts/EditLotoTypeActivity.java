/*
 * Edits the two stored point values for one lottery bet type chosen by the caller. The type index
 * arrives as the LotoType extra, defaulting to 0 when there are no extras. It selects a pair of
 * preference keys: a DD_ key shown in diemdanh_edt and a DT_ key shown in diemtrung_edt. setType
 * fills the name label and both fields from PreferenceUtility, and setValue writes the edited
 * fields back under the same pair of keys. Update saves and returns result code 3; cancel closes
 * without saving.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

public class EditLotoTypeActivity extends BaseAppCompatActivity implements View.OnClickListener{
    private EditText diemdanh_edt, diemtrung_edt;
    private TextView loto_name;
    private Button update_btn,cancel_btn;
    /**
     * Index 0 to 5 into the bet types handled by setType and setValue. It is kept as a field so
     * that the update click writes to the same keys that were loaded.
     */
    private int lotoType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_loto_type);
        diemdanh_edt=findViewById(R.id.diemdanh_edt);
        diemtrung_edt=findViewById(R.id.diemtrung_edt);
        loto_name=findViewById(R.id.loto_name);
        update_btn=findViewById(R.id.update_btn);
        cancel_btn=findViewById(R.id.cancel_btn);

        update_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            // getInt returns 0 when the key is missing, so an intent without LotoType also opens
            // type 0.
            lotoType = bundle.getInt("LotoType");
        }
        // Must run after the findViewById calls above, since it writes into those views.
        setType(lotoType);
    }

    /**
     * Each case maps an index to a label and a DD_/DT_ key pair; for example, 2 shows "Xiên 2" and
     * reads DD_Xien and DT_Xien. An index outside 0 to 5 matches no case, so the label and fields
     * keep their layout text. Concatenating with an empty string turns the stored number into text
     * for setText.
     */
    private void setType(int lottotype) {
        switch (lottotype) {
            case(0):
                loto_name.setText("Đặc biệt");
                diemdanh_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this,"DD_ĐB"));
                diemtrung_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DT_ĐB"));
                break;
            case(1):
                loto_name.setText("Loto");
                diemdanh_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DD_Loto"));
                diemtrung_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DT_Loto"));
                break;
            case (2):
                loto_name.setText("Xiên 2");
                diemdanh_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DD_Xien"));
                diemtrung_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DT_Xien"));
                break;
            case (3):
                loto_name.setText("Bạch Thủ");
                diemdanh_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DD_Bachthu"));
                diemtrung_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DT_Bachthu"));
                break;
            case(4):
                loto_name.setText("Xiên 3");
                diemdanh_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DD_Xien3"));
                diemtrung_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DT_Xien3"));
                break;
            case(5):
                loto_name.setText("Xiên 4");
                diemdanh_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DD_Xien4"));
                diemtrung_edt.setText("" + PreferenceUtility.getLotoPoint(EditLotoTypeActivity.this, "DT_Xien4"));
                break;
        }
    }

    /**
     * Must use exactly the keys setType reads for the same index, or saved values would not appear
     * the next time the screen opens. For example, index 3 writes DD_Bachthu and DT_Bachthu. Each
     * field's text is parsed as an int before it is stored. An index outside 0 to 5 writes
     * nothing.
     */
    private void setValue(int lottotype) {
        switch (lottotype) {
            case(0):
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this,"DD_ĐB", Integer.parseInt(diemdanh_edt.getText().toString()));
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DT_ĐB", Integer.parseInt(diemtrung_edt.getText().toString()));
                break;
            case(1):
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DD_Loto", Integer.parseInt(diemdanh_edt.getText().toString()));
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DT_Loto", Integer.parseInt(diemtrung_edt.getText().toString()));
                break;
            case (2):
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DD_Xien", Integer.parseInt(diemdanh_edt.getText().toString()));
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DT_Xien", Integer.parseInt(diemtrung_edt.getText().toString()));
                break;
            case (3):
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DD_Bachthu", Integer.parseInt(diemdanh_edt.getText().toString()));
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DT_Bachthu", Integer.parseInt(diemtrung_edt.getText().toString()));
                break;
            case(4):
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DD_Xien3", Integer.parseInt(diemdanh_edt.getText().toString()));
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DT_Xien3", Integer.parseInt(diemtrung_edt.getText().toString()));
                break;
            case(5):
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DD_Xien4", Integer.parseInt(diemdanh_edt.getText().toString()));
                PreferenceUtility.setLotoPoint(EditLotoTypeActivity.this, "DT_Xien4", Integer.parseInt(diemtrung_edt.getText().toString()));
                break;
        }
    }

    /**
     * Only checks that neither field is empty. On failure, a toast asks the user to fill in all
     * values and the form stays open.
     */
    private boolean checkInput(){
        if (diemdanh_edt.getText().toString().length() == 0 ||
                diemtrung_edt.getText().toString().length() == 0) {
            Toast.makeText(this,"Chưa nhập đầy đủ giá trị",Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.update_btn) {
            if (checkInput()) {
                setValue(lotoType);
                // Result code 3 tells the caller the points were saved. Cancel sets no result, so
                // in that case the caller receives the default cancelled result.
                setResult(3, new Intent());
                finish();
            }
        } else if (id == R.id.cancel_btn) {
            // Cancel only resets the on-screen text. Nothing is written to preferences, so the
            // stored points stay as they were.
            diemdanh_edt.setText("0");
            diemtrung_edt.setText("0");
            finish();
        }

    }
}
