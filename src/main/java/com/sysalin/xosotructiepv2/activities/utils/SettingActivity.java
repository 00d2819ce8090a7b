/*
 * Runs a settings screen. It loads each stored preference into in-memory fields, shows each one as
 * a summary line, and lets the user change them through dialogs. bindData reads every stored value
 * and rewrites all summaries. setSettingInfo writes every field back in one pass and then calls
 * bindData, so a choice reaches storage only when a dialog's OK runs it. Item callbacks change
 * fields at once. Most dialogs rebind on dismiss, so an unsaved choice is overwritten by the
 * stored value. The priority-region and vibrate/sound dialogs use scratch fields instead. A
 * ringtone comes back through onActivityResult and getFileNameByUri.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.lang.reflect.Type;

/**
 * Acts as the single click listener for every setting row, so onClick dispatches on the clicked
 * view's id.
 */
public class SettingActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Clickable rows; onCreate registers each one with this activity as its listener.
     */
    private LinearLayout notify_layout, live_layout, notify_system_layout, mien_priority_layout, live_topic_layout, live_effect_layout, sound_vibrate_layout, fontsize_MB_layout, fontsize_TN_layout, fontsize_MN_layout, new_notify_layout, ringtone_layout, notify_other_layout, app_lock_layout;
    /**
     * Summary labels that bindData rewrites from stored values after every save or dismiss.
     */
    private TextView live_txt, notify_system_txt, notifi_txt, sound_vibrate_txt, fontsize_MB_txt, fontsize_TN_txt, fontsize_MN_txt, new_notify_txt, ringtone_txt, notify_other_txt, priority_txt, live_topic_txt, live_effect_txt;

    private Toolbar toolbar;
    /**
     * Hold the label text of the current choice, not a code. onClick compares them with resource
     * strings to pick the preselected item.
     */
    private String notifycationOption = "", liveEffect = "";
    /**
     * state holds 0 for no notification, 1 for notify_option and 2 for notify_option_done, saved
     * as a string under "notification". stateOther holds 0 for off and 1 for on, saved under
     * "turn".
     */
    private int state = 0, stateOther = 0;
    /**
     * The region flags are loaded with a default of true. virbrate and sound are scratch flags
     * used only while the vibrate/sound dialog is open.
     */
    private boolean north_region = false, midle_region = false, south_region = false, virbrate = false, sound = false, chat_notifycation = true;
    /**
     * check encodes the alert type: 0 means both vibrate and sound, 1 vibrate only, 2 sound only,
     * 3 neither. A text size of 0 or less shows the default label. position selects the font row:
     * 4, 5 or 6. live_effect is 1 for on and 0 for off. topicId indexes both the topic list and
     * the host list.
     */
    private int text_sizeMB = 0, text_sizeTN = 0, text_sizeMN = 0, check = 0, position = 0, live_effect = 1, topicId = 0, notify_system_status = 1;

    private String regionType = "", priority_region_name = "";
    private String notifycationType = "", notifychoose = "", notifySystemStatusName = "", namesound = "";
    /**
     * The request code that onActivityResult matches to treat a result as a picked audio file.
     */
    static final int RQS_OPEN_AUDIO_MP3 = 1;
    private Uri audioFileUri;
    /**
     * Replaced by the parsed home data when a non-empty JSON string is stored; otherwise it stays
     * an empty instance.
     */
    XSHomeData m_XSHomeData = new XSHomeData();
    /**
     * pid and pname are the pending selection in the priority-region dialog. They are copied into
     * the priority fields only when OK is pressed.
     */
    int userId = 0, priority_region_id = 1, pid = 1;
    String pname ="";

    /**
     * Wires the toolbar and the rows, decides whether the topic row is visible for this user, then
     * fills all summaries through bindData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolbar = findViewById(R.id.toolbarLogin);
        TextView mToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(this.toolbar);
        // setSupportActionBar was called on the line above, so getSupportActionBar returns that
        // toolbar's bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow closes the screen rather than navigating to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        notify_layout = findViewById(R.id.notify_layout);
        live_layout = findViewById(R.id.live_layout);
        sound_vibrate_layout = findViewById(R.id.sound_vibrate_layout);
        fontsize_MB_layout = findViewById(R.id.fontsize_MB_layout);
        fontsize_TN_layout = findViewById(R.id.fontsize_TN_layout);
        fontsize_MN_layout = findViewById(R.id.fontsize_MN_layout);
        new_notify_layout = findViewById(R.id.new_notify_layout);
        ringtone_layout = findViewById(R.id.ringtone_layout);
        notify_other_layout = findViewById(R.id.notify_other_layout);
        app_lock_layout = findViewById(R.id.app_lock_layout);
        live_topic_layout = findViewById(R.id.live_topic_layout);
        live_effect_layout = findViewById(R.id.live_effect_layout);
        notify_system_layout = findViewById(R.id.notify_system_layout);
        mien_priority_layout = findViewById(R.id.mien_priority_layout);

        live_txt = findViewById(R.id.live_txt);
        notifi_txt = findViewById(R.id.notifi_txt);
        sound_vibrate_txt = findViewById(R.id.sound_vibrate_txt);
        fontsize_MB_txt = findViewById(R.id.fontsize_MB_txt);
        fontsize_TN_txt = findViewById(R.id.fontsize_TN_txt);
        fontsize_MN_txt = findViewById(R.id.fontsize_MN_txt);
        new_notify_txt = findViewById(R.id.new_notify_txt);
        ringtone_txt = findViewById(R.id.ringtone_txt);
        notify_other_txt = findViewById(R.id.notify_other_txt);
        live_topic_txt = findViewById(R.id.live_topic_txt);
        live_effect_txt = findViewById(R.id.live_effect_txt);
        notify_system_txt = findViewById(R.id.notify_system_txt);
        priority_txt = findViewById(R.id.priority_txt);

        // All rows share one listener; adding a row means registering it here and adding a case in
        // onClick.
        notify_layout.setOnClickListener(this);
        live_layout.setOnClickListener(this);
        sound_vibrate_layout.setOnClickListener(this);
        fontsize_MB_layout.setOnClickListener(this);
        fontsize_TN_layout.setOnClickListener(this);
        fontsize_MN_layout.setOnClickListener(this);
        new_notify_layout.setOnClickListener(this);
        ringtone_layout.setOnClickListener(this);
        notify_other_layout.setOnClickListener(this);
        app_lock_layout.setOnClickListener(this);
        live_topic_layout.setOnClickListener(this);
        live_effect_layout.setOnClickListener(this);
        notify_system_layout.setOnClickListener(this);
        mien_priority_layout.setOnClickListener(this);

        // With no stored user, userId stays 0.
        CustomersJson cusObj = PreferenceUtility.getUser(this);
        if (cusObj != null) {
            userId = cusObj.getCustomerId();
        }
        //kiểm tra trong homedata có function
        String homedata = PreferenceUtility.getHomeData(this);
        // An empty string skips parsing, so the topic row keeps the visibility set in the layout.
        if (homedata.length() > 0) {
            Type type = new TypeToken<XSHomeData>() {}.getType();
            Gson gson = new Gson();
            // TypeToken supplies the full XSHomeData type to Gson for deserialisation.
            m_XSHomeData = gson.fromJson(homedata, type);
            if (m_XSHomeData.getHomeFunctions().size() > 0) {
                // The row appears only when home functions are present and the permission string
                // contains the user id in brackets. For example, userId 42 must appear as "[42]",
                // which stops 4 from matching inside 42.
                if(m_XSHomeData.getUserCanSetTopic().contains("["+userId+"]")){
                    live_topic_layout.setVisibility(View.VISIBLE);
                }
            }

        }

        // Must run after every view lookup above, because bindData writes into the summary labels.
        bindData();
    }

    /**
     * Loads every stored setting into its field and sets its summary label. Because setSettingInfo
     * and the dismiss listeners call it, it also discards any choice a dialog changed but did not
     * save.
     */
    private void bindData() {
        //-------------------------------notify-------------------------------
        state = Integer.valueOf(PreferenceUtility.readString(this, "notification", "1"));
        // Any stored value other than 0 or 2, including the default 1, shows the notify_option
        // label.
        if (this.state == 0) {
            notifycationOption = getResources().getString(R.string.no_inform_txt);
        } else if (this.state == 2) {
            notifycationOption = getResources().getString(R.string.notify_option_done_txt);
        } else {
            notifycationOption = getResources().getString(R.string.notify_option_txt);
        }
        notifi_txt.setText(notifycationOption);
        //-------------------------------live-------------------------------
        south_region = PreferenceUtility.readBoolean(this, "south_region", true);
        // Like south_region, these default to true when nothing is stored.
        midle_region = PreferenceUtility.readBoolean(this, "midle_region", true);
        north_region = PreferenceUtility.readBoolean(this, "north_region", true);
        this.priority_region_id = PreferenceUtility.getPriorityRegion(this);
        // The name defaults to the title_mb label, which covers id 1 and any id other than 2 or 3.
        this.priority_region_name =  getResources().getString(R.string.title_mb);
        if (this.priority_region_id  == 2)
            this.priority_region_name =  getResources().getString(R.string.title_mn);
        else if (this.priority_region_id  == 3)
            this.priority_region_name =  getResources().getString(R.string.title_mt);
        priority_txt.setText(this.priority_region_name);

        // Each enabled region adds " label. ", then the whole string is trimmed. With labels MB
        // and MN enabled, the result is "MB.  MN." with two spaces in between.
        regionType = ((north_region ? " " + getResources().getString(R.string.title_mb) + ". " : "") + (midle_region ? " " + getResources().getString(R.string.title_mt) + ". " : "") + (south_region ? " " + getResources().getString(R.string.title_mn) + ". " : "")).trim();
        // When all three regions are off, the string trims to empty and the no-live-result label
        // is shown instead.
        if (regionType.length() <= 0) {
            regionType = getResources().getString(R.string.no_receive_live_resul_txt);
        }

        live_txt.setText(regionType);
        //-------------------------------vibrate or sound-------------------------------
        check = Integer.valueOf(PreferenceUtility.readString(this, "vibrate_sound", "0"));
        // Maps check to its label: 1 and 2 are the single types, 0 is both, and any other value,
        // such as 3, falls to the last label.
        if (check == 1) {
            notifycationType = getResources().getString(R.string.notify_type_1_txt);
        } else if (check == 2) {
            notifycationType = getResources().getString(R.string.notify_type_2_txt);
        } else if(check == 0){
            notifycationType = getResources().getString(R.string.notify_type_3_txt);
        }
        else {
            notifycationType = getResources().getString(R.string.notify_type_4_txt);
        }

        sound_vibrate_txt.setText(notifycationType);
        //-------------------------------notifycation chat-------------------------------
        chat_notifycation = PreferenceUtility.readBoolean(this, "chat_notifycation", true);
        // True, the default, shows the inform label; false shows no-inform.
        String notifycationchat = chat_notifycation ? getResources().getString(R.string.inform_txt) : getResources().getString(R.string.no_inform_txt);
        new_notify_txt.setText(notifycationchat);
        //-------------------------------text font size-------------------------------
        text_sizeMB = PreferenceUtility.getFontSizeMB(this);
        text_sizeTN = PreferenceUtility.getFontSizeMT(this);
        text_sizeMN = PreferenceUtility.getFontSizeMN(this);

        // Each size shows as "label :N" when positive, e.g. "label :18"; a stored 0 shows the
        // default label instead.
        String size = text_sizeMB > 0 ? getResources().getString(R.string.text_font_size) + " :" + text_sizeMB : getResources().getString(R.string.default_txt);
        fontsize_MB_txt.setText(size);
        String sizeTN = text_sizeTN > 0 ? getResources().getString(R.string.text_font_size) + " :" + text_sizeTN : getResources().getString(R.string.default_txt);
        fontsize_TN_txt.setText(sizeTN);
        String sizeMN = text_sizeMN > 0 ? getResources().getString(R.string.text_font_size) + " :" + text_sizeMN : getResources().getString(R.string.default_txt);
        fontsize_MN_txt.setText(sizeMN);
        //-------------------------------notifycation other-------------------------------
        stateOther = Integer.valueOf(PreferenceUtility.readString(this, "turn", "0"));
        // Only 0 shows off; any other stored value shows on.
        if (this.stateOther == 0) {
            notifychoose = getResources().getString(R.string.turnOff_txt);
        } else {
            notifychoose = getResources().getString(R.string.turnOn_txt);
        }
        notify_other_txt.setText(notifychoose);
        //-------------------------------set ringtone-------------------------------
        namesound = PreferenceUtility.readString(this, "sound_id", "Mặc định");
        // Shows the stored ringtone name, or a fixed default literal when none has been picked.
        ringtone_txt.setText(namesound);
        //-------------------------------Topic-------------------------------
        topicId = PreferenceUtility.getMQTTTopicId(this);
        // Topic 0 has no suffix, so it reads "xoso"; topic 3 reads "xoso_3".
        String topic_name_suffix = (topicId > 0) ? "_" + String.valueOf(topicId) : "";
        // The modulo wraps the topic id over the host list. If the list held 5 hosts, topic 7
        // would use index 2.
        String host  = ConstantHelper.MQTTInfoServer.List_HOST[topicId % ConstantHelper.MQTTInfoServer.List_HOST.length];
        // Keeps only the part before the first dot, so "a.b.c" becomes "a".
        if(host.contains(".")){
            host = host.substring(0, host.indexOf("."));
        }
        // Removes every "emq" substring from the shortened host before display.
        live_topic_txt.setText("Host: "+host.replace("emq","") + " - Topic: xoso" + topic_name_suffix);
        //-------------------------------Live effect-------------------------------
        live_effect = PreferenceUtility.readInteger(this, "LIVE_EFFECT", 1);
        // Only 0 is off; the default 1 and any other value show on.
        if(this.live_effect ==0){
            liveEffect = getResources().getString(R.string.turnOff_txt);
        } else {
            liveEffect = getResources().getString(R.string.turnOn_txt);
        }
        live_effect_txt.setText(liveEffect);

        //------------------------thông báo hệ thống-----------------
        notify_system_status = PreferenceUtility.readInteger(this, "NOTIFICATION_SYSTEM", 1);
        // Only 0 is off; the default 1 and any other value show on.
        if (this.notify_system_status == 0) {
            notifySystemStatusName = getResources().getString(R.string.turnOff_txt);
        } else {
            notifySystemStatusName = getResources().getString(R.string.turnOn_txt);
        }
        notify_system_txt.setText(notifySystemStatusName);
    }

    /**
     * Persists every setting field, not just the one the current dialog changed, then reloads
     * through bindData. The integer codes are written as strings because bindData parses those
     * keys with Integer.valueOf.
     */
    private void setSettingInfo() {
        String checks = Integer.toString(check);
        // This local state shadows the field, so the field is read through this.state.
        String state = Integer.toString(this.state);
        String stateOthers = Integer.toString(this.stateOther);
        PreferenceUtility.writeString(this, "notification", state);
        PreferenceUtility.writeBoolean(this, "south_region", south_region);
        PreferenceUtility.writeBoolean(this, "midle_region", midle_region);
        PreferenceUtility.writeBoolean(this, "north_region", north_region);
        PreferenceUtility.writeString(this, "vibrate_sound", checks);
        PreferenceUtility.writeBoolean(this, "chat_notifycation", chat_notifycation);
        PreferenceUtility.setFontSizeMB(this, text_sizeMB);
        PreferenceUtility.setFontSizeMT(this, text_sizeTN);
        PreferenceUtility.setFontSizeMN(this, text_sizeMN);
        PreferenceUtility.writeString(this, "turn", stateOthers);
        PreferenceUtility.setMQTTTopicId(this,  this.topicId);
        PreferenceUtility.writeInteger(this,"LIVE_EFFECT", this.live_effect);
        PreferenceUtility.writeInteger(this, "NOTIFICATION_SYSTEM",this.notify_system_status);
        // Re-reading from storage right after writing makes the labels match exactly what was
        // saved.
        bindData();
    }

    @Override
    public void onClick(View view) {
        // Each case builds its dialog on demand. Item callbacks edit fields, OK saves them, and
        // dismiss restores stored values where a listener is set.
        switch (view.getId()) {
            case R.id.notify_layout:
                // The item order maps to state codes 1, 2 and 0, so the mapping on the next lines
                // must change if this order does.
                final CharSequence[] items1 = {getResources().getString(R.string.notify_option_txt), getResources().getString(R.string.notify_option_done_txt), getResources().getString(R.string.no_inform_txt)};
                // If the current label matches neither of the first two items, index 2 (no inform)
                // is preselected.
                int checkOption = 2;
                if (this.notifycationOption.equals(getResources().getString(R.string.notify_option_txt)))
                    checkOption = 0;
                else if (this.notifycationOption.equals(getResources().getString(R.string.notify_option_done_txt)))
                    checkOption = 1;
                AlertDialog.Builder builder1 = new AlertDialog.Builder(SettingActivity.this);
                builder1.setTitle(getResources().getString(R.string.result_inform_txt));

                // Tapping an item updates both the label and the state code right away; they are
                // saved only when OK is pressed.
                builder1.setSingleChoiceItems(items1, checkOption, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        notifycationOption = items1[item].toString();

                        if (item == 0) state = 1;
                        else if (item == 1) state = 2;
                        else state = 0;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Writes the chosen state together with all other fields.
                                setSettingInfo();
                               bindData();
                            }

                        }
                ).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // Fires after OK, Cancel, back or an outside tap. When nothing was saved, it
                // resets state and notifycationOption from storage.
                builder1.setOnDismissListener(d -> bindData());
                builder1.show();
                break;
            case R.id.live_layout:
                // The item order (north, middle, south) matches the indexes of listcheck below.
                final CharSequence[] items3 = {getResources().getString(R.string.title_mb), getResources().getString(R.string.title_mt), getResources().getString(R.string.title_mn)};
                // Preselects each region whose flag is currently on.
                boolean[] listcheck = new boolean[3];
                AlertDialog.Builder builder3 = new AlertDialog.Builder(SettingActivity.this);
                builder3.setTitle(getResources().getString(R.string.region_chosen_txt));
                if (north_region) {
                    listcheck[0] = true;
                } else listcheck[0] = false;
                if (midle_region) {
                    listcheck[1] = true;
                } else listcheck[1] = false;
                if (south_region) {
                    listcheck[2] = true;
                } else listcheck[2] = false;

                // Finds the toggled region by comparing its label text, then sets that flag to the
                // new checked state.
                builder3.setMultiChoiceItems(items3, listcheck, (dialogInterface, which, isChecked) -> {
                    if (items3[which].toString().equals(getResources().getString(R.string.title_mb))) {
                        north_region = isChecked;
                    }
                    if (items3[which].toString().equals(getResources().getString(R.string.title_mt))) {
                        midle_region = isChecked;
                    }
                    if (items3[which].toString().equals(getResources().getString(R.string.title_mn))) {
                        south_region = isChecked;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // With every region unchecked, OK shows an error toast and saves
                            // nothing; the dismiss listener then restores the stored flags.
                            if (!north_region && !midle_region && !south_region) {
                                Toast.makeText(SettingActivity.this, getResources().getString(R.string.error_region_chosen_txt), Toast.LENGTH_LONG).show();
                            } else {
                                setSettingInfo();
                                bindData();
                            }
                        }
                    }
                ).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // Reloads the region flags from storage if the dialog closes without a valid save.
                builder3.setOnDismissListener(d -> bindData());
                builder3.show();
                break;

            case R.id.app_lock_layout:
                // Opens a separate password screen with request code 1.
                Intent i = new Intent(this, PasswordSettingActivity.class);
                startActivityForResult(i,1);
                break;
            case R.id.live_topic_layout:
                // Fifty labels, 0 to 49; the item index becomes the topic id directly.
                final CharSequence[] itemsTopic = {"Topic 0", "Topic 1", "Topic 2", "Topic 3", "Topic 4", "Topic 5",
                        "Topic 6", "Topic 7", "Topic 8","Topic 9", "Topic 10", "Topic 11", "Topic 12", "Topic 13", "Topic 14", "Topic 15",
                        "Topic 16", "Topic 17", "Topic 18","Topic 19", "Topic 20", "Topic 21", "Topic 22", "Topic 23", "Topic 24", "Topic 25",
                        "Topic 26", "Topic 27", "Topic 28","Topic 29", "Topic 30", "Topic 31", "Topic 32", "Topic 33", "Topic 34", "Topic 35",
                        "Topic 36", "Topic 37", "Topic 38","Topic 39", "Topic 40", "Topic 41", "Topic 42", "Topic 43", "Topic 44", "Topic 45",
                        "Topic 46", "Topic 47", "Topic 48", "Topic 49"};
                AlertDialog.Builder builderTopic = new AlertDialog.Builder(SettingActivity.this);
                // Preselects from the stored topic id, not from the field, so an unsaved earlier
                // pick is ignored.
                int topicID = PreferenceUtility.getMQTTTopicId(SettingActivity.this);
                builderTopic.setTitle("Chọn Topic tường thuật");

                builderTopic.setSingleChoiceItems(itemsTopic, topicID,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {

                        // Item index n sets topicId to n, e.g. "Topic 12" gives 12.
                        topicId = item;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Saves the topic, and bindData recomputes the host and topic summary from
                        // the new id.
                        setSettingInfo();
                    }
                }).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // Restores topicId from storage when the dialog closes without a save.
                builderTopic.setOnDismissListener(d -> bindData());
                builderTopic.show();
                break;
            case R.id.mien_priority_layout:
                // Items are ordered MB, MT, MN, but their ids are 1, 3 and 2, so index and id do
                // not match one-to-one.
                final CharSequence[] items2_2 = {getResources().getString(R.string.title_mb), getResources().getString(R.string.title_mt), getResources().getString(R.string.title_mn)};
                // Converts the stored id to an item index: id 1 gives 0, id 3 gives 1, and id 2
                // gives 2.
                int checkMien = 0;
                if (this.priority_region_id == 2)
                    checkMien = 2;
                else if (this.priority_region_id == 3)
                    checkMien = 1;
                else checkMien = 0;

                // Seeds the scratch copies so that Cancel leaves the real fields untouched; this
                // dialog therefore needs no dismiss listener.
                pid  = priority_region_id;
                pname = priority_region_name;
                AlertDialog.Builder builder2_2 = new AlertDialog.Builder(SettingActivity.this);
                builder2_2.setTitle(getResources().getString(R.string.priority_region_inform_txt));

                builder2_2.setSingleChoiceItems(items2_2, checkMien, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        pname = items2_2[item].toString();
                        // The reverse of the mapping above: index 0 gives id 1, index 1 gives id
                        // 3, and index 2 gives id 2.
                        if (item == 0) pid = 1;
                        else if (item == 1) pid = 3;
                        else pid = 2;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Commits only the priority region and saves it through its own
                                // setter, without going through setSettingInfo.
                                priority_region_id = pid;
                                priority_region_name = pname;
                                priority_txt.setText(priority_region_name);
                                PreferenceUtility.setPriorityRegion(SettingActivity.this, priority_region_id);
                            }

                        }
                ).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                builder2_2.show();
                break;
            case R.id.live_effect_layout:
                // Items are On then Off, so index 0 sets live_effect to 1 and index 1 sets it to
                // 0.
                final CharSequence[] itemschooseEffect= {getResources().getString(R.string.turnOn_txt), getResources().getString(R.string.turnOff_txt)};
                // Preselects by comparing the current label with the On label; any other label
                // preselects Off.
                int checkStatusEff = liveEffect.equals(getResources().getString(R.string.turnOn_txt))? 0 : 1;
                AlertDialog.Builder builderEff = new AlertDialog.Builder(SettingActivity.this);
                builderEff.setTitle(getResources().getString(R.string.live_effect_title));
                builderEff.setSingleChoiceItems(itemschooseEffect, checkStatusEff, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        liveEffect = itemschooseEffect[item].toString();
                        // The label and the code change together, so the dismiss listener restores
                        // both when nothing is saved.
                        live_effect = (item == 0) ? 1 : 0;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Saves live_effect along with all other fields.
                        setSettingInfo();
                    }
                }).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // Restores liveEffect and live_effect from storage when the dialog closes without
                // a save.
                builderEff.setOnDismissListener(d -> bindData());
                builderEff.show();
                break;
            case R.id.notify_system_layout:
                // Same On/Off pattern: index 0 maps to status 1 and index 1 to status 0.
                final CharSequence[] itemschooseStatus= {getResources().getString(R.string.turnOn_txt), getResources().getString(R.string.turnOff_txt)};
                // The preselection comes from the label that bindData last set.
                int checkStatus = notifySystemStatusName.equals(getResources().getString(R.string.turnOn_txt))? 0 : 1;
                AlertDialog.Builder builderStatus = new AlertDialog.Builder(SettingActivity.this);
                builderStatus.setTitle(getResources().getString(R.string.notify_system_title));
                builderStatus.setSingleChoiceItems(itemschooseStatus, checkStatus, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        notifySystemStatusName = itemschooseStatus[item].toString();
                        notify_system_status = (item == 0) ? 1 : 0;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Saves notify_system_status along with all other fields.
                        setSettingInfo();
                    }
                }).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // Restores the system notification fields from storage when the dialog closes
                // without a save.
                builderStatus.setOnDismissListener(d -> bindData());
                builderStatus.show();
                break;
            case R.id.notify_other_layout:
                final CharSequence[] itemschoose= {getResources().getString(R.string.turnOn_txt), getResources().getString(R.string.turnOff_txt)};
                // Preselects On only when the current label equals the On string.
                int check2 = notifychoose.equals(getResources().getString(R.string.turnOn_txt))? 0 : 1;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(SettingActivity.this);
                builder2.setTitle(getResources().getString(R.string.inform_notifyother_msg_txt));
                builder2.setSingleChoiceItems(itemschoose, check2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        notifychoose = itemschoose[item].toString();
                        // On is stored as 1 and Off as 0 under "turn".
                        stateOther = (item == 0) ? 1 : 0;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Saves stateOther along with all other fields.
                        setSettingInfo();
                    }
                }).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // Restores stateOther and notifychoose from storage when the dialog closes without
                // a save.
                builder2.setOnDismissListener(d -> bindData());
                builder2.show();
                break;
            case R.id.sound_vibrate_layout:
                // The scratch flags are reset and then derived from check every time the dialog
                // opens, so leftovers from a cancelled session never carry over.
                virbrate = false;
                sound = false;

                final CharSequence[] items2 = {getResources().getString(R.string.notify_type_1_txt), getResources().getString(R.string.notify_type_2_txt)};
                boolean[] listcheck2 = new boolean[2];
                AlertDialog.Builder builder2_1 = new AlertDialog.Builder(SettingActivity.this);
                builder2_1.setTitle(getResources().getString(R.string.notify_type_txt));
                // Decodes check into checkbox states: 0 checks both, 1 vibrate only, 2 sound only,
                // and anything else checks neither.
                if (check == 0) {
                    listcheck2[0] = true;
                    listcheck2[1] = true;
                    virbrate = true;
                    sound = true;

                } else if (check == 1) {
                    listcheck2[0] = true;
                    listcheck2[1] = false;
                    virbrate = true;
                    sound = false;
                } else if (check == 2) {
                    listcheck2[0] = false;
                    listcheck2[1] = true;
                    virbrate = false;
                    sound = true;
                } else {
                    listcheck2[0] = false;
                    listcheck2[1] = false;
                    virbrate = false;
                    sound = false;
                }

                // Toggling a box updates only the scratch flags; check itself is untouched until
                // OK.
                builder2_1.setMultiChoiceItems(items2, listcheck2, (dialogInterface, which, isChecked) -> {
                    if (items2[which].toString().equals(getResources().getString(R.string.notify_type_1_txt))) {
                        virbrate = isChecked;
                    }
                    if (items2[which].toString().equals(getResources().getString(R.string.notify_type_2_txt))) {
                        sound = isChecked;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Encodes the flags back into check: both gives 0, vibrate gives
                                // 1, sound gives 2, and neither gives 3.
                                if (virbrate && sound) {
                                    check = 0;
                                } else if (virbrate) {
                                    check = 1;
                                } else if (sound) {
                                    check = 2;
                                } else {
                                    check = 3;
                                }
                                // Saves the new check value along with all other fields.
                                setSettingInfo();
                            }
                        }
                ).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // No dismiss listener is needed, since check changes only on OK and the flags are
                // rebuilt on the next open.
                builder2_1.show();
                break;
            case R.id.fontsize_MB_layout:
                // Codes 4, 5 and 6 tell updateFonsize which region's size to edit; 5 and 6 are
                // matched explicitly, and anything else edits MB.
                position = 4;
                updateFonsize(position);
                break;
            case R.id.fontsize_TN_layout:
                position = 5;
                updateFonsize(position);
                break;
            case R.id.fontsize_MN_layout:
                position = 6;
                updateFonsize(position);
                break;
            case R.id.new_notify_layout:
                boolean oldcheck = chat_notifycation;
                // Item 0 is a fixed literal and item 1 comes from resources; index 0 means
                // notifications on.
                final CharSequence[] items4 = {"Thông báo", getResources().getString(R.string.no_inform_txt)};

                // Preselects index 0 when chat notifications are on.
                int check4 = chat_notifycation ? 0 : 1;
                AlertDialog.Builder builder4 = new AlertDialog.Builder(SettingActivity.this);
                builder4.setTitle(getResources().getString(R.string.inform_new_msg_txt));
                builder4.setSingleChoiceItems(items4, check4, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        // Changes the field right away; the dismiss listener restores it if OK is
                        // not pressed.
                        chat_notifycation = (item == 0) ? true : false;
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Saves chat_notifycation along with all other fields.
                        setSettingInfo();
                    }
                }).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                // Restores chat_notifycation from storage when the dialog closes without a save.
                builder4.setOnDismissListener(d -> bindData());
                builder4.show();
                break;

            case R.id.ringtone_layout:
                // Asks any app that can return content of MIME type "audio/mp3" through a chooser;
                // the result comes back under RQS_OPEN_AUDIO_MP3.
                Intent intent = new Intent();
                intent.setType("audio/mp3");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Chọn nhạc chuông từ thư mục"), RQS_OPEN_AUDIO_MP3);
                break;
        }
    }

    /**
     * Handles only an OK result with the audio request code; all other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case RQS_OPEN_AUDIO_MP3:
                        // On an OK result, the returned intent is expected to carry the picked
                        // file's URI.
                        audioFileUri = data.getData();
                        String audioFileName = getFileNameByUri(this, audioFileUri);
                        // names without an extension are kept whole
                        int extIndex = audioFileName.lastIndexOf(".");
                        // Cuts at the last dot, so "song.v1.mp3" becomes "song.v1".
                        namesound = extIndex >= 0 ? audioFileName.substring(0, extIndex) : audioFileName;
                        // Stores the display name and the URI string under separate keys; bindData
                        // later shows only the name.
                        PreferenceUtility.writeString(SettingActivity.this, "sound_id", namesound);
                        PreferenceUtility.writeString(SettingActivity.this, "sound_uri", audioFileUri.toString());
                        // Updates the label directly, since bindData would read back the same
                        // stored name.
                        ringtone_txt.setText(namesound);
                        break;
                }
        }
    }

    /**
     * Derives a file name from a URI by scheme. A content URI is queried, a file URI uses its last
     * path segment, and any other scheme gets the prefix "unknown_". If a content query yields no
     * usable name, the result stays "unknown".
     */
    public static String getFileNameByUri(Context context, Uri uri) {
        String fileName = "unknown";//default fileName
        Uri filePathUri = uri;
        if (uri.getScheme().toString().compareTo("content") == 0) {
            // Queries every column of the URI's row; the cursor is used without a null check.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                // Only the first row is read; an empty cursor leaves the name as "unknown".
                if (cursor.moveToFirst()) {
                    // Providers without a "_data" column fall back to the display name.
                    int column_index = cursor.getColumnIndex("_data");
                    // A non-null "_data" path is parsed and its last segment taken, so
                    // "/music/a.mp3" gives "a.mp3".
                    if (column_index >= 0 && cursor.getString(column_index) != null) {
                        filePathUri = Uri.parse(cursor.getString(column_index));
                        fileName = filePathUri.getLastPathSegment().toString();
                    } else {
                        // Uses the provider's display name when "_data" is missing or null; if
                        // both are absent, the name stays "unknown".
                        int name_index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (name_index >= 0 && cursor.getString(name_index) != null) {
                            fileName = cursor.getString(name_index);
                        }
                    }
                }
            } finally {
                // Closes the cursor even when reading a column throws.
                cursor.close();
            }
        } else if (uri.getScheme().compareTo("file") == 0) {
            // For a file URI, the last segment of its path is the file name.
            fileName = uri.getLastPathSegment().toString();
        } else {
            // Any other scheme appends the last segment to the default, e.g. last segment "x"
            // gives "unknown_x".
            fileName = fileName + "_" + uri.getLastPathSegment();
        }
        return fileName;
    }

    /**
     * Shows a slider dialog for one region's font size. position 5 picks TN, 6 picks MN, and
     * anything else picks MB. The value is written to that field and saved only on OK.
     */
    private void updateFonsize(int position) {
        AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
        builder4.setTitle(getResources().getString(R.string.text_font_size));
        builder4.setMessage(getResources().getString(R.string.text_slide_to_chose_font_size));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView text = new TextView(this);
        text.setPadding(10, 10, 10, 10);
        final SeekBar seek = new SeekBar(this);
        // Starts from the MB size and switches to TN or MN for positions 5 and 6.
        int text_size = text_sizeMB;
        if (position == 5) {
            text_size = text_sizeTN;
        } else if (position == 6) {
            text_size = text_sizeMN;
        }

        // The slider runs from 0 to 30; a stored 0 starts the thumb at 0, which stands for the
        // default size.
        seek.setMax(30);
        // Set before the listener is attached, so a stored value below MIN_FONTSIZE is shown as is
        // until the user moves the slider.
        seek.setProgress(text_size);
        text.setText(getResources().getString(R.string.text_font_size_chosen) + text_size + "/30");
        seek.setPadding(10, 0, 10, 0);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any value below MIN_FONTSIZE snaps up to MIN_FONTSIZE. That setProgress fires
                // this callback again, and the second call passes the check and only updates the
                // label.
                if (progress < ConstantHelper.MIN_FONTSIZE && seekBar.getProgress() < ConstantHelper.MIN_FONTSIZE) {
                    seekBar.setProgress(ConstantHelper.MIN_FONTSIZE);
                }
                // Reads seek.getProgress rather than progress, so the label shows the value after
                // any snapping.
                text.setText(getResources().getString(R.string.text_font_size_chosen) + seek.getProgress() + "/" + seek.getMax());
            }
        });
        layout.addView(seek); layout.addView(text);
        builder4.setView(layout);
        builder4.setPositiveButton(getResources().getString(R.string.btnOK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Stores the slider value in the field that position selects;
                        // setSettingInfo then saves all fields and refreshes the labels.
                        if (position == 5) {

                            text_sizeTN = seek.getProgress();
                        } else if (position == 6) {
                            text_sizeMN = seek.getProgress();

                        } else {

                            text_sizeMB = seek.getProgress();
                        }
                        setSettingInfo();

                    }
                });
        builder4.setNegativeButton(getResources().getString(R.string.btnCancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // No dismiss listener is needed here, because the size fields change only on OK.
        builder4.show();
    }
}
