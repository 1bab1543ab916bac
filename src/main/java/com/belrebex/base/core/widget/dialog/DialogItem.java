/*
 * Holds an id and display text for one row that ListDialogAdapter renders and may highlight.
 */
package com.belrebex.base.core.widget.dialog;

public class DialogItem {
	private long id;
	private String text;

	public long getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
