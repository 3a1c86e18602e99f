/*
 * Tests of the dashboard built from the index JSON that the application class holds. data()
 * returns that object, and tests edit it before launch so the menu is built from the changed data.
 * entries reads the grid as lines in the "- (picture) | name" form, and click returns whatever the
 * tap started. resetSettings restores the static settings that some tests change.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Start app = new Start();

	@After
	public void resetSettings() {
		// These statics outlive the test, so restoring them keeps the next test on the defaults.
		AppContext.isListMenu = false;
		AppContext.appName = "app1713";
		Utils.refreshTime = 30;
	}

	private JSONObject data() {
		return ((GlobalVar) RuntimeEnvironment.getApplication()).getIndexJsonDataOfApp();
	}

	private List<String> entries() {
		GridView grid = (GridView) app.screen().findViewById(R.id.menu_grid_view);
		return app.texts(grid);
	}

	private Intent click(String entry) throws Exception {
		app.tap(entry);
		return app.started;
	}

	@Test
	public void dashboardShowsTheKeptEntriesInOrderWithIcons() throws Exception {
		app.launch();
		assertNull(app.dialog());
		// The page header's first text is the app's name.
		assertEquals("Harbour Cafe", app.texts(app.screen().findViewById(R.id.page_header)).get(0));
		// Lists by id as strings ("10" before "9"), the fixed entries, the form, the catalogue,
		// feeds (a repeated name gets its index), podcasts, pages by id, Contact Us, Credits.
		assertEquals(Arrays.asList("Services", "Menu Card", "Gallery", "Videos", "Audios", "Map", "Social",
				"About us", "Poll", "Cafe Shop", "News", "News2", "Cafe Talk", "Our story", "Opening hours",
				"Contact Us", "Credits"), entries().stream().map(e -> e.replace("- (picture) | ", "").replace("- ", "")).toList());
		// Entries with an icon read "- (picture) | name", and the rest read "- name".
		assertEquals("- (picture) | Gallery", entries().get(2));
		assertEquals(GridMenuAdapter.class, ((GridView) app.screen().findViewById(R.id.menu_grid_view)).getAdapter().getClass());
	}

	@Test
	public void listMenuUsesTheListAdapter() throws Exception {
		AppContext.isListMenu = true;
		app.launch();
		GridView grid = (GridView) app.screen().findViewById(R.id.menu_grid_view);
		assertEquals(GridListMenuAdapter.class, grid.getAdapter().getClass());
		assertEquals(1, grid.getNumColumns());
		// A single column holds the same 17 entries as the grid.
		assertEquals(17, grid.getAdapter().getCount());
	}

	@Test
	public void unknownAppClosesTheDialogAndLeavesTheScreenUsable() throws Exception {
		// An app name with no data must still dismiss the wait dialog, leave an empty grid and let
		// back close the screen.
		AppContext.appName = "nobody";
		app.launch();
		assertNull(app.dialog());
		assertTrue(entries().isEmpty());
		app.tap("back");
		assertTrue(app.screen().isFinishing());
	}

	@Test
	public void entriesOpenTheirScreensWithExtras() throws Exception {
		app.launch();
		Intent list = click("Menu Card");
		assertEquals(ProductListNew.class.getName(), list.getComponent().getClassName());
		assertEquals("Menu Card", list.getStringExtra("subListTitle"));
		// The catalogue list opens with both search and thumbnails.
		assertTrue(list.getBooleanExtra("isSearch", false) && list.getBooleanExtra("isThumbnail", false));
		assertTrue(list.getStringExtra("subItems").contains("Espresso"));
		app.tap("back");
		// The second feed with a repeated name is shown with a suffix, as News2, and keeps its own
		// URL.
		Intent repeatedFeed = click("News2");
		assertEquals("News2", repeatedFeed.getStringExtra("rss_Name"));
		assertTrue(repeatedFeed.getStringExtra("rss_Url").endsWith("/missing.xml"));
		app.tap("back");
		Intent podcast = click("Cafe Talk");
		assertEquals("Cafe Talk", podcast.getStringExtra("poad_Name"));
		assertTrue(podcast.getStringExtra("poad_Url").endsWith("/podcast.xml"));
		app.tap("back");
		// The second custom page, past the offset of the counted entries.
		Intent page = click("Opening hours");
		assertEquals("Opening hours", page.getStringExtra("title"));
		assertTrue(page.getStringExtra("content").contains("8 to 18"));
		app.tap("back");
		// Poll is the form entry, and it marks its screen as a poll.
		assertTrue(click("Poll").getBooleanExtra("isPoll", false));
	}

	@Test
	public void aFalseFlagDropsItsEntry() throws Exception {
		// A kept flag set to false removes just that entry and leaves its neighbours.
		data().getJSONObject("appMenu").put("keepMap", false).put("keepAudio", false);
		app.launch();
		assertFalse(entries().toString().contains("Map"));
		assertFalse(entries().toString().contains("Audios"));
		assertTrue(entries().toString().contains("Videos"));
	}

	@Test
	public void anEntryThatMatchesNothingSaysSo() throws Exception {
		// An unknown form type keeps its slot, at index 8 where Poll was, but labels it custom.
		// Tapping it starts nothing and shows a toast.
		data().put("formBuilderType", "unknown");
		app.launch();
		assertEquals("- custom", entries().get(8));
		assertEquals("- Credits", entries().get(16));
		assertNull(click("custom"));
		assertEquals("No data is available", ShadowToast.getTextOfLatestToast());
		// With nothing kept after it, "custom" is the last counted entry, right before the pages.
		data().getJSONArray("catalogue").getJSONObject(0).put("keepCatelogue", new JSONArray("[\"0\"]"));
		// A status of only "0" drops every feed and podcast.
		for (String kind : new String[] { "feeds", "podCasts" })
			for (int i = 0; i < data().getJSONArray(kind).length(); i++)
				data().getJSONArray(kind).getJSONObject(i).put("status", new JSONArray("[\"0\"]"));
		app.launch();
		assertEquals("- custom", entries().get(8));
		assertNull(click("custom"));
		// Each tap on custom shows its own toast, so two taps mean two toasts.
		assertEquals(2, ShadowToast.shownToastCount());
		// A page right after custom still opens its own page, so the page offset stays correct.
		assertEquals("Our story", click("Our story").getStringExtra("title"));
	}

	@Test
	public void missingListsOrAPageIconKeepTheEntriesInLine() throws Exception {
		// Without lists, Services and Menu Card disappear and Gallery moves first.
		data().remove("lists");
		// The page at index 1 of the array loses its icon, which drops its entry. Opening hours
		// must still open its own content.
		data().getJSONArray("pages").getJSONObject(1).remove("icon");
		app.launch();
		assertEquals("- (picture) | Gallery", entries().get(0));
		assertFalse(entries().toString().contains("Our story"));
		assertEquals("- Credits", entries().get(entries().size() - 1));
		assertTrue(click("Opening hours").getStringExtra("content").contains("8 to 18"));
	}

	@Test
	public void adAreaShowsItsPlaceholderOnlyWithARefreshTime() throws Exception {
		app.launch();
		assertEquals(View.VISIBLE, app.screen().findViewById(R.id.add_layout).getVisibility());
		assertEquals(R.drawable.defaultad3, shadowOf(((android.widget.ImageView) app.screen().findViewById(R.id.imAdview)).getDrawable()).getCreatedFromResId());
		Utils.refreshTime = 0;
		// A new Start launches a fresh dashboard, which reads the new refresh time of 0 and hides
		// the ad area.
		Start second = new Start();
		second.launch();
		assertEquals(View.GONE, second.screen().findViewById(R.id.add_layout).getVisibility());
	}
}
