/*
 * Checks that a doc type in an unknown namespace is neither a foundation document nor accepted by
 * the PV rules, that a null doc type throws IllegalArgumentException, and that asking a life
 * document for a common line of business throws.
 */
package be.briritix.alfresco.metadata;

import be.briritix.alfresco.metadata.autocomplete.rules.PvDocumentAutocompleteRule;
import be.briritix.alfresco.metadata.validation.rules.PvDocumentValidationRule;
import org.junit.Test;

import java.util.Properties;

import static be.briritix.alfresco.metadata.TestDocuments.doc;
import static org.junit.Assert.assertFalse;

public class FoundationUtilTest {

    @Test
    public void unknownTypeIsNoFoundationDocumentAndNoRuleApplies() {
        MetadataDocument unknown = doc("{other.model}document");
        assertFalse(FoundationUtil.isFoundationDocument(unknown));
        assertFalse(new PvDocumentAutocompleteRule().canAutoComplete(unknown));
        assertFalse(new PvDocumentValidationRule(new Properties()).canValidate(unknown));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullDocTypeThrows() {
        // The exception is expected from canAutoComplete itself, before autoComplete could run.
        new PvDocumentAutocompleteRule().canAutoComplete(doc(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void lineOfBusinessForNonCommonTypeThrows() {
        FoundationUtil.lineOfBusinessForCommonDocument(doc("{life.model}document"));
    }
}
