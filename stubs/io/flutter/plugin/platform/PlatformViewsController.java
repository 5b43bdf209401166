// Stand-in for the Flutter platform views controller handed to a new engine (unused here).
package io.flutter.plugin.platform;

public final class PlatformViewsController {
}
