package be.briritix.alfresco.metadata.validation.exceptions.violations;

/**
 * One integrity violation found by a validation rule, described by its message.
 */
public class IntegrityViolation {

    private final String message;

    public IntegrityViolation(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
