/*
 * Adds or removes the {briritix.model}medical aspect on legacy life documents based on their
 * category. The set of medical categories is computed once from the document group lookup. It
 * takes every DAMAGECARE code and every MEDICARE code except 040 and 044, so editing the lookup
 * changes which documents are flagged.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.life;

import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Flags life legacy documents with a medical category with the medical aspect, and removes the aspect for other categories.</p>
 * <pre>
 * Medical Documents:
 * - All DAMAGECARE categories and all MEDICARE categories except 040 and 044 are medical.
 * - Medical flag categories (based on the lookup maps):
 *     MEDICAL_CATEGORIES = {"020", "021", "022", "039", "041", "042", "043", "045", "046", "047", "048", "049", "050", "051", "052", "053", "054", "055", "056", "057", "058", "059", "060"}
 * </pre>
 */
public class LifeLegacyMedicalAutoCompleteRule extends FoundationAutoCompleteRule {
    /**
     * Filled at class initialization. Its order follows HashMap iteration, and contains scans its
     * 23 codes one by one.
     */
    private static final List<String> MEDICAL_CATEGORIES = medicalCategories();

    @Override
    protected boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        return "{life.model}legacyDocument".equals(metadataDocument.getDocType());
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        MetadataDocument copy = new MetadataDocument(metadataDocument);

        String category = Util.firstOrDefault(copy.getProperties().get("{life.model}category"), null);
        // A missing or empty category leaves the aspect as supplied. Otherwise the rule decides
        // both ways.
        if (category != null && !category.isEmpty()) {
            if (MEDICAL_CATEGORIES.contains(category)) {
                copy.getAspects().add("{briritix.model}medical");
            } else {
                copy.getAspects().remove("{briritix.model}medical");
            }
        }

        return copy;
    }

    /**
     * Each entry is tested against both conditions separately. A key matches at most one
     * condition, because it maps to a single group.
     */
    private static List<String> medicalCategories() {
        List<String> medicalCategories = new ArrayList<>();
        for (Map.Entry<String, String> categoryDocumentGroupCombo : LifeLegacyLookupMaps.CATEGORY_TO_DOCGROUP_LOOKUP.entrySet()) {
            if ("DAMAGECARE".equals(categoryDocumentGroupCombo.getValue())) {
                medicalCategories.add(categoryDocumentGroupCombo.getKey());
            }
            if ("MEDICARE".equals(categoryDocumentGroupCombo.getValue()) &&
                !"040".equals(categoryDocumentGroupCombo.getKey()) &&
                !"044".equals(categoryDocumentGroupCombo.getKey())) {
                medicalCategories.add(categoryDocumentGroupCombo.getKey());
            }
        }
        return medicalCategories;
    }
}
