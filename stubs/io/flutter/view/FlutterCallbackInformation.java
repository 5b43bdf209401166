// Stand-in for Flutter's callback lookup: the host side registers handle -> callback information.
package io.flutter.view;

import java.util.HashMap;

public final class FlutterCallbackInformation {
    public static final HashMap<Long, FlutterCallbackInformation> REGISTERED = new HashMap<>();
    public final String callbackName, callbackLibraryPath;

    /**
     * The constructor is public here, while Flutter's is private and reached only through the
     * engine lookup.
     */
    public FlutterCallbackInformation(String callbackName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackLibraryPath = callbackLibraryPath;
    }

    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return REGISTERED.get(handle);
    }
}
