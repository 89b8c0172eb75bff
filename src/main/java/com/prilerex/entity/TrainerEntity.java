/*
 * A Trainer list page from SaxReadxml.readTrainerXml: a title, intro text, a button flag and id,
 * and one TrainerLinkEntity per link element, in order.
 */
package com.prilerex.entity;

import java.util.List;

public class TrainerEntity {
	private String title;
	/**
	 * buttonStatus and buttonId stay false and 0 when the reader never sets them.
	 */
	private boolean buttonStatus;
	private int buttonId;
	/**
	 * Text split by an entity is stored whole: a&amp;b in the XML reads back as a&b.
	 */
	private String text;
	private List<TrainerLinkEntity> list;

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

	public List<TrainerLinkEntity> getList() {
		return list;
	}

	public void setList(List<TrainerLinkEntity> list) {
		this.list = list;
	}
}
