/*
 * Fills defaults on any foundation document, each only where it is missing: a documentUuid copied
 * from the node-uuid property, confidentiality NON_PUBLIC and trackId 1.
 */
package be.briritix.alfresco.metadata.autocomplete.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;
import java.util.List;

public class PvDocumentAutocompleteRule extends FoundationAutoCompleteRule {

	private static final String NODE_PROP = "{http://www.alfresco.org/model/system/1.0}node-uuid";
	private static final List<String> NON_PUBLIC = Collections.singletonList("NON_PUBLIC");
	private static final List<String> DEFAULT_TRACK_ID = Collections.singletonList("1");

	@Override
	public boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
		// Always true, so every document the base rule accepts as foundation is completed here.
		return true;
	}

	@Override
	public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
		MetadataDocument completedDoc = new MetadataDocument(metadataDocument);

		// The hasDocumentId aspect is added only together with a newly set documentUuid; a
		// document that already has one keeps its aspects unchanged.
		if (!completedDoc.getProperties().containsKey("{briritix.model}documentUuid")) {
			// The list found under the node-uuid key is stored under the new key as it is.
			completedDoc.getProperties().put("{briritix.model}documentUuid", completedDoc.getProperties().get(NODE_PROP));
			completedDoc.getAspects().add("{briritix.model}hasDocumentId");
		}

		String confidentiality = Util.firstOrDefault(completedDoc.getProperties().get("{briritix.model}confidentiality"), null);
		// When no first value is found, the shared immutable singleton list is stored; trackId
		// below follows the same rule.
		if (confidentiality == null) {
			completedDoc.getProperties().put("{briritix.model}confidentiality", NON_PUBLIC);
		}

		String trackId = Util.firstOrDefault(completedDoc.getProperties().get("{briritix.model}trackId"), null);
		if (trackId == null) {
			completedDoc.getProperties().put("{briritix.model}trackId", DEFAULT_TRACK_ID);
		}

		return completedDoc;
	}


}
