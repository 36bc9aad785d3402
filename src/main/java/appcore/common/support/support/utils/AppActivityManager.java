/*
 * Tracks the app's running activities in a stack so they can be finished one at a time or all
 * together. Callers push each activity with addActivity, and the last one added counts as the top.
 * Finishing removes an activity from the stack before calling finish on it. The bulk finish keeps
 * taking the top and finishing it until the stack is empty. One shared manager comes from
 * getInstance.
 */
package appcore.common.support.support.utils;

import android.app.Activity;

import java.util.Stack;

public class AppActivityManager {

    public static AppActivityManager INSTANCE;

    /**
     * Ordered from oldest to newest, so lastElement is the top.
     */
    public Stack<Activity> activityStack;

    // 单例模式，方便调用
    public static AppActivityManager getInstance() {
        // Creates the manager lazily. The second null check inside the lock stops two threads that
        // both saw null from creating two managers.
        if (INSTANCE == null) {
            synchronized (AppActivityManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppActivityManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // Activities not in the stack are left alone, so finish is called only on tracked ones.
        if (activity == null || !activityStack.contains(activity)) {
            return;
        }
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 结束并清空所有Activity
     */
    public void finishAllActivities(Class cls) {
        // Each pass removes the current top, so the stack shrinks by one per pass. For example,
        // three tracked activities take three passes, and then getTopActivity returns null and the
        // loop exits.
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                activityStack.clear();
                break;
            } else {
                finishActivityIfPresent(activity);
            }
        }
    }

    /**
     * 清空所有的Activity
     */
    public void finishAllActivities() {
        finishAllActivities(null);
    }

    /**
     * 退出应用：结束所有Activity
     */
    public void exitApp() {
        finishAllActivities();
    }

    public void finishActivityIfPresent(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!activityStack.contains(activity)) {
            return;
        }
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        // lastElement():获取Vector中的最后一个对象
        if (activityStack == null || activityStack.empty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 添加当前正在运行的Activity
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public AppActivityManager() {
        activityStack = new Stack<>();
    }
}
