/*
 * Holds an MQTT client id, a TCP server URI built from the ServerSetting host and port, and the
 * Paho connect options for that link. An instance comes from a constructor, a Parcel or a JSON
 * string.
 */
package com.sysalin.xosotructiepv2.objects.mqtt;

import android.os.Parcel;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.json.JSONObject;

public class ConnectionEMQ {
    private String clientId;
    private String serverUri = "tcp://" + ServerSetting.mqttHost("203.0.113.10") + ":" + ServerSetting.mqttPort("1883");

    public ConnectionEMQ(String clientId) {
        this.clientId = clientId;
    }

    public ConnectionEMQ() {
    }

    /**
     * Reads the client id first and the URI second, so the parcel must have been written in that
     * order or the two fields come out swapped.
     */
    protected ConnectionEMQ(Parcel in) {
        clientId = in.readString();
        serverUri = in.readString();
    }

    /**
     * Joins the URI and the client id with no separator between them; a null client id adds the
     * text null.
     */
    public String getId() {
        return getServerUri() + getClientId();
    }

    public String getClientId() {
        return clientId;
    }

    public String getServerUri() {
        return serverUri;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public MqttConnectOptions getMqttConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setConnectionTimeout(30);
        options.setKeepAliveInterval(60);
        options.setAutomaticReconnect(true);
        return options;
    }

    /**
     * Ignores this instance and returns a new one. A missing key keeps the default URI or the null
     * id, and unparsable input returns null.
     */
    public ConnectionEMQ parseConnectionEMQByJson(String data) {
        ConnectionEMQ connectionEMQ = null;
        try {
            connectionEMQ = new ConnectionEMQ();
            JSONObject jsonObject = new JSONObject(data);

            String md5 = jsonObject.optString("clientId", null);
            if (md5 != null) {
                connectionEMQ.setClientId(md5);
            }
            md5 = jsonObject.optString("serverUri", null);
            if (md5 != null) {
                connectionEMQ.setServerUri(md5);
            }
        } catch (Exception e) {
            e.printStackTrace();
            connectionEMQ = null;
        }
        return connectionEMQ;
    }
}
