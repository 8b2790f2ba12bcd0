/*
 * Part of the small working replacement for the push SDK and its server: a pushed message.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private final String topic;
    private final String alias;
    private final boolean notified;

    public MiPushMessage(String topic, String alias, boolean notified) {
        this.topic = topic;
        this.alias = alias;
        this.notified = notified;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isNotified() {
        return notified;
    }

    @Override
    public String toString() {
        return "topic={" + topic + "},alias={" + alias + "},notified={" + notified + "}";
    }
}
