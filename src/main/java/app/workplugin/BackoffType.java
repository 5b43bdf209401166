/*
 * Backoff kinds in the plugin request model, with the same names as app.work.Backoff.
 */
package app.workplugin;

public enum BackoffType { EXPONENTIAL, LINEAR }
