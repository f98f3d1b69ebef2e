package com.b.a.c;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/** Stand-in for the HTTP library's RequestParams: a body entity, or multipart fields and files. */
public class f {
	private HttpEntity body;
	private final MultipartEntityBuilder parts = MultipartEntityBuilder.create();

	public void a(HttpEntity entity) {
		body = entity;
	}

	public void a(String name, File file) {
		parts.addBinaryBody(name, file);
	}

	public void a(String name, String value) {
		parts.addTextBody(name, value, ContentType.create("text/plain", StandardCharsets.UTF_8));
	}

	public HttpEntity entity() {
		return body != null ? body : parts.build();
	}
}
