/*
 * The existing-work choices that a one-time task request may carry.
 */
package app.workplugin;

public enum OneTimePolicy { APPEND, KEEP, REPLACE, UPDATE }
