/*
 * Click handler for MainActivity's license and update dialogs, where action picks the behaviour.
 * Action 0 dismisses the license dialog and closes the activity. Action 1 records that the license
 * was shown and opens the main UI. Action 2 dismisses the update dialog and closes. Any other
 * value sends the user to an installed app store to update.
 */
package ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import logging.AppLog;
import com.torroro.translation.MainActivity;
import com.torroro.translation.data.GlobalConfigInfo;
import com.bumptech.glide.InputUtils;
import core.ConfigHolder;

// 通用按钮
public final class ButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public ButtonClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.licenseDialog.dismiss();
                activity.finish();
                break;
            case 1:
                ConfigHolder appConfig = ConfigHolder.instance;
                GlobalConfigInfo config = appConfig.config;
                // The flag is set on the shared config and written back through box.put before the
                // dialog closes and initMainUi runs.
                config.hasShowLicense = true;
                appConfig.box.put(config);
                activity.licenseDialog.dismiss();
                activity.initMainUi();
                break;
            case 2:
                activity.updateDialog.dismiss();
                activity.finish();
                break;
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market URI takes its package name from Globals.settings.context, while store
                // detection uses AppInfo.appContext, so both must be set before this branch runs.
                intent.setData(Uri.parse("market://details?id=" + Globals.settings.context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String[] stores = {"com.xiaomi.market", "com.bbk.appstore", "com.heytap.market", "com.oppo.market",
                        "com.huawei.appmarket"};
                // 找到第一个已安装的应用商店
                String storePackage = null;
                // Stores are tried in array order and the first that getPackageInfo finds wins; a
                // missing store throws NameNotFoundException, which just moves on to the next.
                for (String store : stores) {
                    PackageManager packageManager = AppInfo.appContext.getPackageManager();
                    try {
                        if (packageManager.getPackageInfo(store, 0) != null) {
                            storePackage = store;
                            break;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // 未安装该应用商店
                    }
                }
                // On success the dialog closes, the activity finishes and the method returns
                // early. If no store was found or startActivity throws, control falls through to
                // the toast.
                if (!InputUtils.isEmpty(storePackage)) {
                    try {
                        AppLog.log(storePackage);
                        intent.setPackage(storePackage);
                        activity.startActivity(intent);
                        activity.updateDialog.dismiss();
                        activity.finish();
                        return;
                    } catch (Exception e) {
                        AppLog.log(e.toString());
                    }
                }
                Toast.makeText(activity, "请前往蒲公英应用商店下载更新", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
