/*
 * Checks documents of the common group in two ways. Document types listed in a fixed table must
 * have a first subType value that is one of that type's allowed codes. Every document must carry a
 * producer number that is present, non-blank, not six zeros, within the configured length and made
 * only of digits. canValidateFoundationDocument selects documents through FoundationUtil, and
 * validate gathers the violations from both checks into one new list rather than stopping at the
 * first.
 */
package be.briritix.alfresco.metadata.validation.rules.common;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.constants.FoundationConstants;
import be.briritix.alfresco.metadata.validation.FoundationValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.MissingPropertyViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.PropertyNotAllowedViolation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

public class CommonValidationRule extends FoundationValidationRule
{
    public CommonValidationRule(Properties globalProperties) {
        super(globalProperties);
    }

    @Override
    public String getValidationRuleName()
    {
        return "Common";
    }

    /**
     * Maps a document type to its allowed subType codes, and types not listed here skip the
     * subtype check entirely. It is filled once in the static block and only read afterwards.
     */
    private final static Map<String, List<String>> TYPES_WITH_SUBTYPE = new LinkedHashMap<>();
    static
    {
        TYPES_WITH_SUBTYPE.put("{common.model}winstc", Arrays.asList("C", "P", "R"));
        TYPES_WITH_SUBTYPE.put("{common.model}bewijsPremieBetaling", Arrays.asList("110", "117", "118", "120"));
        TYPES_WITH_SUBTYPE.put("{common.model}detAfrek", Arrays.asList("AO", "BA"));
        TYPES_WITH_SUBTYPE.put("{common.model}lifeActionVRST", Collections.singletonList("LIJST"));
        TYPES_WITH_SUBTYPE.put("{common.model}lifeAction80PCT", Arrays.asList("TOPHAT", "TOPHATPLUS"));
        TYPES_WITH_SUBTYPE.put("{common.model}lifeActionNGP", Arrays.asList("LTS", "PPR", "SOCVAPB", "VAPZB", "POZ", "ALL"));
        TYPES_WITH_SUBTYPE.put("{common.model}lifeActionVAPZ", Arrays.asList("VAPZA", "SOCVAPA"));
    }

    /**
     * Must match the whole string with zero or more digits; an empty value never reaches it
     * because blank values are rejected earlier.
     */
    private static final Pattern producerNumberPattern = Pattern.compile("\\d*");

    @Override
    protected boolean canValidateFoundationDocument(MetadataDocument metadataDocument)
    {
        return FoundationUtil.isCommonDocument(metadataDocument);
    }

    public List<IntegrityViolation> validate(MetadataDocument metadataDocument)
    {
        List<IntegrityViolation> violations = new ArrayList<>();

        // Looks up the exact document type string, so null means no subtype rule exists for this
        // type.
        List<String> subTypes = TYPES_WITH_SUBTYPE.get(metadataDocument.getDocType());
        if (subTypes != null)
        {
            validateSubType(violations, metadataDocument, subTypes);
        }

        validateProducerNumber(violations, metadataDocument);

        return violations;
    }

    private static void validateSubType(List<IntegrityViolation> violations, MetadataDocument metadataDocument, List<String> allowedSubTypes)
    {
        final String PROP_SUBTYPE = "{common.model}subType";
        List<String> subTypes = metadataDocument.getProperties().get(PROP_SUBTYPE);
        // A missing key and an empty value list both count as missing. Only the first value is
        // compared, so for detAfrek a value of BA passes and XX yields a violation listing AO and
        // BA.
        if (subTypes != null && !subTypes.isEmpty())
        {
            String subType = subTypes.get(0);
            if (!allowedSubTypes.contains(subType))
            {
                violations.add(new PropertyNotAllowedViolation(PROP_SUBTYPE, subType, allowedSubTypes.toArray(new String[0])));
            }
        }
        else
        {
            violations.add(new MissingPropertyViolation(PROP_SUBTYPE));
        }
    }

    /**
     * The checks run in order and each returns after adding one violation, so a document gets at
     * most one producer-number violation and the first failing check decides which one.
     */
    private static void validateProducerNumber(List<IntegrityViolation> violations, MetadataDocument metadataDocument)
    {
        if (!metadataDocument.getProperties().containsKey("{briritix.model}producerNumber"))
        {
            violations.add(new MissingPropertyViolation("Producer number"));
            return;
        }
        // A present key with no value falls back to an empty string here. Surrounding spaces are
        // trimmed, so " 12345 " is checked as 12345.
        String producerNumber = Util.firstOrDefault(metadataDocument.getProperties().get("{briritix.model}producerNumber"), "").trim();
        if (producerNumber.isEmpty() || "000000".equals(producerNumber))
        {
            violations.add(new MissingPropertyViolation("Producer number"));
            return;
        }
        if (producerNumber.length() > FoundationConstants.PRODUCER_NUMBER_LENGTH)
        {
            violations.add(new IntegrityViolation("Value " + producerNumber + " for producer number is too long, length should be maximum 6"));
            return;
        }
        // Runs only on non-blank values within the length limit, so a value such as 12A4 fails
        // here as not a number.
        if (!producerNumberPattern.matcher(producerNumber).matches())
        {
            violations.add(new IntegrityViolation("Value " + producerNumber + " for producer number is not a number"));
            return;
        }
    }
}
