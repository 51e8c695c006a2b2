package be.briritix.alfresco.metadata.autocomplete;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;

/**
 * All foundation doc types should implement this abstract rule autocompleter, so the 'canAutoComplete' test is done in an abstract class
 *
 */
public abstract class FoundationAutoCompleteRule implements AutocompleteRule {
	
	/**
	 * Documents that FoundationUtil does not classify as foundation documents are rejected before
	 * the subclass is asked. Subclasses therefore only ever see foundation types.
	 */
	@Override
	public boolean canAutoComplete(MetadataDocument metadataDocument) {
		if (!FoundationUtil.isFoundationDocument(metadataDocument)) {
			return false;
		}

		return canAutoCompleteFoundationDocument(metadataDocument);
	}

	/**
	 * Called only after the foundation check has passed.
	 */
	protected abstract boolean canAutoCompleteFoundationDocument(MetadataDocument doc);

}
