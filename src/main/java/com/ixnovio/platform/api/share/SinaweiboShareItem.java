/*
 * The content of a Sina Weibo share as Share.shareToSinaweibo sends it: text becomes the message's
 * text, image the path of its image, and the rest fill one video media object: title, description,
 * thumbnail, action, data and HD data URLs, duration and default text. Each field goes over
 * unchanged, null included; duration is copied as the int it is, with no unit set here.
 */
package com.ixnovio.platform.api.share;

public class SinaweiboShareItem {
	private String text;
	private String title;
	private String description;
	private String thumbUrl;
	/**
	 * A local file path, put in ImageObject.imagePath.
	 */
	private String image;
	private String actionUrl;
	private String dataUrl;
	private String dataHdUrl;
	private int duration;
	private String defaultText;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public String getDataUrl() {
		return dataUrl;
	}

	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	public String getDataHdUrl() {
		return dataHdUrl;
	}

	public void setDataHdUrl(String dataHdUrl) {
		this.dataHdUrl = dataHdUrl;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getDefaultText() {
		return defaultText;
	}

	public void setDefaultText(String defaultText) {
		this.defaultText = defaultText;
	}
}
