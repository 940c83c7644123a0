/*
 * Clips the image to a circle or a rounded rectangle before the base class draws it, using two
 * styled attributes read once in the constructor. With neither set, it draws unclipped.
 */
package com.torroro.translation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import ui.ResourceIds;

import widget.BaseImageView;

class RoundImageViewV2 extends BaseImageView {
    public final boolean circular;
    public final float cornerRadius;
    public Path clipPath;

    public RoundImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.themeIds);
        //是否为正圆
        circular = typedArray.getBoolean(0, false);
        // Read as whole pixels. A value of 0 means square corners.
        cornerRadius = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The path is rebuilt on every draw, so it follows the view's current size.
        clipPath = new Path();
        float halfWidth = 1.0f * this.getWidth() / 2;
        float halfHeight = 1.0f * this.getHeight() / 2;
        if (circular) { //正圆
            // Uses the smaller half-size. For example, 200x100 gives radius 50, a circle in the
            // middle.
            float radius = Math.min(halfWidth, halfHeight);
            clipPath.addCircle(halfWidth, halfHeight, radius, Path.Direction.CW);
        } else {//设置圆角矩形
            //判断图片是否有圆角
            if (cornerRadius > 0)
                clipPath.addRoundRect(0, 0, this.getWidth(), this.getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        }

        // The path is empty when the circle flag is off and the radius is 0, and then no clip is
        // applied. The save and restore keep the clip from reaching later drawing.
        if (!clipPath.isEmpty()) canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
