/*
 * Converts VCard.Communications to and from a JSON object holding four lists: "tels", "emails",
 * "impps" and "langs". Each list goes through a GwtSerDerUtils.ListSerDer built around its element
 * serder, which is VCardCommunicationsTelGwtSerDer, VCardCommunicationsEmailGwtSerDer,
 * VCardCommunicationsImppGwtSerDer or VCardCommunicationsLangGwtSerDer. A new wrapper and element
 * serder are created on each use. The email, impp and lang element serders pass their work to a
 * basic-attribute serder, so a change there affects three of these lists. deserialize and
 * serialize check the top level and then pass the work to deserializeTo and serializeTo, and the
 * overloads that take a set skip the keys it names.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

public class VCardCommunicationsGwtSerDer implements GwtSerDer<VCard.Communications> {

	public VCardCommunicationsGwtSerDer() {
	}

	/**
	 * A null input or a non-object JSON value, such as an array, returns null instead of an empty
	 * Communications.
	 */
	@Override
	public VCard.Communications deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = value.isObject();
		if (jsonObject == null) {
			return null;
		}

		VCard.Communications instance = new VCard.Communications();
		deserializeTo(instance, jsonObject);
		return instance;
	}

	/**
	 * Replaces all four lists on the target. A key missing from the JSON passes null to its list
	 * serder.
	 */
	public void deserializeTo(VCard.Communications to, JSONObject jsonObject) {
		JSONValue telsJsonValue = jsonObject.get("tels");
		to.tels = new GwtSerDerUtils.ListSerDer<VCard.Communications.Tel>(new VCardCommunicationsTelGwtSerDer())
				.deserialize(telsJsonValue);

		JSONValue emailsJsonValue = jsonObject.get("emails");
		to.emails = new GwtSerDerUtils.ListSerDer<VCard.Communications.Email>(new VCardCommunicationsEmailGwtSerDer())
				.deserialize(emailsJsonValue);

		JSONValue imppsJsonValue = jsonObject.get("impps");
		to.impps = new GwtSerDerUtils.ListSerDer<VCard.Communications.Impp>(new VCardCommunicationsImppGwtSerDer())
				.deserialize(imppsJsonValue);

		JSONValue langsJsonValue = jsonObject.get("langs");
		to.langs = new GwtSerDerUtils.ListSerDer<VCard.Communications.Lang>(new VCardCommunicationsLangGwtSerDer())
				.deserialize(langsJsonValue);

	}

	/**
	 * Only keys absent from ignoredProperties are read. For example {"tels", "langs"} replaces
	 * emails and impps and keeps the target's tels and langs. A null set throws
	 * NullPointerException at the first contains.
	 */
	public void deserializeTo(VCard.Communications to, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("tels")) {
			JSONValue telsJsonValue = jsonObject.get("tels");
			to.tels = new GwtSerDerUtils.ListSerDer<VCard.Communications.Tel>(new VCardCommunicationsTelGwtSerDer())
					.deserialize(telsJsonValue);
		}
		if (!ignoredProperties.contains("emails")) {
			JSONValue emailsJsonValue = jsonObject.get("emails");
			to.emails = new GwtSerDerUtils.ListSerDer<VCard.Communications.Email>(
					new VCardCommunicationsEmailGwtSerDer()).deserialize(emailsJsonValue);
		}
		if (!ignoredProperties.contains("impps")) {
			JSONValue imppsJsonValue = jsonObject.get("impps");
			to.impps = new GwtSerDerUtils.ListSerDer<VCard.Communications.Impp>(new VCardCommunicationsImppGwtSerDer())
					.deserialize(imppsJsonValue);
		}
		if (!ignoredProperties.contains("langs")) {
			JSONValue langsJsonValue = jsonObject.get("langs");
			to.langs = new GwtSerDerUtils.ListSerDer<VCard.Communications.Lang>(new VCardCommunicationsLangGwtSerDer())
					.deserialize(langsJsonValue);
		}
	}

	@Override
	public JSONValue serialize(VCard.Communications value) {
		if (value == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		serializeTo(value, jsonObject);
		return jsonObject;
	}

	/**
	 * Each key literal must match the one read in deserializeTo, otherwise that list is lost on a
	 * round trip.
	 */
	public void serializeTo(VCard.Communications value, JSONObject jsonObject) {
		jsonObject.put("tels",
				new GwtSerDerUtils.ListSerDer<VCard.Communications.Tel>(new VCardCommunicationsTelGwtSerDer())
						.serialize(value.tels));

		jsonObject.put("emails",
				new GwtSerDerUtils.ListSerDer<VCard.Communications.Email>(new VCardCommunicationsEmailGwtSerDer())
						.serialize(value.emails));

		jsonObject.put("impps",
				new GwtSerDerUtils.ListSerDer<VCard.Communications.Impp>(new VCardCommunicationsImppGwtSerDer())
						.serialize(value.impps));

		jsonObject.put("langs",
				new GwtSerDerUtils.ListSerDer<VCard.Communications.Lang>(new VCardCommunicationsLangGwtSerDer())
						.serialize(value.langs));

	}

	/**
	 * Keys in ignoredProperties are not put, so jsonObject keeps whatever it already had under
	 * them.
	 */
	public void serializeTo(VCard.Communications value, JSONObject jsonObject, Set<String> ignoredProperties) {
		if (!ignoredProperties.contains("tels")) {
			jsonObject.put("tels",
					new GwtSerDerUtils.ListSerDer<VCard.Communications.Tel>(new VCardCommunicationsTelGwtSerDer())
							.serialize(value.tels));
		}
		if (!ignoredProperties.contains("emails")) {
			jsonObject.put("emails",
					new GwtSerDerUtils.ListSerDer<VCard.Communications.Email>(new VCardCommunicationsEmailGwtSerDer())
							.serialize(value.emails));
		}
		if (!ignoredProperties.contains("impps")) {
			jsonObject.put("impps",
					new GwtSerDerUtils.ListSerDer<VCard.Communications.Impp>(new VCardCommunicationsImppGwtSerDer())
							.serialize(value.impps));
		}
		if (!ignoredProperties.contains("langs")) {
			jsonObject.put("langs",
					new GwtSerDerUtils.ListSerDer<VCard.Communications.Lang>(new VCardCommunicationsLangGwtSerDer())
							.serialize(value.langs));
		}
	}

	/**
	 * Returns a new empty set per call, so a caller that adds to it does not affect other calls.
	 */
	public Set<String> propertiesToIgnore() {
		Set<String> ret = new HashSet<>();
		return ret;
	}

}
