/*
 * A Glide bitmap transformation that draws the source image through a shader into a same-size
 * ARGB_8888 bitmap, filling only a rounded-rectangle path whose rounded corners are picked by the
 * corner type. transform hands off to roundBitmap, which prepares the target canvas and paint;
 * drawRoundedCorners builds the eight-value radius array for the chosen type, and addRoundRectPath
 * fills that shape. radius and cornerType are fixed at construction and feed the disk cache key,
 * equals and hashCode, so transforms with equal settings share cached results.
 */
package com.zenmedex.house.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角效果
 */

public class RoundedCornersTransform extends BitmapTransformation
{
    /**
     * 圆角弧度
     */
    private float radius;
    /**
     * Chooses which of the four corners get the radius; it must be non-null, since both the switch
     * and the cache key dereference it.
     */
    private CornerType cornerType;

    /**
     * Values are stored as given and radius is not checked; a zero radius draws plain square
     * corners.
     */
    public RoundedCornersTransform(float radius, CornerType type)
    {
        this.radius = radius;
        this.cornerType = type;
    }

    /**
     * 获取与此转换关联的唯一标识符数据。以便 Glide 使用此转换将加载的图像存入磁盘并能识别其他情况下加载的相同图像
     */
    private static final byte[] cacheKeyBytes =
            ("com.zenmedex.house" +
                    "RoundedCornersTransform.1").getBytes(CHARSET);

    /**
     * The requested outWidth and outHeight are ignored; the output always has the source bitmap's
     * own size.
     */
    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    /**
     * Writes the class bytes, then radius and cornerType. It must stay consistent with equals and
     * hashCode below.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        md.update(cacheKeyBytes);
        // The float is concatenated with the enum name, e.g. radius 8 and TOP give 8.0TOP, so two
        // transforms write the same bytes only when both values match.
        md.update((radius + cornerType.name()).getBytes(CHARSET));
    }

    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source)
    {
        // A null source yields null without taking anything from the pool.
        if (source == null)
        {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();

        // A pooled bitmap of the source's size is reused when one is returned, otherwise a new one
        // is created; ARGB_8888 keeps an alpha channel so the cut-away corners can stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null)
        {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Because result and source share a size, the shader paints each source pixel at its own
        // coordinates, so filling the path copies exactly the covered part of the image;
        // anti-aliasing smooths the curved edges.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // A fresh Path is made per call because addRoundRect appends to whatever the path already
        // holds.
        Path path = new Path();
        drawRoundedCorners(canvas, paint, path, width, height);
        return result;
    }

    /**
     * Each case builds the eight radii Path.addRoundRect expects, as x,y pairs for top-left,
     * top-right, bottom-right and bottom-left with zero meaning a square corner; for example
     * TOP_LEFT_BOTTOM_RIGHT sets the first and third pairs.
     */
    private void drawRoundedCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        float [] radiusArray;
        switch (cornerType)
        {
            case ALL:
                radiusArray = new float[]{
                        radius, radius,
                        radius, radius,
                        radius, radius,
                        radius, radius
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                radiusArray = new float[]{
                        radius, radius,
                        0, 0,
                        0, 0,
                        0, 0
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                radiusArray = new float[]{
                        0, 0,
                        radius, radius,
                        0, 0,
                        0, 0
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                radiusArray = new float[]{
                        0, 0,
                        0, 0,
                        0, 0,
                        radius, radius
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                radiusArray = new float[]{
                        0, 0,
                        0, 0,
                        radius, radius,
                        0, 0
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP:
                radiusArray = new float[]{
                        radius, radius,
                        radius, radius,
                        0, 0,
                        0, 0
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                radiusArray = new float[]{
                        0, 0,
                        0, 0,
                        radius, radius,
                        radius, radius
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case LEFT:
                radiusArray = new float[]{
                        radius, radius,
                        0, 0,
                        0, 0,
                        radius, radius
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case RIGHT:
                radiusArray = new float[]{
                        0, 0,
                        radius, radius,
                        radius, radius,
                        0, 0
                };
                // X 轴从左上角刚开始一个个顺时针进行x,y轴像素点设定，
                // 这个radius为[水平(x)，垂直(y)]的半径
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                radiusArray = new float[]{
                        radius, radius,
                        0, 0,
                        radius, radius,
                        0, 0
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radiusArray = new float[]{
                        0, 0,
                        radius, radius,
                        0, 0,
                        radius, radius
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                radiusArray = new float[]{
                        radius, radius,
                        radius, radius,
                        radius, radius,
                        0, 0
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                radiusArray = new float[]{
                        0, 0,
                        radius, radius,
                        radius, radius,
                        radius, radius
                };
                addRoundRectPath(radiusArray, canvas, paint, path, width, height);
                break;
            // Every constant has a case above, so this branch is reached only if a constant is
            // added to CornerType without a matching case.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");

        }
    }

    private void addRoundRectPath(float[] radiusArray, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle spans the whole bitmap from (0,0) to (width,height), so only the corners
        // are cut away.
        path.addRoundRect(new RectF(0f, 0f, width, height),
                radiusArray, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * Names the corner combinations that drawRoundedCorners handles; each of the thirteen
     * constants has its own case there.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        TOP_LEFT_BOTTOM_RIGHT, TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT,
    }


    /**
     * Two instances compare equal when radius and corner type match, as the digest bytes do.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && radius == ((RoundedCornersTransform) o).radius
                && cornerType == ((RoundedCornersTransform) o).cornerType;
    }

    @Override
    public int hashCode() {
        // Hashes the same fixed string plus radius and corner type that the cache key uses, so
        // equal instances, which share both values, always hash alike.
        return ("com.zenmedex.house" +
                "RoundedCornersTransform.1" + radius + cornerType).hashCode();
    }
}
