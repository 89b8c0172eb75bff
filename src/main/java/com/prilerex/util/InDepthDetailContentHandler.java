/*
 * Reads the title and a list of content entries, each with a name and a numeric type, from the
 * single key element whose id attribute matches the id set beforehand. Tag events drive a small
 * state. readable marks being inside that key, tempString names the element whose text is
 * arriving, and index points at the content entry being filled. An entry is appended on each
 * opening content tag, and the finished list is stored on the entity when the key ends.
 */
package com.prilerex.util;

import com.prilerex.entity.InDepthDetailContentEntity;
import com.prilerex.entity.InDepthDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InDepthDetailContentHandler extends DefaultHandler {
	private static final String KEY_STRING = "key";
	private static final String ID_STRING = "id";
	private static final String TITLE_STRING = "title";
	private static final String CONTENT_STRING = "content";
	private static final String CONTENT_NAME_STRING = "contentName";
	private static final String TYPE_STRING = "type";

	private InDepthDetailEntity inDepthDetailEntity;
	private List<InDepthDetailContentEntity> list;
	/**
	 * Starts false and turns true at the start tag of the matching key.
	 */
	private boolean readable = false;
	private String tempString;
	private StringBuilder valueBuilder = new StringBuilder();
	
	private String id;
	
	private int index = 0;
	
	public InDepthDetailEntity getInDepthDetail(){
		return inDepthDetailEntity;
	}
	
	@Override
	public void startDocument() throws SAXException {
		inDepthDetailEntity = new InDepthDetailEntity();
		list = new ArrayList<InDepthDetailContentEntity>();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(inDepthDetailEntity != null && readable){
			// The parser may hand one element's text over in several pieces, so they are joined
			// until the next start tag.
			valueBuilder.append(ch, start, length);
			String valueString = valueBuilder.toString();
			if(TITLE_STRING.equals(tempString)){
				inDepthDetailEntity.setTitle(valueString);
			}else if(CONTENT_NAME_STRING.equals(tempString)){
				// index equals the number of content elements already closed, which is the
				// position of the entry added when the current one opened.
				list.get(index).setContentName(valueString);
			}else if(TYPE_STRING.equals(tempString)){
				// A type value such as "2" parses to 2. Any other text, including padding spaces,
				// throws and stops the whole parse.
				list.get(index).setType(Integer.parseInt(valueString));
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(KEY_STRING.equals(localName)){
			if(attributes.getValue(ID_STRING).equals(id)){
				readable = true;
			}
		}else if(CONTENT_STRING.equals(localName)){
			if(readable){
				// Added as the content opens, so it is there for its first child.
				InDepthDetailContentEntity entity = new InDepthDetailContentEntity();
				list.add(entity);
			}
		}
		
		// Cleared at each start tag, so one element's text never carries into the next element's
		// value.
		valueBuilder.setLength(0);
		tempString = localName;
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(KEY_STRING.equals(localName)){
			if(readable){
				// Attaching the list at the key's close hands over every content entry read inside
				// it.
				inDepthDetailEntity.setList(list);
				id = null;
				readable = false;
			}
		}else if(CONTENT_STRING.equals(localName)){
			if(readable){
				index++;
			}
		}
		
		tempString = null;
	}
	
	public void setId(String id){
		this.id = id;
	}

}
