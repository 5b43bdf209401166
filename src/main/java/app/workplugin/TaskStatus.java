package app.workplugin;

public enum TaskStatus { SCHEDULED, STARTED, RETRYING }
