/*
 * Builds an entity holding the title and link entries of the key element whose id attribute
 * matches setId's value, and ignores every other key. A link entry is appended when its link
 * element opens inside that key. The entry is filled from its linkId and linkText children as text
 * arrives, and the index moves on when the link closes. When the matched key closes, the collected
 * list is attached and reading stops.
 */
package com.prilerex.util;

import com.prilerex.entity.InDepthEntity;
import com.prilerex.entity.InDepthLinkEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InDepthContentHandler extends DefaultHandler {
	private static final String KEY_STRING = "key";
	private static final String ID_STRING = "id";
	private static final String TITLE_STRING = "title";
	private static final String LINK_STRING = "link";
	private static final String LINK_ID_STRING = "linkId";
	private static final String LINK_TEXT_STRING = "linkText";

	private InDepthEntity inDepthEntity;
	private List<InDepthLinkEntity> list;
	private boolean readable = false;
	private String tempString;
	private StringBuilder valueBuilder = new StringBuilder();
	
	private String id;
	
	/**
	 * Index of the link being filled. With two links in the key, the first fills entry 0, the
	 * first closing link tag raises this to 1, and the second then fills entry 1.
	 */
	private int index = 0;
	
	public InDepthEntity getInDepth(){
		return inDepthEntity;
	}
	
	@Override
	public void startDocument() throws SAXException {
		inDepthEntity = new InDepthEntity();
		list = new ArrayList<InDepthLinkEntity>();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(inDepthEntity != null && readable){
			// The parser may hand one element's text over in several pieces, so they are joined
			// until the next start tag.
			valueBuilder.append(ch, start, length);
			String valueString = valueBuilder.toString();
			if(TITLE_STRING.equals(tempString)){
				inDepthEntity.setTitle(valueString);
			}else if(LINK_ID_STRING.equals(tempString)){
				// linkId text must be a bare decimal integer. Surrounding whitespace or letters
				// make parseInt throw NumberFormatException, which ends the parse.
				list.get(index).setLinkId(Integer.parseInt(valueString));
			}else if(LINK_TEXT_STRING.equals(tempString)){
				list.get(index).setText(valueString);
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(KEY_STRING.equals(localName)){
			// Each key needs an id attribute, since its value is compared here. A null id from
			// setId never matches.
			if(attributes.getValue(ID_STRING).equals(id)){
				readable = true;
			}
		}else if(LINK_STRING.equals(localName)){
			if(readable){
				// Added as the link opens, so it is there for its first child.
				InDepthLinkEntity entity = new InDepthLinkEntity();
				list.add(entity);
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
				// The list is attached only here, so if no key matches, the entity gets no list
				// from this handler.
				inDepthEntity.setList(list);
				// With id cleared, later keys cannot match, so only the first key carrying the id
				// is read.
				id = null;
				readable = false;
			}
		}else if(LINK_STRING.equals(localName)){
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
