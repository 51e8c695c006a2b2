/*
 * Builds MetadataDocuments from compact string entries and wraps rule calls so each test first
 * asserts that the rule applies; assertViolations then matches the reported violations by exact
 * class and message text, pair by pair.
 */
package be.briritix.alfresco.metadata;

import be.briritix.alfresco.metadata.autocomplete.AutocompleteRule;
import be.briritix.alfresco.metadata.validation.ValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Builds documents for the tests and runs rules on them as a caller does.
 */
public final class TestDocuments {

    /**
     * Every test document shares this node ref, so the baggage tests can read the store back with
     * it.
     */
    public static final String NODE_REF = "workspace://SpacesStore/doc1";

    private TestDocuments() {
    }

    /**
     * Each entry is "key=v1,v2", "key=" for an empty value list, or an aspect.
     */
    public static MetadataDocument doc(String docType, String... entries) {
        Map<String, List<String>> properties = new LinkedHashMap<>();
        Set<String> aspects = new LinkedHashSet<>();
        for (String entry : entries) {
            int equals = entry.indexOf('=');
            if (equals < 0) {
                aspects.add(entry);
            } else {
                String values = entry.substring(equals + 1);
                // Without the empty check "key=" would give one empty string instead of an empty
                // list, so tests could not tell an empty property from an absent one.
                properties.put(entry.substring(0, equals), values.isEmpty() ? new ArrayList<String>() : Arrays.asList(values.split(",")));
            }
        }
        return new MetadataDocument(NODE_REF, docType, properties, aspects);
    }

    public static MetadataDocument complete(AutocompleteRule rule, MetadataDocument document) {
        // Failing here names the rule, rather than running a rule on a document it does not claim.
        assertTrue(rule.getClass().getSimpleName() + " applies", rule.canAutoComplete(document));
        return rule.autoComplete(document);
    }

    public static List<IntegrityViolation> validate(ValidationRule rule, MetadataDocument document) {
        assertTrue(rule.getClass().getSimpleName() + " applies", rule.canValidate(document));
        return rule.validate(document);
    }

    /**
     * Pairs of violation type and a key its message names, in the order the rule reports them.
     */
    public static void assertViolations(List<IntegrityViolation> violations, Object... typesAndKeys) {
        // Two arguments per violation: (MISSING, "a", EMPTY, "b") expects exactly two, and no
        // arguments expects none.
        assertEquals(describe(violations), typesAndKeys.length / 2, violations.size());
        for (int i = 0; i < violations.size(); i++) {
            IntegrityViolation violation = violations.get(i);
            // getClass equality is exact, so a MissingPropertyViolation never matches
            // IntegrityViolation.class.
            assertEquals(describe(violations), typesAndKeys[2 * i], violation.getClass());
            assertTrue(violation.getMessage(), violation.getMessage().contains((String) typesAndKeys[2 * i + 1]));
        }
    }

    /**
     * The messages go into each failure text to show what was actually reported.
     */
    private static String describe(List<IntegrityViolation> violations) {
        List<String> messages = new ArrayList<>();
        for (IntegrityViolation violation : violations) {
            messages.add(violation.getMessage());
        }
        return messages.toString();
    }
}
