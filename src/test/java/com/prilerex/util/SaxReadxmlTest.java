/*
 * Feeds each SaxReadxml reader small page documents built in memory and checks the entities they
 * return. The key helper wraps a body in one page element that holds a single key with id 1, and
 * every reader is asked for key "1". One test checks that each list element gets its own entry.
 * The other checks that text values split by entity references come back whole.
 */
package com.prilerex.util;

import static org.junit.Assert.assertEquals;

import com.prilerex.entity.AnalysisEntity;
import com.prilerex.entity.InDepthDetailEntity;
import com.prilerex.entity.InDepthEntity;
import com.prilerex.entity.TouchEntity;
import com.prilerex.entity.TrainerDetailEntity;
import com.prilerex.entity.TrainerEntity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The readers on page XML written in ways that the shipped files are not. */
public class SaxReadxmlTest {

	private static InputStream key(String body) {
		// Every reader call passes "1", the id written here.
		String page = "<page><key id=\"1\">" + body + "</key></page>";
		// Encoded as UTF-8, the encoding an XML parser assumes when the document has no
		// declaration.
		return new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void listElementsWithNoTextBeforeTheirFirstChildEachGetAnEntry() throws Exception {
		// Two links; index 1 must hold the second one's values, B and 8, so entries must be
		// neither merged nor overwritten.
		String links = "<link><linkId>7</linkId><linkText>A</linkText></link><link><linkId>8</linkId><linkText>B</linkText></link>";
		// The same links go to two readers: Trainer keeps linkText and In-Depth keeps linkId.
		assertEquals("B", SaxReadxml.readTrainerXml(key(links), "1").getList().get(1).getLinkText());
		assertEquals(8, SaxReadxml.readInDepthXml(key(links), "1").getList().get(1).getLinkId());
		// Each list kind uses its own element name: imageLink, image and content.
		String images = "<imageLink><linkId>7</linkId><imageId>a</imageId></imageLink><imageLink><linkId>8</linkId><imageId>b</imageId></imageLink>";
		assertEquals("b", SaxReadxml.readTrainerDetailXml(key(images), "1").getList().get(1).getImageId());
		String analysis = "<image><imageId>7</imageId><imageName>a</imageName></image><image><imageId>8</imageId><imageName>b</imageName></image>";
		assertEquals("b", SaxReadxml.readAnalysisXml(key(analysis), "1").getList().get(1).getImageName());
		String contents = "<content><contentName>a</contentName><type>0</type></content><content><contentName>b</contentName><type>1</type></content>";
		assertEquals(1, SaxReadxml.readInDepthDetailXml(key(contents), "1").getList().get(1).getType());
	}

	@Test
	public void textThatTheParserHandsOverInPiecesIsKeptWhole() throws Exception {
		// A SAX parser may deliver text around an entity such as &amp; in several characters
		// calls, so the readers must join the pieces.
		String split = "<title>Sun &amp; Sea</title><text>a&amp;b</text>";
		// The newline after the opening link tag puts text before the first child, which the first
		// test's elements lack.
		String link = "<link>\n<linkId>7</linkId><linkText>Rock &amp; Water</linkText></link>";
		TrainerEntity trainer = SaxReadxml.readTrainerXml(key(split + link), "1");
		assertEquals("Sun & Sea", trainer.getTitle());
		assertEquals("a&b", trainer.getText());
		assertEquals("Rock & Water", trainer.getList().get(0).getLinkText());
		InDepthEntity inDepth = SaxReadxml.readInDepthXml(key(split + link), "1");
		assertEquals("Rock & Water", inDepth.getList().get(0).getText());
		String image = "<imageLink>\n<linkId>7</linkId><imageId>c&amp;d</imageId></imageLink>";
		TrainerDetailEntity detail = SaxReadxml.readTrainerDetailXml(key(split + image), "1");
		assertEquals("a&b", detail.getText());
		assertEquals("c&d", detail.getList().get(0).getImageId());
		// Touch has no list; its imageId is a plain child of the key.
		TouchEntity touch = SaxReadxml.readTouchXml(key(split + "<imageId>c&amp;d</imageId>"), "1");
		assertEquals("a&b", touch.getText());
		assertEquals("c&d", touch.getImageId());
		String analysis = "<image>\n<imageId>7</imageId><imageName>c&amp;d</imageName></image>";
		AnalysisEntity photos = SaxReadxml.readAnalysisXml(key(split + analysis), "1");
		assertEquals("a&b", photos.getText());
		assertEquals("c&d", photos.getList().get(0).getImageName());
		String content = "<content>\n<contentName>c&amp;d</contentName><type>0</type></content>";
		InDepthDetailEntity article = SaxReadxml.readInDepthDetailXml(key(split + content), "1");
		// For the article, the split title is checked instead of the text.
		assertEquals("Sun & Sea", article.getTitle());
		assertEquals("c&d", article.getList().get(0).getContentName());
	}
}
