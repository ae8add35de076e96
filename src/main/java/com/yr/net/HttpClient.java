/*
 * Sends one API request with Apache HttpClient and returns the response body as text. The request
 * is built as GET, as a form POST, or as a gzip-compressed form POST. Cookies stored by
 * CookieParser for the cookie url are attached, the request runs through HttpHelper, and any
 * Set-Cookie values are stored back under the same url. Requests that pass the same path therefore
 * share cookies.
 */
package com.yr.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

import com.yr.http.HttpHelper;

/**
 * 发送API请求: 带上Cookie, 保存服务器设置的Cookie, 返回响应内容
 */
public final class HttpClient {

	/**
	 * @param method 请求方式
	 * @param url 请求的url(含URL参数)
	 * @param params 请求体参数(POST)
	 * @param path 发送和保存Cookie的url, 为null时用请求的url
	 * @return 响应内容, 服务器出错时为null
	 */
	public static String request(HttpMethod method, String url, List<NameValuePair> params, String path)
			throws IOException {
		HttpRequestBase request;
		// GET ignores params, so any parameters must already be in the url's query string.
		if (method == HttpMethod.HTTP_METHOD_GET) {
			request = new HttpGet(url);
		} else {
			HttpPost post = new HttpPost(url);
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(
					params != null ? params : new ArrayList<NameValuePair>(), "UTF-8");
			if (method == HttpMethod.HTTP_METHOD_POST_COMPRESS) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				GZIPOutputStream zip = new GZIPOutputStream(bytes);
				// The form is gzipped in memory. It keeps the form's content type and adds
				// Content-Encoding gzip, so the server can see that the body must be inflated.
				form.writeTo(zip);
				// The gzip stream must be closed before toByteArray; closing writes the gzip
				// trailer, and without it the body would be an incomplete gzip stream.
				zip.close();
				ByteArrayEntity compressed = new ByteArrayEntity(bytes.toByteArray());
				compressed.setContentType(form.getContentType());
				compressed.setContentEncoding("gzip");
				post.setEntity(compressed);
			} else {
				post.setEntity(form);
			}
			request = post;
		}

		// A null path means cookies are read and stored under the request url itself.
		String cookieUrl = path != null ? path : url;
		String cookie = CookieParser.getCookie(cookieUrl);
		// A null or empty cookie string adds no Cookie header at all.
		if (cookie != null && cookie.length() > 0) {
			request.addHeader("Cookie", cookie);
		}

		HttpResponse response = HttpHelper.execute(request);
		HttpEntity entity = response.getEntity();
		try {
			// Cookies are stored before the status is checked, so even a non-200 response updates
			// them.
			for (Header header : response.getHeaders("Set-Cookie")) {
				CookieParser.setCookie(cookieUrl, header.getValue());
			}
			// Any status other than 200, or a response without a body, returns null. An
			// IOException from execute or from reading the body propagates to the caller.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || entity == null) {
				return null;
			}
			return EntityUtils.toString(entity, "UTF-8");
		} finally {
			// The entity is passed to HttpHelper.consume on every exit from the try, including the
			// null returns and exceptions.
			HttpHelper.consume(entity);
		}
	}
}
