/*
 * Collects what a free question to a doctor sends: the question text, the patient's birthday and
 * gender, and the section and subsection it is filed under.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * A free question to a doctor with the patient's data; birthday is the time in milliseconds.
 */
public class FreeReplyEx {

	/**
	 * The birthday is a String of milliseconds, so it must be parsed to a long before use as a
	 * date, and non-numeric text fails that parse.
	 */
	private String birthday;

	private String content;

	private String gender;

	private String section;

	private String subsection;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setSubsection(String subsection) {
		this.subsection = subsection;
	}
}
