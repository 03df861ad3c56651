/*
 * Runs the card serializers inside a compiled GWT module. One test writes a full batch and expects
 * the BATCH text; another reads BATCH back field by field. Contact channels and a key each make a
 * round trip. The tests also check that ignore sets leave fields and keys untouched, that null or
 * non-object JSON reads as null, and that a full read clears fields whose keys are absent.
 * Expected text is re-rendered through parseStrict(...).toString(), so the spacing in the fixtures
 * does not matter.
 */
package net.ixralia.addressbook.api.gwt.serder;

import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.junit.client.GWTTestCase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixralia.addressbook.api.VCard;
import net.ixralia.addressbook.api.VCardChanges;

/**
 * The serializers in the browser: a batch of card changes through VCardChangesGwtSerDer, which
 * reaches every other serializer, then contact channels and a security key on their own. GWT
 * compiles a module once for all the tests of one class, so they share this class.
 */
public class AddressBookGwtSerDerTest extends GWTTestCase {

	/**
	 * Single quotes keep the fixture readable and are turned into double quotes before parsing.
	 * The first add sets every field, the second has only a uid, and the modify carries an empty
	 * card. The two photos are four bytes and two bytes long, so their base64 text ends in two '='
	 * and one '=' respectively.
	 */
	private static final String BATCH = ("{'add':[{'uid':'a1', 'value':{'communications':{'tels':[{'value':'+33 1 23'}], "
			+ "'emails':[{'value':'ann@example.org'}], 'impps':[{'value':'xmpp:ann@example.org'}], "
			+ "'langs':[{'value':'fr'}]}, 'security':{'keys':[{'value':'PGP KEY'}]}}, 'photo':'TWFu+w=='}, "
			+ "{'uid':'a2'}], 'modify':[{'uid':'m1', 'value':{}, 'photo':'//4='}], 'delete':[{'uid':'d1'}]}")
			.replace('\'', '"');

	/**
	 * Two tels check that list order is kept. The empty langs array must read as an empty list,
	 * not null, and must write back as [].
	 */
	private static final String CHANNELS = ("{'tels':[{'value':'+33 1 23'}, {'value':'+33 4 56'}], "
			+ "'emails':[{'value':'ann@example.org'}], 'impps':[{'value':'xmpp:ann@example.org'}], 'langs':[]}")
			.replace('\'', '"');

	@Override
	public String getModuleName() {
		// GWTTestCase compiles this module once and runs the tests inside it, so the name must
		// match a module descriptor on the test classpath.
		return "net.ixralia.addressbook.api.AddressBookApi";
	}

	/**
	 * Returns a one-element fixed-size list typed as the caller's subclass, so the same helper
	 * fills tels, emails, impps, langs and keys.
	 */
	static <T extends VCard.BasicAttribute> List<T> attributes(T attribute, String value) {
		attribute.value = value;
		return Arrays.asList(attribute);
	}

	public void testSerializeBatch() {
		VCard card = new VCard();
		card.communications = new VCard.Communications();
		card.communications.tels = attributes(new VCard.Communications.Tel(), "+33 1 23");
		card.communications.emails = attributes(new VCard.Communications.Email(), "ann@example.org");
		card.communications.impps = attributes(new VCard.Communications.Impp(), "xmpp:ann@example.org");
		card.communications.langs = attributes(new VCard.Communications.Lang(), "fr");
		card.security = new VCard.Security();
		card.security.keys = attributes(new VCard.Security.Key(), "PGP KEY");
		VCardChanges.ItemAdd full = new VCardChanges.ItemAdd();
		full.uid = "a1";
		full.value = card;
		full.photo = new byte[] { 'M', 'a', 'n', (byte) 0xFB };
		VCardChanges.ItemAdd bare = new VCardChanges.ItemAdd();
		bare.uid = "a2";
		VCardChanges.ItemModify modify = new VCardChanges.ItemModify();
		modify.uid = "m1";
		modify.value = new VCard();
		modify.photo = new byte[] { (byte) 0xFF, (byte) 0xFE };
		VCardChanges.ItemDelete delete = new VCardChanges.ItemDelete();
		delete.uid = "d1";
		VCardChanges changes = new VCardChanges();
		changes.add = Arrays.asList(full, bare);
		changes.modify = Arrays.asList(modify);
		changes.delete = Arrays.asList(delete);

		// The expected text has only a uid for a2, and only an empty object for the modify card.
		// So null fields must produce no key at all rather than a JSON null.
		assertEquals(JSONParser.parseStrict(BATCH).toString(), new VCardChangesGwtSerDer().serialize(changes).toString());
	}

