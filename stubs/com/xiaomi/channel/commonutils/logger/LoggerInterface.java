/*
 * Part of the small working replacement for the push SDK and its server: where the push client
 * writes its log lines.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
