/*
 * Shares text and an image from external storage through an Android chooser that lists only apps
 * whose package or activity name contains a target string. The arguments are read in order as
 * target, text and an optional image path. Every activity that handles an image ACTION_SEND is
 * checked, and each match gets its own explicit intent. The first match becomes the chooser's main
 * intent and the rest are added as initial intents.
 */
package com.solvavex.ane;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareAppFunction implements FREFunction{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// 送信先同定用
		String target = "";
		String text = "";
		String path = "";
		
		String packageName;
		
		List<Intent> targetIntents = new ArrayList<Intent>();
		
		// Activity Instance
		Activity activity = context.getActivity();
		
		
		// 渡された引数から送り先、テキスト、画像のパスを取得する
		if(args.length > 1) {
			try {
				target = args[0].getAsString();
				text = args[1].getAsString();
				// If any read fails, the values read so far are kept and the rest stay empty; with
				// only two arguments the stream points at the external storage directory plus a
				// trailing slash.
				path = args.length > 2 ? args[2].getAsString() : "";
			
			} catch (IllegalStateException e) {
			} catch (FRETypeMismatchException e) {
			} catch (FREInvalidObjectException e) {
			} catch (FREWrongThreadException e) {
			}
		} else {
			target = "";
			text = "";
			path = "";
		}
		
		// インテント生成
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		// type指定、今回は画像を送るだけなので"image/png" なんかでも動くけど
		share.setType("image/*");
		
		PackageManager manager = activity.getPackageManager();
		List<ResolveInfo> list = manager.queryIntentActivities(share, 0);
		
		if (!list.isEmpty()) {
			for (final ResolveInfo info : list) {
				packageName = info.activityInfo.packageName;
				// パッケージ指定、このパッケージ名表す文字列に指定したパッケージ名を含む情報パッケージをtrueにする
				if (packageName.toLowerCase(Locale.ENGLISH).contains(target)
						|| info.activityInfo.name.toLowerCase(Locale.ENGLISH).contains(target)) {

					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("image/*");
					i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					i.putExtra(Intent.EXTRA_TEXT, text);
					// ファイルパス指定、今回はsdcard直下に保存されている想定
					i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory()
							+ "/" + path)));
					// パッケージ指定
					i.setPackage(packageName);
					// Each match is pinned to one package with setPackage, so the chooser offers
					// only the matching apps.
					targetIntents.add(i);
				}
			}

			// 該当するアプリがない場合は何もしない
			if (!targetIntents.isEmpty()) {
				// 起動するアプリ選択画面を指定
				Intent chooserIntent = Intent.createChooser(targetIntents.remove(0),
						"Select app to share");

				// インテント挿入
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetIntents.toArray(new Parcelable[] {}));

				// インテント呼び出し
				activity.startActivity(chooserIntent);
			}

		}
		// When no handler matches, no UI appears and the caller gets the same null as on success.
		return null;
	}
}
