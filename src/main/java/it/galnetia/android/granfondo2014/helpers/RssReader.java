/*
 * Downloads the feed at the URL given to the constructor and parses it whole into a DOM. Each item
 * element becomes an RssItem, with its title, link and pubDate text read through Utils.getValue.
 */
package it.galnetia.android.granfondo2014.helpers;

import it.galnetia.android.bazinga.utils.Utils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Legge le voci (title, link, pubDate) di un feed RSS 2.0.
 */
public class RssReader {

	private String rssUrl;

	public RssReader(String url) {
		rssUrl = url;
	}

	public List<RssItem> getItems() throws Exception {
		// The stream is closed in finally even when parsing throws. Any network or XML error
		// passes to the caller.
		InputStream in = new URL(rssUrl).openStream();
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
		List<RssItem> items = new ArrayList<RssItem>();
		NodeList nodes = doc.getElementsByTagName("item");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element item = (Element) nodes.item(i);
			items.add(new RssItem(Utils.getValue(item, "title"), Utils.getValue(item, "link"), Utils.getValue(item, "pubDate")));
		}
		return items;
	}
}
