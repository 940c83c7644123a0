/*
 * Image view that only forwards the three-argument constructor to AppCompatImageView, which gives
 * it app-compat image and background tint support.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app-compat image view.
 */
public class BaseImageView extends AppCompatImageView {

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
