/*
 * Checks that each entry of the parties property has the form ROLE:ID with ROLE in a fixed allow
 * list. canValidate requires the parties key before validate iterates its values. An entry without
 * a colon ends the check at once and returns the violations found so far plus that format
 * violation, while role violations are collected for every entry reached.
 */
package be.briritix.alfresco.metadata.validation.rules;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class PartiesValidationRule extends FoundationValidationRule {

    static final String SPLIT_CHARACTER = ":";
    /**
     * Roles are compared exactly and case-sensitively, e.g. "policyholder:1" is rejected.
     */
    static final List<String> ALLOWED_ROLES = Arrays.asList("POLICYHOLDER", "BENEFICIARY", "LIFEASSURED", "SOCIALSECURITY_LIFEASSURED", "NAME_INSURANCE_TAKER", "FIRST_NAME_INSURANCE_TAKER", "VN1", "VN2", "VZD", "GVM", "BGU", "ABG", "DOCUMENT_RECIPIENT", "CLIENT_NAME");

    public PartiesValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName() {
        return "Parties";
    }

    @Override
    protected boolean canValidateFoundationDocument(MetadataDocument metadataDocument) {
        return metadataDocument.getProperties().containsKey("{briritix.model}parties");
    }

    @Override
    public List<IntegrityViolation> validate(MetadataDocument metadataDocument) {
        List<IntegrityViolation> ret = new ArrayList<>();

        for (String party : metadataDocument.getProperties().get("{briritix.model}parties")) {
            if (!party.contains(SPLIT_CHARACTER)) {
                String message = "Party '" + party + "' has invalid format. Should be: 'ROLE:ID'";
                ret.add(new IntegrityViolation(message));
                // Early return: with entries "VN1:1", "bad", "XX:2" the result holds one format
                // violation, and "XX:2" is never inspected.
                return ret;
            }
            // The role is the text before the first colon, so "VN1:ABC:9" gives role VN1 and the
            // rest goes unchecked, while ":5" gives an empty role, which is rejected.
            String role = party.substring(0, party.indexOf(SPLIT_CHARACTER));

            if (!ALLOWED_ROLES.contains(role)) {
                String message = "Party '" + party + "' contains invalid ROLE. Should be one of: '" + Util.join(", ", ALLOWED_ROLES);
                ret.add(new IntegrityViolation(message));
            }
        }

        return ret;
    }
}
