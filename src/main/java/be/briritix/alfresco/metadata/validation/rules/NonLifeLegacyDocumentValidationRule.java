/*
 * Matches foundation documents whose type is exactly {nonlife.model}legacyDocument but runs no
 * checks: validate returns a new empty list, so every matching document passes. The rule name
 * still forms a skip key, which only affects canValidate.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class NonLifeLegacyDocumentValidationRule extends FoundationValidationRule {

    public NonLifeLegacyDocumentValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName() {
        return "NonLifeLegacyDocument";
    }

    @Override
    protected boolean canValidateFoundationDocument(MetadataDocument metadataDocument) {
        // equals is called on the doc type, so a non-null doc type is expected.
        return metadataDocument.getDocType().equals("{nonlife.model}legacyDocument");
    }

    @Override
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> violations = new ArrayList<>();

        return violations;
    }
}
