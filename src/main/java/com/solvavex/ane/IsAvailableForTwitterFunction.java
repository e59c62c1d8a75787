/*
 * Answers the AIR caller with a boolean FREObject telling whether the package com.twitter.android
 * has a launch intent; the arguments are ignored.
 */
package com.solvavex.ane;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class IsAvailableForTwitterFunction implements FREFunction{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Activity Instance
		Activity activity = context.getActivity();
		PackageManager manager = activity.getPackageManager();
		
		// A package that is installed but has no launchable activity also yields false.
		boolean installed = manager.getLaunchIntentForPackage("com.twitter.android") != null;
		FREObject frInstalled = null;
		try {
			frInstalled = FREObject.newObject(installed);
		} catch (FREWrongThreadException e) {
			// On a wrong-thread failure the caller receives null, not false.
			e.printStackTrace();
		}
		return frInstalled;
	}
}
