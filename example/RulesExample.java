/*
 * Turns a doc type and property or aspect arguments into a MetadataDocument, runs each applicable
 * autocomplete rule in list order on the previous rule's result, then gathers the violations of
 * each applicable validation rule and prints the document, the baggage store and the violations.
 * Completion must come first, since validation sees only what the rules filled in or moved out,
 * such as baggage properties.
 */
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.AutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.*;
import be.briritix.alfresco.metadata.autocomplete.rules.baggage.*;
import be.briritix.alfresco.metadata.autocomplete.rules.dryrun.*;
import be.briritix.alfresco.metadata.autocomplete.rules.life.*;
import be.briritix.alfresco.metadata.validation.ValidationRule;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.rules.*;
import be.briritix.alfresco.metadata.validation.rules.common.CommonValidationRule;
import be.briritix.alfresco.metadata.validation.rules.life.*;

import java.util.*;

/**
 * Plays the importer: completes and validates one document built from the command line, as in
 * java -cp target/classes example/RulesExample.java DOCTYPE [key=v1,v2 | key= | aspect]...
 */
public class RulesExample {

    /**
     * The caller's own baggage store, kept in memory.
     */
    static class MapBaggagePropertyStore implements BaggagePropertyStore {
        /**
         * Node ref to key to values; insertion order keeps the printed store in storing order.
         */
        final Map<String, Map<String, List<String>>> store = new LinkedHashMap<>();

        public void storeBaggageProperty(String nodeRef, String key, List<String> value) {
            // Storing the same node ref and key again replaces the value.
            store.computeIfAbsent(nodeRef, n -> new LinkedHashMap<>()).put(key, value);
        }
        public List<String> getBaggageProperty(String nodeRef, String key) {
            return getBaggageProperties(nodeRef).get(key);
        }
        public Map<String, List<String>> getBaggageProperties(String nodeRef) {
            // An unknown node ref yields an immutable empty map, so getBaggageProperty returns
            // null instead of throwing.
            return store.getOrDefault(nodeRef, Collections.emptyMap());
        }
        public void clear() {
            store.clear();
        }
    }

    public static void main(String[] args) {
        Map<String, List<String>> properties = new LinkedHashMap<>();
        Set<String> aspects = new LinkedHashSet<>();
        // args[0] is the doc type and must be given: with no arguments subList(1, 0) throws.
        for (String arg : Arrays.asList(args).subList(1, args.length)) {
            // Only the first '=' splits, so "k=a=b" gives key k with value a=b; an argument
            // without '=' is an aspect.
            int equals = arg.indexOf('=');
            if (equals < 0) {
                aspects.add(arg);
            } else {
                String values = arg.substring(equals + 1);
                // The empty check makes "key=" a present key with an empty list, where
                // "".split(",") would give one empty string; "key=v1,v2" gives [v1, v2].
                properties.put(arg.substring(0, equals), values.isEmpty() ? new ArrayList<>() : Arrays.asList(values.split(",")));
            }
        }
        MetadataDocument document = new MetadataDocument("workspace://SpacesStore/example", args[0], properties, aspects);

        MapBaggagePropertyStore baggage = new MapBaggagePropertyStore();
        // DryRunService(true) switches the dry-run rule on; listing it first lets later rules,
        // like the PV document rule that copies the node uuid, see what it fills.
        List<AutocompleteRule> autocompleteRules = Arrays.asList(new DryRunAutocompleteRule(new DryRunService(true)),
                new AccountingAutocompleteRule(), new CommonAutocompleteRule(), new HealthAutocompleteRule(),
                new NonLifeAutocompleteRule(), new NonLifeLegacyAutocompleteRule(), new PartnerAutocompleteRule(),
                new PvDocumentAutocompleteRule(), new BaggagePropertyAutocompleteRule(baggage), new LBTAutocompleteRule(),
                new LifeLegacyAutoCompleteRule(), new LifeLegacyDocumentGroupAutoCompleteRule(), new LifeLegacyMedicalAutoCompleteRule());
        for (AutocompleteRule rule : autocompleteRules) {
            if (rule.canAutoComplete(document)) {
                // Keeping each returned copy makes the next rule start from it; rules that do not
                // apply are skipped.
                document = rule.autoComplete(document);
            }
        }

        // These are system properties, so -D options on the java command configure the validation
        // rules.
        Properties settings = System.getProperties();
        List<ValidationRule> validationRules = Arrays.asList(new BaggagePropertiesValidationRule(),
                new BusinessReferenceValidationRule(settings), new DigitalSignatureValidationRule(settings),
                new LineOfBusinessValidationRule(settings), new NonLifeDocumentValidationRule(settings),
                new NonLifeLegacyDocumentValidationRule(settings), new PartiesValidationRule(settings),
                new PvDocumentValidationRule(settings), new CommonValidationRule(settings),
                new LBTValidationRule(settings), new LifeLegacyValidationRule(settings));
        List<IntegrityViolation> violations = new ArrayList<>();
        for (ValidationRule rule : validationRules) {
            if (rule.canValidate(document)) {
                // All applicable rules report; one failing rule does not stop the others.
                violations.addAll(rule.validate(document));
            }
        }

        System.out.println("Doc type:   " + document.getDocType());
        System.out.println("Properties: " + document.getProperties());
        System.out.println("Aspects:    " + document.getAspects());
        System.out.println("Baggage:    " + baggage.store);
        for (IntegrityViolation violation : violations) {
            System.out.println("Violation:  " + violation.getMessage());
        }
        if (violations.isEmpty()) {
            System.out.println("No violations");
        }
    }
}
