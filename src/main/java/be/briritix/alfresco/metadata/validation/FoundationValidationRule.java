/*
 * Base class for validation rules that apply only to foundation documents. canValidate runs three
 * gates in order: FoundationUtil must accept the document as a foundation document, no skip
 * property may name its type, and the subclass hook canValidateFoundationDocument must accept it.
 * Each subclass supplies a rule name, which also forms its skip key. Subclasses use
 * checkRequiredProperty to append missing or empty property violations to a list they own.
 */
package be.briritix.alfresco.metadata.validation;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.validation.exceptions.violations.EmptyPropertyViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.MissingPropertyViolation;

import java.util.List;
import java.util.Objects;
import java.util.Properties;

public abstract class FoundationValidationRule implements ValidationRule {

    /**
     * The rule name is appended to this prefix, e.g. be.briritix.alfresco.skip-validation.Parties.
     */
    public static final String SKIP_VALIDATION = "be.briritix.alfresco.skip-validation.";

    /**
     * Read here only by shouldSkip; subclasses receive the same object through their constructors
     * and may read their own settings from it.
     */
    private final Properties globalProperties;

    protected FoundationValidationRule(Properties globalProperties) {
        this.globalProperties = globalProperties;
    }

    @Override
    public boolean canValidate(MetadataDocument metadataDocument) {
        // The foundation check runs first, so the skip lookup and the subclass hook never see
        // non-foundation documents.
        if (!FoundationUtil.isFoundationDocument(metadataDocument)) {
            return false;
        }
        if (shouldSkip(metadataDocument)) {
            return false;
        }
        return canValidateFoundationDocument(metadataDocument);
    }

    protected abstract boolean canValidateFoundationDocument(MetadataDocument metadataDocument);

    public abstract String getValidationRuleName();

    /**
     * Adds at most one violation per call: a MissingPropertyViolation when the key is absent, or
     * an EmptyPropertyViolation when the key exists but Util.isNullOrEmpty holds for its values.
     * businessKey is the name reported in the violation, not the model property, and the caller's
     * list must accept additions.
     */
    protected void checkRequiredProperty(MetadataDocument metadataDocument, String property, String businessKey, List<IntegrityViolation> violations) {
        if (!metadataDocument.getProperties().containsKey(property)) {
            violations.add(new MissingPropertyViolation(businessKey));
        } else {
            List<String> values = metadataDocument.getProperties().get(property);
            if (Util.isNullOrEmpty(values)) {
                violations.add(new EmptyPropertyViolation(businessKey));
            }
        }
    }

    // The rule is skipped when the global property for this rule names the document's type
    private boolean shouldSkip(MetadataDocument metadataDocument) {
        String property = SKIP_VALIDATION + getValidationRuleName();
        if (!globalProperties.containsKey(property)) {
            return false;
        }
        // The property holds one document type, compared exactly; e.g. skip-validation.Parties set
        // to {nonlife.model}document skips the Parties rule for that type only. Objects.equals
        // also tolerates a null doc type.
        String documentType = globalProperties.getProperty(property);
        return Objects.equals(metadataDocument.getDocType(), documentType);
    }
}
