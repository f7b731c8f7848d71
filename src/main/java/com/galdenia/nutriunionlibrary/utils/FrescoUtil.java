package com.galdenia.nutriunionlibrary.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Builds Fresco requests and controllers that decode images down to the size they are shown at,
 * so large pictures do not fill the memory cache at full resolution.
 */
public class FrescoUtil {

    /**
     * Edge in pixels used for thumbnails (avatars, product logos in lists).
     */
    private static final int SMALL_SIZE = 200;

    /**
     * Request decoded at most width x height. A width or height of 0 or less decodes at full
     * size.
     */
    public static ImageRequest createIamgeResizeRequest(Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return builder.build();
    }

    /**
     * Controller for the resized request. It reuses the view's current controller where it can;
     * the caller sets it on the view.
     */
    public static PipelineDraweeController createResizeDraweeController(Uri uri, SimpleDraweeView view,
                                                                       int width, int height) {
        return (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(createIamgeResizeRequest(uri, width, height))
                .setOldController(view.getController())
                .build();
    }

    /**
     * Shows a thumbnail: decoded at most 200 x 200 and kept in the small-image disk cache.
     */
    public static void smallSqureController(Uri uri, SimpleDraweeView view) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(SMALL_SIZE, SMALL_SIZE))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Shows a possibly animated image (GIF/WebP) at most width x height; animations start as
     * soon as they are loaded.
     */
    public static void gifController(Uri uri, SimpleDraweeView view, int width, int height) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(createIamgeResizeRequest(uri, width, height))
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Shows the image decoded at most width x height.
     */
    public static void setImage(Uri uri, SimpleDraweeView view, int width, int height) {
        view.setController(createResizeDraweeController(uri, view, width, height));
    }
}
