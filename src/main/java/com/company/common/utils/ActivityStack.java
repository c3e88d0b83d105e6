package com.company.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activities registered by hand, held weakly so a finished activity is not kept alive.
 */
public class ActivityStack {
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = sActivities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null) it.remove();
            else if (a == activity) return;
        }
        sActivities.add(new WeakReference<>(activity));
    }
}
