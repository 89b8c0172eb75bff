/*
 * One image of a Photos page, filled from an image element's imageId and imageName children by
 * SaxReadxml.readAnalysisXml.
 */
package com.prilerex.entity;

public class AnalysisImageEntity {
	private String imageId;
	private String imageName;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
