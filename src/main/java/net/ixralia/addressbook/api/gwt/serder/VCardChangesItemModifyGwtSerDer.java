/*
 * Maps one VCardChanges.ItemModify to and from a JSON object with the keys "uid", "value" and
 * "photo". The uid uses GwtSerDerUtils.STRING, the value uses VCardGwtSerDer and the photo uses
 * GwtSerDerUtils.ByteArraySerDer. VCardChangesGwtSerDer uses it as the element serder of its
 * "modify" list. deserialize and serialize handle null and type checks, then pass the work to
 * deserializeTo and serializeTo.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCardChanges;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

public class VCardChangesItemModifyGwtSerDer implements GwtSerDer<VCardChanges.ItemModify> {

	public VCardChangesItemModifyGwtSerDer() {
	}

	/**
	 * A null input or a value that is not a JSON object, for example an array, returns null.
	 */
	@Override
	public VCardChanges.ItemModify deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCardChanges.ItemModify instance = new VCardChanges.ItemModify();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	/**
	 * Overwrites uid, value and photo on the target. A key absent from the JSON passes null to its
	 * converter.
	 */
	public void deserializeTo(VCardChanges.ItemModify to, JSONObject jsonObject) {
		JSONValue uidJsonValue = jsonObject.get("uid");
		to.uid = GwtSerDerUtils.STRING.deserialize(uidJsonValue);

		JSONValue valueJsonValue = jsonObject.get("value");
		to.value = new VCardGwtSerDer().deserialize(valueJsonValue);

		JSONValue photoJsonValue = jsonObject.get("photo");
		to.photo = new GwtSerDerUtils.ByteArraySerDer().deserialize(photoJsonValue);

	}

	/**
	 * Each key found in ignoredProperties keeps the target's field as it was; with {"value"} only
	 * uid and photo are replaced.
	 */
	public void deserializeTo(VCardChanges.ItemModify to, JSONObject jsonObject, Set<String> ignoredProperties) {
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
	public JSONValue serialize(VCardChanges.ItemModify value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	/**
	 * Key literals match those in deserializeTo, so a rename in one place must be repeated in the
	 * other.
	 */
	public void serializeTo(VCardChanges.ItemModify value, JSONObject jsonObject) {
		jsonObject.put("uid", GwtSerDerUtils.STRING.serialize(value.uid));
		jsonObject.put("value", new VCardGwtSerDer().serialize(value.value));
		jsonObject.put("photo", new GwtSerDerUtils.ByteArraySerDer().serialize(value.photo));

	}

	/**
	 * Keys listed in ignoredProperties are not written, so jsonObject keeps any earlier entry for
	 * them.
	 */
	public void serializeTo(VCardChanges.ItemModify value, JSONObject jsonObject, Set<String> ignoredProperties) {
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
	 * Returns a new empty set on each call, so callers can change it safely.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
