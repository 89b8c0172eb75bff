/*
 * Extracts, from the key element whose id attribute matches the id set before parsing, a title, a
 * button flag, a numeric button id, text, and a list of image link entries. Each image link entry
 * carries a numeric link id and an image id. Reading is switched on by the matching key's start
 * tag and off by its end tag, at which point the list is stored on the entity. Each imageLink
 * start appends an entry and each imageLink end moves index on, so nested linkId and imageId text
 * lands in the newest entry.
 */
package com.prilerex.util;

import com.prilerex.entity.TrainerDetailEntity;
import com.prilerex.entity.TrainerDetailLinkEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TrainDetailContentHandler extends DefaultHandler {
	private static final String KEY_STRING = "key";
	private static final String ID_STRING = "id";
	private static final String TITLE_STRING = "title";
	private static final String BUTTON_STRING = "button";
	private static final String BUTTON_ID_STRING = "buttonId";
	private static final String TEXT_STRING = "text";
	private static final String IMAGE_LINK_STRING = "imageLink";
	private static final String LINK_ID_STRING = "linkId";
	private static final String IMAGE_ID_STRING = "imageId";

	private TrainerDetailEntity trainerDetailEntity;
	private List<TrainerDetailLinkEntity> linkList;
	private boolean readable = false;
	private String tempString;
	private StringBuilder valueBuilder = new StringBuilder();
	/**
	 * Zeroed in startDocument. With three imageLink elements in the key, it is 0, 1 and 2 while
	 * each one is open and ends at 3.
	 */
	private int index;
	
	private String id;
	
	public TrainerDetailEntity getTrainerDetail(){
		return trainerDetailEntity;
	}
	
	@Override
	public void startDocument() throws SAXException {
		trainerDetailEntity = new TrainerDetailEntity();
		linkList = new ArrayList<TrainerDetailLinkEntity>();
		index = 0;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(trainerDetailEntity != null && readable){
			// The parser may hand one element's text over in several pieces, so they are joined
			// until the next start tag.
			valueBuilder.append(ch, start, length);
			String valueString = valueBuilder.toString();
			if(TITLE_STRING.equals(tempString)){
				trainerDetailEntity.setTitle(valueString);
			}else if(BUTTON_STRING.equals(tempString)){
				// Button text is compared exactly: "1" gives true and anything else gives false.
				// An element with no text triggers no characters call and sets nothing.
				if("1".equals(valueString)){
					trainerDetailEntity.setButtonStatus(true);
				}else{
					trainerDetailEntity.setButtonStatus(false);
				}
			}else if(BUTTON_ID_STRING.equals(tempString)){
				// A non-integer buttonId, including one with padding whitespace, makes parseInt
				// throw and aborts the parse.
				trainerDetailEntity.setButtonId(Integer.parseInt(valueString));
			}else if(TEXT_STRING.equals(tempString)){
				trainerDetailEntity.setText(valueString);
			}else if(LINK_ID_STRING.equals(tempString)){
				 linkList.get(index).setLinkId(Integer.parseInt(valueString));
			}else if(IMAGE_ID_STRING.equals(tempString)){
				linkList.get(index).setImageId(valueString);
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
		}else if(IMAGE_LINK_STRING.equals(localName)){
			if(readable){
				// Added as the image link opens, so it is there for its first child.
				TrainerDetailLinkEntity linkEntity = new TrainerDetailLinkEntity();
				linkList.add(linkEntity);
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
				trainerDetailEntity.setList(linkList);
				id = null;
				// Cleared so that only the first key carrying the id is read.
				readable = false;
			}
		}else if(IMAGE_LINK_STRING.equals(localName)){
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
