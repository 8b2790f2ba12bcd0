/*
 * Receives MiPush callbacks and records the latest registration id, alias, account, topic and
 * accept-time window in instance fields. Every callback logs the full message under
 * QDApplication.TAG, then posts a Message to the shared handler from QDApplication.getHandler. The
 * three message callbacks post an empty string or null as obj, with what left at 0. The register
 * and command callbacks put a result label in obj and set what to 10 on a successful register or
 * 11 on a failed one. The handler acts only on what 10, by clearing notifications.
 */
package com.lorvavia.kkkwan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGameMessageReceiver extends PushMessageReceiver {
    /**
     * These fields hold the last values the push service reported. Command results set them only
     * on success; incoming messages can also set mTopic or mAlias.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is a 12-hour clock with no AM/PM marker, so 13:05:09 on March 2 formats as 03-02
        // 01:05:09.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    // 接收服务器发送的透传消息
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(QDApplication.TAG, "onReceivePassThroughMessage is called. " + message.toString());
        // Topic takes priority over alias. A message carrying both sets only mTopic; one carrying
        // neither changes nothing.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // The Message comes from the pool via Message.obtain. Its what stays 0, so the handler
        // does not clear notifications for it.
        Message msg = Message.obtain();
        msg.obj = "";
        // Relies on QDApplication.onCreate having created the handler; before that, getHandler
        // returns null.
        QDApplication.getHandler().sendMessage(msg);
    }

    // 接收服务器推送的通知消息
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(QDApplication.TAG, "onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message msg = Message.obtain();
        msg.obj = "";
        QDApplication.getHandler().sendMessage(msg);
    }

    // 用户点击通知消息
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(QDApplication.TAG, "onNotificationMessageClicked is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message msg = Message.obtain();
        // obj is set to the empty string only when isNotified is true and otherwise stays null.
        // The handler's TextUtils.isEmpty check treats both values alike.
        if(message.isNotified())
        {
        	msg.obj = "";
        }
        QDApplication.getHandler().sendMessage(msg);
    }

    // 接收客户端注册_服务器返回结果
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(QDApplication.TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // This is the first command argument, or null when the list is null or empty. On a
        // successful register it is stored as the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        // flag stays 0 unless the command is register: 10 means success and 11 means failure.
        int flag=0;
        if ("register".equals(command)) {
        	
            // Result code 0 means success; any other code counts as failure, and the label carries
            // no reason.
            if (message.getResultCode() == 0L) {
            	flag = 10;
                mRegId = cmdArg1;
                log = "register_success:";
            } else {
            	flag = 11;
                log = "register_fail:";
            }
        } else {
            // For other commands obj carries the reason text from the message, and what stays 0.
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.what = flag;
        msg.obj = log;
        QDApplication.getHandler().sendMessage(msg);
    }

    // 接收客户端相关命令结果
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(QDApplication.TAG, "onCommandResult is called. " + message.toString());
        // Register is handled as in onReceiveRegisterResult. Every other command leaves flag at 0
        // and builds a label such as set_alias_success:bob or set_alias_fail: followed by the
        // reason.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // The second argument is used only by accept-time, where it is stored as the end of the
        // window.
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        int flag=0;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
            	flag =10;
                mRegId = cmdArg1;
                log = "register_success:";
            } else {
            	flag=11;
                log = "register_fail:";
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = "set_alias_success:" + mAlias;
            } else {
                log = "set_alias_fail:" + message.getReason();
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Even on unset, the argument is stored, so mAlias holds the alias that was just
                // removed. The unset-account and unsubscribe branches below do the same.
                mAlias = cmdArg1;
                log = "unset_alias_success:" + mAlias;
            } else {
                log = "unset_alias_fail:" + message.getReason();
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = "set_account_success:" + mAccount;
            } else {
                log = "set_account_fail:" + message.getReason();
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = "unset_account_success:" + mAccount;
            } else {
                log = "unset_account_fail:" + message.getReason();
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = "subscribe_topic_success:" + mTopic;
            } else {
                log = "subscribe_topic_fail:" + message.getReason();
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = "unsubscribe_topic_success:" + mTopic;
            } else {
                log = "unsubscribe_topic_fail:" + message.getReason();
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Start and end come from the first two arguments. The success label does not
                // include them.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = "set_accept_time_success:";
            } else {
                log = "set_accept_time_fail:" + message.getReason();
            }
        } else {
            // Any command not matched above passes through only the reason text.
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.what = flag;
        msg.obj = log;
        QDApplication.getHandler().sendMessage(msg);
    }
}
