package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.profile.m1_2;

/**
 * Stand-in for CameraX's PreviewView (CameraX is not served): a plain frame; the stand-in camera
 * shows no live picture.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public m1_2 getViewPort() {
        return new m1_2(getWidth(), getHeight());
    }

    public Object getSurfaceProvider() {
        return this;
    }
}
