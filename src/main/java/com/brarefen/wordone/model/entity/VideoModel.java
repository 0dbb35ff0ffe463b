package com.brarefen.wordone.model.entity;

public class VideoModel {
    public String title;
    public String image;
    public String url;
    public String duration;
    public int watched;
}
