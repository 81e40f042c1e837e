/*
 * Read-only data holder for an article. It carries id, layout and type codes, title, description,
 * cover image URL and an array of ArticleContent blocks, all exposed only through getters.
 */
package com.renrirex.youxuan.bean;

public class Article {
    private int id;
    private int layout;
    private String desc;
    private String coverUrl;
    private String title;
    private ArticleContent[] contentList;
    private int type;


    public String getDesc() {
        return this.desc;
    }


    public int getId() {
        return this.id;
    }


    public String getCover_url() {
        return this.coverUrl;
    }


    public String getTitle() {
        return this.title;
    }


    /**
     * Returns the stored array itself, or null when never filled.
     */
    public ArticleContent[] getContentList() {
        return this.contentList;
    }

    public int getType() {
        return this.type;
    }

    public int getLayout() {
        return layout;
    }
}
