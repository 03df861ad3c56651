/*
 * Maps one VCardChanges.ItemAdd to and from a JSON object with the keys "uid", "value" and
 * "photo". The uid goes through GwtSerDerUtils.STRING, the value through VCardGwtSerDer and the
 * photo through GwtSerDerUtils.ByteArraySerDer. VCardChangesGwtSerDer uses it as the element
 * serder of its "add" list. deserialize and serialize check the top level and then pass the work
 * to deserializeTo and serializeTo.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCardChanges;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

public class VCardChangesItemAddGwtSerDer implements GwtSerDer<VCardChanges.ItemAdd> {

	public VCardChangesItemAddGwtSerDer() {
	}

	/**
	 * A null input or a non-object JSON value, for example a bare string, yields null and not an
	 * ItemAdd.
	 */
	@Override
	public VCardChanges.ItemAdd deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCardChanges.ItemAdd instance = new VCardChanges.ItemAdd();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	/**
	 * Replaces all three fields of the target. A new VCardGwtSerDer and a new ByteArraySerDer are
	 * made per call, so nothing carries over between calls.
	 */
	public void deserializeTo(VCardChanges.ItemAdd to, JSONObject jsonObject) {
		JSONValue uidJsonValue = jsonObject.get("uid");
		to.uid = GwtSerDerUtils.STRING.deserialize(uidJsonValue);

		JSONValue valueJsonValue = jsonObject.get("value");
		to.value = new VCardGwtSerDer().deserialize(valueJsonValue);

		JSONValue photoJsonValue = jsonObject.get("photo");
		to.photo = new GwtSerDerUtils.ByteArraySerDer().deserialize(photoJsonValue);

	}

	/**
	 * A field named in ignoredProperties is left as it was, so {"photo"} keeps to.photo while uid
	 * and value are replaced.
	 */
	public void deserializeTo(VCardChanges.ItemAdd to, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("uid")) {
			JSONValue uidJsonValue = jsonObject.get("uid");
			to.uid = GwtSerDerUtils.STRING.deserialize(uidJsonValue);
		}
		if (!ignoredProperties.contains("value")) {
			JSONValue valueJsonValue = jsonObject.get("value");
			to.value = new VCardGwtSerDer().deserialize(valueJsonValue);
		}
		if (!ignoredProperties.contains("photo")) {
			JSONValue photoJsonValue = jsonObject.get("photo");
			to.photo = new GwtSerDerUtils.ByteArraySerDer().deserialize(photoJsonValue);
		}
	}

	@Override
	public JSONValue serialize(VCardChanges.ItemAdd value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	/**
	 * The key names must stay identical to those read in deserializeTo, or a round trip drops that
	 * field.
	 */
	public void serializeTo(VCardChanges.ItemAdd value, JSONObject jsonObject) {
		jsonObject.put("uid", GwtSerDerUtils.STRING.serialize(value.uid));
		jsonObject.put("value", new VCardGwtSerDer().serialize(value.value));
		jsonObject.put("photo", new GwtSerDerUtils.ByteArraySerDer().serialize(value.photo));

	}

	/**
	 * Ignored keys are not written, so the target object keeps any value it already had under
	 * them.
	 */
	public void serializeTo(VCardChanges.ItemAdd value, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("uid")) {
			jsonObject.put("uid", GwtSerDerUtils.STRING.serialize(value.uid));
		}
		if (!ignoredProperties.contains("value")) {
			jsonObject.put("value", new VCardGwtSerDer().serialize(value.value));
		}
		if (!ignoredProperties.contains("photo")) {
			jsonObject.put("photo", new GwtSerDerUtils.ByteArraySerDer().serialize(value.photo));
		}
	}

	/**
	 * Returns a new empty set each time, so adding to the result has no effect on other calls.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
