package com.beltenor.app42.appclay.gen.sampleapp.feeds;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that keeps only feed items with an mp3 enclosure. The list is never cleared, so each
 * call to getLatestArticles appends to the items from earlier calls.
 */
public class PoadcastXmlParser extends DefaultHandler {
	private PoadCastItem currentPoadcast;
	private boolean isAudio;
	private boolean parsingTitle;
	private boolean parsingDesc;
	private boolean parsingPubDate;
	private ArrayList<PoadCastItem> poadCastList = new ArrayList<PoadCastItem>();
	StringBuffer chars;

	public PoadcastXmlParser() {
		poadCastList = new ArrayList<>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		// The text of an element is buffered from its start tag and read at its end tag.
		chars = new StringBuffer();
		if ("item".equalsIgnoreCase(qName)) {
			currentPoadcast = new PoadCastItem();
		} else if ("title".equalsIgnoreCase(qName)) {
			parsingTitle = true;
		} else if ("description".equalsIgnoreCase(qName)) {
			parsingDesc = true;
		} else if ("pubdate".equalsIgnoreCase(qName)) {
			parsingPubDate = true;
		} else if (qName.equalsIgnoreCase("enclosure")) {
			System.out.println("112");
			// Only an item's enclosure that has a url can make it audio.
			if (currentPoadcast != null && atts.getValue("url") != null
					&& !atts.getValue("url").equalsIgnoreCase("null")) {
				String url = atts.getValue("url");
				// Only ".mp3" or ".MP3" in the URL marks the item as audio. Other casings such as
				// ".Mp3" do not match.
				if (url.contains(".mp3") || url.contains(".MP3")) {
					currentPoadcast.setLink(atts.getValue("url"));
					isAudio = true;
				}
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equalsIgnoreCase("item")) {
			// Items without a matching enclosure are dropped. Resetting isAudio stops one item's
			// flag from carrying over to the next.
			if (isAudio) {
				poadCastList.add(currentPoadcast);
			}
			isAudio = false;
			currentPoadcast = null;
		} else if (qName.equalsIgnoreCase("title")) {
			if (parsingTitle && currentPoadcast != null)
				currentPoadcast.setTitle(chars.toString());
			parsingTitle = false;
		} else if (qName.equalsIgnoreCase("description")) {
			if (parsingDesc && currentPoadcast != null)
				currentPoadcast.setDescription(chars.toString());
			parsingDesc = false;
		} else if (qName.equalsIgnoreCase("pubdate")) {
			if (parsingPubDate && currentPoadcast != null)
				currentPoadcast.setPubDate(chars.toString());
			parsingPubDate = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may hand an element's text in pieces (an entity such as &amp; splits it), so
		// the pieces are buffered. Title, description and pubDate outside an item are ignored,
		// because currentPoadcast is null there.
		if (currentPoadcast != null)
			chars.append(ch, start, length);
	}

	/**
	 * IO and parse errors are swallowed, and the items collected so far are returned, possibly
	 * none.
	 */
	public ArrayList<PoadCastItem> getLatestArticles(String feedUrl) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities from remote feeds
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// reader does not support these features
			}

			// A malformed feedUrl throws MalformedURLException, an IOException, so the call still
			// returns the current list.
			URL url = new URL(feedUrl);
			xr.setContentHandler(this);
			try (InputStream in = url.openStream()) {
				xr.parse(new InputSource(in));
			}
		} catch (IOException | SAXException | ParserConfigurationException e) {

		}
		return poadCastList;
	}
}
