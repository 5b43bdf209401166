// Stand-in for the Flutter loader's result: where the app's Dart bundle lies.
package loader;

public final class LoaderResult {
    public final Paths paths = new Paths();

    public LoaderResult(String appBundlePath) {
        paths.appBundlePath = appBundlePath;
    }

    public static final class Paths {
        public String appBundlePath;
    }
}
