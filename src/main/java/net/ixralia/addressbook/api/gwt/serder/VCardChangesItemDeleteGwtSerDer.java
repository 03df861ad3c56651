/*
 * Maps a VCardChanges.ItemDelete to and from a JSON object whose only key is "uid", converted by
 * GwtSerDerUtils.STRING. VCardChangesGwtSerDer uses it as the element serder of its "delete" list.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCardChanges;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

public class VCardChangesItemDeleteGwtSerDer implements GwtSerDer<VCardChanges.ItemDelete> {

	public VCardChangesItemDeleteGwtSerDer() {
	}

	/**
	 * Gives null for a null input or a non-object value, such as a JSON number.
	 */
	@Override
	public VCardChanges.ItemDelete deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCardChanges.ItemDelete instance = new VCardChanges.ItemDelete();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	public void deserializeTo(VCardChanges.ItemDelete to, JSONObject jsonObject) {
		JSONValue uidJsonValue = jsonObject.get("uid");
		to.uid = GwtSerDerUtils.STRING.deserialize(uidJsonValue);

	}

	/**
	 * With "uid" in ignoredProperties the method leaves the target unchanged. A null set throws
	 * NullPointerException.
	 */
	public void deserializeTo(VCardChanges.ItemDelete to, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("uid")) {
			JSONValue uidJsonValue = jsonObject.get("uid");
			to.uid = GwtSerDerUtils.STRING.deserialize(uidJsonValue);
		}
	}

	@Override
	public JSONValue serialize(VCardChanges.ItemDelete value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	/**
	 * Writes the same "uid" key the deserializer reads back.
	 */
	public void serializeTo(VCardChanges.ItemDelete value, JSONObject jsonObject) {
		jsonObject.put("uid", GwtSerDerUtils.STRING.serialize(value.uid));

	}

	/**
	 * With "uid" ignored, nothing is put into jsonObject.
	 */
	public void serializeTo(VCardChanges.ItemDelete value, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("uid")) {
			jsonObject.put("uid", GwtSerDerUtils.STRING.serialize(value.uid));
		}
	}

	/**
	 * A new empty set is built per call, so a caller may add to it freely.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
