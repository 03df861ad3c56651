/*
 * Converts a VCard.Communications.Tel to and from a GWT JSON object, handing all field work to the
 * basic-attribute mapper, which reads and writes the single "value" string. deserialize and
 * serialize first screen out null input, then call deserializeTo or serializeTo. Those build a set
 * of property names to skip and pass it to the parent mapper. Since propertiesToIgnore adds
 * nothing, only names the caller passes are ever skipped.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDer;

public class VCardCommunicationsTelGwtSerDer implements GwtSerDer<VCard.Communications.Tel> {
	/**
	 * The parent mapper has no fields, so this one instance is reused for every call.
	 */
	private VCardBasicAttributeGwtSerDer parent;

	public VCardCommunicationsTelGwtSerDer() {
		parent = new VCardBasicAttributeGwtSerDer();
	}

	@Override
	public VCard.Communications.Tel deserialize(JSONValue value) {
		// Null, or JSON that is not an object, yields null rather than an empty Tel.
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCard.Communications.Tel instance = new VCard.Communications.Tel();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	public void deserializeTo(VCard.Communications.Tel to, JSONObject jsonObject) {
		Set<String> ignoredProperties = propertiesToIgnore();
		parent.deserializeTo(to, jsonObject, ignoredProperties);
	}

	public void deserializeTo(VCard.Communications.Tel to, JSONObject jsonObject, Set<String> ignoredProperties) {
		// The caller's names are copied into a fresh set, so the caller's set is never changed;
		// passing {"value"} leaves the target's value untouched.
		Set<String> deserializeIgnoredProps = propertiesToIgnore();
		deserializeIgnoredProps.addAll(ignoredProperties);
		parent.deserializeTo(to, jsonObject, deserializeIgnoredProps);
	}

	@Override
	public JSONValue serialize(VCard.Communications.Tel value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	public void serializeTo(VCard.Communications.Tel value, JSONObject jsonObject) {
		Set<String> ignoredProperties = propertiesToIgnore();
		parent.serializeTo(value, jsonObject, ignoredProperties);
	}

	public void serializeTo(VCard.Communications.Tel value, JSONObject jsonObject, Set<String> ignoredProperties) {
		// Same merge as on the read side; ignoring "value" writes nothing into the object.
		Set<String> serializeIgnoredProps = propertiesToIgnore();
		serializeIgnoredProps.addAll(ignoredProperties);
		parent.serializeTo(value, jsonObject, serializeIgnoredProps);
	}

	/**
	 * Returns a new empty set on each call, so callers may add to it freely.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
