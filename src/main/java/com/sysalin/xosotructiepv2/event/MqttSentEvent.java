/*
 * Bundles an MQTT status code with source and target activity names, all set in the constructor
 * and each replaceable through its setter.
 */
package com.sysalin.xosotructiepv2.event;

public class MqttSentEvent {

    /**
     * Predefined activity-name values; the constructor and setters accept any string, not only
     * these four.
     */
    public static final String ACTIVITY_XSMB_LIVE = "XSMBLIVE";
    public static final String ACTIVITY_XSMN_LIVE = "XSMNLIVE";
    public static final String ACTIVITY_XSMT_LIVE = "XSMTLIVE";
    public static final String ACTIVITY_XSGT_LIVE = "XSGTLIVE";


    /**
     * Stored exactly as passed in; this class defines no meaning for any particular code.
     */
    private int statusMqtt;
    private String activityFrom;
    private String activityTo;


    public MqttSentEvent(int _statusMqtt, String _activityFrom, String _activityTo) {
        statusMqtt = _statusMqtt;
        activityFrom = _activityFrom;
        activityTo =_activityTo;

    }


    public void setActivityFrom(String activityFrom) {
        this.activityFrom = activityFrom;
    }

    public String getActivityFrom() {
        return activityFrom;
    }

    public void setActivityTo(String activityTo) {
        this.activityTo = activityTo;
    }

    public String getActivityTo() {
        return activityTo;
    }



    public void setStatusMqtt(int statusMqtt) {
        this.statusMqtt = statusMqtt;
    }

    public int getStatusMqtt() {
        return statusMqtt;
    }
}
