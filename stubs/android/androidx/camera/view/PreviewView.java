package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.profile.ViewPort;

/**
 * Stand-in for CameraX's PreviewView (CameraX is not served): a plain frame; the stand-in camera
 * shows no live picture.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPort getViewPort() {
        return new ViewPort(getWidth(), getHeight());
    }

    public Object getSurfaceProvider() {
        return this;
    }
}
