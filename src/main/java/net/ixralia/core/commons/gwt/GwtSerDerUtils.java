package net.ixralia.core.commons.gwt;

import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializers for the plain values that the card serializers share: strings, lists and
 * bytes.
 */
public class GwtSerDerUtils {

	/**
	 * Null, or JSON that is not a string, reads as null; null writes as null, so JSONObject.put
	 * leaves the key out.
	 */
	public static final GwtSerDer<String> STRING = new GwtSerDer<String>() {

		@Override
		public String deserialize(JSONValue value) {
			if (value == null) {
				return null;
			}
			JSONString jsonString = value.isString();
			if (jsonString == null) {
				return null;
			}
			return jsonString.stringValue();
		}

		@Override
		public JSONValue serialize(String value) {
			if (value == null) {
				return null;
			}
			return new JSONString(value);
		}
	};

	/**
	 * Maps a List to and from a JSONArray, each entry through the serializer of one entry. Null,
	 * or JSON that is not an array, reads as null.
	 */
	public static class ListSerDer<T> implements GwtSerDer<List<T>> {

		private GwtSerDer<T> entrySerDer;

		public ListSerDer(GwtSerDer<T> entrySerDer) {
			this.entrySerDer = entrySerDer;
		}

		@Override
		public List<T> deserialize(JSONValue value) {
			if (value == null) {
				return null;
			}
			JSONArray jsonArray = value.isArray();
			if (jsonArray == null) {
				return null;
			}
			List<T> list = new ArrayList<>(jsonArray.size());
			for (int i = 0; i < jsonArray.size(); i++) {
				list.add(entrySerDer.deserialize(jsonArray.get(i)));
			}
			return list;
		}

		@Override
		public JSONValue serialize(List<T> value) {
			if (value == null) {
				return null;
			}
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < value.size(); i++) {
				jsonArray.set(i, entrySerDer.serialize(value.get(i)));
			}
			return jsonArray;
		}
	}

	/**
	 * Maps bytes to and from a standard base64 string (RFC 4648, with padding), the usual JSON
	 * form of bytes. java.util.Base64 is not in GWT's JRE emulation, so it is written out here.
	 */
	public static class ByteArraySerDer implements GwtSerDer<byte[]> {

		private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

		@Override
		public byte[] deserialize(JSONValue value) {
			String text = STRING.deserialize(value);
			if (text == null) {
				return null;
			}
			int length = text.length();
			while (length > 0 && text.charAt(length - 1) == '=') {
				length--;
			}
			byte[] bytes = new byte[length * 6 / 8];
			int buffer = 0;
			int bits = 0;
			int index = 0;
			for (int i = 0; i < length; i++) {
				buffer = (buffer << 6) | ALPHABET.indexOf(text.charAt(i));
				bits += 6;
				if (bits >= 8) {
					bits -= 8;
					bytes[index++] = (byte) (buffer >> bits);
				}
			}
			return bytes;
		}

		@Override
		public JSONValue serialize(byte[] value) {
			if (value == null) {
				return null;
			}
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < value.length; i += 3) {
				int count = Math.min(3, value.length - i);
				int chunk = 0;
				for (int j = 0; j < 3; j++) {
					chunk = (chunk << 8) | (j < count ? value[i + j] & 0xFF : 0);
				}
				for (int j = 0; j < 4; j++) {
					text.append(j <= count ? ALPHABET.charAt((chunk >> (18 - 6 * j)) & 0x3F) : '=');
				}
			}
			return new JSONString(text.toString());
		}
	}

}
