/*
 * Keeps one static list of open activities shared by the whole process: addActivity prunes
 * destroyed entries before appending, and finishAll finishes each entry not yet finishing, then
 * empties the list.
 */
package com.brivofen.tuleyou.app.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理所有Activity: screens add themselves in onCreate; finishAll closes every one still open.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDestroyed()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop because removing inside the for-each would throw
        // ConcurrentModificationException.
        activities.clear();
    }
}
