/*
 * Completes only the legacy non-life type with the NON_LIFE line of business and the hasDocumentId
 * aspect. These are the same values NonLifeAutocompleteRule gives the current type, so both kinds
 * share one label.
 */
package be.briritix.alfresco.metadata.autocomplete.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;

public class NonLifeLegacyAutocompleteRule extends FoundationAutoCompleteRule {
    @Override
    protected boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        // Exact match, so the current type is left to the other rule.
        return metadataDocument.getDocType().equals("{nonlife.model}legacyDocument");
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        MetadataDocument completedDoc = new MetadataDocument(metadataDocument);

        completedDoc.getProperties().put("{briritix.model}lineOfBusiness", Collections.singletonList("NON_LIFE"));
        completedDoc.getAspects().add("{briritix.model}hasDocumentId");

        return completedDoc;
    }
}
