/*
 * Schedules local notifications on one background Handler thread and posts them through the
 * NotificationManager when they come due. Callers give either a delay in seconds or a daily
 * "HH-MM[-SS]|text|days" message. Both paths build the Notification up front with getPushNotifier,
 * then post a Runnable tagged with the interned id string so the update and cancel methods can
 * remove it. When a Runnable fires, it notifies only if isAppOnBackground returns false, that is
 * when the app's process is neither foreground nor visible, or is not listed.
 */
package com.valroza.thirdparty.join;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Date;
import java.util.Iterator;

public class Notifier {
    /**
     * Created once by getHandler on its own HandlerThread; every scheduled Runnable runs on that
     * thread.
     */
    private static Handler mHandler;

    private static boolean initialized = false;
    /**
     * Starts the "Notifier" thread on the first call and returns the same Handler afterwards; the
     * initialized flag is what keeps a second thread from being started.
     */
    private static Handler getHandler() {
        if (initialized == false) {
            initialized = true;
            HandlerThread thread = new HandlerThread("Notifier");
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }

        return mHandler;
    }

    public static void registerLocalNotification(final Context context, long timestamp, final String message, final int id) {
        System.out.println("register=====message==================" + message);

        // timestamp is taken as seconds from now: 60 gives a 60,000 ms delay.
        final long delay = timestamp * 1000L;


        // Built before scheduling, so the shown time (now + delay) is fixed at registration;
        // getPushNotifier returns null below Jelly Bean, and then nothing is scheduled.
        final Notification notification = getPushNotifier(context,message,delay,id);
        if (notification == null){
            return;
        }

        // The id string is the callback token that updateLocalNotification and
        // cancelLocalNotification pass to removeCallbacksAndMessages, which compares tokens by
        // identity: intern() gives every use of one id the same string.
        getHandler().postAtTime(new Runnable() {

            public void run() {
                // Notifies only when isAppOnBackground is false, i.e. the app is not foreground or
                // visible at firing time.
                if (!isAppOnBackground(context)) {
                    getNotificationManager(context).notify(id, notification);
                }
            }
        }, Integer.toString(id).intern(), SystemClock.uptimeMillis() + delay);
    }
    /**
     * Schedules text for the given clock time, days days after its next occurrence; a message with
     * fewer than three '|' parts or non-numeric fields throws, after the existing notification for
     * id has already been cancelled.
     */
    public static void registerLocalNotificationAll(final Context context, String message, final int id) {

        System.out.println("message==============" + message);

        NotificationManager nm = getNotificationManager(context);
        // Clears both the notification already shown under id and any pending Runnable for it, so
        // registering the same id again replaces it rather than duplicating it.
        nm.cancel(id);
        getHandler().removeCallbacksAndMessages(Integer.toString(id).intern());
        //23-05-00|message|3
        String[] msgs = message.split("\\|");
        //拆分时间 23-00-00
        String[] timeParts = msgs[0].split("\\-");
        //小时
        long hour = Integer.parseInt(timeParts[0]);
        //分钟
        long minute = Integer.parseInt(timeParts[1]);
        // The seconds, in milliseconds; 0 when the time has no third '-' part.
        long secondMillis = 0;
        if (timeParts.length > 2){
            secondMillis = Integer.parseInt(timeParts[2]) * 1000L;
        }
        //天
        int days = Integer.parseInt(msgs[2]);
        String text = msgs[1];
        //获取当前时间
        Date now = TimeUtil.currentTime();
        //获取今天的日期
        String dateString = TimeUtil.format(now, "yyyy-MM-dd");
        //当天的年月日为String类型转为DATE类型
        Date dateNow = TimeUtil.stringToDate(dateString);
        //当天的总时间
        long currentDate = now.getTime() - dateNow.getTime();
        //0点加上时间推送当天时间
        long startDate = hour * 60 * 60 * 1000 + minute * 60 * 1000;

        // With now 23:30 and target 23:05, the else branch gives 83,100,000 + 86,400,000 -
        // 84,600,000 = 84,900,000 ms (23h35m).
        long delay ;
        // If today's time has not passed yet, fire today plus the given days. For 23:05 with now
        // 10:00 and 0 days the delay is 83,100,000 - 36,000,000 = 47,100,000 ms (13h05m).
        if (currentDate <= startDate + secondMillis){
            delay = startDate + secondMillis + days * 24L * 60 * 60 * 1000 -(now.getTime() - dateNow.getTime());
        }else {
            // The time already passed today, so one extra day is added before the given days.
            delay = startDate + secondMillis + 24*60*60*1000 + days * 24L * 60 * 60 * 1000 -(now.getTime() - dateNow.getTime());
        }


        // Only the text part of the message becomes the notification body.
        final Notification notification = getPushNotifier(context,text,delay,id);
        if (notification == null){
            return;
        }

        getHandler().postAtTime(new Runnable() {
            public void run() {
                System.out.println("推送ing==================");
                if (!isAppOnBackground(context)) {
                    System.out.println("游戏在后台开启推送==================");
                    getNotificationManager(context).notify(id, notification);
                }
            }
        }, Integer.toString(id).intern(), SystemClock.uptimeMillis() + delay);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * registerLocalNotification does not drop earlier callbacks, so removing them first keeps only
     * the new schedule for id.
     */
    public static void updateLocalNotification(Context context, long timestamp, String message, int id) {
        getHandler().removeCallbacksAndMessages(Integer.toString(id).intern());
        registerLocalNotification(context, timestamp, message, id);
    }

    /**
     * Removes only pending Runnables for id; a notification already posted stays shown.
     */
    public static void cancelLocalNotification(int id) {
        getHandler().removeCallbacksAndMessages(Integer.toString(id).intern());
    }

    public static void cancelLocalNotificationAll() {
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // this handler, whatever its id.
        getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * Returns true only when the process named after the package has foreground or visible
     * importance; false for any other importance or when no such process is listed.
     */
    public static boolean isAppOnBackground(Context context) {
        System.out.println("判断游戏当前状态==================");
        //Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

        String packageName = context.getPackageName();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
            if (appProcess.processName.equals(packageName)) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    System.out.println("游戏当前为屏幕前端==================");
                    return true;
                }
                System.out.println("游戏当前为进入后台==================");
                return false;
            }
        }
        return false;
    }


    /**
     * Titles the notification with the app_name string, uses the "icon" drawable and dates it now
     * + delay; '!' characters are removed from the body.
     */
    private static Notification getPushNotifier(Context context,String message,long delay,int id){
        Notification notification = null;


        Resources resources = context.getResources();
        //获取icon的资源的id
        int resId = resources.getIdentifier("icon", "drawable", context.getPackageName());
        //获取app名称的id
        int appNameId = resources.getIdentifier("app_name", "string", context.getPackageName());
        String appName = context.getString(appNameId);
        String content = message;
        //去掉所有的!
        content = content.replace("!", "");
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent, which
        // opens the class of the passed context.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, context.getClass()),
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = getNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each id gets its own channel, named after the app, at default importance; creating a
            // channel id that already exists does not fail.
            NotificationChannel channel =
                    new NotificationChannel(
                            id+"",
                            appName,
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(context, id+"");
            builder.setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setContentTitle(appName)       //appName是本地的app的名称，上面已经获取了
            .setContentText(content) //content是推送的消息
            .setSmallIcon(resId)
            .setWhen(System.currentTimeMillis()+delay);
            notification = builder.build();

        }else {
            // API 23 to 25 also plays the default sound but, unlike the other branches, does not
            // set auto-cancel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                notification = new Notification.Builder(context)
                        .setTicker(appName)
                        .setContentTitle(appName)
                        .setContentText(content)
                        .setSmallIcon(resId)
                        .setDefaults(Notification.DEFAULT_SOUND)//设置声音默认
                        .setWhen(System.currentTimeMillis() + delay)//设置通知的时间
                        .setContentIntent(contentIntent).build();//创建通知
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Covers API 16 to 22.
                Notification.Builder builder = new Notification.Builder(context);
                builder.setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setContentTitle(appName)       //appName是本地的app的名称，上面已经获取了
                        .setContentText(content) //content是推送的消息
                        .setSmallIcon(resId)
                        .setWhen(System.currentTimeMillis()+delay);
                notification = builder.build();
            }

        }
        return notification;
    }

}
