package com.sysalin.xosotructiepv2.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "dataPages")
public class DataPageEntity {
    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next key, so rows built with
     * the no-argument constructor need no id of their own.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String pageUrl;
    private String crDate;
    private String dataPage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getCrDate() {
        return crDate;
    }

    public void setCrDate(String crDate) {
        this.crDate = crDate;
    }

    public String getDataPage() {
        return dataPage;
    }

    public void setDataPage(String dataPage) {
        this.dataPage = dataPage;
    }

    public DataPageEntity(){}
    public DataPageEntity(int id, String pageUrl, String crDate, String dataPage) {
        this.id = id;
        this.pageUrl = pageUrl;
        this.crDate = crDate;
        this.dataPage = dataPage;
    }
}
