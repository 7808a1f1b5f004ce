/*
 * Draws one filled trapezoid. setShape stores the sizes, the color and the slant side, onMeasure
 * sizes the view from them, and onDraw traces the outline into a reused Path. Before setShape all
 * sizes are 0, so nothing is drawn and wrap_content gives a 0 by 0 view.
 */
package com.zenmedex.house.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 梯形view：tab选中时的背景。上边短、下边长，斜边在右侧或左侧
 */
public class TrapezoidView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Width of the rectangular part, i.e. the top edge.
     */
    private int mShapeWidth;
    private int mShapeHeight;
    /**
     * Horizontal extent of the slanted edge, so the bottom edge is mShapeWidth + mTrapezoidWidth.
     */
    private int mTrapezoidWidth;
    /**
     * true puts the slant on the left edge, false on the right edge.
     */
    private boolean mSlantLeft;

    public TrapezoidView(Context context) {
        super(context);
    }

    public TrapezoidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrapezoidView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param width          上边（矩形部分）的宽度，px
     * @param height         梯形的高度，px
     * @param trapezoidWidth 斜边的水平宽度，px
     * @param color          填充颜色（颜色值，不是资源id）
     * @param slantLeft      true：斜边在左侧；false：斜边在右侧
     */
    public void setShape(int width, int height, int trapezoidWidth, int color, boolean slantLeft) {
        mShapeWidth = width;
        mShapeHeight = height;
        mTrapezoidWidth = trapezoidWidth;
        mSlantLeft = slantLeft;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        // Both calls are needed: the measured size depends on the new sizes, and the drawing
        // depends on the color and outline.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout's exact or match_parent sizes win; wrap_content takes the shape's size.
        setMeasuredDimension(resolveSize(mShapeWidth + mTrapezoidWidth, widthMeasureSpec),
                             resolveSize(mShapeHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn from the view's top left corner; whatever exceeds the view's size is clipped.
        mPath.reset();
        if (mSlantLeft) {
            // Slant on the left with width 100, trapezoidWidth 20 and height 40: the top runs from
            // x 20 to 120, the bottom from 0 to 120.
            mPath.moveTo(mTrapezoidWidth, 0);
            mPath.lineTo(mTrapezoidWidth + mShapeWidth, 0);
            mPath.lineTo(mTrapezoidWidth + mShapeWidth, mShapeHeight);
            mPath.lineTo(0, mShapeHeight);
        } else {
            // Slant on the right with the same numbers: the top runs from 0 to 100, the bottom
            // from 0 to 120.
            mPath.moveTo(0, 0);
            mPath.lineTo(mShapeWidth, 0);
            mPath.lineTo(mShapeWidth + mTrapezoidWidth, mShapeHeight);
            mPath.lineTo(0, mShapeHeight);
        }
        // Closing joins the last point back to the first, so the fill covers the whole outline.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
