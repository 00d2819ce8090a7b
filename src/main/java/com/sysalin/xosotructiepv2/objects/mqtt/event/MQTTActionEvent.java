package com.sysalin.xosotructiepv2.objects.mqtt.event;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * The outcome of an MQTT connect, posted on the EventBus: code 100 connected, 101 failed (with the
 * cause).
 */
public class MQTTActionEvent {
    public final int ActionCode;
    public final IMqttToken Token;
    public final Throwable Cause;

    public MQTTActionEvent(int actionCode, IMqttToken token) {
        this(actionCode, token, null);
    }

    public MQTTActionEvent(int actionCode, IMqttToken token, Throwable exception) {
        ActionCode = actionCode;
        Token = token;
        Cause = exception;
    }
}
