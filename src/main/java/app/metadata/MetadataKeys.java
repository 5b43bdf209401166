package app.metadata;

public final class MetadataKeys {
}
