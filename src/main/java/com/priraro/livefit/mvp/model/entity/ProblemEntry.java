package com.priraro.livefit.mvp.model.entity;

/**
 * A question of the help page with its answer.
 */
public class ProblemEntry {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
