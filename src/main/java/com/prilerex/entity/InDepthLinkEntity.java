/*
 * One In-Depth link: linkId comes from the linkId child and text from the linkText child.
 */
package com.prilerex.entity;

public class InDepthLinkEntity {
	private int linkId;
	private String text;

	public int getLinkId() {
		return linkId;
	}

	public void setLinkId(int linkId) {
		this.linkId = linkId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
