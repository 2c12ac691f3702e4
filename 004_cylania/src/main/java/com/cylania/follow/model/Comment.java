/*
 * Plain mutable bean for one comment on a public order, filled through setters with no checks.
 * Every field may be null until set, and the posting time is kept as the Date object that was
 * passed in.
 */
package com.cylania.follow.model;

import java.util.Date;

/**
 * One comment posted on a public order.
 */
public class Comment {
	private String id;
	/**
	 * Slugs identify the author and the commented resource, while authorName is the text for
	 * display.
	 */
	private String authorSlug;
	private String authorName;
	private String resourceSlug;
	private String body;
	/**
	 * Stored by reference, so later changes to the passed Date object show through getPostedAt.
	 */
	private Date postedAt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAuthorSlug() {
		return authorSlug;
	}

	public void setAuthorSlug(String authorSlug) {
		this.authorSlug = authorSlug;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getResourceSlug() {
		return resourceSlug;
	}

	public void setResourceSlug(String resourceSlug) {
		this.resourceSlug = resourceSlug;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Date getPostedAt() {
		return postedAt;
	}

	public void setPostedAt(Date postedAt) {
		this.postedAt = postedAt;
	}
}
