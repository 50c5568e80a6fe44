/*
 * Drives the player screen after presetting the selected entry, then checks which raw track and
 * drawable are shown, how playback moves on when the main looper clock passes a track's one-second
 * length, and what each options-menu item and dialog Yes does to the wallpaper, ringtone settings,
 * copied files, share intents and audio focus. Several tests open a second activity after the
 * first, so the controller field and the static selection refer to the most recent open, and the
 * copied-track file under external storage is shared between opens.
 */
package com.lantera.kabiramritvaniaudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * What the player screen does, through kahani opened as the home screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class kahaniTest {

	private static final int[] IMAGES = { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4 };
	private static final int[] TRACKS = { R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4 };
	private static final String PAGE = "file:///android_asset/text/meaninghindi.html";

	@Before
	public void everyTrackLastsOneSecond() {
		// Without this provider the shadow player has no duration for a source, and advancing the
		// clock by 1000 ms in finishTrack would not reach completion.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Each call to open replaces it, so lifecycle calls such as pause and destroy act on the last
	 * activity opened.
	 */
	private ActivityController<kahani> controller;

	/** Opens the player on a list entry, as a tap on that row of the home screen does. */
	private kahani open(int entry) {
		// Set before the build, because the screen an entry opens on is decided at creation: entry
		// 4 goes straight to the text page, entries 0 to 3 to a track.
		Product.StrSelected = String.valueOf(entry);
		controller = Robolectric.buildActivity(kahani.class).setup();
		return controller.get();
	}

	private static void finishTrack() {
		// The shadow player advances on main looper time, so moving the clock by one track length
		// fires its completion and whatever the activity does next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	private static boolean choose(kahani activity, int item) {
		// Runs the options item as a menu tap would and returns false when that item is not in the
		// options menu or is not handled, which the text-page test reads as no menu.
		return activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
	}

	private static void answerYes() {
		// The button click sends the dialog's listener through a handler message, so the looper
		// must idle before the Yes action has run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertPlaying(int track, MediaPlayer player) {
		// The shadow records the raw resource id the player was created from, which identifies the
		// track without decoding audio.
		assertEquals(track, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
	}

	private static int drawableOf(View view) {
		// An ImageButton shows its picture as its image drawable, while other views such as the
		// image switcher are checked through their background.
		return shadowOf(view instanceof ImageButton ? ((ImageButton) view).getDrawable() : view.getBackground())
				.getCreatedFromResId();
	}

	/** The file holds exactly the bytes of the given raw track. */
	private static void assertCopyOf(kahani activity, int track, File file) throws Exception {
		try (InputStream raw = activity.getResources().openRawResource(track)) {
			// Comparing the full byte arrays catches a truncated or partial copy, not just a
			// missing file.
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
	}

	private static File savedTrack() {
		// Every copy goes to this one path, so a later copy overwrites an earlier one; the second
		// half of the ringtone test relies on that to see a4 replace a2.
		return new File(Environment.getExternalStorageDirectory(), "Android/a.mp3");
	}

	@Test
	public void tracksPlayInTurnWithTheirImagesThenTheTextPage() {
		kahani activity = open(0);
		// From entry 0, step i shows image a(i+1) and plays track a(i+1); after the fourth
		// finishTrack there is no track left and the text page is loaded.
		for (int i = 0; i < 4; i++) {
			assertEquals(IMAGES[i], drawableOf(activity.findViewById(R.id.imageSwitcher)));
			assertPlaying(TRACKS[i], activity.mp);
			finishTrack();
		}
		WebView page = (WebView) activity.findViewById(R.id.webview1);
		assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void textPageHasNoMenuWhetherOpenedOrReachedAfterTheLastTrack() {
		kahani opened = open(4);
		assertEquals(PAGE, shadowOf((WebView) opened.findViewById(R.id.webview1)).getLastLoadedUrl());
		// The page opened directly offers no ringtone item.
		assertFalse(choose(opened, R.id.menu_ringtone));

		kahani reached = open(3);
		// True here proves the menu exists on the last track before it ends, so the false below
		// comes from reaching the page.
		assertTrue(choose(reached, R.id.menu_playconch));
		finishTrack();
		assertEquals(PAGE, shadowOf((WebView) reached.findViewById(R.id.webview1)).getLastLoadedUrl());
		assertFalse(choose(reached, R.id.menu_ringtone));
	}

	@Test
	public void playPauseButtonPausesAndResumes() {
		kahani activity = open(0);
		View button = activity.findViewById(R.id.btnTogglePlayPause);
		assertEquals(R.drawable.pause, drawableOf(button));

		button.performClick();
		assertFalse(activity.mp.isPlaying());
		assertEquals(R.drawable.play, drawableOf(button));

		button.performClick();
		assertTrue(activity.mp.isPlaying());
		assertEquals(R.drawable.pause, drawableOf(button));
	}

	@Test
	public void repeatLoopsTheTrackInsteadOfAdvancing() {
		kahani activity = open(1);
		View button = activity.findViewById(R.id.btnToggleRepeat);
		assertEquals(R.drawable.repeatoff, drawableOf(button));

		// Repeat is applied as looping on the current player, so the completion below neither
		// advances the index nor switches tracks.
		button.performClick();
		assertEquals(R.drawable.repeaton, drawableOf(button));
		finishTrack();
		assertEquals(1, activity.imageIdx);
		assertPlaying(R.raw.a2, activity.mp);

		button.performClick();
		assertEquals(R.drawable.repeatoff, drawableOf(button));
		// Turning repeat off is checked through the looping flag, since no track end follows.
		assertFalse(activity.mp.isLooping());
	}

	@Test
	public void bothBellButtonsRingTheBell() {
		kahani activity = open(0);
		activity.findViewById(R.id.btnPlayBellLeft).performClick();
		MediaPlayer left = activity.mpo;
		assertPlaying(R.raw.bell, left);

		activity.findViewById(R.id.btnPlayBellRight).performClick();
		// Each bell press makes a fresh player, and the previous one must be released, which the
		// END state below shows.
		assertNotSame(left, activity.mpo);
		assertPlaying(R.raw.bell, activity.mpo);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(left).getState());
	}

	@Test
	public void wallpaperIsSetFromTheShownImageAfterYes() {
		kahani activity = open(1);
		assertTrue(choose(activity, R.id.menu_wallpaper));
		// The wallpaper is set only after Yes, and from entry 1 the shown image is a2.
		answerYes();

		assertEquals("Wallpaper set successfully!", ShadowToast.getTextOfLatestToast());
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.a2));

		// The last track ends while the dialog is open: Yes still takes the image it was asked for.
		kahani last = open(3);
		assertTrue(choose(last, R.id.menu_wallpaper));
		// The track end would normally move to the text page, yet the Yes below must still use a4
		// as captured when the dialog opened.
		finishTrack();
		answerYes();
		assertTrue(WallpaperManager.getInstance(last).hasResourceWallpaper(R.drawable.a4));
	}

	@Test
	public void ringtoneIsTheCopiedTrackAfterYes() throws Exception {
		kahani activity = open(1);
		assertTrue(choose(activity, R.id.menu_ringtone));
		answerYes();

		assertEquals("Ringtone set successfully!", ShadowToast.getTextOfLatestToast());
		assertCopyOf(activity, R.raw.a2, savedTrack());
		assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));

		// The last track ends while the dialog is open: Yes still takes the track it was asked for.
		kahani last = open(3);
		assertTrue(choose(last, R.id.menu_ringtone));
		finishTrack();
		answerYes();
		assertCopyOf(last, R.raw.a4, savedTrack());
	}

	@Test
	public void alarmCopiesTheTrackAndSaysWhere() throws Exception {
		kahani activity = open(2);
		// Unlike wallpaper and ringtone there is no dialog, so the toast and the copied file exist
		// right after the menu tap.
		assertTrue(choose(activity, R.id.menu_alarm));

		assertEquals("Alarm saved to your phone 'Android' folder. Open and Set by Alarm Widgets.",
				ShadowToast.getTextOfLatestToast());
		assertCopyOf(activity, R.raw.a3, savedTrack());
		// Alarm only copies and registers the file; the default ringtone stays unset.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		// The first media store insert must carry the alarm flag, which marks the copied file as
		// an alarm sound.
		assertTrue(resolver.getInsertStatements().get(0).getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
	}

	@Test
	public void conchItemPlaysTheConch() {
		kahani activity = open(0);
		assertTrue(choose(activity, R.id.menu_playconch));
		assertPlaying(R.raw.shankhsound, activity.mpo);
	}

	@Test
	public void sharePictureSavesTheImageAndOffersIt() {
		kahani activity = open(0);
		assertTrue(choose(activity, R.id.menu_sharepic));

		// The saved image is named after the drawable's resource id followed by .jpg.
		File saved = new File(Environment.getExternalStorageDirectory(), R.drawable.a1 + ".jpg");
		assertTrue(saved.length() > 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", send.getType());
		assertEquals(saved, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
	}

	@Test
	public void shareAudioOffersTheCopiedTrack() throws Exception {
		kahani activity = open(3);
		assertTrue(choose(activity, R.id.menu_shareaudio));

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share audio via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// Compared in canonical form because the shared URI's path and the test's built path may
		// spell the same file differently.
		assertEquals(savedTrack().getCanonicalFile(), shared.getCanonicalFile());
		assertCopyOf(activity, R.raw.a4, shared);
	}

	@Test
	public void audioFocusLossPausesAndGainResumesBothPlayers() {
		kahani activity = open(0);
		activity.findViewById(R.id.btnPlayBellLeft).performClick();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The activity requested audio focus at start, and the listener it passed is the one that
		// pauses and resumes playback.
		AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;

		// A transient loss must pause both the track and the bell, not only the track.
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(activity.mp.isPlaying());
		assertFalse(activity.mpo.isPlaying());

		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mpo.isPlaying());

		// Tearing down must give up focus with the same listener object and release both players.
		controller.pause().stop().destroy();
		assertSame(listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mpo).getState());
	}

	@Test
	public void backStopsAndReleasesBothPlayers() {
		kahani activity = open(0);
		activity.findViewById(R.id.btnPlayBellLeft).performClick();
		MediaPlayer track = activity.mp;
		MediaPlayer bell = activity.mpo;

		activity.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bell).getState());
		assertTrue(activity.isFinishing());

		// On the text page after the last track, the finished player throws on stop as a real one does.
		kahani page = open(3);
		// The test then passes only if the back press still finishes the activity when the player
		// is already in the completed state.
		shadowOf(page.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		finishTrack();
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}
}
