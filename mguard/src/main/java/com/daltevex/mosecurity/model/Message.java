/*
 * Immutable server message carried between screens as a Serializable extra. The fixed
 * serialVersionUID keeps a serialized copy readable after compatible changes to the fields.
 */
package com.daltevex.mosecurity.model;

import java.io.Serializable;

/**
 * A message from the server to the user, shown by MessageDetailActivity (extra "message").
 */
public class Message implements Serializable {
	private static final long serialVersionUID = 1L;

	/** How the text is to be read. */
	public enum ContentType {
		/**
		 * Tells the viewer whether the text is plain or HTML markup.
		 */
		TEXT_PLAIN, TEXT_HTML
	}

	private final int id;
	private final String title;
	private final long date;
	private final ContentType contentType;
	private final String text;

	public Message(int id, String title, long date, ContentType contentType, String text) {
		this.id = id;
		this.title = title;
		this.date = date;
		this.contentType = contentType;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/** Time of the message in ms since the epoch. */
	public long getDate() {
		return date;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public String getText() {
		return text;
	}
}
