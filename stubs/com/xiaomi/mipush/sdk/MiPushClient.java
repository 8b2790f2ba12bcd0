/*
 * Part of the small working replacement for the push SDK and its server. The app's push state
 * (registration id, enabled flag, aliases, user accounts, topics) is kept in SharedPreferences.
 * Each command's result goes out later, from the main looper, as a broadcast to the app's own
 * package, which PushMessageReceiver turns back into a call.
 */
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND_MESSAGE = "command_message";

    private static final String PREFS_NAME = "mipush";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOPIC = "topic";
    private static final long ERROR_INVALID_PAYLOAD = 70000001L;

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            answer(context, COMMAND_REGISTER, Collections.<String>emptyList(), ERROR_INVALID_PAYLOAD, "empty app id or key");
            return;
        }
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            // The registration id is a random UUID made here and kept in SharedPreferences, so it
            // stays the same until app data is cleared; in the real SDK the push server assigns
            // it.
            regId = UUID.randomUUID().toString();
            prefs.edit().putString("regId", regId).putBoolean("enabled", true).commit();
        }
        answer(context, COMMAND_REGISTER, Collections.singletonList(regId), 0, null);
    }

    public static void setAlias(Context context, String alias, String category) {
        change(context, KEY_ALIAS, alias, true, COMMAND_SET_ALIAS);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(context, KEY_ALIAS, alias, false, COMMAND_UNSET_ALIAS);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        change(context, KEY_ACCOUNT, userAccount, true, COMMAND_SET_ACCOUNT);
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        change(context, KEY_ACCOUNT, userAccount, false, COMMAND_UNSET_ACCOUNT);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(context, KEY_TOPIC, topic, true, COMMAND_SUBSCRIBE_TOPIC);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(context, KEY_TOPIC, topic, false, COMMAND_UNSUBSCRIBE_TOPIC);
    }

    public static List<String> getAllAlias(Context context) {
        return read(context, KEY_ALIAS);
    }

    public static List<String> getAllUserAccount(Context context) {
        return read(context, KEY_ACCOUNT);
    }

    public static List<String> getAllTopic(Context context) {
        return read(context, KEY_TOPIC);
    }

    public static void enablePush(Context context) {
        prefs(context).edit().putBoolean("enabled", true).commit();
        Logger.log("enablePush");
    }

    public static void disablePush(Context context) {
        prefs(context).edit().putBoolean("enabled", false).commit();
        Logger.log("disablePush");
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static List<String> read(Context context, String key) {
        List<String> values = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                values.add(array.getString(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Alias, account and topic changes only edit a JSON list in SharedPreferences, which the
     * getAll methods read back, whereas the real SDK sends them to the push server; setting a
     * value already present moves it to the end.
     */
    private static void change(Context context, String key, String value, boolean add, String command) {
        if (TextUtils.isEmpty(value)) {
            answer(context, command, Collections.<String>emptyList(), ERROR_INVALID_PAYLOAD, "empty " + key);
            return;
        }
        List<String> values = read(context, key);
        values.remove(value);
        if (add) {
            values.add(value);
        }
        prefs(context).edit().putString(key, new JSONArray(values).toString()).commit();
        answer(context, command, Arrays.asList(value), 0, null);
    }

    /**
     * No server is asked: the result is made here and sent as a broadcast from the main looper,
     * with result code 0 unless the value, app id or key is empty.
     */
    private static void answer(final Context context, String command, List<String> arguments, long resultCode, String reason) {
        final MiPushCommandMessage message = new MiPushCommandMessage(command, arguments, resultCode, reason);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Logger.log("command result: " + message);
                Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_COMMAND_MESSAGE, message);
                context.sendBroadcast(intent, context.getPackageName() + ".permission.MIPUSH_RECEIVE");
            }
        });
    }
}
