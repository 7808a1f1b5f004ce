// Stand-in for the picture picker library 2.x (com.luck.picture.lib.PictureSelectionModel), which
// no reachable registry serves: the options of one camera or gallery request, started with
// forResult. The platform's camera and picker do the work; nothing is cropped or compressed, the
// crop and compress options are kept only.
package com.luck.picture.lib;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final boolean camera;

    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    // The options below belong to the library's own screens; the platform's camera and picker have
    // none of them, so they are accepted and have no effect.

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    /**
     * Starts the camera (a photo written to a file in the app's cache) or the image picker; the
     * answer reaches the fragment's onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        Context context = selector.getFragment().getActivity();
        PictureSelector.pendingSelectionMode = selectionMode;
        PictureSelector.pendingCameraFile = null;
        PictureSelector.pendingCameraUri = null;
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photo = new File(PictureSelector.cacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                output = Uri.fromFile(photo);
            } else {
                // file:// Uris may not leave the app here; the camera writes into a new media
                // entry that obtainMultipleResult copies into the file.
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    output = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (RuntimeException e) {
                    output = null;
                }
                PictureSelector.pendingCameraUri = output;
            }
            if (output != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            PictureSelector.pendingCameraFile = photo;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The library's own picker applies selectionMode itself, but the platform picker gets
            // only EXTRA_ALLOW_MULTIPLE, so in this stub single mode is enforced later in
            // obtainMultipleResult by keeping only the first picture that copies.
            if (selectionMode == PictureConfig.MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        selector.getFragment().startActivityForResult(intent, requestCode);
    }
}
