/*
 * Base for the app's Robolectric tests: each test begins with the launcher intent, clicks real
 * views, and takes every started Intent from the shadow activity to build the next activity
 * itself. The app field is set by the @Before method before any launch, and subclasses use it to
 * read strings and preferences. Helpers row, text and shown read what a screen displays.
 */
package com.prilerex.photography;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilerex.util.PreferUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and follows each tap to the activity that it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application app;

	@Before
	public void quickGuideOff() {
		app = RuntimeEnvironment.getApplication();
		// PreferUtil keeps the first SharedPreferences it opens, so each test resets the setting.
		PreferUtil.setQuickGuide(app, false);
	}

	protected Activity launch() {
		// Resolves the launcher activity the manifest declares, then starts it like any other
		// intent.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	protected Activity start(Intent intent) {
		try {
			// Robolectric starts no activity on its own, so the component class is loaded by name
			// and driven through setup(), which runs create, start and resume.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// Rethrown unchecked, so callers need no throws clause and the test fails.
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that the last tap on from started. */
	protected Activity follow(Activity from) {
		// getNextStartedActivity removes the intent from the queue, so each started activity is
		// followed once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", next);
		return start(next);
	}

	/** Taps the view with that id (a tab is 1 to 4) and starts what it opens. */
	protected Activity tap(Activity activity, int id) {
		// findViewById returns null for an unknown id, so a wrong id fails here with a
		// NullPointerException.
		activity.findViewById(id).performClick();
		return follow(activity);
	}

	/** Root, then Outdoor Daytime, then its first detail, Daytime Landscapes. */
	protected Activity openLandscapes() {
		Activity trainer = launch();
		ListView list = trainer.findViewById(R.id.listview);
		// The first click reloads the list in place with the Outdoor Daytime page; on that new
		// page, row 1 follows its intro row and is the detail link.
		row(list, 1).performClick();
		row(list, 1).performClick();
		return follow(trainer);
	}

	protected static View row(ListView list, int position) {
		// Builds a fresh row from the adapter with no convertView, so the row exists even when the
		// ListView has not laid it out.
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(View parent, int id) {
		// Casts to TextView, so an id on any other kind of view throws ClassCastException.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String shown(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}
}
