/*
 * One link row of a Trainer page: its numeric id and the linkText shown, both from a link element.
 */
package com.prilerex.entity;

public class TrainerLinkEntity {
	private int id;
	private String linkText;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLinkText() {
		return linkText;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}
}
