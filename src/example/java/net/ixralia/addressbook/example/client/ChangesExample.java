/*
 * A GWT entry point that puts a sample change batch in a text area and waits for a button click.
 * On each click it parses the text strictly, reads it into a VCardChanges, and shows the size of
 * each list along with the batch written back to JSON. When the text does not parse, or the JSON
 * is not an object, the counts label gets a message and the output label is cleared. Both labels
 * are fields, so each click overwrites the previous result.
 */
package net.ixralia.addressbook.example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.json.client.JSONException;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextArea;

import java.util.List;

import net.ixralia.addressbook.api.VCardChanges;
import net.ixralia.addressbook.api.gwt.serder.VCardChangesGwtSerDer;

/**
 * Reads the batch in the text area with VCardChangesGwtSerDer, then shows how many items it has
 * and the batch written back to JSON.
 */
public class ChangesExample implements EntryPoint {

	/**
	 * One add, one modify and two deletes, so the first click shows "add: 1, modify: 1, delete:
	 * 2".
	 */
	private static final String SAMPLE = "{\"add\": [{\"uid\": \"a1\", \"value\": {\"communications\": "
			+ "{\"emails\": [{\"value\": \"ann@example.org\"}]}}, \"photo\": \"TWFu\"}],\n"
			+ " \"modify\": [{\"uid\": \"m1\", \"value\": {\"security\": {\"keys\": [{\"value\": \"PGP KEY\"}]}}}],\n"
			+ " \"delete\": [{\"uid\": \"d1\"}, {\"uid\": \"d2\"}]}";

	private final TextArea input = new TextArea();
	private final Label counts = new Label();
	private final Label output = new Label();

	@Override
	public void onModuleLoad() {
		input.setCharacterWidth(80);
		input.setVisibleLines(8);
		input.setText(SAMPLE);
		RootPanel.get().add(input);
		RootPanel.get().add(new Button("Read batch", (ClickHandler) event -> read()));
		RootPanel.get().add(counts);
		RootPanel.get().add(output);
	}

	private void read() {
		VCardChanges changes;
		try {
			changes = new VCardChangesGwtSerDer().deserialize(JSONParser.parseStrict(input.getText()));
		} catch (JSONException | IllegalArgumentException e) {
			show("The text does not parse as JSON: " + e.getMessage(), "");
			return;
		}
		// Without this check, the counts below would dereference a null batch.
		if (changes == null) {
			show("The JSON is not an object, so it holds no batch.", "");
			return;
		}
		show("add: " + size(changes.add) + ", modify: " + size(changes.modify) + ", delete: " + size(changes.delete),
				new VCardChangesGwtSerDer().serialize(changes).toString());
	}

	private void show(String countsText, String outputText) {
		counts.setText(countsText);
		output.setText(outputText);
	}

	/**
	 * A list that the JSON leaves out, or gives as something other than an array, comes back null
	 * on the batch, so it is counted as 0 instead of throwing.
	 */
	private static int size(List<?> list) {
		return list == null ? 0 : list.size();
	}

}
