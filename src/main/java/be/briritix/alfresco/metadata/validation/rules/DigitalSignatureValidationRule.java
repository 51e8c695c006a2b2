/*
 * Applies to foundation documents carrying the digital signature aspect and requires each of them
 * to have a non-empty signed status, reported as "signedStatus". The rule name "DigitalSignature"
 * also forms its skip key.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DigitalSignatureValidationRule extends FoundationValidationRule {

	public DigitalSignatureValidationRule(Properties globalProperties) {
		super(globalProperties);
	}
	
	@Override
	public String getValidationRuleName() {
		return "DigitalSignature";
	}
	
    @Override
    public boolean canValidateFoundationDocument(MetadataDocument metadataDocument) {
        return metadataDocument.getAspects().contains("{briritix.model}digitalSignature");
    }

    @Override
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> violations = new ArrayList<>();

        // An absent key yields a MissingPropertyViolation, and an empty value list an
        // EmptyPropertyViolation.
        checkRequiredProperty(metadataDocument, "{briritix.model}signedStatus", "signedStatus", violations);

        return violations;
    }

}
