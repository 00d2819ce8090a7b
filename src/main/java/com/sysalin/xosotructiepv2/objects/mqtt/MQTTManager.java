/*
 * Keeps one app-wide manager, made on the first getInstance call, that stores MQTT clients by
 * connection id and can check or disconnect whichever client the caller passes in.
 */
package com.sysalin.xosotructiepv2.objects.mqtt;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's MQTT clients by connection id (ConnectionEMQ.getId()), one manager for the app.
 */
public class MQTTManager {
    private static MQTTManager instance;
    private final Map<String, MqttAndroidClient> clients = new HashMap<>();

    /**
     * Synchronized so that threads racing on the first call still get a single instance.
     */
    public static synchronized MQTTManager getInstance() {
        if (instance == null) {
            instance = new MQTTManager();
        }
        return instance;
    }

    public synchronized void putClient(String connectionId, MqttAndroidClient client) {
        clients.put(connectionId, client);
    }

    public boolean isConnected(MqttAndroidClient client) {
        return client != null && client.isConnected();
    }

    public void disconnect(MqttAndroidClient client) {
        // A failed disconnect is only printed, so the caller never sees the error.
        try {
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
