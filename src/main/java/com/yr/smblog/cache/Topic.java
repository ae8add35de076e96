/*
 * Holds a topic: a name and a trimmed description. The topic can be serialised to a two-element
 * JSON array, cloned, and compared by class, name and description.
 */
package com.yr.smblog.cache;

import com.yr.util.StringUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public final class Topic extends BaseCache implements Serializable, Cloneable {

	private String name;
	private String description;

	public Topic() {
		this(null, "");
	}

	public Topic(String name, String description) {
		this.name = name;
		setDescription(description);
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * A null description is stored as null and is not turned into an empty string. Leading and
	 * trailing whitespace is dropped, so " News " is stored as "News".
	 */
	public final void setDescription(String description) {
		if (description == null) {
			this.description = null;
		} else {
			this.description = description.trim();
		}
	}

	/**
	 * The layout is [name, description], each value passed through StringUtils.toJsonValue. On a
	 * JSONException the trace is printed and null is returned instead of a partial array.
	 */
	public final JSONArray toJsonArray() {
		JSONArray array = new JSONArray();

		try {
			array.put(0, StringUtils.toJsonValue(name));
			array.put(1, StringUtils.toJsonValue(description));
		} catch (JSONException e) {
			e.printStackTrace();
			array = null;
		}

		return array;
	}

	/**
	 * Copying the references is enough because both fields are immutable Strings.
	 */
	public final Object clone() {
		Topic object = (Topic) super.clone();

		object.name = name;
		object.description = description;

		return object;
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * Classes are compared by their toString text. Two null names count as equal, and then only
	 * the descriptions decide.
	 */
	public final boolean equals(Object object) {
		if ((object == null)
				|| (!object.getClass().toString()
						.equals(getClass().toString()))) {
			return false;
		}

		Topic topic = (Topic) object;

		if ((name == null) || (topic.name == null)) {
			if ((name == null) && (topic.name == null)) {
				return StringUtils.isEqual(description, topic.description);
			}

			return false;
		}

		return (name.equals(topic.name) && StringUtils.isEqual(description, topic.description));
	}
}
