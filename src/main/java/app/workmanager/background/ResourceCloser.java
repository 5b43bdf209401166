/*
 * Image handler that closes its held image source when a frame is handled, without reading the
 * frame. Only the second constructor argument is kept as the resource.
 */
package app.workmanager.background;

import androidx.camera.core.ImageProcessingUtil;

public final class ResourceCloser implements ImageHandler {

    public final int kind;

    public final ImageSource resource;

    public ResourceCloser(ImageSource first, ImageSource second, int kind) {
        this.kind = kind;
        this.resource = second;
    }

    @Override
    public final void handle(ImageFrame frame) throws Exception {
        switch (kind) {
            case 0: {
                // Reading the static field makes sure the utility class is initialised.
                int utilState = ImageProcessingUtil.a;
                // Kind 0 accepts a null resource and skips it. Every other kind calls close
                // without checking, so it needs a non-null resource.
                if (resource != null) {
                    resource.close();
                }
                return;
            }
            default: {
                int utilState = ImageProcessingUtil.a;
                resource.close();
                return;
            }
        }
    }
}
