package net.ixralia.addressbook.api;

import java.util.List;

/**
 * A batch of address-book card changes: cards added, cards modified and cards deleted.
 */
public class VCardChanges {

	public List<ItemAdd> add;
	public List<ItemModify> modify;
	public List<ItemDelete> delete;

	public static class ItemAdd {
		public String uid;
		public VCard value;
		public byte[] photo;
	}

	public static class ItemModify {
		public String uid;
		public VCard value;
		public byte[] photo;
	}

	public static class ItemDelete {
		public String uid;
	}

}
