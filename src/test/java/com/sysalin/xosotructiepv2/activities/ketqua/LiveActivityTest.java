/*
 * Checks the live draw screen. Preferences set each region's live window and the MQTT topic id.
 * Robolectric hands bindService the binder of an in-process Paho MqttService, and a test
 * MqttClient publishes to the broker at the app's own SERVER_URI. Each test fixes the clock inside
 * a window and opens the screen through open, so that leave can tear it down. It then waits for
 * the GroupLive body and publishes until the broker's update appears.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void liveSetup() {
        // Windows are written as start>end: MN 16:10 to 16:50 and MB 18:10 to 18:50. The test
        // clocks fall inside them.
        PreferenceUtility.setMNLiveTime(app, "16:10>16:50");
        PreferenceUtility.setMBLiveTime(app, "18:10>18:50");
        PreferenceUtility.setMQTTTopicId(app, 0);
        // The host's part: bindService hands the Paho service's binder to the client.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    /**
     * Set by open and used by leave without a null check, so every test must open the screen.
     */
    private ActivityController<LiveActivity> live;

    /** Leaving the screen stops its live timers and its broker connection. */
    @After
    public void leave() {
        // Lifecycle steps in their order, so the screen's timers and broker connection stop before
        // the next test.
        live.pause().stop().destroy();
        // Passing null restores the JVM's default time zone, so one test's setting does not carry
        // into the next.
        TimeZone.setDefault(null);
    }

    private View open(Intent intent) {
        // setup runs the activity through create, start and resume before the view is read.
        live = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        return live.get().findViewById(android.R.id.content);
    }

    /** Publishes the message again until the open screen, once subscribed, shows what it waits for. */
    private static void publishUntilShown(String message, View screen, String shown) throws Exception {
        // A separate client on the app's server URI, with its session state kept in memory only.
        MqttClient broker = new MqttClient(ConstantHelper.MQTTInfoServer.SERVER_URI, "live-test", new MemoryPersistence());
        broker.connect();
        try {
            // The screen subscribes some time after it opens. A QoS 0 message that is not retained
            // is lost if no subscriber is there yet, so the message is sent again on every poll.
            waitFor(() -> {
                try {
                    broker.publish(ConstantHelper.MQTTInfoServer.TOPIC_XOSOCOMVN, message.getBytes(StandardCharsets.UTF_8), 0, false);
                } catch (Exception e) {
                    // The lambda cannot throw the checked MqttException, so it is wrapped.
                    throw new RuntimeException(e);
                }
                return texts(screen).contains(shown);
            });
        } finally {
            // Disconnects even when the wait fails.
            broker.disconnect();
        }
    }

    /** The live screen during the MB draw: the broker's next result reaches the open screen. */
    @Test
    public void openLiveScreenShowsWhatTheBrokerPublishes() throws Exception {
        // 18:20 lies inside the MB window, so the screen is live for MB.
        Screens.clockAt(18, 20);
        standIn.put("LotteryKQ/GroupLive/1.json", resource("ketqua/mb-live.json"));
        View screen = open(new Intent(app, LiveActivity.class).putExtra("ACTIVE_TAB", "MB"));
        waitFor(() -> texts(screen).contains("23317"));
        assertTrue(texts(screen), texts(screen).contains("Đang quay thưởng"));
        // The number the broker will send is not there yet, so its later appearance comes from the
        // broker and not from the GroupLive body.
        assertTrue(!texts(screen).contains("12586"));

        publishUntilShown(resource("ketqua/mb-live-mqtt.json"), screen, "12586");
    }

    /** Without a tab the hour picks it (16h: MN); the broker's compact form updates each province. */
    @Test
    public void hourPicksTheRegionAndTheCompactFormIsShown() throws Exception {
        // 16:20 lies in the MN window only, so with no ACTIVE_TAB the MN item is selected.
        Screens.clockAt(16, 20);
        standIn.put("LotteryKQ/GroupLive/2.json", resource("ketqua/mn-live.json"));
        View screen = open(new Intent(app, LiveActivity.class));
        assertEquals(R.id.bottom_nav_mn, ((BottomNavigationView) screen.findViewById(R.id.bottomNavBar)).getSelectedItemId());
        waitFor(() -> texts(screen).contains("Long An"));
        assertTrue(!texts(screen).contains("318"));

        // The compact text body is published; both 318 and 904 from it must then appear.
        publishUntilShown(resource("ketqua/mn-live.txt"), screen, "318");
        assertTrue(texts(screen), texts(screen).contains("904"));
    }
}
