/*
 * Marks {life.model}legacyDocument documents as the LIFE line of business with the hasDocumentId
 * aspect, and fills confidentiality with NON_PUBLIC when that property has no entry.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.life;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;
import java.util.List;

/**
 * Autocomplete rule for all Life Legacy documents
 */
public class LifeLegacyAutoCompleteRule extends FoundationAutoCompleteRule {

    /**
     * A single immutable one-element list, shared by every document it is put into; singletonList
     * rejects any change to it.
     */
    private static final List<String> NON_PUBLIC = Collections.singletonList("NON_PUBLIC");

    @Override
    protected boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        return "{life.model}legacyDocument".equals(metadataDocument.getDocType());
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        MetadataDocument copy = new MetadataDocument(metadataDocument);

        copy.getProperties().put("{briritix.model}lineOfBusiness", Collections.singletonList("LIFE"));
        copy.getAspects().add("{briritix.model}hasDocumentId");

        // Default confidentiality when none is supplied
        if (copy.getProperties().get("{briritix.model}confidentiality") == null) {
            // Only a missing key (null) triggers this. A key that is present with an empty list
            // counts as supplied and is kept.
            copy.getProperties().put("{briritix.model}confidentiality", NON_PUBLIC);
        }

        return copy;
    }
}
