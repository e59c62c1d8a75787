// Stand-in for the Adobe AIR runtime's Java API, which no registry serves: only what this project calls.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/** One context of the extension: its functions by name, and the app's Activity that the host gives it. */
public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's part: attaches the context to the app's Activity. */
	public void setActivity(Activity activity) {
		// The AIR runtime's FREContext has no setActivity; the runtime supplies the activity.
		this.activity = activity;
	}
}
