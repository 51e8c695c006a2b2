/*
 * Flags documents that still carry the baggage QR property or the hasQr aspect. canValidate
 * accepts a document when at least one of the two is present, and validate then adds one
 * IntegrityViolation per leftover item, so a matching document gets one or two violations. Unlike
 * the foundation rules, it has no foundation check and no skip property.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.ValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.ArrayList;
import java.util.List;

public class BaggagePropertiesValidationRule implements ValidationRule {

    @Override
    public boolean canValidate(MetadataDocument metadataDocument) {
        // Either marker alone is enough for the rule to apply.
        if (metadataDocument.getProperties().containsKey("{baggage.model}qr")) {
            return true;
        }
        if (metadataDocument.getAspects().contains("{baggage.model}hasQr") ) {
            return true;
        }
        return false;
    }

    @Override
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> ret = new ArrayList<>();
        if (metadataDocument.getProperties().containsKey("{baggage.model}qr")) {
            String message = "Baggage property '{baggage.model}qr' not removed from list of properties";
            ret.add(new IntegrityViolation(message));
        }

        if (metadataDocument.getAspects().contains("{baggage.model}hasQr") ) {
            String message = "Baggage aspect '{baggage.model}hasQr' not removed from list of properties";
            ret.add(new IntegrityViolation(message));
        }
        return ret;
    }
}
