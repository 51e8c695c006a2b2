/*
 * Derives {life.model}documentGroup for legacy life documents from their {life.model}category
 * through LifeLegacyLookupMaps, and writes the result into a copy.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.life;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;

/**
 * <p>Injects the documentGroup metadata for life legacy</p>
 * <p>Users can import category as part of their metadata, we calculate documentGroup for them.</p>
 */
public class LifeLegacyDocumentGroupAutoCompleteRule extends FoundationAutoCompleteRule {

    @Override
    public boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        return "{life.model}legacyDocument".equals(metadataDocument.getDocType());
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        MetadataDocument copy = new MetadataDocument(metadataDocument);
        // The null default means a missing category skips the lookup entirely.
        String category = Util.firstOrDefault(copy.getProperties().get("{life.model}category"), null);
        if (category != null) {
            // Example: category 020 maps to DAMAGECARE. An unmapped code such as 035 returns null,
            // so any documentGroup already on the document stays as it was.
            String documentGroup = LifeLegacyLookupMaps.CATEGORY_TO_DOCGROUP_LOOKUP.get(category);
            if (documentGroup != null) {
                copy.getProperties().put("{life.model}documentGroup", Collections.singletonList(documentGroup));
            }
        }

        return copy;
    }
}
