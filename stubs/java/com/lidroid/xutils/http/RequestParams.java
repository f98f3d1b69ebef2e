package com.lidroid.xutils.http;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/** Stand-in for xUtils' RequestParams: a body entity, or multipart fields and files. */
public class RequestParams {
	private HttpEntity body;
	private final MultipartEntityBuilder parts = MultipartEntityBuilder.create();

	public void setBodyEntity(HttpEntity entity) {
		body = entity;
	}

	public void addBodyParameter(String name, File file) {
		parts.addBinaryBody(name, file);
	}

	public void addBodyParameter(String name, String value) {
		parts.addTextBody(name, value, ContentType.create("text/plain", StandardCharsets.UTF_8));
	}

	public HttpEntity getEntity() {
		return body != null ? body : parts.build();
	}
}
