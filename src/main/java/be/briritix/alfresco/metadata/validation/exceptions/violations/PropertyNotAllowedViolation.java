package be.briritix.alfresco.metadata.validation.exceptions.violations;

import be.briritix.alfresco.metadata.Util;

import java.util.Arrays;

/**
 * A property holds a value outside the allowed values or formats.
 */
public class PropertyNotAllowedViolation extends IntegrityViolation {

    public PropertyNotAllowedViolation(String property, String value, String... allowedValues) {
        super("Value '" + value + "' of property '" + property + "' is not allowed, allowed: "
                + Util.join(", ", Arrays.asList(allowedValues)));
    }
}
