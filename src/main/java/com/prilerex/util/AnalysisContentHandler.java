/*
 * Collects, from one SAX parse, the title, text and image entries of the single key element whose
 * id attribute equals the value given through setId. startElement switches reading on at that key
 * and opens a new image entry for each image element inside it. characters routes the text
 * gathered so far to the field named by the current element. endElement advances the image index
 * and, when the matched key closes, attaches the list and stops reading. setId has to be called
 * before the parse starts.
 */
package com.prilerex.util;

import com.prilerex.entity.AnalysisEntity;
import com.prilerex.entity.AnalysisImageEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AnalysisContentHandler extends DefaultHandler {
	private static final String KEY_STRING = "key";
	private static final String ID_STRING = "id";
	private static final String TITLE_STRING = "title";
	private static final String TEXT_STRING = "text";
	private static final String IMAGE_STRING = "image";
	private static final String IMAGE_ID_STRING = "imageId";
	private static final String IMAGE_NAME_STRING = "imageName";

	private AnalysisEntity analysisEntity;
	private List<AnalysisImageEntity> list;
	/**
	 * True only between the start and end tags of the matched key, so all text outside that key is
	 * ignored.
	 */
	private boolean readable = false;
	/**
	 * Name of the element whose text is arriving. It is cleared at every end tag, so text between
	 * sibling elements reaches no setter.
	 */
	private String tempString;
	private StringBuilder valueBuilder = new StringBuilder();
	
	private String id;
	
	/**
	 * Position in list of the image being filled. It rises on each closing image tag inside the
	 * matched key, so with two images the first fills entry 0 and the second fills entry 1.
	 */
	private int index = 0;
	
	public AnalysisEntity getAnalysis(){
		return analysisEntity;
	}
	
	@Override
	public void startDocument() throws SAXException {
		analysisEntity = new AnalysisEntity();
		list = new ArrayList<AnalysisImageEntity>();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Each setter is called again for every chunk with the full text so far, so the last call
		// leaves the whole value.
		if(analysisEntity != null && readable){
			// The parser may hand one element's text over in several pieces, so they are joined
			// until the next start tag.
			valueBuilder.append(ch, start, length);
			String valueString = valueBuilder.toString();
			if(TITLE_STRING.equals(tempString)){
				analysisEntity.setTitle(valueString);
			}else if(TEXT_STRING.equals(tempString)){
				analysisEntity.setText(valueString);
			}else if(IMAGE_ID_STRING.equals(tempString)){
				list.get(index).setImageId(valueString);
			}else if(IMAGE_NAME_STRING.equals(tempString)){
				list.get(index).setImageName(valueString);
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(KEY_STRING.equals(localName)){
			// Every key element needs an id attribute, because equals is called on that
			// attribute's value.
			if(attributes.getValue(ID_STRING).equals(id)){
				readable = true;
			}
		}else if(IMAGE_STRING.equals(localName)){
			if(readable){
				// Added as the image opens, so it is there for its first child.
				AnalysisImageEntity analysisImageEntity = new AnalysisImageEntity();
				list.add(analysisImageEntity);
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
				analysisEntity.setList(list);
				// Clearing id makes every later key fail the equals test, so only the first
				// matching key is read.
				id = null;
				readable = false;
			}
		}else if(IMAGE_STRING.equals(localName)){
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
