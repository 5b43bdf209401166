/*
 * The existing-work choices that a periodic task request may carry.
 */
package app.workplugin;

public enum PeriodicMode { KEEP, REPLACE, UPDATE }
