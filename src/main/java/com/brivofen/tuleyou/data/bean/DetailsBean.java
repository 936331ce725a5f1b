/*
 * Read-only holder for one message's title and full body text; neither field has a setter.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * One message in full.
 */
public class DetailsBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
