/*
 * Completes only the current non-life type. The legacy type goes to NonLifeLegacyAutocompleteRule,
 * which writes the same NON_LIFE label and hasDocumentId aspect.
 */
package be.briritix.alfresco.metadata.autocomplete.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;

public class NonLifeAutocompleteRule extends FoundationAutoCompleteRule {

	@Override
	public boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
		// An exact match on the type string, not isNonLifeDocument, which would also accept the
		// legacy type.
		return metadataDocument.getDocType().equals("{nonlife.model}document");
	}

	@Override
	public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
		MetadataDocument completedDoc = new MetadataDocument(metadataDocument);

		completedDoc.getProperties().put("{briritix.model}lineOfBusiness", Collections.singletonList("NON_LIFE"));
		completedDoc.getAspects().add("{briritix.model}hasDocumentId");

		return completedDoc;
	}
}
