/*
 * Validates life documents of one type by requiring either a policy number or a claim number, plus
 * a business document type, and returns every violation found in a new list.
 */
package be.briritix.alfresco.metadata.validation.rules.life;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.MissingPropertyViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LBTValidationRule extends FoundationValidationRule
{
    public LBTValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName()
    {
        return "LBT";
    }

    @Override
    protected boolean canValidateFoundationDocument(MetadataDocument metadataDocument)
    {
        return "{life.model}document".equals(metadataDocument.getDocType());
    }

    public List<IntegrityViolation> validate(MetadataDocument metadataDocument)
    {
        List<IntegrityViolation> violations = new ArrayList<>();

        // The branch is chosen by key presence alone. A policy number key wins even when a claim
        // number key is also present, and the claim number is then not checked. With neither key,
        // a single violation names both.
        if (metadataDocument.getProperties().containsKey("{briritix.model}policyNumber"))
        {
            checkRequiredProperty(metadataDocument, "{briritix.model}policyNumber", "contractNumber", violations);
        }
        else if (metadataDocument.getProperties().containsKey("{briritix.model}claimNumber"))
        {
            checkRequiredProperty(metadataDocument, "{briritix.model}claimNumber", "claimNumber", violations);
        }
        else
        {
            violations.add(new MissingPropertyViolation("contractNumber", "claimNumber"));
        }

        // Checked in every branch, so a document can report this alongside a number violation.
        checkRequiredProperty(metadataDocument, "{life.model}type", "businessDocumentType", violations);

        return violations;
    }
}
