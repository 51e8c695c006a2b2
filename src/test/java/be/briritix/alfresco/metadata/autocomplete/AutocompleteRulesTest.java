/*
 * Runs each autocomplete rule on small documents and checks the properties and aspects of the
 * returned copy: which line of business each rule sets, which defaults it fills only when absent,
 * and which aspects it adds or removes. Documents are built with TestDocuments.doc and run through
 * complete, so every case also asserts that the rule applies.
 */
package be.briritix.alfresco.metadata.autocomplete;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.autocomplete.rules.AccountingAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.CommonAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.HealthAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.NonLifeAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.NonLifeLegacyAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.PartnerAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.PvDocumentAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.dryrun.DryRunAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.dryrun.DryRunService;
import be.briritix.alfresco.metadata.autocomplete.rules.life.LBTAutocompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.life.LifeLegacyAutoCompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.life.LifeLegacyDocumentGroupAutoCompleteRule;
import be.briritix.alfresco.metadata.autocomplete.rules.life.LifeLegacyMedicalAutoCompleteRule;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static be.briritix.alfresco.metadata.TestDocuments.complete;
import static be.briritix.alfresco.metadata.TestDocuments.doc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AutocompleteRulesTest {

    /**
     * Full property and aspect names as the rules read them, with the namespace in braces.
     */
    private static final String LOB = "{briritix.model}lineOfBusiness";
    private static final String HAS_DOCUMENT_ID = "{briritix.model}hasDocumentId";
    private static final String NODE_UUID = "{http://www.alfresco.org/model/system/1.0}node-uuid";
    private static final String PRODUCER = "{briritix.model}producerNumber";
    private static final String MEDICAL = "{briritix.model}medical";

    /**
     * A one-element list; assertEquals compares by List equality, so it matches whatever list type
     * the rule stores.
     */
    private static List<String> value(String value) {
        return Collections.singletonList(value);
    }

    @Test
    public void familyRulesSetTheirLineOfBusinessAndDocumentId() {
        // The non-life rule and its legacy counterpart each refuse the other's doc type.
        assertFalse(new NonLifeAutocompleteRule().canAutoComplete(doc("{nonlife.model}legacyDocument")));
        assertFalse(new NonLifeLegacyAutocompleteRule().canAutoComplete(doc("{nonlife.model}document")));
        // Each row holds rule, doc type and expected line of business; the input starts with
        // OTHER, so a pass proves the rule overwrites an existing value.
        Object[][] cases = {{new AccountingAutocompleteRule(), "{accounting.model}p2pInvoiceDocument", "ACCOUNTING"},
                {new HealthAutocompleteRule(), "{health.model}claimsDocument", "HEALTH"},
                {new NonLifeAutocompleteRule(), "{nonlife.model}document", "NON_LIFE"},
                {new NonLifeLegacyAutocompleteRule(), "{nonlife.model}legacyDocument", "NON_LIFE"}};
        for (Object[] each : cases) {
            MetadataDocument done = complete((AutocompleteRule) each[0], doc((String) each[1], LOB + "=OTHER"));
            assertEquals(value((String) each[2]), done.getProperties().get(LOB));
            assertTrue(done.getAspects().contains(HAS_DOCUMENT_ID));
        }
    }

    @Test
    public void commonSetsLineOfBusinessPerGroupAndFillsOnlyMissingDate() {
        CommonAutocompleteRule rule = new CommonAutocompleteRule();
        // The line of business follows the common type: winstc gives COMMON_LIFE, dailyMail gives
        // COMMON_NONLIFE and reglement gives COMMON.
        assertEquals(value("COMMON_LIFE"), complete(rule, doc("{common.model}winstc")).getProperties().get(LOB));
        assertEquals(value("COMMON_NONLIFE"), complete(rule, doc("{common.model}dailyMail")).getProperties().get(LOB));
        MetadataDocument done = complete(rule, doc("{common.model}reglement"));
        assertEquals(value("COMMON"), done.getProperties().get(LOB));
        assertTrue(done.getAspects().contains(HAS_DOCUMENT_ID));
        // A missing document date is filled as an ISO-8601 timestamp with milliseconds and either
        // Z or a ±hh:mm offset.
        assertTrue(done.getProperties().get("{briritix.model}documentDate").get(0)
                .matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}(Z|[+-]\\d{2}:\\d{2})"));

        // A date already given is kept as it is, even when it is not a full timestamp.
        done = complete(rule, doc("{common.model}reglement", "{briritix.model}documentDate=2020-01-01"));
        assertEquals(value("2020-01-01"), done.getProperties().get("{briritix.model}documentDate"));
    }

    @Test
    public void commonPadsProducerNumberExceptForExemptTypes() {
        CommonAutocompleteRule rule = new CommonAutocompleteRule();
        // Producer number 42 is left-padded with zeros to six digits, 000042, while kantoorCijfers
        // keeps 42 unchanged.
        assertEquals(value("000042"), complete(rule, doc("{common.model}reglement", PRODUCER + "=42")).getProperties().get(PRODUCER));
        assertEquals(value("42"), complete(rule, doc("{common.model}kantoorCijfers", PRODUCER + "=42")).getProperties().get(PRODUCER));
        // A present but empty producer number is left for validation to report.
        assertTrue(complete(rule, doc("{common.model}reglement", PRODUCER + "=")).getProperties().get(PRODUCER).isEmpty());
    }

    @Test
    public void partnerSetsTargetAndLineOfBusinessWithoutDocumentId() {
        // Partner overwrites the line of business, sets target BDP and, unlike the family rules,
        // adds no hasDocumentId aspect.
        MetadataDocument done = complete(new PartnerAutocompleteRule(), doc("{partner.model}document", LOB + "=OTHER"));
        assertEquals(value("BDP"), done.getProperties().get("{briritix.model}targetSystemName"));
        assertEquals(value("PARTNER"), done.getProperties().get(LOB));
        assertFalse(done.getAspects().contains(HAS_DOCUMENT_ID));
    }

    @Test
    public void pvDocumentCopiesNodeUuidAndFillsOnlyMissingDefaults() {
        PvDocumentAutocompleteRule rule = new PvDocumentAutocompleteRule();
        // With no document uuid, the node uuid n1 is copied into it and the hasDocumentId aspect
        // is added; confidentiality and track id get the defaults NON_PUBLIC and 1.
        MetadataDocument done = complete(rule, doc("{nonlife.model}document", NODE_UUID + "=n1"));
        assertEquals(value("n1"), done.getProperties().get("{briritix.model}documentUuid"));
        assertTrue(done.getAspects().contains(HAS_DOCUMENT_ID));
        assertEquals(value("NON_PUBLIC"), done.getProperties().get("{briritix.model}confidentiality"));
        assertEquals(value("1"), done.getProperties().get("{briritix.model}trackId"));

        // When all four values are given, none changes and the aspect is not added, so the aspect
        // comes only with the copied uuid.
        done = complete(rule, doc("{nonlife.model}document", NODE_UUID + "=n1", "{briritix.model}documentUuid=d1",
                "{briritix.model}confidentiality=PUBLIC", "{briritix.model}trackId=7"));
        assertEquals(value("d1"), done.getProperties().get("{briritix.model}documentUuid"));
        assertFalse(done.getAspects().contains(HAS_DOCUMENT_ID));
        assertEquals(value("PUBLIC"), done.getProperties().get("{briritix.model}confidentiality"));
        assertEquals(value("7"), done.getProperties().get("{briritix.model}trackId"));
    }

    @Test
    public void dryRunFillsNodeUuidAndFileNameOnlyWhenOn() {
        DryRunAutocompleteRule rule = new DryRunAutocompleteRule(new DryRunService(true));
        MetadataDocument done = complete(rule, doc("{life.model}document"));
        // UUID.fromString throws on text that is not a UUID, failing the test, so this checks the
        // form of the generated node uuid.
        UUID.fromString(done.getProperties().get(NODE_UUID).get(0));
        // The file name example.txt and its hasOriginalFileName aspect are filled when absent.
        assertEquals(value("example.txt"), done.getProperties().get("{briritix.model}originalFileName"));
        assertTrue(done.getAspects().contains("{briritix.model}hasOriginalFileName"));

        // Values already present are kept, and the hasOriginalFileName aspect is then not added.
        done = complete(rule, doc("{life.model}document", NODE_UUID + "=n1", "{briritix.model}originalFileName=a.pdf"));
        assertEquals(value("n1"), done.getProperties().get(NODE_UUID));
        assertEquals(value("a.pdf"), done.getProperties().get("{briritix.model}originalFileName"));
        assertFalse(done.getAspects().contains("{briritix.model}hasOriginalFileName"));

        // With the dry-run flag off, the rule does not apply at all.
        assertFalse(new DryRunAutocompleteRule(new DryRunService(false)).canAutoComplete(doc("{life.model}document")));
    }

    @Test
    public void lbtSetsLifeTargetAndOriginKeyOnlyForKnownOrigins() {
        LBTAutocompleteRule rule = new LBTAutocompleteRule();
        assertFalse(rule.canAutoComplete(doc("{life.model}legacyDocument")));
        // For origin PAPYRUS the target key K1 is copied to the origin key, together with LIFE,
        // target SOLIFE and three aspects.
        MetadataDocument done = complete(rule, doc("{life.model}document",
                "{briritix.model}originSystemName=PAPYRUS", "{briritix.model}targetSystemKey=K1"));
        assertEquals(value("LIFE"), done.getProperties().get(LOB));
        assertEquals(value("SOLIFE"), done.getProperties().get("{briritix.model}targetSystemName"));
        // containsAll checks the three aspects without fixing their order.
        assertTrue(done.getAspects().containsAll(Arrays.asList(HAS_DOCUMENT_ID, "{briritix.model}hasTarget", "{briritix.model}hasOrigin")));
        assertEquals(value("K1"), done.getProperties().get("{briritix.model}originSystemKey"));

        // For origin OTHER, neither the origin key nor the hasOrigin aspect is set.
        done = complete(rule, doc("{life.model}document",
                "{briritix.model}originSystemName=OTHER", "{briritix.model}targetSystemKey=K1"));
        assertNull(done.getProperties().get("{briritix.model}originSystemKey"));
        assertFalse(done.getAspects().contains("{briritix.model}hasOrigin"));
    }

    @Test
    public void lifeLegacySetsLifeAndDefaultConfidentiality() {
        LifeLegacyAutoCompleteRule rule = new LifeLegacyAutoCompleteRule();
        MetadataDocument done = complete(rule, doc("{life.model}legacyDocument"));
        assertEquals(value("LIFE"), done.getProperties().get(LOB));
        assertTrue(done.getAspects().contains(HAS_DOCUMENT_ID));
        assertEquals(value("NON_PUBLIC"), done.getProperties().get("{briritix.model}confidentiality"));
        // A given confidentiality survives; only a missing one becomes NON_PUBLIC.
        done = complete(rule, doc("{life.model}legacyDocument", "{briritix.model}confidentiality=PUBLIC"));
        assertEquals(value("PUBLIC"), done.getProperties().get("{briritix.model}confidentiality"));
    }

    @Test
    public void lifeLegacyDocumentGroupFollowsKnownCategoryOnly() {
        LifeLegacyDocumentGroupAutoCompleteRule rule = new LifeLegacyDocumentGroupAutoCompleteRule();
        // Category 008 replaces group POLISDOC with PRODINFO, while category 099 leaves the given
        // group alone.
        assertEquals(value("PRODINFO"), complete(rule, doc("{life.model}legacyDocument",
                "{life.model}category=008", "{life.model}documentGroup=POLISDOC")).getProperties().get("{life.model}documentGroup"));
        assertEquals(value("POLISDOC"), complete(rule, doc("{life.model}legacyDocument",
                "{life.model}category=099", "{life.model}documentGroup=POLISDOC")).getProperties().get("{life.model}documentGroup"));
    }

    @Test
    public void lifeLegacyMedicalSetsOrClearsAspectByCategory() {
        LifeLegacyMedicalAutoCompleteRule rule = new LifeLegacyMedicalAutoCompleteRule();
        // Category 021 adds the medical aspect, 040 removes one already there, and with no
        // category an existing aspect stays.
        assertTrue(complete(rule, doc("{life.model}legacyDocument", "{life.model}category=021")).getAspects().contains(MEDICAL));
        assertFalse(complete(rule, doc("{life.model}legacyDocument", "{life.model}category=040", MEDICAL)).getAspects().contains(MEDICAL));
        assertTrue(complete(rule, doc("{life.model}legacyDocument", MEDICAL)).getAspects().contains(MEDICAL));
    }
}
