/*
 * Read-only record of one template entry with getters only. Serializable lets it travel inside an
 * Intent or a Bundle.
 */
package com.brarefen.wordone.model.entity;

import java.io.Serializable;

/**
 * 模板列表(模板域名下的 word_data.json 等)中的一个模板：名称、封面图、文件地址、分类、浏览数和分享数
 */
public class TemplateFileModel implements Serializable {
    private String name;
    private String img;
    private String url;
    private String classes;
    /**
     * The view and share counts stay 0 when no value is set.
     */
    private int see_num;
    private int share_num;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getClasses() {
        return classes;
    }

    public int getSee_num() {
        return see_num;
    }

    public int getShare_num() {
        return share_num;
    }
}
