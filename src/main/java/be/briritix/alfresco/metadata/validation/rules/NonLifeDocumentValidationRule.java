/*
 * Validates foundation documents of type {nonlife.model}document by requiring a policy number or a
 * claim number, plus a business document type. The policy number takes precedence: when its key
 * exists, only it is checked and the claim number is ignored.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.MissingPropertyViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class NonLifeDocumentValidationRule extends FoundationValidationRule {

    public NonLifeDocumentValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName() {
        return "NonLifeDocument";
    }

    @Override
    public boolean canValidateFoundationDocument(MetadataDocument metadataDocument) {
        // equals is called on the doc type, so a non-null doc type is expected here.
        return metadataDocument.getDocType().equals("{nonlife.model}document");
    }

    @Override
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> violations = new ArrayList<>();

        // Example: policyNumber present with an empty list and claimNumber filled gives an
        // EmptyPropertyViolation for contractNumber, because the claim branch is never reached.
        if (metadataDocument.getProperties().containsKey("{briritix.model}policyNumber")) {
            checkRequiredProperty(metadataDocument, "{briritix.model}policyNumber", "contractNumber", violations);
        } else if(metadataDocument.getProperties().containsKey("{briritix.model}claimNumber")) {
            checkRequiredProperty(metadataDocument, "{briritix.model}claimNumber", "claimNumber", violations);
        } else {
            // When neither key exists, a single MissingPropertyViolation naming both business keys
            // is recorded.
            violations.add(new MissingPropertyViolation("contractNumber", "claimNumber"));
        }

        // Checked whichever branch above ran.
        checkRequiredProperty(metadataDocument, "{nonlife.model}type", "businessDocumentType", violations);

        return violations;
    }
}
