/*
 * Mutable holder for one event permission: a status number, an id and a text content. The
 * constructor sets all three together, and each can be replaced later through its setter. No value
 * is checked.
 */
package com.sysalin.xosotructiepv2.models;

public class EventPermission {
    private int statusId;
    private int eventPermissionId;
    private String content;

    public EventPermission(int statusId, int eventPermissionId, String content){
        this.statusId = statusId;
        this.eventPermissionId = eventPermissionId;
        this.content = content;
    }
    public void setStatusId(int statusId){
        this.statusId = statusId;
    }

    public int getStatusId(){
        return statusId;
    }

    public void setEventPermissionId(int eventPermissionId){
        this.eventPermissionId = eventPermissionId;
    }

    public int getEventPermissionId(){
        return eventPermissionId;
    }

    public void setContent(String content){
        this.content = content;
    }

    public String getContent(){
        return content;
    }
}