	public void testDeserializeBatch() {
		VCardChanges changes = new VCardChangesGwtSerDer().deserialize(JSONParser.parseStrict(BATCH));

		assertEquals(2, changes.add.size());
		VCardChanges.ItemAdd full = changes.add.get(0);
		assertEquals("a1", full.uid);
		assertEquals("+33 1 23", full.value.communications.tels.get(0).value);
		assertEquals("ann@example.org", full.value.communications.emails.get(0).value);
		assertEquals("xmpp:ann@example.org", full.value.communications.impps.get(0).value);
		assertEquals("fr", full.value.communications.langs.get(0).value);
		assertEquals("PGP KEY", full.value.security.keys.get(0).value);
		assertTrue(Arrays.equals(new byte[] { 'M', 'a', 'n', (byte) 0xFB }, full.photo));
		assertEquals("a2", changes.add.get(1).uid);
		// a2 has no value or photo key, so both fields stay null instead of getting an empty card
		// or an empty array.
		assertNull(changes.add.get(1).value);
		assertNull(changes.add.get(1).photo);
		VCardChanges.ItemModify modify = changes.modify.get(0);
		assertEquals("m1", modify.uid);
		assertNull(modify.value.communications);
		assertTrue(Arrays.equals(new byte[] { (byte) 0xFF, (byte) 0xFE }, modify.photo));
		assertEquals("d1", changes.delete.get(0).uid);
	}

	public void testContactChannelsBothWays() {
		VCard.Communications communications = new VCardCommunicationsGwtSerDer()
				.deserialize(JSONParser.parseStrict(CHANNELS));

		assertEquals(2, communications.tels.size());
		assertEquals("+33 4 56", communications.tels.get(1).value);
		assertEquals("ann@example.org", communications.emails.get(0).value);
		assertEquals("xmpp:ann@example.org", communications.impps.get(0).value);
		// An empty JSON array gives an empty list, which then serializes back to the same [] as in
		// CHANNELS.
		assertTrue(communications.langs.isEmpty());
		assertEquals(JSONParser.parseStrict(CHANNELS).toString(),
				new VCardCommunicationsGwtSerDer().serialize(communications).toString());
	}

	public void testSecurityKeyBothWays() {
		VCard.Security.Key key = new VCardSecurityKeyGwtSerDer().deserialize(JSONParser.parseStrict("{\"value\":\"PGP KEY\"}"));

		assertEquals("PGP KEY", key.value);
		assertEquals("{\"value\":\"PGP KEY\"}", new VCardSecurityKeyGwtSerDer().serialize(key).toString());
	}

	public void testPartialReadAndWrite() {
		VCardChanges changes = new VCardChanges();
		changes.add = Collections.emptyList();
		Set<String> ignored = new HashSet<>(Arrays.asList("add"));
		// "add" is ignored, so the preset empty list survives even though BATCH holds two adds,
		// while modify is still read from the JSON.
		new VCardChangesGwtSerDer().deserializeTo(changes, JSONParser.parseStrict(BATCH).isObject(), ignored);
		assertTrue(changes.add.isEmpty());
		assertEquals("m1", changes.modify.get(0).uid);

		JSONObject written = new JSONObject();
		// The same set on write leaves "add" out even though the field is non-null, so only the
		// other two keys appear.
		new VCardChangesGwtSerDer().serializeTo(changes, written, ignored);
		assertEquals(new HashSet<>(Arrays.asList("modify", "delete")), written.keySet());

		VCard.Communications.Email email = new VCard.Communications.Email();
		email.value = "old@example.org";
		ignored = new HashSet<>(Arrays.asList("value"));
		new VCardCommunicationsEmailGwtSerDer().deserializeTo(email, JSONParser.parseStrict("{\"value\":\"new\"}").isObject(),
				ignored);
		assertEquals("old@example.org", email.value);
		written = new JSONObject();
		new VCardCommunicationsEmailGwtSerDer().serializeTo(email, written, ignored);
		assertEquals(0, written.size());
		// Checks that the merge inside the attribute serializer copied the caller's set rather
		// than adding to it.
		assertEquals(new HashSet<>(Arrays.asList("value")), ignored);
	}

	public void testNullAndNonObjectReadAsNull() {
		VCardChangesGwtSerDer serDer = new VCardChangesGwtSerDer();
		assertNull(serDer.deserialize(null));
		assertNull(serDer.deserialize(new JSONArray()));
		assertNull(serDer.deserialize(new JSONString("batch")));
		assertNull(new VCardSecurityKeyGwtSerDer().deserialize(new JSONArray()));
		assertNull(new VCardCommunicationsEmailGwtSerDer().deserialize(new JSONString("email")));

		// A string inside "add" reads as a null entry, yet the list itself is kept. An object
		// given for "modify" and a string given for "delete" make those whole lists null.
		VCardChanges changes = serDer.deserialize(JSONParser.parseStrict("{\"add\":[\"a1\"], \"modify\":{}, \"delete\":\"d1\"}"));
		assertNull(changes.add.get(0));
		assertNull(changes.modify);
		assertNull(changes.delete);
	}

	public void testMissingKeyReplacesField() {
		VCardChanges.ItemAdd add = new VCardChanges.ItemAdd();
		add.uid = "a1";
		add.value = new VCard();
		add.photo = new byte[] { 1 };
		// The overload without an ignore set reassigns every field, so an empty object clears
		// values that were set before. The ignore-set overload, by contrast, keeps the fields it
		// is told to skip.
		new VCardChangesItemAddGwtSerDer().deserializeTo(add, new JSONObject());
		assertNull(add.uid);
		assertNull(add.value);
		assertNull(add.photo);

		VCard.Security.Key key = new VCard.Security.Key();
		key.value = "PGP KEY";
		new VCardSecurityKeyGwtSerDer().deserializeTo(key, new JSONObject());
		assertNull(key.value);
	}

}
