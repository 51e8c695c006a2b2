/*
 * Applies only to documents of type {life.model}document. It stamps them with fixed
 * line-of-business and target-system values and their aspects. For documents whose origin system
 * is SOLIFE or PAPYRUS, it also copies the target system key into the origin system key.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.life;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;

/**
 * Autocompletes additional details for life documents.
 */
public class LBTAutocompleteRule extends FoundationAutoCompleteRule {
    @Override
    public boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        return "{life.model}document".equals(metadataDocument.getDocType());
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        MetadataDocument copy = new MetadataDocument(metadataDocument);

        // Put replaces any supplied value, so incoming lineOfBusiness and targetSystemName are
        // always overwritten.
        copy.getProperties().put("{briritix.model}lineOfBusiness", Collections.singletonList("LIFE"));
        copy.getAspects().add("{briritix.model}hasDocumentId");

        copy.getProperties().put("{briritix.model}targetSystemName", Collections.singletonList("SOLIFE"));
        copy.getAspects().add("{briritix.model}hasTarget");

        // Reads from the incoming document rather than the copy, though both hold the same origin
        // value at this point.
        String originSystemName = Util.firstOrDefault(metadataDocument.getProperties().get("{briritix.model}originSystemName"), "");
        // Example: origin PAPYRUS with targetSystemKey K1 gives originSystemKey K1 plus hasOrigin.
        // Origin OTHER, or a targetSystemKey that resolves to empty, leaves both the key and the
        // aspect untouched.
        if (!originSystemName.isEmpty() && ("SOLIFE".equals(originSystemName) || "PAPYRUS".equals(originSystemName))) {
            String businessReference = Util.firstOrDefault(metadataDocument.getProperties().get("{briritix.model}targetSystemKey"), "");
            if (!businessReference.isEmpty()) {
                copy.getProperties().put("{briritix.model}originSystemKey", Collections.singletonList(businessReference));
                copy.getAspects().add("{briritix.model}hasOrigin");
            }
        }

        return copy;
    }
}
