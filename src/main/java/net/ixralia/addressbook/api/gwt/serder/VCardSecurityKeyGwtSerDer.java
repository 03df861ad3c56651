/*
 * Converts VCard.Security.Key values to and from GWT JSON objects by handing all field work to a
 * VCardBasicAttributeGwtSerDer, together with a set of property names to skip. Each call builds a
 * fresh skip set and merges any caller-supplied names into it.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDer;

public class VCardSecurityKeyGwtSerDer implements GwtSerDer<VCard.Security.Key> {

	private VCardBasicAttributeGwtSerDer parent = new VCardBasicAttributeGwtSerDer();

	@Override
	public VCard.Security.Key deserialize(JSONValue object) {
		// Null or non-object JSON yields null, not an empty key.
		if (object == null || object.isObject() == null) {
			return null;
		}
		VCard.Security.Key instance = new VCard.Security.Key();

		deserializeTo(instance, object.isObject());

		return instance;
	}

	public void deserializeTo(VCard.Security.Key instance, JSONObject object) {
		Set<String> toIgnore = propertiesToIgnore();
		parent.deserializeTo(instance, object, toIgnore);

	}

	public void deserializeTo(VCard.Security.Key instance, JSONObject object, Set<String> toIgnore) {
		// Merging into a new set leaves the caller's set unchanged; a null toIgnore makes addAll
		// throw.
		Set<String> forbidens = propertiesToIgnore();
		forbidens.addAll(toIgnore);
		parent.deserializeTo(instance, object, forbidens);
	}

	@Override
	public JSONValue serialize(VCard.Security.Key value) {
		if (value == null) {
			return null;
		}
		JSONObject object = new JSONObject();
		serializeTo(value, object);
		return object;
	}

	public void serializeTo(VCard.Security.Key value, JSONObject output) {
		Set<String> toIgnore = propertiesToIgnore();
		parent.serializeTo(value, output, toIgnore);

	}

	public void serializeTo(VCard.Security.Key value, JSONObject output, Set<String> toIgnore) {
		Set<String> forbidens = propertiesToIgnore();
		forbidens.addAll(toIgnore);
		parent.serializeTo(value, output, forbidens);
	}

	/**
	 * Returns a new empty mutable set on each call, so nothing is skipped by default.
	 */
	public Set<String> propertiesToIgnore() {
		return new HashSet<>();
	}

}
