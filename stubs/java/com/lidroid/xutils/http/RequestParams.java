// Working replacement for xUtils 2's RequestParams (not served by any registry): the form fields and files of one request to the server, kept in order; the app's HTTP helper reads them to send a form or multipart body.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	/** A file field; any file makes the request multipart. */
	public void addBodyParameter(String name, File file) {
		fileParams.put(name, file);
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	public Map<String, File> getFileParams() {
		return fileParams;
	}
}
