/*
 * Applies to every foundation document and requires node uuid, document uuid, line of business,
 * brand, confidentiality and document date. Origin system name is required unless the doc type is
 * in DOCUMENTS_WITHOUT_ORIGIN_SYSTEM_NAME, and origin system department only for partner documents
 * according to FoundationUtil. Channel is checked last, for all documents except life legacy and
 * common ones.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class PvDocumentValidationRule extends FoundationValidationRule {

    /**
     * Doc types exempt from the origin system name check, matched exactly on the full type string.
     */
    private static final List<String> DOCUMENTS_WITHOUT_ORIGIN_SYSTEM_NAME = Arrays.asList(
            "{common.model}reglement"
    );

    private static boolean originSystemNameIsRequired(MetadataDocument metadataDocument) {
        return !DOCUMENTS_WITHOUT_ORIGIN_SYSTEM_NAME.contains(metadataDocument.getDocType());
    }

    private static boolean originSystemDepartmentIsRequired(MetadataDocument metadataDocument){
    	return FoundationUtil.isPartnerDocument(metadataDocument);
    }

    public PvDocumentValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName() {
        return "PvDocument";
    }

    @Override
    public boolean canValidateFoundationDocument(MetadataDocument metadataDocument) {
        // Always true, so only the foundation check and the skip property decide whether this rule
        // runs.
        return true;
    }

    @Override
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> violations = new ArrayList<>();

        // Each call adds at most one violation, labelled by its short business key, so a document
        // with all checked properties missing gets one violation per property.
        checkRequiredProperty(metadataDocument, "{http://www.alfresco.org/model/system/1.0}node-uuid", "node-uuid", violations);
        checkRequiredProperty(metadataDocument, "{briritix.model}documentUuid", "documentUuid", violations);
        checkRequiredProperty(metadataDocument, "{briritix.model}lineOfBusiness", "lineOfBusiness", violations);
        checkRequiredProperty(metadataDocument, "{briritix.model}brand", "brand", violations);
        if (originSystemNameIsRequired(metadataDocument)) {
            checkRequiredProperty(metadataDocument, "{briritix.model}originSystemName", "originSystemName", violations);
        }
        if (originSystemDepartmentIsRequired(metadataDocument)) {
            checkRequiredProperty(metadataDocument, "{briritix.model}originSystemDepartment", "originSystemDepartment", violations);
        }
        checkRequiredProperty(metadataDocument, "{briritix.model}confidentiality", "confidentiality", violations);
        checkRequiredProperty(metadataDocument, "{briritix.model}documentDate", "documentDate", violations);

        // The early return means life legacy and common documents are never checked for channel;
        // e.g. a {life.model}legacyDocument with every other property set passes even without a
        // channel.
        if ("{life.model}legacyDocument".equals(metadataDocument.getDocType()) || FoundationUtil.isCommonDocument(metadataDocument)) {
            return violations;
        }
        checkRequiredProperty(metadataDocument, "{briritix.model}channel", "channel", violations);

        return violations;
    }
}
