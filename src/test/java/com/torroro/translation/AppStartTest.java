/*
 * Starts the app the way the system does and renders the launcher screen. It collects the text of
 * every visible TextView in the activity window, and in the latest dialog if one is showing, and
 * prints it. It then draws the activity into a bitmap, dims it, draws each dialog centred on top,
 * and saves the result as a PNG. The qualifiers fix the screen at 360×720 dp at xhdpi, which is
 * 720×1440 pixels.
 */
package com.torroro.translation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the Application from the manifest, then the launcher activity, as the system starts them.
 * Prints the texts on screen and writes the screenshot target/app-start.png (start.sh runs it with
 * Robolectric's native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherActivityShowsItsScreen() throws Exception {
        // Checks that Robolectric created the manifest's Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BackLightApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        // The agreement dialog appears only on a first start, so it is added only when it is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        List<String> texts = new ArrayList<>();
        for (View window : windows) {
            collectTexts(window, texts);
        }
        System.out.println("Texts on screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        // The activity window is first in the list and sets the bitmap size. Any further windows
        // are dialogs painted over it.
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            // 0x99000000 is black at alpha 0x99, which dims the screen beneath the dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog: a 600-pixel-wide dialog on the 720-pixel screen is moved right
            // by (720 − 600) / 2 = 60. Save and restore keep the offset from carrying over to the
            // next window.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertFalse(texts.isEmpty());
        assertTrue(png.length() > 0);
    }

    /**
     * Walks the tree depth first and skips every view that is not VISIBLE, together with all its
     * children. Empty texts are left out. Buttons and other TextView subclasses are collected too.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
