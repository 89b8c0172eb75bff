/*
 * Offers one static reader per content kind. Each reader parses an XML stream for the key element
 * with a given id and returns the entity its handler built. Every reader follows the same order:
 * it configures a fresh factory, makes a parser, passes the id to a new handler before parsing,
 * and returns the handler's entity afterwards. A new handler per call matters, because each
 * handler keeps parse state and clears its id once it has read the matched key.
 */
package com.prilerex.util;

import com.prilerex.entity.AnalysisEntity;
import com.prilerex.entity.InDepthDetailEntity;
import com.prilerex.entity.InDepthEntity;
import com.prilerex.entity.TouchEntity;
import com.prilerex.entity.TrainerDetailEntity;
import com.prilerex.entity.TrainerEntity;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 
 *SAX 解析XML
 */
public class SaxReadxml {

	// Makes the factory namespace-aware, Android's default, which is what gives the handlers their
	// localName, and turns off external entity resolution; parsers that don't know the features
	// keep their defaults.
	private static void configureFactory(SAXParserFactory spf) {
		spf.setNamespaceAware(true);
		// Both features share one try block, so if the first is refused, the second is not
		// attempted.
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// feature not supported by this parser
		}
	}

	/**
	 * The stream is neither closed nor reset here, so the caller owns it. Parser creation and
	 * parse errors propagate as exceptions.
	 */
	public static TrainerEntity readTrainerXml(InputStream inStream, String id) throws Exception{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		configureFactory(spf);
		SAXParser sp = spf.newSAXParser();
		TrainContentHandler handler = new TrainContentHandler();
		handler.setId(id);
		sp.parse(inStream, handler);

		return handler.getTrainer();
	}
	
	public static TrainerDetailEntity readTrainerDetailXml(InputStream inStream, String id) throws Exception{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		configureFactory(spf);
		SAXParser sp = spf.newSAXParser();
		TrainDetailContentHandler handler = new TrainDetailContentHandler();
		handler.setId(id);
		sp.parse(inStream, handler);

		return handler.getTrainerDetail();
	}
	
	public static TouchEntity readTouchXml(InputStream inStream, String id) throws Exception{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		configureFactory(spf);
		SAXParser sp = spf.newSAXParser();
		TouchContentHandler handler = new TouchContentHandler();
		handler.setId(id);
		sp.parse(inStream, handler);

		// A touch entity is returned even when no key matched, with its fields left unset.
		return handler.getTouch();
	}

	public static AnalysisEntity readAnalysisXml(InputStream inStream, String id) throws Exception{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		configureFactory(spf);
		SAXParser sp = spf.newSAXParser();
		AnalysisContentHandler handler = new AnalysisContentHandler();
		handler.setId(id);
		sp.parse(inStream, handler);

		return handler.getAnalysis();
	}
	
	public static InDepthEntity readInDepthXml(InputStream inStream, String id) throws Exception{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		configureFactory(spf);
		SAXParser sp = spf.newSAXParser();
		InDepthContentHandler handler = new InDepthContentHandler();
		handler.setId(id);
		sp.parse(inStream, handler);

		return handler.getInDepth();
	}
	
	public static InDepthDetailEntity readInDepthDetailXml(InputStream inStream, String id) throws Exception{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		configureFactory(spf);
		SAXParser sp = spf.newSAXParser();
		InDepthDetailContentHandler handler = new InDepthDetailContentHandler();
		handler.setId(id);
		sp.parse(inStream, handler);

		return handler.getInDepthDetail();
	}
}
