package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * One game category (a tab): id is the path of /api/game/tvHomePage/{id}.
 */
public class HomeCategoryInfo implements Serializable {
    private String id;
    private String furnishName;

    public String getId() {
        return id;
    }

    public String getFurnishName() {
        return furnishName;
    }

}
