package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDer;

/**
 * Maps a card: its contact channels under "communications" and its keys under "security".
 */
public class VCardGwtSerDer implements GwtSerDer<VCard> {

	public VCardGwtSerDer() {
	}

	/**
	 * Null or non-object JSON gives null instead of a card.
	 */
	@Override
	public VCard deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCard instance = new VCard();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	/**
	 * Both fields are reassigned, so a missing key still replaces the value already on the
	 * target.
	 */
	public void deserializeTo(VCard to, JSONObject jsonObject) {
		JSONValue communicationsJsonValue = jsonObject.get("communications");
		to.communications = new VCardCommunicationsGwtSerDer().deserialize(communicationsJsonValue);

		JSONValue securityJsonValue = jsonObject.get("security");
		to.security = new VCardSecurityGwtSerDer().deserialize(securityJsonValue);

	}

	/**
	 * Fields named in ignoredProperties keep their current value on the target.
	 */
	public void deserializeTo(VCard to, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("communications")) {
			JSONValue communicationsJsonValue = jsonObject.get("communications");
			to.communications = new VCardCommunicationsGwtSerDer().deserialize(communicationsJsonValue);
		}
		if (!ignoredProperties.contains("security")) {
			JSONValue securityJsonValue = jsonObject.get("security");
			to.security = new VCardSecurityGwtSerDer().deserialize(securityJsonValue);
		}
	}

	@Override
	public JSONValue serialize(VCard value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	public void serializeTo(VCard value, JSONObject jsonObject) {
		jsonObject.put("communications", new VCardCommunicationsGwtSerDer().serialize(value.communications));
		jsonObject.put("security", new VCardSecurityGwtSerDer().serialize(value.security));

	}

	/**
	 * Ignored fields are left out of the object instead of being written as null.
	 */
	public void serializeTo(VCard value, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("communications")) {
			jsonObject.put("communications", new VCardCommunicationsGwtSerDer().serialize(value.communications));
		}
		if (!ignoredProperties.contains("security")) {
			jsonObject.put("security", new VCardSecurityGwtSerDer().serialize(value.security));
		}
	}

	/**
	 * Returns a fresh empty set on each call; nothing is ignored by default.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
