package com.sysalin.xosotructiepv2.objects.mqtt;

import com.sysalin.xosotructiepv2.models.QoSConstant;

/**
 * A topic to subscribe to on one connection, with its quality of service (QoSConstant).
 */
public class Subscription {
    private final String topic;
    private final int qos;
    private String connectionId;

    public Subscription(String topic, @QoSConstant.QoS int qos) {
        this.topic = topic;
        this.qos = qos;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getTopic() {
        return topic;
    }

    public int getQoS() {
        return qos;
    }
}
