package app.camera;

import android.widget.Toast;

import ui.AppInfo;

public final class ToastRunnable implements Runnable {
	public final int kind;

	public ToastRunnable(int kind){
		super();
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Kinds 0 and 1 show nothing, 2 and 3 show the same image failure text, and any kind above
		// 5 shows the video success text.
		switch (kind) {
			case 0:
			case 1: {
				break;
			}
			case 2: {
				Toast.makeText(AppInfo.appContext,"保存图片到相册失败了", Toast.LENGTH_SHORT).show();
				break;
			}
			case 3: {
				Toast.makeText(AppInfo.appContext,"保存图片到相册失败了", Toast.LENGTH_SHORT).show();
				return;
			}
			case 4: {
				Toast.makeText(AppInfo.appContext,"图片保存到相册了" , Toast.LENGTH_SHORT).show();
				return;
			}
			case 5: {
				Toast.makeText(AppInfo.appContext,"保存视频到媒体库失败了", Toast.LENGTH_SHORT).show();
				return;
			}
			default: {
				Toast.makeText(AppInfo.appContext,"视频保存到媒体库了", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}
}
