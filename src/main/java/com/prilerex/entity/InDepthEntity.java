/*
 * The In-Depth list page from SaxReadxml.readInDepthXml: a title and one InDepthLinkEntity per
 * link element, in document order.
 */
package com.prilerex.entity;

import java.util.List;

public class InDepthEntity {
	private String title;
	private List<InDepthLinkEntity> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<InDepthLinkEntity> getList() {
		return list;
	}

	public void setList(List<InDepthLinkEntity> list) {
		this.list = list;
	}
}
