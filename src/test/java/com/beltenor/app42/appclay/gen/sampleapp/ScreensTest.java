/*
 * Tests the screens that menu entries open, through Start. open launches the app, taps an entry
 * and returns the screen's lines without the first and the last. content reads the content view as
 * Spanned, so formatting spans and links can be checked. assertHandedToDevice checks that the last
 * tap started an ACTION_VIEW intent for a given URI.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static final String FILES = "http://localhost:8642/files/";
	private final Start app = new Start();

	/** Opens the menu entry; the screen's lines after the back button. */
	private List<String> open(String entry) throws Exception {
		app.launch();
		app.tap(entry);
		List<String> lines = app.texts(app.screen().getWindow().getDecorView());
		// The first line is the back button, and the last line is dropped as well.
		return lines.subList(1, lines.size() - 1);
	}

	private Spanned content() {
		return (Spanned) ((TextView) app.screen().findViewById(R.id.content)).getText();
	}

	private void assertHandedToDevice(String uri) {
		assertEquals(Intent.ACTION_VIEW, app.started.getAction());
		assertEquals(uri, app.started.getDataString());
	}

	@Test
	public void productListShowsPicturesSearchesAndOpensAnItem() throws Exception {
		assertEquals(Arrays.asList("Menu Card", "[edit: ]", "- (picture) | Espresso", "- (picture) | Green Tea",
				"- (picture) | Iced Tea"), open("Menu Card"));
		((EditText) app.screen().findViewById(R.id.search)).setText(" TEA");
		app.settle();
		app.tap("Iced Tea");
		// The item's screen shows its name and then its text.
		assertEquals(Arrays.asList("Iced Tea", "With lemon."), app.texts(app.screen().getWindow().getDecorView()).subList(1, 3));
		app.tap("back");
		// Two backs lead from the item to the list and then to the dashboard.
		app.tap("back");
		app.tap("Services");
		assertEquals(Arrays.asList("Services", "- Catering", "- Free Wi-Fi"), app.texts(app.screen().getWindow().getDecorView()).subList(1, 4));
	}

	@Test
	public void customPageShowsItsHtmlFormatted() throws Exception {
		assertEquals("Our story", open("Our story").get(0));
		assertEquals("It began with one cup.", content().toString().trim());
		// The HTML's styling becomes exactly one StyleSpan.
		assertEquals(1, content().getSpans(0, content().length(), StyleSpan.class).length);
	}

	@Test
	public void pollShowsEachQuestionWithItsChoices() throws Exception {
		assertEquals(Arrays.asList("Poll", "How was your coffee?", "[Great]", "[Fine]", "[Poor]", "Anything to add?", "[edit: ]"),
				open("Poll"));
	}

	@Test
	public void aFormThatIsNoPollIsTitledWithItsName() throws Exception {
		((GlobalVar) RuntimeEnvironment.getApplication()).getIndexJsonDataOfApp().put("formBuilderType", "survey");
		// With a type other than poll, the entry is named Survey and the screen takes the form's
		// own name as its title.
		assertEquals("Guest survey", open("Survey").get(0));
	}

	@Test
	public void videoListHandsAVideoToTheDevice() throws Exception {
		assertEquals(Arrays.asList("Videos", "- A tour of the cafe", "- How we roast"), open("Videos"));
		app.tap("How we roast");
		assertHandedToDevice(FILES + "videos/roast.mp4");
	}

	@Test
	public void galleryShowsEachPictureWithItsName() throws Exception {
		assertEquals(Arrays.asList("Gallery", "- (picture) | Shop front", "- (picture) | Counter", "- (picture) | Garden"),
				open("Gallery"));
	}

	@Test
	public void mapHandsItsPlaceToTheMapApp() throws Exception {
		assertEquals(Arrays.asList("Map", "12 Harbour Road, Port Town", "[Open in maps]"), open("Map"));
		app.tap("Open in maps");
		// The URI carries the coordinates, with the address as a percent-encoded query.
		assertHandedToDevice("geo:12.9716,77.5946?q=12%20Harbour%20Road%2C%20Port%20Town");
	}

	@Test
	public void socialHandsALinkToTheDevice() throws Exception {
		assertEquals(Arrays.asList("Social", "- Our page", "- Our photos"), open("Social"));
		app.tap("Our photos");
		assertHandedToDevice("https://photos.example.com/harbourcafe");
	}

	@Test
	public void textPagesShowTheirTextWithLinks() throws Exception {
		open("About us");
		assertEquals("https://www.example.com/about", content().getSpans(0, content().length(), URLSpan.class)[0].getURL());
		app.tap("back");
		app.tap("Contact Us");
		assertEquals("Call +1 555 0100 or write to hello@example.com", content().toString());
		// The e-mail address is the text's second link.
		assertEquals("mailto:hello@example.com", content().getSpans(0, content().length(), URLSpan.class)[1].getURL());
		app.tap("back");
		app.tap("Credits");
		// Credits shows the app's credits string resource.
		assertEquals(app.screen().getString(R.string.credits), content().toString());
		assertTrue(app.texts(app.screen().getWindow().getDecorView()).contains("Credits"));
	}
}
