/*
 * One home-page banner: the picture to show, the page it links to, and the target string that
 * decides whether the page opens outside or inside the app.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * A banner of the home page: the picture, the page it opens and where ("_blank" in the browser,
 * "_self" in the app). The names keep the server's spelling.
 */
public class HomePageImage {

	private String imgeUrl;

	private String openUrl;

	/**
	 * Only the two targets named above have a meaning given; the field itself accepts any text.
	 */
	private String openBrower;

	public String getImgeUrl() {
		return imgeUrl;
	}

	public void setImgeUrl(String imgeUrl) {
		this.imgeUrl = imgeUrl;
	}

	public String getOpenUrl() {
		return openUrl;
	}

	public void setOpenUrl(String openUrl) {
		this.openUrl = openUrl;
	}

	public String getOpenBrower() {
		return openBrower;
	}

	public void setOpenBrower(String openBrower) {
		this.openBrower = openBrower;
	}
}
