/*
 * Validates legacy life documents: a category is always required, and the document group then
 * decides the rest. Product-information documents need only a producer number. All other documents
 * need a policy or claim number, and a policy number is also matched against format patterns
 * chosen by brand and document group. Each helper builds its own violation list, which validate
 * merges into one result.
 */
package be.briritix.alfresco.metadata.validation.rules.life;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.MissingPropertyViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.PropertyNotAllowedViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.regex.Pattern;

public class LifeLegacyValidationRule extends FoundationValidationRule
{
    public LifeLegacyValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName()
    {
        return "LifeLegacy";
    }

    /**
     * Each pattern is applied with matches(), so the whole value must fit. The first pattern is
     * exactly eight digits; the others are one digit, two word characters and seven digits, ten
     * characters in all.
     */
    private static final String PV_POLICY_NUMBER_PATTERN_STRING = "(\\d{8})";
    private static final String VIVIUM_POLICY_NUMBER_PATTERN_STRING = "(\\d{1}\\w{2}\\d{7})";
    private static final String VIVIUM_POLICY_NUMBER_PATTERN_STRING_DAMAGECARE_MEDICARE = "(\\d{1}\\w{2}\\d{7})";
    private static final String VIVIUM_POLICY_NUMBER_PATTERN_STRING_POLISDOC = "(\\d{1}\\w{2}\\d{7})";

    private static final Pattern pvPolicyNumberPattern = Pattern.compile(PV_POLICY_NUMBER_PATTERN_STRING);
    private static final Pattern viviumPolicyNumberPattern = Pattern.compile(VIVIUM_POLICY_NUMBER_PATTERN_STRING);
    private static final Pattern viviumDamageCareAndMedicarePattern = Pattern.compile(VIVIUM_POLICY_NUMBER_PATTERN_STRING_DAMAGECARE_MEDICARE);
    private static final Pattern viviumPolisDocPattern = Pattern.compile(VIVIUM_POLICY_NUMBER_PATTERN_STRING_POLISDOC);

    @Override
    protected boolean canValidateFoundationDocument(MetadataDocument metadataDocument)
    {
        return "{life.model}legacyDocument".equals(metadataDocument.getDocType());
    }

    public List<IntegrityViolation> validate(MetadataDocument metadataDocument)
    {
        List<IntegrityViolation> violations = new ArrayList<>();

        checkRequiredProperty(metadataDocument, "{life.model}category", "category", violations);

        // PRODINFO documents are checked differently from all other document groups
        String documentGroup = Util.firstOrDefault(metadataDocument.getProperties().get("{life.model}documentGroup"), null);
        // A missing group value yields null here and falls through to the non-PRODINFO branch.
        if ("PRODINFO".equals(documentGroup))
        {
            violations.addAll(validateProdInfoDocument(metadataDocument));
        }
        else
        {
            violations.addAll(validateNonProdInfoDocument(metadataDocument));
        }

        return violations;
    }

    private List<IntegrityViolation> validateProdInfoDocument(MetadataDocument metadataDocument)
    {
        List<IntegrityViolation> violations = new ArrayList<>();

        checkRequiredProperty(metadataDocument, "{briritix.model}producerNumber", "producerNumber", violations);

        return violations;
    }

    private List<IntegrityViolation> validateNonProdInfoDocument(MetadataDocument metadataDocument)
    {
        List<IntegrityViolation> violations = new ArrayList<>();

        // A policy number takes precedence over a claim number. Only the policy branch adds the
        // format check, so claim numbers are never pattern-checked.
        if (metadataDocument.getProperties().containsKey("{briritix.model}policyNumber"))
        {
            checkRequiredProperty(metadataDocument, "{briritix.model}policyNumber", "policyNumber", violations);
            violations.addAll(checkPolicyNumber(metadataDocument));
        }
        else if (metadataDocument.getProperties().containsKey("{briritix.model}claimNumber"))
        {
            checkRequiredProperty(metadataDocument, "{briritix.model}claimNumber", "claimNumber", violations);
        }
        else
        {
            violations.add(new MissingPropertyViolation("policyNumber", "claimNumber"));
        }

        return violations;
    }

    private List<IntegrityViolation> checkPolicyNumber(MetadataDocument metadataDocument)
    {
        List<IntegrityViolation> violations = new ArrayList<>();

        Map<String, List<String>> metadata = metadataDocument.getProperties();

        String brand = Util.firstOrDefault(metadata.get("{briritix.model}brand"), null);
        // An absent policy number becomes an empty string, which no pattern matches. Brand and
        // group stay null and so select no special case.
        String policyNumber = Util.firstOrDefault(metadata.get("{briritix.model}policyNumber"), "");
        String documentGroup = Util.firstOrDefault(metadata.get("{life.model}documentGroup"), null);

        // For brand PV either format is accepted: 12345678 and 1AB1234567 both pass, while 1234567
        // fails both and yields one violation listing both accepted shapes.
        if (Objects.equals(brand, "PV"))
        {
            if (!pvPolicyNumberPattern.matcher(policyNumber).matches() && !viviumPolicyNumberPattern.matcher(policyNumber).matches())
            {
                violations.add(new PropertyNotAllowedViolation("policyNumber",
                                                               policyNumber,
                                                               "nnnnnnnn (8 digits)",
                                                               "naannnnnnn"));
            }
        }
        else
        {
            // For any other brand, including a missing one, only the MEDICARE, DAMAGECARE and
            // POLISDOC groups get a format check, and other groups accept any policy number.
            if (("MEDICARE".equals(documentGroup) || "DAMAGECARE".equals(documentGroup)) &&
                    !viviumDamageCareAndMedicarePattern.matcher(policyNumber).matches())
            {
                violations.add(new PropertyNotAllowedViolation("policyNumber", policyNumber, "naannnnnnn"));
            }

            // A document has only one group value, so this check and the previous one never both
            // add a violation.
            if ("POLISDOC".equals(documentGroup) && !viviumPolisDocPattern.matcher(policyNumber).matches())
            {
                violations.add(new PropertyNotAllowedViolation("policyNumber", policyNumber, "naannnnnnn"));
            }
        }

        return violations;
    }
}
