/*
 * Key listener for dialogs that consumes the back key press; mode and target are stored at
 * construction.
 */
package ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截对话框的返回键按下事件
 *
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final Object target;
    public final int mode;

    public DialogKeyListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True only for the back key's ACTION_DOWN, so the dialog's own back handling never sees
        // the press; the ACTION_UP and all other keys return false.
        boolean press = keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN;
        return press;
    }

}
