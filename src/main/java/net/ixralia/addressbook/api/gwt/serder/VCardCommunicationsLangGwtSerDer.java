/*
 * Converts a VCard.Communications.Lang to and from JSON by letting a VCardBasicAttributeGwtSerDer
 * in parent do all field work. deserialize and serialize check the top level. deserializeTo and
 * serializeTo pass the parent an ignore set built from this class's empty propertiesToIgnore
 * joined with any set the caller supplies.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDer;

public class VCardCommunicationsLangGwtSerDer implements GwtSerDer<VCard.Communications.Lang> {
	/**
	 * Created in the constructor and shared by all calls. This class reads and writes no JSON keys
	 * itself.
	 */
	private VCardBasicAttributeGwtSerDer parent;

	public VCardCommunicationsLangGwtSerDer() {
		parent = new VCardBasicAttributeGwtSerDer();
	}

	/**
	 * A null input or a value that is not a JSON object yields null.
	 */
	@Override
	public VCard.Communications.Lang deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCard.Communications.Lang instance = new VCard.Communications.Lang();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	public void deserializeTo(VCard.Communications.Lang to, JSONObject jsonObject) {
		Set<String> ignoredProperties = propertiesToIgnore();
		parent.deserializeTo(to, jsonObject, ignoredProperties);
	}

	/**
	 * The caller's set is added into a fresh set, so it is never modified; a caller set {"a"}
	 * reaches the parent as {"a"}. A null set fails in addAll.
	 */
	public void deserializeTo(VCard.Communications.Lang to, JSONObject jsonObject, Set<String> ignoredProperties) {
		Set<String> deserializeIgnoredProps = propertiesToIgnore();
		deserializeIgnoredProps.addAll(ignoredProperties);
		parent.deserializeTo(to, jsonObject, deserializeIgnoredProps);
	}

	@Override
	public JSONValue serialize(VCard.Communications.Lang value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	public void serializeTo(VCard.Communications.Lang value, JSONObject jsonObject) {
		Set<String> ignoredProperties = propertiesToIgnore();
		parent.serializeTo(value, jsonObject, ignoredProperties);
	}

	/**
	 * Merges the ignore sets as the deserializing form does before calling the parent.
	 */
	public void serializeTo(VCard.Communications.Lang value, JSONObject jsonObject, Set<String> ignoredProperties) {
		Set<String> serializeIgnoredProps = propertiesToIgnore();
		serializeIgnoredProps.addAll(ignoredProperties);
		parent.serializeTo(value, jsonObject, serializeIgnoredProps);
	}

	/**
	 * Returns a new set on each call because the merge methods change the result, and a shared set
	 * would keep earlier ignores.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
