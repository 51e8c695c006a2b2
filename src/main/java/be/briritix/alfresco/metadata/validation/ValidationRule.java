package be.briritix.alfresco.metadata.validation;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.List;

/**
 * A rule that lists the integrity violations of a document's metadata; an empty list means it
 * passes.
 */
public interface ValidationRule {
    boolean canValidate(MetadataDocument metadataDocument);

    List<IntegrityViolation> validate(MetadataDocument metadataDocument);
}
