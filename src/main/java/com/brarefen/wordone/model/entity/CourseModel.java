/*
 * Holds one illustrated course (title, drawable resource id, body text) and reads the bundled
 * course JSON.
 */
package com.brarefen.wordone.model.entity;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 图文教程
 */
public class CourseModel {
    public String title;
    public int image;
    public String content;

    public CourseModel(String title, int image, String content) {
        this.title = title;
        this.image = image;
        this.content = content;
    }

    /**
     * 随应用发布的固定课程内容(assets/courses.json)：首页头部的课程入口、更多精选与图文教程
     */
    public static JsonObject fixedContent() {
        // Reads and parses the asset again on every call, with no caching; getAsJsonObject throws
        // if the file's top level is not a JSON object.
        return JsonParser.parseString(ResourceUtils.readAssets2String("courses.json")).getAsJsonObject();
    }
}
