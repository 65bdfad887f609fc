package com.dorlania.module_mine.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.daldavel.core.database.TowerDatabaseHelper;
import cn.daldavel.core.utils.DateUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlania.module_mine.bean.MessageType;
import com.dorlania.module_mine.bean.jpush.JPushExtrasMonitor;
import com.dorlania.module_mine.bean.jpush.JPushExtrasSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user message store over tb_message. Every query and update filters on Uid, so one user's
 * rows never mix with another's.
 */
public class MessageStatus {

    public static MessageStatus instance;
    public SQLiteDatabase database;

    public MessageStatus(Context context) {
        database = new TowerDatabaseHelper(context).getReadableDatabase();
    }

    public static MessageStatus getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageStatus.class) {
                if (instance == null) {
                    // Uses the application context so the shared instance does not keep an
                    // Activity alive.
                    instance = new MessageStatus(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * New rows always start unread (IsRead 0). The timestamps use "yyyy-MM-dd HH:mm:ss", which
     * sorts as text in time order, so ORDER BY CreateAt DESC returns the newest first.
     */
    public final ContentValues buildInsertValues(long uid, long noticeId, int pushId, String content, String type) {
        ContentValues values = new ContentValues();
        values.put("Uid", uid);
        values.put("NoticeId", noticeId);
        values.put("JPushNotificationId", pushId);
        values.put("IsRead", 0);
        values.put("Content", content);
        values.put("CreateAt", DateUtils.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        values.put("UpdateAt", DateUtils.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        values.put("Type", type);
        return values;
    }

    /**
     * Uid is written with the same value the update filters on, so a row never changes owner. 1
     * marks the row as read.
     */
    public final ContentValues buildReadValues(long uid) {
        ContentValues values = new ContentValues();
        values.put("Uid", uid);
        values.put("IsRead", 1);
        values.put("UpdateAt", DateUtils.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return values;
    }

    public final ContentValues buildReadByNotificationValues(long uid, long notificationId) {
        ContentValues values = new ContentValues();
        values.put("Uid", uid);
        values.put("IsRead", 1);
        values.put("JPushNotificationId", notificationId);
        values.put("UpdateAt", DateUtils.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return values;
    }

    public int getUnreadCount(long uid) {
        return countUnread(uid, null);
    }

    public int getUnreadMineCount(long uid) {
        return countUnread(uid, MessageType.MINE);
    }

    public int getUnreadMonitorCount(long uid) {
        return countUnread(uid, MessageType.MONITOR);
    }

    public int getUnreadSystemCount(long uid) {
        return countUnread(uid, MessageType.SYSTEM);
    }

    /**
     * A null type counts unread rows of every type. Otherwise Type must equal
     * String.valueOf(type), which is the same text insert stores. Changing how MessageType turns
     * into a string would orphan existing rows.
     */
    public final int countUnread(long uid, MessageType type) {
        int count = 0;
        Cursor cursor = null;
        if (type == null) {
            //传入的type为null意味着不需要判断消息类型
            cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND IsRead = 0",
                    "tb_message")
                    , new String[]{String.valueOf(uid)});
        } else {
            cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND Type = ? AND IsRead = 0",
                    "tb_message")
                    , new String[]{String.valueOf(uid), String.valueOf(type)});
        }
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Marks every row of this type for the user, read or not. A null type becomes the text "null",
     * so here it does not mean all types, unlike in countUnread.
     */
    public final void markRead(long uid, MessageType type) {
        database.update("tb_message",
                buildReadValues(uid),
                "Uid = ? AND Type = ?",
                new String[]{String.valueOf(uid), String.valueOf(type)});
    }

    public void markSystemRead(long uid) {
        markRead(uid, MessageType.SYSTEM);
    }

    public void markMonitorRead(long uid) {
        markRead(uid, MessageType.MONITOR);
    }

    public void markMineRead(long uid) {
        markRead(uid, MessageType.MINE);
    }

    /**
     * noticeId fills both NoticeId and JPushNotificationId, so markReadByNotificationId finds the
     * row by the same number. SQLiteDatabase.insert returns -1 on failure, so this returns false
     * when the row is not written.
     */
    public final boolean insert(long uid, int noticeId, String content, MessageType type) {
        ContentValues values = buildInsertValues(uid, noticeId, noticeId, content, String.valueOf(type));
        long result = database.insert("tb_message", null, values);
        return result > 0;
    }

    /**
     * The whole extras object is stored as JSON in Content and read back into the same class.
     */
    public boolean saveSystem(long uid, int noticeId, JPushExtrasSystem system) {
        Gson gson = new Gson();
        String content = gson.toJson(system);
        return insert(uid, noticeId, content, MessageType.SYSTEM);
    }

    public boolean saveMonitor(long uid, int noticeId, JPushExtrasMonitor monitor) {
        Gson gson = new Gson();
        String content = gson.toJson(monitor);
        return insert(uid, noticeId, content, MessageType.MONITOR);
    }

    /**
     * Rows come back newest first. Rows with null or empty Content are skipped. receivedTime comes
     * from CreateAt, not from the payload.
     */
    public List<JPushExtrasMonitor> getMonitors(long uid) {
        List<JPushExtrasMonitor> monitorList = new ArrayList<>();
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND Type = ? ORDER BY CreateAt DESC",
                "tb_message"),
                new String[]{String.valueOf(uid), String.valueOf(MessageType.MONITOR)});
        if (cursor != null && cursor.getCount() > 0) {
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("Content"));
                String createTime = cursor.getString(cursor.getColumnIndex("CreateAt"));
                if (content == null || content.isEmpty()) {
                    continue;
                }
                JPushExtrasMonitor monitor = gson.fromJson(content, JPushExtrasMonitor.class);
                monitor.setReceivedTime(createTime);
                // detail holds a second JSON string. When it is null, Gson returns null and
                // alertNoticeInfos stays null.
                List<JPushExtrasMonitor.AlertNoticeInfosBean> alertInfos = gson.fromJson(monitor.getDetail(),
                        new TypeToken<List<JPushExtrasMonitor.AlertNoticeInfosBean>>() {
                        }.getType());
                monitor.setAlertNoticeInfos(alertInfos);
                monitorList.add(monitor);
            }
            cursor.close();
        }
        return monitorList;
    }

    public List<JPushExtrasSystem> getSystems(long uid) {
        List<JPushExtrasSystem> systemList = new ArrayList<>();
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND Type = ? ORDER BY CreateAt DESC",
                "tb_message"),
                new String[]{String.valueOf(uid), String.valueOf(MessageType.SYSTEM)});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("Content"));
                String createTime = cursor.getString(cursor.getColumnIndex("CreateAt"));
                if (content == null || content.isEmpty()) {
                    continue;
                }
                JPushExtrasSystem system = new Gson().fromJson(content, JPushExtrasSystem.class);
                system.setReceivedTime(createTime);
                systemList.add(system);
            }
            cursor.close();
        }
        return systemList;
    }

    /**
     * Returns null when the user has no system rows. It also returns null when the newest row has
     * empty Content, with no fall back to older rows.
     */
    public JPushExtrasSystem getLatestSystem(long uid) {
        JPushExtrasSystem system = null;
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND Type = ? ORDER BY CreateAt DESC LIMIT 1",
                "tb_message"),
                new String[]{String.valueOf(uid), String.valueOf(MessageType.SYSTEM)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String content = cursor.getString(cursor.getColumnIndex("Content"));
            String createTime = cursor.getString(cursor.getColumnIndex("CreateAt"));
            cursor.close();
            if (content != null && !content.isEmpty()) {
                system = new Gson().fromJson(content, JPushExtrasSystem.class);
                system.setReceivedTime(createTime);
            }
        }
        return system;
    }

    /**
     * Same rules as getLatestSystem. It also parses detail into alert infos as getMonitors does.
     */
    public JPushExtrasMonitor getLatestMonitor(long uid) {
        JPushExtrasMonitor monitor = null;
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND Type = ? ORDER BY CreateAt DESC LIMIT 1",
                "tb_message"),
                new String[]{String.valueOf(uid), String.valueOf(MessageType.MONITOR)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Gson gson = new Gson();
            String content = cursor.getString(cursor.getColumnIndex("Content"));
            String createTime = cursor.getString(cursor.getColumnIndex("CreateAt"));
            cursor.close();
            if (content != null && !content.isEmpty()) {
                monitor = gson.fromJson(content, JPushExtrasMonitor.class);
                monitor.setReceivedTime(createTime);
                List<JPushExtrasMonitor.AlertNoticeInfosBean> alertInfos = gson.fromJson(monitor.getDetail(),
                        new TypeToken<List<JPushExtrasMonitor.AlertNoticeInfosBean>>() {
                        }.getType());
                monitor.setAlertNoticeInfos(alertInfos);
            }
        }
        return monitor;
    }

    /**
     * The update runs only after the query finds at least one row for this user and notification
     * id. JPushNotificationId is rewritten with its existing value.
     */
    public void markReadByNotificationId(long uid, long notificationId) {
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND JPushNotificationId = ?",
                "tb_message"),
                new String[]{String.valueOf(uid), String.valueOf(notificationId)});
        if (cursor != null && cursor.getCount() > 0) {
            database.update("tb_message",
                    buildReadByNotificationValues(uid, notificationId),
                    "Uid = ? AND JPushNotificationId = ?",
                    new String[]{String.valueOf(uid), String.valueOf(notificationId)});
            cursor.close();
        }
    }

}
