/*
 * One image link of a Trainer detail page, read from an imageLink element's linkId and imageId
 * children.
 */
package com.prilerex.entity;

public class TrainerDetailLinkEntity {
	private int linkId;
	private String imageId;

	public int getLinkId() {
		return linkId;
	}

	public void setLinkId(int linkId) {
		this.linkId = linkId;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
}
