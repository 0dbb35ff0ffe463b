package com.fendanex.network.data.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(indices={@Index(value={"fileId"}, unique=true)})
public class WpsFileModel
implements Serializable {
    private String appId;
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

    public void setAppId(String string) {
        this.appId = string;
    }

    public void setCreateTime(long l) {
        this.createTime = l;
    }

    public void setCreator(String string) {
        this.creator = string;
    }

    public void setDeleted(int n) {
        this.deleted = n;
    }

    public void setDownloadUrl(String string) {
        this.downloadUrl = string;
    }

    public void setEnv(int n) {
        this.env = n;
    }

    public void setFileId(int n) {
        this.fileId = n;
    }

    public void setFileType(String string) {
        this.fileType = string;
    }

    public void setLocal_file_path(String string) {
        this.local_file_path = string;
    }

    public void setModifier(String string) {
        this.modifier = string;
    }

    public void setModifyTime(long l) {
        this.modifyTime = l;
    }

    public void setName(String string) {
        this.name = string;
    }

    public void setPlatform(int n) {
        this.platform = n;
    }

    public void setPreview_url(String string) {
        this.preview_url = string;
    }

    public void setSize(int n) {
        this.size = n;
    }

    public void setStatus(int n) {
        this.status = n;
    }

    public void setVersion(int n) {
        this.version = n;
    }

    public void set_id(Long l) {
        this._id = l;
    }

    public static enum WpsFileType {
        word,
        excel,
        ppt;

    }
}
