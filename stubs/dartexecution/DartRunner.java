// Stand-in for the Flutter Dart executor: records the runs it is asked for; there is no Dart VM.
package dartexecution;

import android.content.res.AssetManager;

import dart.MessengerHandle;

import java.util.ArrayList;
import java.util.List;

public final class DartRunner {
    public final MessengerHandle messenger;
    public boolean running;
    public List<String> entrypointArgs;
    public final Jni jni = new Jni();

    public DartRunner(MessengerHandle messenger) {
        this.messenger = messenger;
    }

    public static final class Jni {
        // Each run as [bundle path, function, library path].
        public final List<List<String>> runs = new ArrayList<>();

        public void runBundleAndSnapshotFromLibrary(String bundlePath, String function, String library, AssetManager assets, Object unused, List args) {
            // The asset manager and entrypoint arguments are dropped here, while FlutterJNI hands
            // them to the engine.
            runs.add(List.of(bundlePath, function, library));
        }
    }
}
