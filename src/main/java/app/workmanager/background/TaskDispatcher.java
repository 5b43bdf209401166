package app.workmanager.background;

public final class TaskDispatcher implements Runnable {
    public final int kind;

    public final FrameEventListener target;

    public final FrameEvent argument;

    public TaskDispatcher(FrameEventListener target, FrameEvent argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every kind hands the argument to the listener the same way.
        target.onEvent(argument);
    }
}
