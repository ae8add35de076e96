/*
 * Holds a named group of Topic objects with a title and subtitle. The group can be serialised to
 * JSON, deep-cloned, searched to drop a topic by description, and compared with another group. The
 * topics list is exposed through its getter and setter, so callers share it with this object.
 */
package com.yr.smblog.cache;

import com.yr.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class TopicGroup extends BaseCache implements Cloneable {

	private String name;
	private List topics;

	private String subtitle;
	private String title;

	public TopicGroup() {
		this(null, null);
	}

	public TopicGroup(String name, String title) {
		this.name = name;
		this.title = title;

		topics = new ArrayList();
		subtitle = null;
	}

	/**
	 * The result is the array [name, topicsArray, title, subtitle]. Index 2 is written before
	 * index 1, so org.json pads slot 1 with JSONObject.NULL, and the later put(1, ...) overwrites
	 * that padding. When topics is null, an empty array goes in slot 1. On a JSONException the
	 * trace is printed and null is returned.
	 */
	public final JSONArray toJsonArray() {
		JSONArray array = new JSONArray();

		try {
			array.put(0, StringUtils.toJsonValue(name));
			array.put(2, StringUtils.toJsonValue(title));
			array.put(3, StringUtils.toJsonValue(subtitle));

			JSONArray topicsArray = new JSONArray();
			Iterator i;
			if (topics != null) {
				for (i = topics.iterator(); i.hasNext(); topicsArray.put(
						((Topic) i.next()).toJsonArray()))
					;
			}

			array.put(1, topicsArray);
		} catch (JSONException e) {
			e.printStackTrace();
			array = null;
		}

		return array;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setTopics(List topics) {
		this.topics = topics;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final List getTopics() {
		return topics;
	}

	public final void setSubtitle(final String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * The topics list is deep-copied by cloning each Topic, so edits to the clone's list or topics
	 * do not reach this group. This requires topics to be non-null.
	 */
	public final Object clone() {
		TopicGroup object = (TopicGroup) super.clone();

		object.title = title;
		object.name = name;
		object.subtitle = subtitle;

		object.topics = new ArrayList();
		for (int i = 0; i < topics.size(); i++) {
			object.topics.add(((Topic) topics.get(i)).clone());
		}

		return object;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * topicDescription must be non-null because it is trimmed before any check. Matching is
	 * case-insensitive on the trimmed text, and only the first match is removed. For example, "
	 * sports " removes a topic described as "Sports" and returns true.
	 */
	public final boolean removeTopic(String topicDescription) {
		if ((StringUtils.isEmpty(topicDescription.trim()))
				|| (topics == null) || (topics.size() == 0)) {
			return false;
		}

		topicDescription = topicDescription.trim();

		List tempTopics = topics;
		Iterator i = tempTopics.iterator();
		do {
			if (!i.hasNext()) {
				break;
			}

			Topic topic = (Topic) i.next();
			if (topic.getDescription().equalsIgnoreCase(topicDescription)) {
				tempTopics.remove(topic);
				return true;
			}
		} while (true);

		return false;
	}

	/**
	 * Two groups match when either the title or the name is equal, not both. After that, the
	 * topics must have the same count and be pairwise equal in the same order. Groups [A,B] and
	 * [B,A] are therefore not equal.
	 */
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (StringUtils.isEqual(title, ((TopicGroup) o).title)
				|| StringUtils.isEqual(name, ((TopicGroup) o).name)) {
			TopicGroup tgo = (TopicGroup) o;
			if (tgo.topics == null) {
				return false;
			}
			int topicCount = topics.size();

			if (tgo.topics.size() == topicCount) {
				for (int i = 0; i < topicCount; i++) {
					if (!((Topic) tgo.topics.get(i)).equals(topics.get(i))) {
						return false;
					}
				}
				return true;
			}

			return false;
		} else {
			return false;
		}
	}

}
