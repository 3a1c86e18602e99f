/*
 * Robolectric tests of the feed screens, run through the Start helper against files on the local
 * server. They cover an RSS list whose rows open their links, a feed that can't be reached, a
 * podcast player checked under a MediaPlayer that rejects calls made in the wrong state, and the
 * RSS and podcast parsers called directly. Every test calls app.launch() first; the player test
 * then follows one sequence of taps in which each step depends on the state the last one left.
 */
package com.beltenor.app42.appclay.gen.sampleapp.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	/**
	 * Base URL of the plain files served locally, used for feed addresses and expected links.
	 */
	private static final String FILES = "http://localhost:8642/files/";
	private final Start app = new Start();

	private List<String> screen() {
		return app.texts(app.screen().getWindow().getDecorView());
	}

	@Test
	public void aFeedListsItsItemsAndATapOpensTheLink() throws Exception {
		app.launch();
		app.tap("News");
		assertNull(app.dialog());
		// Only the first item has a picture; each row joins the date and description under the
		// title.
		assertEquals(Arrays.asList("News",
				"- (picture) | New summer menu | Mon, 01 Jun 2026 08:00:00 GMT / Cold brew & iced tea are back.",
				"- Live music on Friday | Fri, 05 Jun 2026 18:00:00 GMT / A jazz trio plays from seven."), screen().subList(1, 4));
		app.tap("Live music on Friday");
		// A tap hands the item's link to a VIEW intent instead of opening it inside the app.
		assertEquals(Intent.ACTION_VIEW, app.started.getAction());
		assertEquals("https://www.example.com/news/music", app.started.getDataString());
	}

	@Test
	public void aFeedThatCantBeReachedLeavesAnEmptyList() throws Exception {
		app.launch();
		app.tap("News2");
		assertNull(app.dialog());
		// An unreachable feed leaves an empty adapter and shows no error dialog.
		assertEquals(0, ((android.widget.ListView) app.screen().findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void aPodcastEpisodePlaysWithThePlayersControls() throws Exception {
		app.launch();
		// A device that refuses every call in the wrong state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		app.tap("Cafe Talk");
		// The playlist keeps feed order: Tom & Jerry first, then The roaster.
		assertEquals(Arrays.asList("Cafe Talk", "- Tom & Jerry", "- The roaster"), screen().subList(1, 4));
		app.tap("The roaster");
		assertEquals(PoadCastChannel.class, app.screen().getClass());
		// songNumber is the tapped row's index: The roaster is second, so 1.
		assertEquals(1, app.started.getIntExtra("songNumber", -1));
		assertEquals("Cafe Talk", ((TextView) app.screen().findViewById(R.id.page_header)).getText().toString());
		assertEquals("The roaster", title());
		assertTrue(playing());
		// next on the last of the two episodes goes back to the first.
		app.tap("next");
		assertEquals("Tom & Jerry", title());
		// Paused on the first episode: prev plays it again; a playlist pick while paused plays.
		app.tap("play");
		app.tap("prev");
		assertEquals("Tom & Jerry", title());
		assertTrue(playing());
		app.tap("play");
		app.tap("btnPlaylist");
		app.tap("The roaster");
		assertEquals("The roaster", title());
		assertTrue(playing());
		// Home and back: play plays again, and at the end of the episode the next one plays.
		app.screens.get(app.screens.size() - 1).pause().stop().restart().resume();
		app.tap("play");
		assertTrue(playing());
		// Moving the clock a second past the track length lets the episode finish; the player
		// moves from The roaster on to the first episode and keeps playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Start.TRACK_LENGTH + 1000));
		app.settle();
		assertEquals("Tom & Jerry", title());
		assertTrue(playing());
	}

	private String title() {
		return ((TextView) app.screen().findViewById(R.id.feed_title)).getText().toString();
	}

	/**
	 * The play button shows the pause drawable while an episode plays, so the drawable's source
	 * resource tells the state.
	 */
	private boolean playing() {
		ImageButton play = (ImageButton) app.screen().findViewById(R.id.play);
		return shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.btn_pause;
	}

	@Test
	public void parserRules() throws Exception {
		app.launch();
		// RSS: the first title of an item wins, the img tag is cut from the description, text
		// in pieces is joined.
		ArrayList<RssItem> rss = new RssXmlParser().getLatestArticles(FILES + "rss.xml");
		assertEquals("New summer menu", rss.get(0).getTitle());
		assertEquals("Cold brew & iced tea are back.", rss.get(0).getDescription());
		// The picture URL comes back absolute, under the served files.
		assertEquals(FILES + "pictures/picture3.png", rss.get(0).getImageUrl());
		assertEquals("A jazz trio plays from seven.", rss.get(1).getDescription());
		// An item without a picture gives null, not an empty string.
		assertNull(rss.get(1).getImageUrl());
		// A media:content with no url, or outside an item, gives no picture.
		File odd = File.createTempFile("feed", ".xml");
		odd.deleteOnExit();
		// Written to a temporary file and read through a file URI, so the parser takes any URL the
		// platform can open; the first media:content is outside an item and the item's own has no
		// url.
		Files.writeString(odd.toPath(), "<rss xmlns:media='m'><channel><media:content url='x'/><item><title>A</title><media:content/></item></channel></rss>");
		rss = new RssXmlParser().getLatestArticles(odd.toURI().toString());
		assertEquals("A", rss.get(0).getTitle());
		assertNull(rss.get(0).getImageUrl());
		// Podcasts: only items with an mp3 enclosure are kept; text in pieces is joined.
		ArrayList<PoadCastItem> podcast = new PoadcastXmlParser().getLatestArticles(FILES + "podcast.xml");
		// Only the two items with an mp3 enclosure remain.
		assertEquals(2, podcast.size());
		assertEquals("Tom & Jerry", podcast.get(0).getTitle());
		assertEquals("Two regulars & their stories.", podcast.get(0).getDescription());
		assertEquals(FILES + "podcast/tom-and-jerry.mp3", podcast.get(0).getLink());
		// The extension check ignores case, and the space in the link is kept as is.
		assertEquals(FILES + "podcast/the roaster.MP3", podcast.get(1).getLink());
		// A feed the server answers with 404 gives an empty list, not an exception.
		assertTrue(new PoadcastXmlParser().getLatestArticles(FILES + "missing.xml").isEmpty());
	}
}
