package net.ixralia.core.commons.gwt;

import com.google.gwt.json.client.JSONValue;

/**
 * Converts a value of type T to and from GWT's JSON form.
 */
public interface GwtSerDer<T> {

	T deserialize(JSONValue value);

	JSONValue serialize(T value);

}
