/*
 * One block of an In-Depth article, read from a content element: its contentName and an int type,
 * both set by SaxReadxml.readInDepthDetailXml.
 */
package com.prilerex.entity;

public class InDepthDetailContentEntity {
	private String contentName;
	private int type;

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
