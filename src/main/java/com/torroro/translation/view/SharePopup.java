/*
 * A bottom share sheet for a translated document. showAtLocation fades dimView in to half alpha
 * and slides panelView up from below. dismiss plays both animations in reverse and closes the
 * window only when the slide ends, through PopupDismissListener and dismissSuper. A tap on an item
 * reads the file named by shareCallback.holder.info, then sends it through IWXAPI, opens it with a
 * VIEW intent or passes it to a CREATE_DOCUMENT picker, and finally dismisses the sheet.
 */
package com.torroro.translation.view;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.torroro.translation.R;
import com.torroro.translation.detail.DocumentTranslateActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.translation.screens.DocumentExtractCallback;
import app.translation.screens.DocumentViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;

import provider.FileUris;

import utils.FileUtils;

/**
 * 分享弹窗
 */
public final class SharePopup extends PopupWindow implements View.OnClickListener {

	/**
	 * Tapping this view dismisses the sheet. Its alpha is what the fade animates.
	 */
	public View dimView;

	public View panelView;

	public DocumentExtractCallback shareCallback;

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);

		//背景动画
		ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(dimView, "alpha", 0f, 0.5f);
		fadeAnimator.setDuration(300);
		fadeAnimator.start();

		//滑动动画
		ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(panelView, "translationY", panelView.getHeight(), 0);
		// The panel starts one panel height below its resting place, so it slides fully into view
		// over 300ms.
		slideAnimator.setDuration(300);
		slideAnimator.start();
	}

	/**
	 * Replaces the immediate close, so the window stays up while the animations run. super.dismiss
	 * is called only in dismissSuper.
	 */
	@Override
	public void dismiss() {
		//背景动画
		ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(dimView, "alpha", 0.5f, 0f);
		fadeAnimator.setDuration(300);
		fadeAnimator.start();

		//滑动动画
		ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(panelView, "translationY", 0, panelView.getHeight());
		slideAnimator.setDuration(300);
		slideAnimator.start();

		//动画结束之后再dismiss window
		//监听动画的结束时机
		slideAnimator.addListener(new PopupDismissListener(this));
	}

	/**
	 * 动画结束后真正关闭弹窗
	 */
	void dismissSuper() {
		// Package-private so that the listener can reach the real close.
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Taps go three ways: the dim area closes the sheet, the panel itself does nothing, and
		// any other view is an item, handled only when shareCallback is set.
		if (v == dimView) {
			dismiss();
		} else if (v == panelView) {
			// 点击面板本身不处理
		} else if (shareCallback != null) {
			int id = v.getId();
			DocumentViewHolder holder = shareCallback.holder;
			if (id == R.id.share_item_wx) {
				// Each item branch first checks that the translated file exists and shows a toast
				// if it does not.
				File file = FileUtils.getFile(holder.info.finalName);
				boolean exists = file.exists();
				DocumentTranslateActivity activity = holder.activity;
				if (!exists) {
					Toast.makeText(activity, "\u7ffb\u8bd1\u6587\u6863\u4e22\u5931\u4e86", Toast.LENGTH_SHORT).show();
				} else {
					IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
					// Stops with a toast when the app is not installed or reports a support level
					// below the required value.
					if (!api.isWXAppInstalled()) {
						Toast.makeText(activity,
								"\u5fae\u4fe1\u672a\u5b89\u88c5\uff0c\u8bf7\u5148\u88c5\u5fae\u4fe1", Toast.LENGTH_SHORT).show();
					} else if (api.getWXAppSupportAPI() < 654314752) {
						Toast.makeText(activity,
								"\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\uff0c\u8bf7\u5148\u5347\u7ea7", Toast.LENGTH_SHORT).show();
					} else {
						//通过 FileProvider 分享文件给微信
						Uri uri = FileUris.getUri(activity, file);
						// The file is sent as a content URI, so read access is granted to the
						// com.tencent.mm package explicitly.
						activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
						WXFileObject fileObject = new WXFileObject();
						fileObject.setFilePath(uri.toString());
						fileObject.setContentLengthLimit(Integer.MAX_VALUE);
						WXMediaMessage message = new WXMediaMessage();
						message.mediaObject = fileObject;
						message.title = file.getName();
						message.description = file.getName();
						// The thumbnail is the Word icon encoded as PNG, whatever the document
						// type. The quality value of 100 has no effect for PNG.
						Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
								R.drawable.ic_doc_word);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						byte[] thumbData = stream.toByteArray();
						bitmap.recycle();
						message.thumbData = thumbData;
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// The current time in milliseconds serves as the transaction string, and
						// WXSceneSession selects the session scene.
						req.transaction = Long.toString(System.currentTimeMillis());
						req.message = message;
						req.scene = SendMessageToWX.Req.WXSceneSession;
						api.sendReq(req);
					}
				}
			} else {
				// This is the default type: the open branch keeps it for ppt and pptx, and the
				// save branch keeps it for ppt.
				String mimeType = "application/vnd.ms-powerpoint";
				if (id == R.id.share_item_open) {
					File file = FileUtils.getFile(holder.info.finalName);
					boolean exists = file.exists();
					DocumentTranslateActivity activity = holder.activity;
					if (!exists) {
						Toast.makeText(activity, "\u7ffb\u8bd1\u6587\u6863\u4e22\u5931\u4e86", Toast.LENGTH_SHORT).show();
					} else {
						Uri uri = FileUris.getUri(activity, file);
						Intent intent = new Intent("android.intent.action.VIEW");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// 授予读写 uri 权限
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						String type = holder.info.type;
						if (!type.equals("pptx") && !type.equals("ppt")) {
							if (!type.equals("docx") && !type.equals("doc")) {
								if (!type.equals("xlsx") && !type.equals("xls")) {
									mimeType = "*/*";
								} else {
									mimeType = "application/vnd.ms-excel";
								}
							} else {
								mimeType = "application/msword";
							}
						}
						intent.addCategory("android.intent.category.DEFAULT");
						intent.setDataAndType(uri, mimeType);
						// If no app handles the type, the exception is caught and a toast is shown
						// instead.
						try {
							activity.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(activity, "没有可以打开该文档的应用", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (id == R.id.share_item_save) {
					File file = FileUtils.getFile(holder.info.finalName);
					boolean exists = file.exists();
					DocumentTranslateActivity activity = holder.activity;
					if (!exists) {
						Toast.makeText(activity, "\u7ffb\u8bd1\u6587\u6863\u4e22\u5931\u4e86", Toast.LENGTH_SHORT).show();
					} else {
						Uri uri = FileUris.getUri(activity, file);
						String type = holder.info.type;
						// Here the x formats get their own Open XML types, and any other type
						// string becomes the MIME type itself, so pdf gives pdf.
						switch (type) {
							case "doc":
								mimeType = "application/msword";
								break;
							case "ppt":
								break;
							case "docx":
								mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
								break;
							case "pptx":
								mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
								break;
							case "xls":
								mimeType = "application/vnd.ms-excel";
								break;
							case "xlsx":
								mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
								break;
							default:
								mimeType = type;
								break;
						}
						// The source path is stored on the activity before the picker starts with
						// request code 3.
						activity.savedFilePath = holder.info.finalName;
						// 让用户选择保存位置
						Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
						intent.addCategory("android.intent.category.OPENABLE");
						intent.setType(mimeType);
						intent.putExtra("android.intent.extra.TITLE", file.getName());
						// Passes the file's URI as the picker's initial location hint.
						intent.putExtra("android.provider.extra.INITIAL_URI", uri);
						activity.startActivityForResult(intent, 3);
					}
				}
			}
			// Runs after each item branch, including the missing-file and not-installed cases, so
			// the sheet animates closed after an item tap.
			dismiss();
		}
	}
}
