package com.brivofen.tuleyou.data.bean;

/**
 * Queue message of the cloud SDK: time to wait and place in the queue.
 */
public class HmWaitBean {
    private int time;
    private int index;

    public int getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

}
