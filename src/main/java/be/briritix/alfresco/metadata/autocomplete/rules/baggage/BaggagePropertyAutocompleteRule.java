/*
 * Moves the {baggage.model}qr property out of a metadata document into a BaggagePropertyStore,
 * strips the {baggage.model}hasQr aspect, and returns a new document. canAutoComplete accepts a
 * document carrying either marker, and autoComplete then handles each marker on its own. A
 * document that has only the aspect therefore loses the aspect and stores nothing.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.baggage;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.AutocompleteRule;

import java.util.List;

/**
 * BaggagePropertyAutocompleteRule stores properties normally
 * stored on node's model in 'baggagePropertyStore'.
 * They are not part of the node's properties. The free slots
 * are cleaned out as they are no longer needed.
 */
public class BaggagePropertyAutocompleteRule implements AutocompleteRule {
    /**
     * Receives the qr value, keyed by the document's node reference and the full property name.
     */
    private BaggagePropertyStore baggagePropertyStore;

    public BaggagePropertyAutocompleteRule(BaggagePropertyStore baggagePropertyStore) {
        this.baggagePropertyStore = baggagePropertyStore;
    }

    @Override
    public boolean canAutoComplete(MetadataDocument metadataDocument) {
        if (metadataDocument.getProperties().containsKey("{baggage.model}qr"))
            return true;

        if (metadataDocument.getAspects().contains("{baggage.model}hasQr"))
            return true;

        return false;
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        // Changes go to the copy, while the aspect check below reads the incoming document.
        MetadataDocument copy = new MetadataDocument(metadataDocument);

        String baggageProp = "{baggage.model}qr";
        if (copy.getProperties().containsKey(baggageProp)) {
            List<String> baggagePropertyValue = copy.getProperties().get(baggageProp);
            baggagePropertyStore.storeBaggageProperty(copy.getNodeRef(), baggageProp, baggagePropertyValue);
            // The value is removed only after the store call returns, so a store exception
            // propagates and no document is returned.
            copy.getProperties().remove(baggageProp);
        }

        String baggageAspect = "{baggage.model}hasQr";
        if (metadataDocument.getAspects().contains(baggageAspect))
            copy.getAspects().remove(baggageAspect);

        return copy;
    }
}
