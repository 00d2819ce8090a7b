/*
 * Collects up to four two-digit numbers in a title-less dialog, checks them, and passes them to a
 * FormSoKetHandler callback. onCreateDialog inflates the form, looks up the four fields and then
 * calls setEventUI, which makes focus jump forward once a field holds two characters. The Send
 * button runs validForm and, only when that passes and a handler was given to newInstance,
 * forwards the four field texts. Cancel dismisses the dialog; Send leaves it open.
 */
package com.sysalin.xosotructiepv2.fragments.sokets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class FormSoKetDialogFragment extends DialogFragment {
    private Context mContext;
    private FormSoKetHandler formSoKetHandler;
    /**
     * These fields are assigned in onCreateDialog and then read by the text watchers and by
     * validForm.
     */
    EditText etNumber1,etNumber2,etNumber3,etNumber4;

    /**
     * Holds the four fields in screen order; it is only used to attach the same watcher logic to
     * each one.
     */
    private List<EditText> letNumbers;

    public static FormSoKetDialogFragment newInstance(FormSoKetHandler formSoKetHandler) {
        Bundle args = new Bundle();
        FormSoKetDialogFragment fragment = new FormSoKetDialogFragment();
        // The handler is kept only in this field and not in the arguments Bundle; whenever it is
        // null, Send validates but calls nothing.
        fragment.formSoKetHandler = formSoKetHandler;
        fragment.setArguments(args);
        return fragment;
    }

    public FormSoKetDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A throwaway LinearLayout is passed as the parent so the layout's root params resolve,
        // while false keeps the view from being attached to it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_form_so_ket, new LinearLayout(getActivity()), false);
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final Button btnSent = (Button) view.findViewById(R.id.btnSent);
        etNumber1 = (EditText)view.findViewById(R.id.etNumber1);
        etNumber2 = (EditText)view.findViewById(R.id.etNumber2);
        etNumber3 = (EditText)view.findViewById(R.id.etNumber3);
        etNumber4 = (EditText)view.findViewById(R.id.etNumber4);
        // Must run after the four findViewById calls; otherwise the list would hold nulls and
        // adding the listeners would throw.
        setEventUI();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the inflated layout's own background and shape
        // show. The later setLayout call widens the window to full width once the content is set.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The handler receives the untrimmed field texts, empty ones included, even though
        // validForm checks trimmed copies.
        btnSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validForm()){
                    if(formSoKetHandler != null){
                        formSoKetHandler.onSentSoket(etNumber1.getText().toString(),etNumber2.getText().toString(),etNumber3.getText().toString(),etNumber4.getText().toString());
                    }
                }
            }
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    private void setEventUI(){
        letNumbers = new ArrayList<EditText>();
        letNumbers.add(etNumber1);
        letNumbers.add(etNumber2);
        letNumbers.add(etNumber3);
        letNumbers.add(etNumber4);

        for (final EditText etNumber:letNumbers) {
            etNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        String sNumber = etNumber.getText().toString();
                        // When a field reaches two characters, focus moves to the next field and
                        // its text is selected, so new typing overwrites it. For example, typing 0
                        // then 7 in field 1 jumps to field 2; field 4 has no successor. Fields are
                        // matched by view id, so this depends on the four ids being distinct.
                        if (sNumber != null && sNumber.length() == 2) {
                            if (etNumber.getId() == etNumber1.getId()) {
                                etNumber2.requestFocus();
                                etNumber2.selectAll();
                            } else if (etNumber.getId() == etNumber2.getId()) {
                                etNumber3.requestFocus();
                                etNumber3.selectAll();
                            } else if (etNumber.getId() == etNumber3.getId()) {
                                etNumber4.requestFocus();
                                etNumber4.selectAll();
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public boolean validForm() {
        try {
            String sMessage = "";
            String sNumber1 = etNumber1.getText().toString().trim();
            String sNumber2 = etNumber2.getText().toString().trim();
            String sNumber3 = etNumber3.getText().toString().trim();
            String sNumber4 = etNumber4.getText().toString().trim();

            // Blank fields are allowed, but at least one must be filled, and every non-blank value
            // must pass StringHelper.isLoto. For example, four blank fields raise the first
            // message and return false.
            if(sNumber1.isEmpty() && sNumber2.isEmpty() && sNumber3.isEmpty() && sNumber4.isEmpty()){
                sMessage ="Bạn cần nhập ít nhất 1 số kết.";
            }else if((!sNumber1.isEmpty() && !StringHelper.isLoto(sNumber1)) || (!sNumber2.isEmpty() && !StringHelper.isLoto(sNumber2)) || (!sNumber3.isEmpty() && !StringHelper.isLoto(sNumber3)) || (!sNumber4.isEmpty() && !StringHelper.isLoto(sNumber4))) {
                sMessage = "Số kết là số có 2 chữ số (VD: 01, 09, ..., 99)";
            }

            // Returns true only when no message was set. Otherwise it shows the message as a
            // toast; an exception is printed, and in both cases the method returns false.
            if (sMessage.isEmpty()) {
                return true;
            } else {
                Toast.makeText(mContext, sMessage, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Receives the four texts in field order, so the caller must handle empty strings for fields
     * left blank.
     */
    public interface FormSoKetHandler {
        public void onSentSoket(String sNumber1,String sNumber2,String sNumber3,String sNumber4);
    }
}
