/*
 * Robolectric tests of the audio player, driven through Start the way a user would, by launching
 * and then tapping Audios and a track. They read the player's labels and the play button's
 * drawable. Start gives every track TRACK_LENGTH, which is 200,000 ms, so durations and positions
 * can be checked exactly. playFor advances the main looper's clock, so position updates and track
 * completion happen without real waiting.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	/**
	 * JUnit makes a new instance for each test, so each test has its own screen stack.
	 */
	private final Start app = new Start();

	/** Opens the player on a track from the menu's Audios, as a user does. */
	private void play(String track) throws Exception {
		app.launch();
		// A device that refuses every call in the wrong state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		app.tap("Audios");
		app.tap(track);
	}

	private String text(int id) {
		return ((TextView) app.screen().findViewById(id)).getText().toString();
	}

	private boolean playing() {
		ImageButton play = (ImageButton) app.screen().findViewById(R.id.play);
		// The button shows the pause picture only while a track plays.
		return shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.btn_pause;
	}

	/** Lets the device play on, the position label ticking. */
	private void playFor(int millis) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		app.settle();
	}

	/**
	 * Imitates a finger on the seek bar: touch, move to the position in milliseconds, release.
	 */
	private void drag(int millis) {
		SeekBar bar = (SeekBar) app.screen().findViewById(R.id.seekBar1);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(millis);
		listener.onStopTrackingTouch(bar);
	}

	@Test
	public void aRowOfTheListPlaysItsTrack() throws Exception {
		app.launch();
		app.tap("Audios");
		// The sublist skips the first line of the screen.
		assertEquals(Arrays.asList("Audios", "- Morning Jingle | [Play]", "- Evening Theme | [Play]", "- Night Song | [Play]"),
				app.texts(app.screen().getWindow().getDecorView()).subList(1, 5));
		app.tap("Evening Theme");
		Intent intent = app.started;
		assertArrayEquals(new String[] {"Morning Jingle", "Evening Theme", "Night Song"}, intent.getStringArrayExtra("audioNameArray"));
		// There is one picture entry for each track.
		assertEquals(3, intent.getStringArrayExtra("audioImageArray").length);
		// Evening Theme is the second row, so it has index 1.
		assertEquals(1, intent.getIntExtra("songNumber", -1));
		assertEquals(Audio.class, app.screen().getClass());
		assertNull(app.dialog());
		assertEquals("Evening Theme", text(R.id.page_header));
		assertEquals(true, playing());
		// 200,000 ms is 3 minutes 20 seconds.
		assertEquals("3:20", text(R.id.songTotalDurationLabel));
		assertNotNull(((ImageView) app.screen().findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void controlsPauseSkipAndSeek() throws Exception {
		play("Morning Jingle");
		app.tap("play");
		assertEquals(false, playing());
		app.tap("play");
		assertEquals(true, playing());
		playFor(2500);
		// 2.5 seconds shows as 0:02 because part seconds are dropped.
		assertEquals("0:02", text(R.id.songCurrentDurationLabel));
		app.tap("seek_back");
		playFor(500);
		assertEquals("0:00", text(R.id.songCurrentDurationLabel));
		app.tap("seek_forward");
		playFor(500);
		assertEquals("0:04", text(R.id.songCurrentDurationLabel));
		// 65,000 ms is 1 minute 5 seconds, so the label reads 1:05.
		drag(65000);
		playFor(500);
		assertEquals("1:05", text(R.id.songCurrentDurationLabel));
		app.tap("btnPlaylist");
		app.tap("Night Song");
		assertEquals("Night Song", text(R.id.page_header));
		assertEquals(true, playing());
	}

	@Test
	public void nextWrapsAfterTheLastAndPrevRestartsTheFirst() throws Exception {
		play("Evening Theme");
		app.tap("next");
		assertEquals("Night Song", text(R.id.page_header));
		// Next on the last track wraps around to the first.
		app.tap("next");
		assertEquals("Morning Jingle", text(R.id.page_header));
		assertEquals(true, playing());
		// Paused on the first track: prev plays it again from the start.
		app.tap("play");
		// Prev on the first track has no track before it, so it replays that track.
		app.tap("prev");
		assertEquals("Morning Jingle", text(R.id.page_header));
		assertEquals(true, playing());
		app.tap("prev");
		assertEquals("Morning Jingle", text(R.id.page_header));
		assertEquals(true, playing());
	}

	@Test
	public void afterHomeAndBackTheControlsWork() throws Exception {
		play("Morning Jingle");
		// Walks the activity through leaving and coming back, after which the track stays paused.
		app.screens.get(app.screens.size() - 1).pause().stop().restart().resume();
		assertEquals(false, playing());
		app.tap("next");
		assertEquals("Evening Theme", text(R.id.page_header));
		assertEquals(true, playing());
	}

	@Test
	public void aPlaylistPickWhilePausedPlaysIt() throws Exception {
		play("Morning Jingle");
		app.tap("play");
		app.tap("btnPlaylist");
		app.tap("Evening Theme");
		assertEquals("Evening Theme", text(R.id.page_header));
		assertEquals(true, playing());
	}

	@Test
	public void atTheEndTheNextTrackPlays() throws Exception {
		play("Night Song");
		// The clock runs a second past the end of the last track, so completion moves playback to
		// the first track.
		playFor(Start.TRACK_LENGTH + 1000);
		assertEquals("Morning Jingle", text(R.id.page_header));
		assertEquals(true, playing());
		drag(Start.TRACK_LENGTH - 1000);
		// A whole tick of the position label, whose phase depends on when the track began.
		playFor(500);
		// 199,000 ms is 3:19.
		assertEquals("3:19", text(R.id.songCurrentDurationLabel));
		// A step past the end lands on the end: the track is over and the next one plays.
		app.tap("seek_forward");
		playFor(500);
		assertEquals("Evening Theme", text(R.id.page_header));
		assertEquals(true, playing());
	}
}
