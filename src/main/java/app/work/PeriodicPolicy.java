/*
 * The choices for handling existing periodic work; WorkConversions defaults to KEEP.
 */
package app.work;

public enum PeriodicPolicy { KEEP, REPLACE, UPDATE }
