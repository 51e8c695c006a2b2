/*
 * Checks a document's line of business against an allow list read from the global properties at
 * construction. When Util.getListProperty yields null, canValidate is false and the rule never
 * applies. Otherwise validate requires the property and tests its first value against the set.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.PropertyNotAllowedViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class LineOfBusinessValidationRule extends FoundationValidationRule {

    /**
     * Read once in the constructor, so changing the properties afterwards does not affect an
     * existing rule instance.
     */
    public static final String ALLOWED_LOB_PROP = "be.briritix.alfresco.validation.lob.allowed";

    private final Set<String> allowedLineOfBusinesses;

    public LineOfBusinessValidationRule(Properties globalProperties) {
        super(globalProperties);
        this.allowedLineOfBusinesses = Util.getListProperty(ALLOWED_LOB_PROP, globalProperties);
    }

    @Override
    public String getValidationRuleName() {
        return "LineOfBusiness";
    }

    @Override
    public boolean canValidateFoundationDocument(MetadataDocument metadataDocument) {
        return allowedLineOfBusinesses != null;
    }

    @Override
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> violations = new ArrayList<>();

        // Repeats the canValidate guard, so calling validate directly on an unconfigured rule
        // returns no violations instead of failing on the null set.
        if (allowedLineOfBusinesses == null) {
            return violations;
        }

        checkRequiredProperty(metadataDocument, "{briritix.model}lineOfBusiness", "lineOfBusiness", violations);
        // Only the first value is compared; "" is used when Util.firstOrDefault finds no first
        // value, so such a document can get both a missing or empty violation and a not-allowed
        // violation for "".
        String lob = Util.firstOrDefault(metadataDocument.getProperties().get("{briritix.model}lineOfBusiness"), "");
        if (!allowedLineOfBusinesses.contains(lob)) {
            violations.add(new PropertyNotAllowedViolation("{briritix.model}lineOfBusiness", lob, allowedLineOfBusinesses.toArray(new String[0])));
        }

        return violations;
    }
}
