/*
 * Requires a target system key on foundation documents and reports its absence under the business
 * key "businessReference". The hook rejects three cases in turn: life legacy documents, documents
 * whose direction property holds the single unique value INBOUND, and common documents according
 * to FoundationUtil. Every other foundation document is checked.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BusinessReferenceValidationRule extends FoundationValidationRule {

    public BusinessReferenceValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName() {
        return "BusinessReference";
    }
    @Override
    public boolean canValidateFoundationDocument(MetadataDocument metadataDocument) {
        if("{life.model}legacyDocument".equals(metadataDocument.getDocType())){
            return false;
        }else if(metadataDocument.getProperties().containsKey("{briritix.model}direction") && Util.equalsSingleUniqueValue(metadataDocument.getProperties().get("{briritix.model}direction"),"INBOUND")){
            return false;
        }else if(FoundationUtil.isCommonDocument(metadataDocument)){
            return false;
        }
        return true;
    }


    /**
     * Gives at most one violation, since it makes a single checkRequiredProperty call.
     */
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> violations = new ArrayList<>();

        checkRequiredProperty(metadataDocument, "{briritix.model}targetSystemKey", "businessReference", violations);

        return violations;
    }
}
