/*
 * Posts a message and an image from external storage through the Twitter app by sending an
 * explicit ACTION_SEND intent to com.twitter.android.PostActivity. The arguments are the message,
 * then the image path relative to external storage. If the package is absent, a toast is shown and
 * nothing is sent.
 */
package com.solvavex.ane;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;

public class ShareTwitterFunction implements FREFunction{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// メッセージ
		String message;
		// 画像のファイルパス
		String path;
		// Activity Instance
		Activity activity = context.getActivity();
		// パッケージマネージャー生成
		PackageManager manager = activity.getPackageManager();
		// 公式のTwitterアプリがインストールされているか確認
		try {
			// Only the package's existence matters; the returned info is discarded and
			// NameNotFoundException is the signal.
			manager.getPackageInfo("com.twitter.android",	PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			// インストールされていなかったらトーストを表示する
			Toast.makeText(activity, "Twitter公式アプリがインストールされていません", Toast.LENGTH_SHORT).show();
			// 処理を終了する
			return null;
		}

		try {
			// 渡されたメッセージが格納された引数を取得
			message = args[0].getAsString();
			// パスを取得
			path = args[1].getAsString();
			
			// 送信用のインテントを作成
			Intent share = new Intent(Intent.ACTION_SEND);
			// インテントタイプを指定（今回は画像を掲載するのでimage/*を指定）
			share.setType("image/*");
			// 送信先の指定（とりあえずクラス名を指定しとく）
			share.setClassName("com.twitter.android",	"com.twitter.android.PostActivity");
			// 掲載するテキストを設定
			share.putExtra(Intent.EXTRA_TEXT, message);
			// 掲載する画像のパスを設定
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + path)));
			// インテントを呼び出す
			activity.startActivity(share);

		} catch (Exception e) {
		}
		return null;
	}
}
