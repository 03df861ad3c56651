/*
 * Converts a VCardChanges batch to and from a GWT JSON object with three list keys: "add",
 * "modify" and "delete". Each list goes through a GwtSerDerUtils.ListSerDer wrapped around the
 * item serder of this package that matches it, so an entry under "add" is handled by
 * VCardChangesItemAddGwtSerDer. deserialize and serialize deal with the top level and then pass
 * the work to deserializeTo and serializeTo, which can also fill an existing object. No state is
 * kept between calls, because each use builds a new list serder.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCardChanges;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

public class VCardChangesGwtSerDer implements GwtSerDer<VCardChanges> {

	public VCardChangesGwtSerDer() {
	}

	/**
	 * Returns null both for a null input and for any JSON value that is not an object, such as an
	 * array or a string, so a wrong payload gives null instead of an exception.
	 */
	@Override
	public VCardChanges deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCardChanges instance = new VCardChanges();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	/**
	 * Sets all three fields, replacing what the target held. A key missing from the JSON makes
	 * jsonObject.get return null, and that null goes to the list serder.
	 */
	public void deserializeTo(VCardChanges to, JSONObject jsonObject) {
		JSONValue addJsonValue = jsonObject.get("add");
		to.add = new GwtSerDerUtils.ListSerDer<VCardChanges.ItemAdd>(new VCardChangesItemAddGwtSerDer())
				.deserialize(addJsonValue);

		JSONValue modifyJsonValue = jsonObject.get("modify");
		to.modify = new GwtSerDerUtils.ListSerDer<VCardChanges.ItemModify>(new VCardChangesItemModifyGwtSerDer())
				.deserialize(modifyJsonValue);

		JSONValue deleteJsonValue = jsonObject.get("delete");
		to.delete = new GwtSerDerUtils.ListSerDer<VCardChanges.ItemDelete>(new VCardChangesItemDeleteGwtSerDer())
				.deserialize(deleteJsonValue);

	}

	/**
	 * A field whose key is in ignoredProperties keeps its current value, so {"delete"} leaves
	 * to.delete untouched. A null set throws NullPointerException at the first contains.
	 */
	public void deserializeTo(VCardChanges to, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("add")) {
			JSONValue addJsonValue = jsonObject.get("add");
			to.add = new GwtSerDerUtils.ListSerDer<VCardChanges.ItemAdd>(new VCardChangesItemAddGwtSerDer())
					.deserialize(addJsonValue);
		}
		if (!ignoredProperties.contains("modify")) {
			JSONValue modifyJsonValue = jsonObject.get("modify");
			to.modify = new GwtSerDerUtils.ListSerDer<VCardChanges.ItemModify>(new VCardChangesItemModifyGwtSerDer())
					.deserialize(modifyJsonValue);
		}
		if (!ignoredProperties.contains("delete")) {
			JSONValue deleteJsonValue = jsonObject.get("delete");
			to.delete = new GwtSerDerUtils.ListSerDer<VCardChanges.ItemDelete>(new VCardChangesItemDeleteGwtSerDer())
					.deserialize(deleteJsonValue);
		}
	}

	@Override
	public JSONValue serialize(VCardChanges value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	/**
	 * Keys are written with the same literals the deserializer reads, so renaming one here means
	 * renaming it in both deserializeTo forms too.
	 */
	public void serializeTo(VCardChanges value, JSONObject jsonObject) {
		jsonObject.put("add", new GwtSerDerUtils.ListSerDer<VCardChanges.ItemAdd>(new VCardChangesItemAddGwtSerDer())
				.serialize(value.add));

		jsonObject.put("modify",
				new GwtSerDerUtils.ListSerDer<VCardChanges.ItemModify>(new VCardChangesItemModifyGwtSerDer())
						.serialize(value.modify));

		jsonObject.put("delete",
				new GwtSerDerUtils.ListSerDer<VCardChanges.ItemDelete>(new VCardChangesItemDeleteGwtSerDer())
						.serialize(value.delete));

	}

	/**
	 * Skipped keys are not put at all, so jsonObject keeps anything it already held under them.
	 */
	public void serializeTo(VCardChanges value, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("add")) {
			jsonObject.put("add",
					new GwtSerDerUtils.ListSerDer<VCardChanges.ItemAdd>(new VCardChangesItemAddGwtSerDer())
							.serialize(value.add));
		}
		if (!ignoredProperties.contains("modify")) {
			jsonObject.put("modify",
					new GwtSerDerUtils.ListSerDer<VCardChanges.ItemModify>(new VCardChangesItemModifyGwtSerDer())
							.serialize(value.modify));
		}
		if (!ignoredProperties.contains("delete")) {
			jsonObject.put("delete",
					new GwtSerDerUtils.ListSerDer<VCardChanges.ItemDelete>(new VCardChangesItemDeleteGwtSerDer())
							.serialize(value.delete));
		}
	}

	/**
	 * A new empty set is built on each call, so a caller that adds to it does not affect later
	 * calls.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
