/*
 * Copies the title, text and imageId values out of the key element whose id attribute equals the
 * id set through setId into one entity, with no list of sub-entries. startElement turns reading on
 * at that key and records the current element name. characters writes the text gathered so far to
 * the matching field, and endElement turns reading off when the key closes. If no key matches,
 * getTouch still returns the empty entity made in startDocument.
 */
package com.prilerex.util;

import com.prilerex.entity.TouchEntity;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TouchContentHandler extends DefaultHandler {
	private static final String KEY_STRING = "key";
	private static final String ID_STRING = "id";
	private static final String TITLE_STRING = "title";
	private static final String TEXT_STRING = "text";
	private static final String IMAGE_ID_STRING = "imageId";

	private TouchEntity touchEntity;
	private boolean readable = false;
	private String tempString;
	private StringBuilder valueBuilder = new StringBuilder();
	
	private String id;
	
	public TouchEntity getTouch(){
		return touchEntity;
	}
	
	@Override
	public void startDocument() throws SAXException {
		touchEntity = new TouchEntity();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(touchEntity != null && readable){
			// The parser may hand one element's text over in several pieces, so they are joined
			// until the next start tag.
			valueBuilder.append(ch, start, length);
			// Taken after the append, so each setter receives the element's text so far, not just
			// this chunk.
			String valueString = valueBuilder.toString();
			if(TITLE_STRING.equals(tempString)){
				touchEntity.setTitle(valueString);
			}else if(TEXT_STRING.equals(tempString)){
				touchEntity.setText(valueString);
			}else if(IMAGE_ID_STRING.equals(tempString)){
				touchEntity.setImageId(valueString);
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(KEY_STRING.equals(localName)){
			// A key element without an id attribute cannot be compared here, so every key must
			// carry one.
			if(attributes.getValue(ID_STRING).equals(id)){
				readable = true;
			}
		}
		
		valueBuilder.setLength(0);
		tempString = localName;
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(KEY_STRING.equals(localName)){
			if(readable){
				// id is cleared so that no later key can switch reading back on.
				id = null;
				readable = false;
			}
		}
		
		tempString = null;
	}
	
	public void setId(String id){
		this.id = id;
	}

}
