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

public class ShareLineFunction implements FREFunction{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// 画像のファイルパス
		String path;
		// Activity Instance
		Activity activity = context.getActivity();
		// PackageManager Instance
		PackageManager packageManager = activity.getPackageManager();
		// LINE公式アプリ検索
		try {
			// This call only checks that the package is installed. If it is missing, a toast is
			// shown and nothing is started.
			packageManager.getPackageInfo("jp.naver.line.android", PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			// インストールされていない場合はアラートを表示して終了
			Toast.makeText(activity, "LINEアプリがインストールされていません", Toast.LENGTH_SHORT).show();
			return null;
		}

		try {
			// 受け取った引数から画像ファイル名（パス）を取得する
			path = args[0].getAsString();
			
			// インテントを作成して画像を掲載する
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("line://msg/image/" + Environment.getExternalStorageDirectory() + "/" + path));

			// インテント呼び出し
			activity.startActivity(intent);

		} catch (Exception e) {
		}
		return null;
	}
}
