/*
 * A Trainer detail page from SaxReadxml.readTrainerDetailXml: a title, body text, a button flag
 * and id, and the page's image links in document order.
 */
package com.prilerex.entity;

import java.util.List;

public class TrainerDetailEntity {
	private String title;
	/**
	 * Both button fields keep Java defaults, false and 0, when the reader never sets them.
	 */
	private boolean buttonStatus;
	private int buttonId;
	private String text;
	/**
	 * One TrainerDetailLinkEntity per imageLink element; the second element lands at index 1.
	 */
	private List<TrainerDetailLinkEntity> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isButtonStatus() {
		return buttonStatus;
	}

	public void setButtonStatus(boolean buttonStatus) {
		this.buttonStatus = buttonStatus;
	}

	public int getButtonId() {
		return buttonId;
	}

	public void setButtonId(int buttonId) {
		this.buttonId = buttonId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<TrainerDetailLinkEntity> getList() {
		return list;
	}

	public void setList(List<TrainerDetailLinkEntity> list) {
		this.list = list;
	}
}
