/*
 * Runs each validation rule on small documents and checks, through assertViolations, the exact
 * kind, order and message text of what it reports, as well as which doc types, aspects or settings
 * make a rule apply at all. Settings are passed as Properties, empty by default, so each test
 * controls what a rule may read.
 */
package be.briritix.alfresco.metadata.validation;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.validation.exceptions.violations.EmptyPropertyViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.IntegrityViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.MissingPropertyViolation;
import be.briritix.alfresco.metadata.validation.exceptions.violations.PropertyNotAllowedViolation;
import be.briritix.alfresco.metadata.validation.rules.BaggagePropertiesValidationRule;
import be.briritix.alfresco.metadata.validation.rules.BusinessReferenceValidationRule;
import be.briritix.alfresco.metadata.validation.rules.DigitalSignatureValidationRule;
import be.briritix.alfresco.metadata.validation.rules.LineOfBusinessValidationRule;
import be.briritix.alfresco.metadata.validation.rules.NonLifeDocumentValidationRule;
import be.briritix.alfresco.metadata.validation.rules.NonLifeLegacyDocumentValidationRule;
import be.briritix.alfresco.metadata.validation.rules.PartiesValidationRule;
import be.briritix.alfresco.metadata.validation.rules.PvDocumentValidationRule;
import be.briritix.alfresco.metadata.validation.rules.common.CommonValidationRule;
import be.briritix.alfresco.metadata.validation.rules.life.LBTValidationRule;
import be.briritix.alfresco.metadata.validation.rules.life.LifeLegacyValidationRule;
import org.junit.Test;

import java.util.Properties;

import static be.briritix.alfresco.metadata.TestDocuments.assertViolations;
import static be.briritix.alfresco.metadata.TestDocuments.doc;
import static be.briritix.alfresco.metadata.TestDocuments.validate;
import static org.junit.Assert.assertFalse;

public class ValidationRulesTest {

    private static final Properties NO_SETTINGS = new Properties();
    private static final Class<?> MISSING = MissingPropertyViolation.class;
    private static final Class<?> EMPTY = EmptyPropertyViolation.class;
    private static final Class<?> NOT_ALLOWED = PropertyNotAllowedViolation.class;
    /**
     * OTHER matches only plain IntegrityViolation, because assertViolations compares classes
     * exactly.
     */
    private static final Class<?> OTHER = IntegrityViolation.class;

    /**
     * A Properties holding one setting, for rules configured by key.
     */
    private static Properties setting(String key, String value) {
        Properties properties = new Properties();
        properties.setProperty(key, value);
        return properties;
    }

    @Test
    public void baggagePropertiesLeftOverAreReported() {
        BaggagePropertiesValidationRule rule = new BaggagePropertiesValidationRule();
        // The rule applies only when baggage is left on the document; each leftover property and
        // aspect gives one violation, property first.
        assertFalse(rule.canValidate(doc("{life.model}document")));
        assertViolations(validate(rule, doc("{life.model}document", "{baggage.model}qr=x", "{baggage.model}hasQr")),
                OTHER, "{baggage.model}qr", OTHER, "{baggage.model}hasQr");
    }

    @Test
    public void businessReferenceRequiredUnlessExempt() {
        BusinessReferenceValidationRule rule = new BusinessReferenceValidationRule(NO_SETTINGS);
        assertViolations(validate(rule, doc("{nonlife.model}document")), MISSING, "businessReference");
        // Direction INBOUND alone exempts the document, but a list that also holds OUTBOUND is
        // still checked.
        assertFalse(rule.canValidate(doc("{nonlife.model}document", "{briritix.model}direction=INBOUND")));
        assertViolations(validate(rule, doc("{nonlife.model}document", "{briritix.model}direction=INBOUND,OUTBOUND")),
                MISSING, "businessReference");
        // Legacy life and common winstc documents are outside this rule.
        assertFalse(rule.canValidate(doc("{life.model}legacyDocument")));
        assertFalse(rule.canValidate(doc("{common.model}winstc")));
    }

    @Test
    public void digitalSignatureNeedsSignedStatus() {
        DigitalSignatureValidationRule rule = new DigitalSignatureValidationRule(NO_SETTINGS);
        // Without the digitalSignature aspect the rule does not apply; with it, a present but
        // empty signedStatus gives EMPTY, not MISSING.
        assertFalse(rule.canValidate(doc("{life.model}document")));
        assertViolations(validate(rule, doc("{life.model}document", "{briritix.model}digitalSignature",
                "{briritix.model}signedStatus=")), EMPTY, "signedStatus");
    }

