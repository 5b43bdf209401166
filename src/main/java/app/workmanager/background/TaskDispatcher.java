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
        // Both branches hand the argument to the listener the same way, so kind does not change
        // the outcome.
        switch (kind) {
            case 0:
                target.onEvent(argument);
                return;
            default:
                target.onEvent(argument);
                return;
        }
    }
}
