/*
 * Runnable that acts on a pending request: kind 0 cancels the request's completion by passing true
 * to cancel, and every other kind calls release on the request instead.
 */
package app.workmanager.background;

public final class FutureCanceller implements Runnable {

    public final int kind;

    public final PendingRequest future;

    public FutureCanceller(PendingRequest request, int kind) {
        this.kind = kind;
        this.future = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.future.completion.cancel(true);
                return;
            default:
                this.future.release();
                return;
        }
    }
}
