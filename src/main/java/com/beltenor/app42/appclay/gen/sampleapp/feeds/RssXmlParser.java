/*
 * Reads an RSS feed from a URL with a SAX parser and collects one RssItem per item element. Each
 * item keeps its first title and link, its last pubDate, its description with the first img tag
 * removed, and its media:content url as the picture. startElement opens an item and raises a flag
 * for the text element it meets, characters buffers text while an item is open, and endElement
 * copies that text into the item and lowers the flag. Elements inside an image element are passed
 * over.
 */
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

public class RssXmlParser extends DefaultHandler {

	private boolean parsingTitle;
	private boolean parsingLink;
	private boolean parsingDesc;
	private boolean parsingImage;
	private boolean parsingPubDate;
	StringBuffer chars;
	/**
	 * Filled by endElement as each item closes; getLatestArticles returns this same list, so a
	 * second call on one parser adds to the items of the first.
	 */
	private ArrayList<RssItem> rssList = new ArrayList<RssItem>();
	private RssItem currentItem;

	public RssXmlParser() {
		rssList = new ArrayList<RssItem>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		// Reset at every start tag, so an end tag sees only the text after the most recent opening
		// tag.
		chars = new StringBuffer();
		// The elements inside an image element, from its start tag to its end tag, are skipped.
		if (!parsingImage && !"image".equalsIgnoreCase(qName)) {
			if ("item".equalsIgnoreCase(qName)) {
				currentItem = new RssItem();
			} else if ("title".equalsIgnoreCase(qName)) {
				parsingTitle = true;
			} else if ("description".equalsIgnoreCase(qName)) {
				parsingDesc = true;
			} else if ("pubdate".equalsIgnoreCase(qName)) {
				parsingPubDate = true;
			} else if ("link".equalsIgnoreCase(qName)) {
				parsingLink = true;
			} else if (qName.equalsIgnoreCase("media:content")) {
				System.out.println("112");
				// Only an item's media:content that has a url gives its picture.
				if (currentItem != null && atts.getValue("url") != null
						&& !atts.getValue("url").equalsIgnoreCase("null")) {
					// A later media:content in the same item replaces an earlier url.
					currentItem.setImageUrl(atts.getValue("url"));
					System.out.println("Image Url ---" + currentItem.getImageUrl());
				}
			}

		} else if ("image".equalsIgnoreCase(qName)) {
			parsingImage = true;
		}

	}

	/**
	 * Keeps the first title of an item and drops later ones; needs currentItem set, which
	 * endElement checks first.
	 */
	private void setTitle(String title) {
		if (currentItem.getTitle() == null)
			currentItem.setTitle(title);
	}

	/**
	 * Same first-one-wins rule as setTitle, applied to the link.
	 */
	private void setLink(String link) {
		if (currentItem.getLinkUrl() == null)
			currentItem.setLinkUrl(link);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equalsIgnoreCase("item")) {
			// The item is added whether or not it got a title, link or picture.
			rssList.add(currentItem);
			currentItem = null;
		} else if (qName.equalsIgnoreCase("title")) {
			// A title closed outside an item is ignored, because currentItem is null there.
			if (currentItem != null && parsingTitle) {
				setTitle(chars.toString());
				parsingTitle = false;
			}
		} else if (qName.equalsIgnoreCase("description")) {
			if (currentItem != null && parsingDesc) {
				if (currentItem.getDescription() == null) {
					setDescription(chars.toString());
				}
				parsingDesc = false;
			}
		} else if (qName.equalsIgnoreCase("link")) {
			if (currentItem != null && parsingLink) {
				setLink(chars.toString());
				parsingLink = false;
			}
		} else if (qName.equalsIgnoreCase("pubdate")) {
			if (currentItem != null && parsingPubDate) {
				// Unlike title and link, a later pubDate replaces an earlier one.
				currentItem.setPubDate(chars.toString());
				parsingPubDate = false;
			}
		} else if (qName.equalsIgnoreCase("image")) {
			parsingImage = false;
		}
	}

	/**
	 * Cuts the first img tag, from "<img " to the next ">", out of the text, so "Hi <img
	 * src='a.jpg'/> there" is stored as "Hi  there". Text without "<img " is stored unchanged.
	 * Needs currentItem set.
	 */
	public void setDescription(String description) {
		if (description.contains("<img ")) {
			String img = description.substring(description
					.indexOf("<img "));
			String cleanUp = img.substring(0, img.indexOf(">") + 1);

			img = img.substring(img.indexOf("src=") + 5);
			int indexOf = img.indexOf("'");
			if (indexOf == -1)
				indexOf = img.indexOf("\"");
			if (indexOf != -1)
				img.substring(0, indexOf);

			currentItem.setDescription(description.replace(cleanUp, ""));
		} else {
			currentItem.setDescription(description);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (currentItem != null)
			chars.append(new String(ch, start, length));

	}

	public ArrayList<RssItem> getLatestArticles(String feedUrl) {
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
			URL url = new URL(feedUrl);
			xr.setContentHandler(this);
			try (InputStream in = url.openStream()) {
				xr.parse(new InputSource(in));
			}
		} catch (IOException | SAXException | ParserConfigurationException e) {

		}
		// Errors in building the parser, opening the URL or reading the feed are caught without a
		// report, so the list holds whatever items closed before the failure, possibly none.
		return rssList;
	}

}
