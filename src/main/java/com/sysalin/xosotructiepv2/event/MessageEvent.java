/*
 * Carries one EmqMessage, fixed at construction, plus a client id that can be set later;
 * getClientId returns null until setClientId is called.
 */
package com.sysalin.xosotructiepv2.event;

import com.sysalin.xosotructiepv2.models.EmqMessage;

public class MessageEvent {

    private String clientId;
    private EmqMessage message;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public MessageEvent(EmqMessage message) {
        this.message = message;
    }

    public EmqMessage getMessage() {
        return message;
    }
}
