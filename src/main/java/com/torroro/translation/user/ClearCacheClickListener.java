/*
 * Handles a tap on a button in the cache-clearing dialog. Mode 0 only dismisses the dialog. Any
 * other mode also deletes the entries directly inside FileUtils.getTempDir(), resets the owning
 * SettingFragment's cacheSize and label to zero, and shows a success toast.
 */
package com.torroro.translation.user;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import utils.FileUtils;

public final class ClearCacheClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int mode;
    public final SettingFragment owner;

    public ClearCacheClickListener(SettingFragment fragment, Dialog dialog, int mode) {
        this.mode = mode;
        owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                // listFiles returns null when the directory is missing or cannot be listed, hence
                // the null check. delete removes a subdirectory only when it is empty, and each
                // delete result is not checked.
                File[] files = FileUtils.getTempDir().listFiles();
                if(files != null) {
                    for(File file : files)
                        file.delete();
                }
                owner.cacheSize = 0L;
                owner.cacheSizeText.setText("0KB");
                Toast.makeText(owner.q(), "清除成功", Toast.LENGTH_SHORT).show();
        }
    }
}
