// Stand-in for CameraX's device quirk of that name: a marker found by app.quirks.QuirkLookup.
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureFailedForSpecificCombinationQuirk {
}
