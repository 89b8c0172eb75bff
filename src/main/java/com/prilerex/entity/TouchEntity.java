/*
 * The page behind a tapped picture as SaxReadxml.readTouchXml reads it: title, body text and the
 * imageId of the picture, each a plain child of the key.
 */
package com.prilerex.entity;

public class TouchEntity {
	private String title;
	private String text;
	private String imageId;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
}