    @Test
    public void lineOfBusinessCheckedAgainstSetting() {
        // Without the allowed-lines setting the rule does not apply.
        assertFalse(new LineOfBusinessValidationRule(NO_SETTINGS).canValidate(doc("{life.model}document")));
        // The space after the comma checks that listed values are trimmed, so NON_LIFE still
        // passes.
        LineOfBusinessValidationRule rule = new LineOfBusinessValidationRule(
                setting(LineOfBusinessValidationRule.ALLOWED_LOB_PROP, "LIFE, NON_LIFE"));
        assertViolations(validate(rule, doc("{life.model}document", "{briritix.model}lineOfBusiness=NON_LIFE")));
        assertViolations(validate(rule, doc("{life.model}document", "{briritix.model}lineOfBusiness=HEALTH")),
                NOT_ALLOWED, "HEALTH");
        // A missing line of business gives two violations: it is missing, and its absent value is
        // also not allowed.
        assertViolations(validate(rule, doc("{life.model}document")),
                MISSING, "lineOfBusiness", NOT_ALLOWED, "lineOfBusiness");
    }

    @Test
    public void nonLifeDocumentNeedsContractOrClaimNumberAndType() {
        NonLifeDocumentValidationRule rule = new NonLifeDocumentValidationRule(NO_SETTINGS);
        assertFalse(rule.canValidate(doc("{nonlife.model}legacyDocument")));
        // An empty policy number is reported under the name contractNumber even though a claim
        // number is present, and the lack of a nonlife type gives a missing businessDocumentType.
        assertViolations(validate(rule, doc("{nonlife.model}document", "{briritix.model}policyNumber=", "{briritix.model}claimNumber=C1")),
                EMPTY, "contractNumber", MISSING, "businessDocumentType");
        // With neither number, one violation names both alternatives, joined by "' or '" as
        // MissingPropertyViolation does.
        assertViolations(validate(rule, doc("{nonlife.model}document", "{nonlife.model}type=T")),
                MISSING, "contractNumber' or 'claimNumber");
    }

    @Test
    public void nonLifeLegacyDocumentAlwaysPasses() {
        // A bare legacy non-life document yields an empty list.
        assertViolations(validate(new NonLifeLegacyDocumentValidationRule(NO_SETTINGS), doc("{nonlife.model}legacyDocument")));
    }

    @Test
    public void partiesNeedKnownRoleAndStopAtBadFormat() {
        PartiesValidationRule rule = new PartiesValidationRule(NO_SETTINGS);
        // Without parties the rule does not apply.
        assertFalse(rule.canValidate(doc("{life.model}document")));
        // Only vn2:2 is reported; VN1:1:x, with a third part, passes.
        assertViolations(validate(rule, doc("{life.model}document", "{briritix.model}parties=VN1:1:x,vn2:2")), OTHER, "vn2:2");
        // One violation only: the badly formed VN1 ends the check, so XX:2 is never reported.
        assertViolations(validate(rule, doc("{life.model}document", "{briritix.model}parties=VN1,XX:2")), OTHER, "'VN1' has invalid format");
    }

    @Test
    public void skipSettingSkipsRuleForNamedTypeOnly() {
        // The key is SKIP_VALIDATION followed by Parties and the value a doc type; only that type
        // is skipped, and a non-life document is still checked.
        PartiesValidationRule rule = new PartiesValidationRule(
                setting(FoundationValidationRule.SKIP_VALIDATION + "Parties", "{life.model}document"));
        assertFalse(rule.canValidate(doc("{life.model}document", "{briritix.model}parties=XX:1")));
        assertViolations(validate(rule, doc("{nonlife.model}document", "{briritix.model}parties=XX:1")), OTHER, "XX:1");
    }

    /**
     * Eight properties that together satisfy the PV rule for a life document.
     */
    private static final String[] COMPLETE_PV = {"{http://www.alfresco.org/model/system/1.0}node-uuid=n",
            "{briritix.model}documentUuid=d", "{briritix.model}lineOfBusiness=LIFE", "{briritix.model}brand=PV",
            "{briritix.model}originSystemName=SOLIFE", "{briritix.model}confidentiality=NON_PUBLIC",
            "{briritix.model}documentDate=2020-01-01", "{briritix.model}channel=MAIL"};

    private static MetadataDocument pvDocumentWithout(String docType, String property) {
        MetadataDocument document = doc(docType, COMPLETE_PV);
        // doc copies the properties into the document's own map, so removing here leaves
        // COMPLETE_PV untouched.
        document.getProperties().remove(property);
        return document;
    }

    @Test
    public void pvDocumentRequirementsDependOnType() {
        PvDocumentValidationRule rule = new PvDocumentValidationRule(NO_SETTINGS);
        String channel = "{briritix.model}channel";
        assertViolations(validate(rule, doc("{life.model}document", COMPLETE_PV)));
        // With only an empty brand, all eight requirements fail, in the order the rule checks
        // them: seven missing and brand empty.
        assertViolations(validate(rule, doc("{life.model}document", "{briritix.model}brand=")), MISSING, "node-uuid",
                MISSING, "documentUuid", MISSING, "lineOfBusiness", EMPTY, "brand", MISSING, "originSystemName",
                MISSING, "confidentiality", MISSING, "documentDate", MISSING, "channel");
        // Legacy life and common winstc documents do not need a channel, and reglement does not
        // need an origin system name.
        assertViolations(validate(rule, pvDocumentWithout("{life.model}legacyDocument", channel)));
        assertViolations(validate(rule, pvDocumentWithout("{common.model}winstc", channel)));
        assertViolations(validate(rule, pvDocumentWithout("{common.model}reglement", "{briritix.model}originSystemName")));
        // Partner documents need an origin system department on top of the full set.
        assertViolations(validate(rule, doc("{partner.model}document", COMPLETE_PV)), MISSING, "originSystemDepartment");
    }

