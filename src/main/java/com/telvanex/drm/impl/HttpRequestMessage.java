/*
 * Unpacks a request given as an array of byte arrays: index 0 is the method, index 1 the URL, the
 * last element the raw body, and every element between them a "Key: Value" header line. The
 * headers go into a HashMap, so getHeaderCount and the index that getHeader walks both follow that
 * map's iteration order.
 */
package com.telvanex.drm.impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class HttpRequestMessage {
	private JniEDxHttpMethod method;
	private String url;
	private Map<String,List<String>> headers;
	private byte[] body;

	public HttpRequestMessage(byte[][] messageBytes) {
		// Any method text other than GET, in any letter case, becomes POST.
		method = new String(messageBytes[0]).equalsIgnoreCase("GET") ? JniEDxHttpMethod.DX_HTTP_METHOD_GET : JniEDxHttpMethod.DX_HTTP_METHOD_POST;
		url = new String(messageBytes[1]);

		headers = new HashMap<String, List<String>>();
		// For example, with four elements only index 2 is a header: "Accept: text/plain" gives key
		// "Accept" and value "text/plain". A line without ": " makes substring throw. A repeated
		// key keeps its last value.
		for(int i=2;i<messageBytes.length-1;i++) {
			String message = new String(messageBytes[i]);

			String key = message.substring(0, message.indexOf(": "));
			String value = message.substring(message.indexOf(": ")+2, message.length());

			headers.put(key, Arrays.asList(new String[] { value }));
		}

		body = messageBytes[messageBytes.length-1];
	}

	public long getBodyLength() {
		return body.length;
	}

	/**
	 * Appends to the caller's buffers, since reassigning the parameters has no effect outside. An
	 * index past the end leaves both buffers unchanged.
	 */
	public void getHeader(int index, StringBuffer key, StringBuffer value) {
		Integer nIndex = 0;

		Iterator<Map.Entry<String,List<String>>> iter = headers.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<String, List<String>> entry = iter.next();
			if(nIndex++ == index) {
				key = key.append(entry.getKey());
				value = value.append(entry.getValue().get(0));

				return;
			}
		}
	}

	/**
	 * @param messageBody not null, length >= to the body bytes
	 * @return false if messageBody length < body length, true else
	 */
	public boolean copyBody(byte[] messageBody) {
		// A larger buffer is accepted; only its first body-length bytes are overwritten.
		if(messageBody.length < body.length) {
			return false;
		}

		for(int i=0;i<body.length;i++) {
			messageBody[i] = body[i];
		}

		return true;
	}

	public Map<String, List<String>> getHeaders() {
		// A new map, so the caller can't add or remove headers here, but it holds the same
		// fixed-size lists.
		Map<String, List<String>> headers = new HashMap<String, List<String>>();
		headers.putAll(this.headers);
		return headers;
	}

	public JniEDxHttpMethod getMethod() {
		return method;
	}
	
	public String getUrl() {
		return url;
	}
	
	public int getHeaderCount() {
		return this.headers.size();
	}
}
