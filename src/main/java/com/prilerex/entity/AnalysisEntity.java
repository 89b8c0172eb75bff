/*
 * One Photos page as SaxReadxml.readAnalysisXml returns it: a title, body text, and its images as
 * AnalysisImageEntity items.
 */
package com.prilerex.entity;

import java.util.List;

public class AnalysisEntity {
	private String title;
	private String text;
	/**
	 * Document order is kept: the second image element lands at index 1.
	 */
	private List<AnalysisImageEntity> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<AnalysisImageEntity> getList() {
		return list;
	}

	public void setList(List<AnalysisImageEntity> list) {
		this.list = list;
	}
}
