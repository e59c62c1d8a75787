/*
 * Calls each function by its runtime name through ShareSocialExample.call on a fresh activity and
 * checks what it did: the intent started, the toast shown or the boolean returned. Tests start
 * with nothing installed and add apps with install, so each function is seen both before and after
 * its target app exists. started pops the next started intent, so each call's intent is read once
 * and a call that started nothing reads as null.
 */
package com.solvavex.ane;

import static com.solvavex.ane.ShareSocialExample.call;
import static com.solvavex.ane.ShareSocialExample.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each job called by the name the runtime uses, through ShareSocialExtension's function map. */
@RunWith(RobolectricTestRunner.class)
public class ShareSocialExtensionTest {
	private Activity activity;

	@Before
	public void startApp() {
		// A new activity per test, so intents started in one test are not seen by another.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Uri stream(String path) {
		// The expected EXTRA_STREAM: "shot.png" becomes a file Uri of the external storage
		// directory + "/shot.png".
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + path));
	}

	/** The packages that a chooser offers: its main intent's, then its extra entries'. */
	private static Set<String> offered(Intent chooser) {
		// A set, so neither order nor the split between main and initial intents matters.
		Set<String> packages = new HashSet<>();
		packages.add(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		for (Parcelable each : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
			packages.add(((Intent) each).getPackage());
		}
		return packages;
	}

	@Test
	public void shareAppOffersTheAppsThatMatchTheTarget() throws Exception {
		install(activity, "com.twitter.android");
		install(activity, "jp.naver.line.android");

		// With Twitter and LINE installed, "twitter" puts only Twitter in the main intent and
		// leaves the initial-intent list empty.
		call(activity, "shareApp", "twitter", "Hello", "shot.png");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.twitter.android", send.getPackage());
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(stream("shot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

		// "android" offers every app that takes the image send, spread over the main intent and
		// the initial intents.
		call(activity, "shareApp", "android", "Hello", "shot.png");
		assertEquals(Set.of("com.twitter.android", "jp.naver.line.android"), offered(started()));

		// A target whose app is not installed starts nothing.
		call(activity, "shareApp", "facebook", "Hello", "shot.png");
		assertNull(started());

		// Without the image argument the text still arrives.
		call(activity, "shareApp", "twitter", "Hello");
		assertEquals("Hello", ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// No arguments at all offers every app, as "android" does.
		call(activity, "shareApp");
		assertEquals(Set.of("com.twitter.android", "jp.naver.line.android"), offered(started()));
	}

	@Test
	public void shareLineOpensLineOnlyWhenInstalled() throws Exception {
		// Before LINE is installed, the call only shows the toast.
		call(activity, "shareLine", "shot.png");
		assertEquals("LINEアプリがインストールされていません", ShadowToast.getTextOfLatestToast());
		assertNull(started());

		install(activity, "jp.naver.line.android");
		call(activity, "shareLine", "shot.png");
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("line://msg/image/" + Environment.getExternalStorageDirectory() + "/shot.png"),
				view.getData());
	}

	@Test
	public void shareTwitterPostsOnlyWhenInstalled() throws Exception {
		// The name starts with a capital, unlike the others; the map lookup needs it exactly.
		call(activity, "ShareTwitter", "Hello", "shot.png");
		assertEquals("Twitter公式アプリがインストールされていません", ShadowToast.getTextOfLatestToast());
		assertNull(started());

		install(activity, "com.twitter.android");
		call(activity, "ShareTwitter", "Hello", "shot.png");
		Intent send = started();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// An explicit PostActivity component of com.twitter.android, not a chooser.
		assertEquals("com.twitter.android/.PostActivity", send.getComponent().flattenToShortString());
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(stream("shot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void isAvailableAnswersForItsOwnAppOnly() throws Exception {
		assertFalse(call(activity, "isAvailableForTwitter").getAsBool());
		assertFalse(call(activity, "isAvailableForFacebook").getAsBool());

		install(activity, "com.twitter.android");
		assertTrue(call(activity, "isAvailableForTwitter").getAsBool());
		// Each check looks only at its own package: Twitter installed leaves Facebook false.
		assertFalse(call(activity, "isAvailableForFacebook").getAsBool());

		install(activity, "com.facebook.katana");
		assertTrue(call(activity, "isAvailableForFacebook").getAsBool());
	}
}
