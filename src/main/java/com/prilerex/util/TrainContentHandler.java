/*
 * Fills one entity from the key element whose id attribute equals the value given to setId. It
 * reads a title, a button flag and button id, text, and a list of link entries, each with a
 * numeric id and link text. startDocument creates the entity and an empty list and resets index.
 * startElement turns reading on at the matched key and appends an entry for each link. characters
 * writes the text gathered so far to the field named by the current element. endElement advances
 * index at each link close and attaches the list when the key ends.
 */
package com.prilerex.util;

import com.prilerex.entity.TrainerEntity;
import com.prilerex.entity.TrainerLinkEntity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TrainContentHandler extends DefaultHandler {
	private static final String KEY_STRING = "key";
	private static final String ID_STRING = "id";
	private static final String TITLE_STRING = "title";
	private static final String BUTTON_STRING = "button";
	private static final String BUTTON_ID_STRING = "buttonId";
	private static final String TEXT_STRING = "text";
	private static final String LINK_STRING = "link";
	private static final String LINK_ID_STRING = "linkId";
	private static final String LINK_TEXT_STRING = "linkText";

	private TrainerEntity trainerEntity;
	private ArrayList<TrainerLinkEntity> linkList;
	private boolean readable = false;
	private String tempString;
	private StringBuilder valueBuilder = new StringBuilder();
	/**
	 * Reset to 0 in startDocument, so each parse starts filling at the first entry.
	 */
	private int index;
	
	private String id;
	
	public TrainerEntity getTrainer(){
		return trainerEntity;
	}
	
	@Override
	public void startDocument() throws SAXException {
		trainerEntity = new TrainerEntity();
		linkList = new ArrayList<TrainerLinkEntity>();
		index = 0;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(trainerEntity != null && readable){
			// The parser may hand one element's text over in several pieces, so they are joined
			// until the next start tag.
			valueBuilder.append(ch, start, length);
			String valueString = valueBuilder.toString();
			if(TITLE_STRING.equals(tempString)){
				trainerEntity.setTitle(valueString);
			}else if(BUTTON_STRING.equals(tempString)){
				// Only the exact text "1" turns the button flag on. "0", "true" or " 1" with a
				// leading space all leave it false.
				if("1".equals(valueString)){
					trainerEntity.setButtonStatus(true);
				}else{
					trainerEntity.setButtonStatus(false);
				}
			}else if(BUTTON_ID_STRING.equals(tempString)){
				// buttonId must hold a plain decimal integer, or parseInt throws and the parse
				// fails.
				trainerEntity.setButtonId(Integer.parseInt(valueString));
			}else if(TEXT_STRING.equals(tempString)){
				trainerEntity.setText(valueString);
			}else if(LINK_ID_STRING.equals(tempString)){
				 // index rises on each </link>, so children of the nth link fill entry n.
				 linkList.get(index).setId(Integer.parseInt(valueString));
			}else if(LINK_TEXT_STRING.equals(tempString)){
				linkList.get(index).setLinkText(valueString);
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
		}else if(LINK_STRING.equals(localName)){
			if(readable){
				// Added as the link opens, so it is there for its first child.
				TrainerLinkEntity linkEntity = new TrainerLinkEntity();
				linkList.add(linkEntity);
			}
		}
		// Done for every start tag, inside the key or not, so text never spans two elements.
		valueBuilder.setLength(0);
		tempString = localName;
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(KEY_STRING.equals(localName)){
			if(readable){
				// The list is handed over only when the matched key closes, so an unmatched id
				// leaves the entity without this list.
				trainerEntity.setList(linkList);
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
