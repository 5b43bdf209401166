/*
 * What UniqueEnqueue does with unfinished work that already holds the unique name.
 */
package app.work;

public enum UniqueWorkPolicy { KEEP, REPLACE, APPEND_OR_REPLACE }
