// Stand-in for the picture picker library 2.x (com.luck.picture.lib.PictureSelector), which no
// reachable registry serves: opens the platform's camera or image picker for a fragment and turns
// the activity result into local picture files.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Application context of the last create call; picked documents are copied through it. */
    static Context appContext;
    /** The camera's photo file, remembered between forResult and obtainMultipleResult. */
    static File pendingCameraFile;
    /** Where the camera was told to write, when that is not pendingCameraFile itself. */
    static Uri pendingCameraUri;
    /** The selection mode of the last request. */
    static int pendingSelectionMode = PictureConfig.SINGLE;

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        appContext = fragment.getActivity().getApplicationContext();
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored here and in openCamera, so only pictures are offered, whereas the
        // library uses it to choose images, video or audio.
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    Fragment getFragment() {
        return fragment;
    }

    /**
     * The pictures an activity result carries. Documents picked in the gallery (getData or
     * getClipData) are copied into the app's cache so that each path is a real file; a camera
     * result (no Uri in data) gives the photo file the camera was told to write. Empty when
     * nothing could be read.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (!uris.isEmpty()) {
            // Picked documents can be read only after create has run in this process, while the
            // library's version reads a ready list from the Intent and needs no earlier call.
            if (appContext == null) {
                return result;
            }
            ContentResolver resolver = appContext.getContentResolver();
            for (int i = 0; i < uris.size(); i++) {
                if (pendingSelectionMode == PictureConfig.SINGLE && !result.isEmpty()) {
                    break;
                }
                Uri uri = uris.get(i);
                String mime = resolver.getType(uri);
                String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                File target = new File(cacheDir(appContext),
                        "PICK_" + System.currentTimeMillis() + "_" + i + "." + (extension == null ? "jpg" : extension));
                if (copy(resolver, uri, target)) {
                    result.add(new LocalMedia(target.getPath(), 0, PictureMimeType.ofImage(),
                            mime == null ? "image/jpeg" : mime));
                }
            }
            return result;
        }

        // Unlike the library, which returns an empty list when data is null, this stub still
        // answers with the camera photo remembered by forResult, since a camera may return no
        // Intent at all.
        File photo = pendingCameraFile;
        Uri photoUri = pendingCameraUri;
        pendingCameraFile = null;
        pendingCameraUri = null;
        if (photo == null) {
            return result;
        }
        if (photoUri != null && appContext != null) {
            copy(appContext.getContentResolver(), photoUri, photo);
        }
        // A camera that was given no output place returns only a small bitmap in the extras.
        if (photo.length() == 0 && data != null) {
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            if (thumbnail instanceof Bitmap) {
                writeJpeg((Bitmap) thumbnail, photo);
            }
        }
        if (photo.isFile() && photo.length() > 0) {
            result.add(new LocalMedia(photo.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg"));
        }
        return result;
    }

    /** The app's external cache folder, or its internal one when there is no external storage. */
    static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    private static boolean copy(ContentResolver resolver, Uri uri, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            target.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void writeJpeg(Bitmap bitmap, File target) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            target.delete();
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
