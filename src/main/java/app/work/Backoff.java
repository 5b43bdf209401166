/*
 * How a retry delay grows; WorkSpecRecord starts every spec at EXPONENTIAL.
 */
package app.work;

public enum Backoff { EXPONENTIAL, LINEAR }
