package be.briritix.alfresco.metadata.autocomplete;

import be.briritix.alfresco.metadata.MetadataDocument;

/**
 * A rule that fills in metadata of a document: it returns a completed copy and leaves its input
 * as it was.
 */
public interface AutocompleteRule {
    boolean canAutoComplete(MetadataDocument metadataDocument);

    MetadataDocument autoComplete(MetadataDocument metadataDocument);
}
