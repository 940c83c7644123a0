package com.torroro.translation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import widget.BaseImageView;

/**
 * Draws the drawable through imageMatrix, which fits it inside the view and can turn it by 90,
 * 180 or 270 degrees.
 */
public class FlexibleImageView extends BaseImageView {

    public int rotation;
    public Matrix imageMatrix;

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        //有缩放旋转矩阵时按矩阵绘制
        int saveCount = canvas.getSaveCount();
        canvas.save();
        if (imageMatrix != null) {
            canvas.concat(imageMatrix);
        }
        drawable.draw(canvas);
        // Restores to the count taken before save(), so the concat does not affect anything drawn
        // after this view.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        if (getDrawable() == null) {
            return;
        }

        // The matrix is built here and again when the view's size changes, so setRotate must be
        // called before the drawable is set. 90 and 270 swap width and height.
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        if (rotation % 180 == 90) {//旋转了90度，宽高相反
            int temp = intrinsicWidth;
            intrinsicWidth = intrinsicHeight;
            intrinsicHeight = temp;
        }

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float scale;
        if (intrinsicWidth <= viewWidth && intrinsicHeight <= viewHeight) {
            // case 1: image is smaller than view size
            scale = Math.min(viewWidth / intrinsicWidth, viewHeight / intrinsicHeight);
        } else {
            // case 2: image is bigger than view size
            scale = Math.min(viewWidth / intrinsicWidth, viewHeight / intrinsicHeight);
        }
        // 计算缩放后图片与控件的距离
        float valueX = Math.round(((viewWidth - intrinsicWidth * scale) * 0.5f));
        float valueY = Math.round(((viewHeight - intrinsicHeight * scale) * 0.5f));

        imageMatrix = new Matrix();
        if (rotation == 0) {
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate(valueX, valueY);
        } else {
            // 旋转90度：
            imageMatrix.setScale(scale, scale);
            imageMatrix.postRotate(rotation);// 以原点为中心旋转
            // Rotating about the origin moves the image off the view, for 90 to x in
            // [-w*scale, 0]. Shifting its rotated bounds to (valueX, valueY) centres it.
            RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            imageMatrix.mapRect(bounds);
            imageMatrix.postTranslate(valueX - bounds.left, valueY - bounds.top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so the matrix is built again for the new one.
        setImageDrawable(getDrawable());
    }

    public void setRotate(int rotate) {
        this.rotation = rotate;
    }

    public FlexibleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
