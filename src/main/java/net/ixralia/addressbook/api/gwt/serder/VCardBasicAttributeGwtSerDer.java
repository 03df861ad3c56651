package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

/**
 * Maps the one field that every basic attribute holds, "value". The attribute serializers
 * delegate to it with their ignore set.
 */
public class VCardBasicAttributeGwtSerDer {

	public VCardBasicAttributeGwtSerDer() {
	}

	/**
	 * Fields named in ignoredProperties keep their current value on the target.
	 */
	public void deserializeTo(VCard.BasicAttribute to, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("value")) {
			JSONValue valueJsonValue = jsonObject.get("value");
			to.value = GwtSerDerUtils.STRING.deserialize(valueJsonValue);
		}
	}

	/**
	 * Ignored fields are left out of the object instead of being written as null.
	 */
	public void serializeTo(VCard.BasicAttribute value, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("value")) {
			jsonObject.put("value", GwtSerDerUtils.STRING.serialize(value.value));
		}
	}

}
