/*
 * Holds one message-list entry: id, title, body and creation time as strings, plus a read flag.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * One message of the message list.
 */
public class StyemTipBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createTime;
    /**
     * Settable but with no getter here, so this class never exposes the flag.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

}
