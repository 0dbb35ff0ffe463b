/*
 * Holds one file record, both as a Room entity stored in the WpsFileModel table and as a
 * Serializable object. Every field has a plain getter and setter with no checks, and Room maps
 * each field to the column of the same name. fileId is unique across rows through the index on the
 * class, while _id is the generated row key.
 */
package com.fendanex.network.data.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Unique on fileId, so saving a second record with a stored fileId conflicts with the existing row
 * instead of adding a duplicate.
 */
@Entity(indices={@Index(value={"fileId"}, unique=true)})
public class WpsFileModel
implements Serializable {
    // String fields map to nullable TEXT columns and stay null until set.
    private String appId;
    // int and long fields map to NOT NULL columns and default to 0, so a field never set is stored
    // as 0, never as null.
    private long createTime;
    private String creator;
    private int deleted;
    private String downloadUrl;
    private int env;
    private int fileId;
    private String fileType;
    private String local_file_path;
    private String modifier;
    private long modifyTime;
    private String name;
    private int platform;
    private String preview_url;
    // Boxed Long so a new object can carry null; with autoGenerate, a null key is treated as unset
    // and SQLite assigns the next id on insert.
    @PrimaryKey(autoGenerate=true)
    private Long _id;
    private int size;
    private int status;
    private int version;

    public String getAppId() {
        return this.appId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getCreator() {
        return this.creator;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getEnv() {
        return this.env;
    }

    public int getFileId() {
        return this.fileId;
    }

    public String getFileType() {
        return this.fileType;
    }

    public String getLocal_file_path() {
        return this.local_file_path;
    }

    public String getModifier() {
        return this.modifier;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public String getName() {
        return this.name;
    }

    public int getPlatform() {
        return this.platform;
    }

    public String getPreview_url() {
        return this.preview_url;
    }

    public int getSize() {
        return this.size;
    }

    public int getStatus() {
        return this.status;
    }

    public int getVersion() {
        return this.version;
    }

    public Long get_id() {
        return this._id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLocal_file_path(String local_file_path) {
        this.local_file_path = local_file_path;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    // Three constants, word, excel and ppt, with no data; fileType is a separate String field and
    // this class does not tie it to the enum.
    public static enum WpsFileType {
        word,
        excel,
        ppt;

    }
}
