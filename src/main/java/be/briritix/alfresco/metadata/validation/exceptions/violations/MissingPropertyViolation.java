package be.briritix.alfresco.metadata.validation.exceptions.violations;

import be.briritix.alfresco.metadata.Util;

import java.util.Arrays;

/**
 * A required property is absent; several names are alternatives of which one is required.
 */
public class MissingPropertyViolation extends IntegrityViolation {

    public MissingPropertyViolation(String... properties) {
        super("Missing property '" + Util.join("' or '", Arrays.asList(properties)) + "'");
    }
}
