/*
 * A plain card model whose public fields the serializers read and write directly. Each attribute
 * type extends BasicAttribute and adds nothing of its own, so every attribute carries one string,
 * value, and the shared basic-attribute serializer reads and writes it.
 */
package net.ixralia.addressbook.api;

import java.util.List;

/**
 * An address-book card.
 */
public class VCard {

	public Communications communications;
	public Security security;

	/**
	 * A card attribute that holds a single value.
	 */
	public static class BasicAttribute {
		public String value;
	}

	public static class Communications {
		public List<Tel> tels;
		public List<Email> emails;
		public List<Impp> impps;
		public List<Lang> langs;

		public static class Tel extends BasicAttribute {
		}

		public static class Email extends BasicAttribute {
		}

		public static class Impp extends BasicAttribute {
		}

		public static class Lang extends BasicAttribute {
		}
	}

	public static class Security {
		public List<Key> keys;

		public static class Key extends BasicAttribute {
		}
	}

}
