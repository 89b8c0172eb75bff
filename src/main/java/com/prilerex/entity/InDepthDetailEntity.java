/*
 * An In-Depth article as SaxReadxml.readInDepthDetailXml returns it: the title plus its content
 * blocks, kept in the order their content elements appear.
 */
package com.prilerex.entity;

import java.util.List;

public class InDepthDetailEntity {
	private String title;
	private List<InDepthDetailContentEntity> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<InDepthDetailContentEntity> getList() {
		return list;
	}

	public void setList(List<InDepthDetailContentEntity> list) {
		this.list = list;
	}
}
