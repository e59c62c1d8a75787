/*
 * Runs the extension under Robolectric the way the AIR host would. install fakes an app in the
 * shadow package manager. call builds the extension and one context, attaches the activity, runs
 * the named function and disposes both. run reads the installed, args and function properties,
 * then prints three things: the returned boolean, the latest toast, and the next started activity,
 * which describe prints with its nested extras. ShareSocialExtensionTest reuses install and call.
 */
package com.solvavex.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the AIR runtime's part under Robolectric: loads the extension and calls one of its functions by name.
 * Not a test (the plain test run leaves it out); run it with the README's command:
 * -Dfunction=name, -Dargs=strings separated by |, -Dinstalled=package names separated by commas.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSocialExample {
	/** Installs an app on the phone: one activity that the launcher lists and that takes ACTION_SEND of image/*. */
	static void install(Activity activity, String packageName) throws Exception {
		ShadowPackageManager manager = shadowOf(activity.getPackageManager());
		// The activity is always packageName + ".MainActivity", e.g.
		// "com.twitter.android.MainActivity"; addActivityIfNotPresent keeps a second install of
		// the same package from adding it twice.
		ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
		manager.addActivityIfNotPresent(component);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		manager.addIntentFilterForActivity(component, launcher);
		// Both filters sit on one component, so the package answers a launcher query and an image
		// ACTION_SEND query alike.
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
		manager.addIntentFilterForActivity(component, send);
	}

	/** What the runtime does for one call: creates the extension and a context, then calls the function. */
	static FREObject call(Activity activity, String function, String... args) throws Exception {
		FREExtension extension = new ShareSocialExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		// The context's activity is null until this is set, so it must come before the function
		// runs.
		context.setActivity(activity);
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		// If the function throws, the two dispose calls below are skipped.
		FREObject result = context.getFunctions().get(function).call(context, objects);
		context.dispose();
		extension.dispose();
		return result;
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The default "" splits to [""], hence the isEmpty check; "a,,b" installs a and b.
		for (String packageName : System.getProperty("installed", "").split(",")) {
			if (!packageName.isEmpty()) {
				install(activity, packageName);
			}
		}
		String args = System.getProperty("args", "");
		FREObject result = call(activity, System.getProperty("function"),
				args.isEmpty() ? new String[0] : args.split("\\|", -1));
		// getAsBool throws if the function returned a String.
		System.out.println("returned: " + (result == null ? null : result.getAsBool()));
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("started: " + (started == null ? null : describe(started, "")));
	}

	/**
	 * Prints action, data, then component or else package, then each extra sorted by key through
	 * the TreeSet, one per line two spaces past indent; Intent values and Parcelable arrays
	 * recurse four spaces deeper, which is how a chooser's inner and initial intents show.
	 */
	private static String describe(Intent intent, String indent) {
		String text = intent.getAction() + " data=" + intent.getData() + (intent.getComponent() != null
				? " component=" + intent.getComponent().flattenToShortString() : " package=" + intent.getPackage());
		Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
		for (String key : new TreeSet<>(extras.keySet())) {
			Object value = extras.get(key);
			text += "\n" + indent + "  " + key + " = ";
			if (value instanceof Intent) {
				text += describe((Intent) value, indent + "    ");
			} else if (value instanceof Parcelable[]) {
				for (Parcelable each : (Parcelable[]) value) {
					// Each element is cast to Intent, as in a chooser's initial-intent array.
					text += "\n" + indent + "    " + describe((Intent) each, indent + "    ");
				}
			} else {
				text += value;
			}
		}
		return text;
	}
}
