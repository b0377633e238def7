package com.qualalin.internet;

/**
 * One name/value pair of a form-encoded POST.
 */
public class PostParameter {

	public final String name;
	public final String value;

	public PostParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
