package be.briritix.alfresco.metadata.autocomplete.rules.dryrun;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.Collections;
import java.util.UUID;

/**
 * Used when running in dryrun mode.
 *
 * The DryRunAutocompleteRule inserts a random UUID as the node-uuid when none is present.
 * Furthermore it sets the originalFileName to example.txt when none is present.
 */
public class DryRunAutocompleteRule extends FoundationAutoCompleteRule {

    private static final String NODE_PROP = "{http://www.alfresco.org/model/system/1.0}node-uuid";
    private DryRunService dryRunService;

    public DryRunAutocompleteRule(DryRunService dryRunService) {
        this.dryRunService = dryRunService;
    }

    @Override
    public boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        // This rule's own condition depends only on the dry-run flag, not on the document's
        // content.
        return dryRunService.isDryRun();
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        MetadataDocument copy = new MetadataDocument(metadataDocument);

        // A new random UUID is generated on each call, so repeated runs on the same input get
        // different node ids.
        if (!copy.getProperties().containsKey(NODE_PROP)) {
            copy.getProperties().put(NODE_PROP, Collections.singletonList(UUID.randomUUID().toString()));
        }

        // The placeholder name and its aspect are added together. A key that is already present,
        // even with an empty value, leaves both untouched.
        if (!copy.getProperties().containsKey("{briritix.model}originalFileName")) {
            copy.getProperties().put("{briritix.model}originalFileName", Collections.singletonList("example.txt"));
            copy.getAspects().add("{briritix.model}hasOriginalFileName");
        }

        return copy;
    }
}
