/*
 * Holds one video as kept in the watch history, where url identifies it.
 */
package com.brarefen.wordone.model.entity;

public class VideoModel {
    public String title;
    public String image;
    public String url;
    public String duration;
    public int watched;
    /**
     * 观看记录用：所属系列与在系列中的位置，点记录时按此重新播放
     */
    public String pid;
    public int position;
}
