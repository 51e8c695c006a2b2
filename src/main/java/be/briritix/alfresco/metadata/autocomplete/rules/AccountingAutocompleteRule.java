/*
 * Completes accounting documents. The base rule accepts only foundation types, and this class
 * narrows that to the single accounting type. autoComplete then stamps the result with the
 * ACCOUNTING line of business and the hasDocumentId aspect.
 */
package be.briritix.alfresco.metadata.autocomplete.rules;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;

public class AccountingAutocompleteRule extends FoundationAutoCompleteRule {

	@Override
	public boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
		return FoundationUtil.isAccountingDocument(metadataDocument);
	}

	@Override
	public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
		MetadataDocument completedDoc = new MetadataDocument(metadataDocument);

		// put replaces any lineOfBusiness already present.
		completedDoc.getProperties().put("{briritix.model}lineOfBusiness", Collections.singletonList("ACCOUNTING"));
		completedDoc.getAspects().add("{briritix.model}hasDocumentId");

		return completedDoc;
	}
}
