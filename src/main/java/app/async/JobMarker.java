package app.async;

public final class JobMarker {
    public static final JobMarker INSTANCE = new JobMarker();
}
