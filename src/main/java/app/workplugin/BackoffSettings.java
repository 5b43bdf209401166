/*
 * Retry backoff settings from a plugin request; the delay is boxed, so it may be null.
 */
package app.workplugin;

public final class BackoffSettings {
    public Long delay;
    public BackoffType policy;
}
