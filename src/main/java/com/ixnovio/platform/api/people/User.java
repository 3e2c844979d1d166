/*
 * A user's profile as People reads it from the "user/get" answer: id, nickname, sex, birthday and
 * thumb, all kept as the strings the server sent, empty when a field was absent.
 */
package com.ixnovio.platform.api.people;

public class User {
	private String userId;
	private String nickname;
	private String sex;
	private String birthday;
	private String thumb;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
