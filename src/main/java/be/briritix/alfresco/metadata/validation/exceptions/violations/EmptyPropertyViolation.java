package be.briritix.alfresco.metadata.validation.exceptions.violations;

/**
 * A required property is present but holds no value.
 */
public class EmptyPropertyViolation extends IntegrityViolation {

    public EmptyPropertyViolation(String property) {
        super("Property '" + property + "' is empty");
    }
}
