/*
 * Converts a VCard.Communications.Impp to and from JSON by sending all field work to a
 * VCardBasicAttributeGwtSerDer held in parent. deserialize and serialize handle the top level. The
 * deserializeTo and serializeTo forms call the parent with an ignore set made of this class's
 * propertiesToIgnore, empty here, joined with the caller's set.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDer;

public class VCardCommunicationsImppGwtSerDer implements GwtSerDer<VCard.Communications.Impp> {
	/**
	 * Built once in the constructor and used by every call on this instance. No JSON key is
	 * handled in this class itself.
	 */
	private VCardBasicAttributeGwtSerDer parent;

	public VCardCommunicationsImppGwtSerDer() {
		parent = new VCardBasicAttributeGwtSerDer();
	}

	/**
	 * Returns null for a null input or any JSON value that is not an object.
	 */
	@Override
	public VCard.Communications.Impp deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCard.Communications.Impp instance = new VCard.Communications.Impp();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	public void deserializeTo(VCard.Communications.Impp to, JSONObject jsonObject) {
		Set<String> ignoredProperties = propertiesToIgnore();
		parent.deserializeTo(to, jsonObject, ignoredProperties);
	}

	/**
	 * Copies the caller's set into a fresh set from propertiesToIgnore before calling the parent,
	 * so the caller's set stays unchanged. A null set throws NullPointerException in addAll.
	 */
	public void deserializeTo(VCard.Communications.Impp to, JSONObject jsonObject, Set<String> ignoredProperties) {
		Set<String> deserializeIgnoredProps = propertiesToIgnore();
		deserializeIgnoredProps.addAll(ignoredProperties);
		parent.deserializeTo(to, jsonObject, deserializeIgnoredProps);
	}

	@Override
	public JSONValue serialize(VCard.Communications.Impp value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	public void serializeTo(VCard.Communications.Impp value, JSONObject jsonObject) {
		Set<String> ignoredProperties = propertiesToIgnore();
		parent.serializeTo(value, jsonObject, ignoredProperties);
	}

	/**
	 * Builds the merged ignore set the same way as the deserializing form, without touching the
	 * caller's set.
	 */
	public void serializeTo(VCard.Communications.Impp value, JSONObject jsonObject, Set<String> ignoredProperties) {
		Set<String> serializeIgnoredProps = propertiesToIgnore();
		serializeIgnoredProps.addAll(ignoredProperties);
		parent.serializeTo(value, jsonObject, serializeIgnoredProps);
	}

	/**
	 * Must return a new set each time, since the merge methods add to the returned set.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
