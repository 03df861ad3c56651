/*
 * Converts a VCard.Security to and from JSON. deserialize and serialize screen out null input,
 * then delegate to deserializeTo and serializeTo. On each call those build a new ListSerDer around
 * a new VCardSecurityKeyGwtSerDer to map the keys list entry by entry. The three-argument variants
 * skip "keys" only when the caller's set names it; they do not consult propertiesToIgnore.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

/**
 * Maps the security part of a card: its list of "keys", each through VCardSecurityKeyGwtSerDer.
 */
public class VCardSecurityGwtSerDer implements GwtSerDer<VCard.Security> {

	public VCardSecurityGwtSerDer() {
	}

	@Override
	public VCard.Security deserialize(JSONValue value) {
		// Null, or JSON that is not an object, yields null rather than an empty Security.
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCard.Security instance = new VCard.Security();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	/**
	 * keys is always reassigned, even when the key is absent from the JSON.
	 */
	public void deserializeTo(VCard.Security to, JSONObject jsonObject) {
		JSONValue keysJsonValue = jsonObject.get("keys");
		// A "keys" value that is missing or is not an array reads as null. Each array entry is
		// mapped through the key serializer in order.
		to.keys = new GwtSerDerUtils.ListSerDer<VCard.Security.Key>(new VCardSecurityKeyGwtSerDer())
				.deserialize(keysJsonValue);

	}

	public void deserializeTo(VCard.Security to, JSONObject jsonObject, Set<String> ignoredProperties) {
		// Unlike the two-argument form, an ignored "keys" leaves the keys already on the target in
		// place.
		if (!ignoredProperties.contains("keys")) {
			JSONValue keysJsonValue = jsonObject.get("keys");
			to.keys = new GwtSerDerUtils.ListSerDer<VCard.Security.Key>(new VCardSecurityKeyGwtSerDer())
					.deserialize(keysJsonValue);
		}
	}

	@Override
	public JSONValue serialize(VCard.Security value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	public void serializeTo(VCard.Security value, JSONObject jsonObject) {
		// A null keys list writes null. Otherwise entry i of the list becomes element i of the
		// array, so two keys give a two-element array.
		jsonObject.put("keys", new GwtSerDerUtils.ListSerDer<VCard.Security.Key>(new VCardSecurityKeyGwtSerDer())
				.serialize(value.keys));

	}

	/**
	 * If "keys" is ignored, nothing is written and the object stays as it was passed in.
	 */
	public void serializeTo(VCard.Security value, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("keys")) {
			jsonObject.put("keys", new GwtSerDerUtils.ListSerDer<VCard.Security.Key>(new VCardSecurityKeyGwtSerDer())
					.serialize(value.keys));
		}
	}

	/**
	 * A new empty set on each call; nothing is ignored by default.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
