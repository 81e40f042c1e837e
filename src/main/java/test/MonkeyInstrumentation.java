/*
 * Monkey-test instrumentation that records each created activity in a list, with its creation time
 * in a SparseArray keyed by the same list position, and the first creation time for each task id.
 * callApplicationOnCreate sets up this state and starts a loop that re-posts itself every
 * checkTaskInterval ms. Each run finishes activities that have lived too long, first the resumed
 * one, then the stacked ones, then the whole foreground task, and finally turns Wi-Fi on if it is
 * disabled. Destroy callbacks and the check methods use removeActivityAt, so list positions and
 * stored times stay aligned.
 */
package test;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MonkeyInstrumentation extends Instrumentation{

    private static final String TAG = "MONKEY_INSTRUMENT";

    /**
     * Delay between check runs: 5000 ms.
     */
    private long checkTaskInterval = 5 * 1000;

    /**
     * Longest time the resumed activity may stay, measured from its last resume.
     */
    private long topActivitySurvivalTime = 30 * 1000;

    // 这是整个栈里activity的running中非第一个的存活时间
    private long stackActivitySurvivalTimeFirstLevel = 30 * 1000;

    // 级别与级别之间存活间隔
    private long stackActivitySurvivalTimeIncremental = 30 * 1000;

    /**
     * Age limit of a task, 10 minutes, counted from the first activity created in it.
     */
    private long taskSurvivalTime = 10 * 60 * 1000;

    private Handler handler = null;

    private ActivityManager activityManager = null;

    private List<Activity> activityList = null;

    /**
     * Creation time per position in activityList; key i must describe activityList.get(i).
     */
    private SparseArray<Long> survivalTimeMap = null;

    private Activity currentActivity = null;

    private long currentActivitySurvivalTime = 0;

    /**
     * Task id mapped to the creation time of the first tracked activity in that task.
     */
    private SparseArray<Long> taskSurvivalTimeMap = null;

    public MonkeyInstrumentation(){
       Log.d(TAG, "create function");
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        super.callApplicationOnCreate(app);
        // A Handler made with no Looper argument uses the calling thread's looper, so every check
        // runs on that thread. It must exist before postCheckTask.
        handler = new Handler();

        activityList = new ArrayList<>();
        survivalTimeMap = new SparseArray<>();
        taskSurvivalTimeMap = new SparseArray<>();

        Log.e(TAG,"call application on create, app:" + app);

        postCheckTask();
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        super.callActivityOnCreate(activity, icicle);

        // The size before the add is the new activity's position, so its time is stored under the
        // matching key.
        int index = activityList.size();
        activityList.add(activity);

        long now = System.currentTimeMillis();
        survivalTimeMap.put(index, now);

        int taskId = activity.getTaskId();
        Log.e(TAG,"create activity, activity:" + activity + ", taskId:" + taskId + ", index:" + index + ", now:" + now);

        // The default of 0 means only the first activity of a task stores a time. Later ones keep
        // the task's original age.
        if (taskSurvivalTimeMap.get(taskId, 0L) == 0){
            taskSurvivalTimeMap.put(taskId,now);
        }
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);

        currentActivity = activity;
        // Each resume restarts the clock, so returning to an activity gives it a fresh 30 seconds.
        currentActivitySurvivalTime = System.currentTimeMillis();
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        super.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        super.callActivityOnDestroy(activity);

        // Activities already removed by a check method give -1 here and are skipped.
        int index = activityList.indexOf(activity);
        if (index >= 0){
            removeActivityAt(index);
        }
    }

    /** Later activities move down one index, and their times move down with them. */
    private void removeActivityAt(int index){
        activityList.remove(index);
        for (int i = index; i < activityList.size(); i++){
            // Example: times [t0,t1,t2] with index 1 removed become [t0,t2] after this shift.
            survivalTimeMap.put(i, survivalTimeMap.get(i + 1, 0L));
        }
        // The old last key would be stale after the shift.
        survivalTimeMap.remove(activityList.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void postCheckTask(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"post check task run");
                checkActivityStatus();

                // Queuing the next run from inside run keeps the loop going until the process
                // ends.
                postCheckTask();
                checkWifiState();
            }
        },checkTaskInterval);
    }

    private void checkActivityStatus(){
        Log.e(TAG,"to checkActivityStatus");

        // The resumed activity is handled first. Stacked activities come next, then the whole
        // task.
        checkCurrentActivity();

        checkStackActivity();

        checkCurrentStack();
    }

    private void checkCurrentActivity(){
        Log.e(TAG,"checkCurrentActivity");
        // Example: resumed at t, checked at t+35000. 35000 > 30000, so it is finished unless its
        // local class name contains HomeActivity. Clearing currentActivity stops repeat finishes
        // and skips the Wi-Fi check until the next resume.
        if (currentActivity != null
                && !currentActivity.getLocalClassName().contains("HomeActivity")
                && System.currentTimeMillis() - currentActivitySurvivalTime > topActivitySurvivalTime){
            Log.e(TAG,"checkCurrentActivity, to finish a long time activity:" + currentActivity.getLocalClassName() + "size : " + activityList.size());
            currentActivity.finish();
            currentActivity = null;
            currentActivitySurvivalTime = 0;

        }
    }

    private void checkCurrentStack(){
        Log.e(TAG,"checkCurrentStack");

        // Fetched lazily from the instrumentation context and retried on each run until it is
        // available.
        if (activityManager == null){
            Context context = getContext();
            if (context != null){
                activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            }
        }

        if (activityManager != null){
            long now = System.currentTimeMillis();

            // From Lollipop on, getAppTasks lists this app's own tasks. Older versions use the top
            // running task instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();

                if (appTaskList != null && appTaskList.size() > 0){
                    ActivityManager.AppTask appTask = appTaskList.get(0);
                    int taskId = appTask.getTaskInfo().id;

                    // A null time means the task was never recorded, so it is left alone.
                    Long taskTime =  taskSurvivalTimeMap.get(taskId);
                    if (taskTime != null && now - taskTime > taskSurvivalTime){
                        Log.e(TAG,"finish and remove appTask:" + appTask);

                        // Walking from the end keeps removals from shifting positions not yet
                        // visited. finishAndRemoveTask then ends the activities themselves.
                        for (int i = activityList.size() -1; i >= 0; i--){
                            if (activityList.get(i).getTaskId() == taskId){
                                removeActivityAt(i);
                            }
                        }

                        appTask.finishAndRemoveTask();
                    }
                }
            }
            else{
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);

                if (runningTaskInfoList != null && runningTaskInfoList.size()>0){
                    ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
                    int taskId = runningTaskInfo.id;

                    Long taskTime =  taskSurvivalTimeMap.get(taskId);
                    if (taskTime != null && now - taskTime > taskSurvivalTime){
                        Log.e(TAG,"finish and remove runningTask:" + runningTaskInfo);

                        // Without AppTask, each matching activity is dropped from tracking and
                        // finished one by one.
                        for (int i = activityList.size() -1; i >= 0; i--){
                            Activity activity = activityList.get(i);
                            if (activity.getTaskId() == taskId){
                                removeActivityAt(i);

                                activity.finish();
                            }
                        }
                    }
                }
            }
        }
        else{
            Log.e(TAG,"checkActivityStatus, activityManager is null");
        }
    }

    private void checkStackActivity(){
        Log.e(TAG,"checkStackActivity");

        int len = activityList.size();

        long time = stackActivitySurvivalTimeFirstLevel;

        // 取最近存活时间最长的一个activity
        long now = System.currentTimeMillis();
        Activity needClearActivity = null;
        // The newest activity must exceed 30 s. Each older one gets 30 s more, and index 0 is
        // never checked. Example: with three entries and ages 20 s and 70 s for positions 2 and 1,
        // position 2 fails 30 s, and position 1 passes 60 s and is chosen.
        for (int i = len - 1; i>0; i--){
            if (now - survivalTimeMap.get(i,0L) > time){
                needClearActivity = activityList.get(i);
                break;
            }
            time += stackActivitySurvivalTimeIncremental;
        }

        if (needClearActivity != null){
            Log.e(TAG,"needClearActivity:" + needClearActivity);

            int id = needClearActivity.getTaskId();
            // Every activity above position 0 in the chosen activity's task is finished. The
            // descending order keeps the remaining indices valid.
            for (int i = len -1; i > 0;i--){
                Activity activity = activityList.get(i);

                if (activity.getTaskId() == id){
                    Log.e(TAG,"clearStackActivity, activity:" + activity);

                    removeActivityAt(i);

                    activity.finish();
                }
            }
        }
    }

    private void checkWifiState() {
        // Runs only while a resumed activity is tracked, because the WifiManager comes from its
        // application context.
        if (currentActivity != null) {
            WifiManager wifiManager = (WifiManager)currentActivity.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                wifiManager.setWifiEnabled(true);//打开wifi
                Log.e(TAG, "open wifi");
            }
        }
    }
}
