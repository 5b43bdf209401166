/*
 * The out-of-quota choices in the plugin request model.
 */
package app.workplugin;

public enum QuotaMode { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }
