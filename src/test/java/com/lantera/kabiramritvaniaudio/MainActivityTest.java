/*
 * Opens the home screen and checks it through the view tree and Robolectric shadows: the list
 * contents, the index a row tap hands on and the player it starts, the intents the share, rate and
 * more-apps buttons send, the toast when nothing can take them, and the double back press that
 * closes it. Started intents are read from the activity shadow in order, so each
 * getNextStartedActivity call returns the next intent not yet read.
 */
package com.lantera.kabiramritvaniaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the home screen does, through MainActivity as the manifest starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own created,
	 * started and resumed activity.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private ListView list() {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	@Test
	public void listShowsTheFiveNames() {
		String[] names = activity.getResources().getStringArray(R.array.DisplayName);
		assertEquals(5, list().getCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(names[i], list().getItemAtPosition(i).toString());
		}
	}

	@Test
	public void tapOnARowOpensThePlayerWithItsIndex() {
		ListView lv = list();
		// Without a measure and layout pass the ListView has no child views, and getChildAt(2)
		// would return null.
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 800);
		lv.performItemClick(lv.getChildAt(2), 2, lv.getItemIdAtPosition(2));

		// The tapped position reaches the player through this shared static string, which
		// kahaniTest's open helper also sets directly before launching kahani.
		assertEquals("2", Product.StrSelected);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(kahani.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		activity.findViewById(R.id.btnShare).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.lantera.kabiramritvaniaudio",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() {
		activity.findViewById(R.id.btnLike).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.lantera.kabiramritvaniaudio",
				rate.getDataString());

		activity.findViewById(R.id.btnMore).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ACME+STUDIO", more.getDataString());
	}

	@Test
	public void rateAndMoreAppsToastWhenNoStoreCanOpen() {
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, so both clicks must take the error path and toast once each,
		// which makes the count 2.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		activity.findViewById(R.id.btnLike).performClick();
		activity.findViewById(R.id.btnMore).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Something went wrong !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceWithinFiveSecondsCloses() {
		// The first press only warns; the second comes with no clock advance in between, so it
		// counts as within the window and finishes the screen.
		activity.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
