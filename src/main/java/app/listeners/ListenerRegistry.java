package app.listeners;

// Registry the kind-15 and kind-19 handlers take and ignore.
public class ListenerRegistry {
}
