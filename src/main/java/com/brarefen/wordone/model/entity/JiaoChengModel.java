/*
 * Holds one video series entry for the home screen; name starts as the same fixed label on every
 * instance.
 */
package com.brarefen.wordone.model.entity;

/**
 * 首页的视频教程系列：pid 是视频接口里的系列编号
 */
public class JiaoChengModel {
    public String pid;
    public String title;
    public String name = "视频教程";
    public int image;

    public JiaoChengModel(String pid, String title, int image) {
        this.pid = pid;
        this.title = title;
        this.image = image;
    }
}