    @Test
    public void commonChecksSubTypeAndProducerNumber() {
        CommonValidationRule rule = new CommonValidationRule(NO_SETTINGS);
        // winstc needs a subType, here absent.
        assertViolations(validate(rule, doc("{common.model}winstc", "{briritix.model}producerNumber=000042")),
                MISSING, "subType");
        // Subtype X is not allowed, and a producer number of all zeros is reported as missing.
        assertViolations(validate(rule, doc("{common.model}winstc", "{common.model}subType=X", "{briritix.model}producerNumber=000000")),
                NOT_ALLOWED, "subType", MISSING, "Producer number");
        // 1234567A is eight characters and also holds a letter, yet only "too long" is reported,
        // so length is checked before the digits.
        assertViolations(validate(rule, doc("{common.model}reglement", "{briritix.model}producerNumber=1234567A")),
                OTHER, "too long");
        assertViolations(validate(rule, doc("{common.model}reglement", "{briritix.model}producerNumber=12A")),
                OTHER, "not a number");
        // reglement needs no subType; an empty producer number is reported as missing, the same as
        // all zeros.
        assertViolations(validate(rule, doc("{common.model}reglement", "{briritix.model}producerNumber=")),
                MISSING, "Producer number");
    }

    @Test
    public void lbtNeedsContractOrClaimNumberAndType() {
        LBTValidationRule rule = new LBTValidationRule(NO_SETTINGS);
        assertFalse(rule.canValidate(doc("{life.model}legacyDocument")));
        // A bare LBT document lacks both the contract-or-claim alternatives and
        // businessDocumentType.
        assertViolations(validate(rule, doc("{life.model}document")),
                MISSING, "contractNumber' or 'claimNumber", MISSING, "businessDocumentType");
        // An empty claim number counts as present for the either-or check, so only EMPTY is
        // reported.
        assertViolations(validate(rule, doc("{life.model}document", "{briritix.model}claimNumber=", "{life.model}type=T")),
                EMPTY, "claimNumber");
    }

    @Test
    public void lifeLegacyChecksNumbersPerGroupAndBrand() {
        LifeLegacyValidationRule rule = new LifeLegacyValidationRule(NO_SETTINGS);
        String type = "{life.model}legacyDocument";
        // Group PRODINFO requires category and producerNumber, and reports nothing on policy
        // number x.
        assertViolations(validate(rule, doc(type, "{life.model}documentGroup=PRODINFO", "{briritix.model}policyNumber=x")),
                MISSING, "category", MISSING, "producerNumber");
        // Category 001 without group or brand needs a policy or claim number.
        assertViolations(validate(rule, doc(type, "{life.model}category=001")), MISSING, "policyNumber' or 'claimNumber");
        // Under brand PV both 12345678 and 1AB1234567 pass, while 1234 does not.
        assertViolations(validate(rule, doc(type, "{life.model}category=001", "{briritix.model}brand=PV", "{briritix.model}policyNumber=12345678")));
        assertViolations(validate(rule, doc(type, "{life.model}category=001", "{briritix.model}brand=PV", "{briritix.model}policyNumber=1AB1234567")));
        assertViolations(validate(rule, doc(type, "{life.model}category=001", "{briritix.model}brand=PV", "{briritix.model}policyNumber=1234")),
                NOT_ALLOWED, "policyNumber");
        // Group POLISDOC rejects 12345678 when no brand is given.
        assertViolations(validate(rule, doc(type, "{life.model}category=001", "{life.model}documentGroup=POLISDOC",
                "{briritix.model}policyNumber=12345678")), NOT_ALLOWED, "policyNumber");
        // Group MEDICARE under brand VIVIUM also rejects 12345678.
        assertViolations(validate(rule, doc(type, "{life.model}category=021", "{life.model}documentGroup=MEDICARE",
                "{briritix.model}brand=VIVIUM", "{briritix.model}policyNumber=12345678")), NOT_ALLOWED, "policyNumber");
        // Group LIST201 with category 009 accepts 12345678 without a brand.
        assertViolations(validate(rule, doc(type, "{life.model}category=009", "{life.model}documentGroup=LIST201",
                "{briritix.model}policyNumber=12345678")));
        // An empty policy number gives both EMPTY and NOT_ALLOWED, in that order.
        assertViolations(validate(rule, doc(type, "{life.model}category=001", "{briritix.model}brand=PV", "{briritix.model}policyNumber=")),
                EMPTY, "policyNumber", NOT_ALLOWED, "policyNumber");
    }
}
