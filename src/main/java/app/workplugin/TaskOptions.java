package app.workplugin;

/** Per-task settings from Dart; none is read on this side yet. */
public final class TaskOptions {
}
