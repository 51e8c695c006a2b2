/*
 * Completes partner documents by setting targetSystemName to BDP and lineOfBusiness to PARTNER on
 * a new document built from the input. Unlike the other family rules, it adds no hasDocumentId
 * aspect.
 */
package be.briritix.alfresco.metadata.autocomplete.rules;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;

public class PartnerAutocompleteRule extends FoundationAutoCompleteRule {

	@Override
	protected boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        return FoundationUtil.isPartnerDocument(metadataDocument);
	}

	@Override
	public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
		MetadataDocument completedDoc = new MetadataDocument(metadataDocument);

		// Both puts replace any values the input carried.
		completedDoc.getProperties().put("{briritix.model}targetSystemName", Collections.singletonList("BDP"));
		completedDoc.getProperties().put("{briritix.model}lineOfBusiness", Collections.singletonList("PARTNER"));

		return completedDoc;
	}
}
