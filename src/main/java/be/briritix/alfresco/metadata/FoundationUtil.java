/*
 * Classifies a MetadataDocument by its doc type string, a qualified name of the form
 * {model}localName, into document families. Each family check compares that string exactly and
 * case-sensitively against a fixed set of names. isFoundationDocument ORs all the family checks
 * together with the base briritix type. The common family is split again into three private
 * subsets, which lineOfBusinessForCommonDocument turns into a line-of-business label. The class
 * keeps no state and all methods are static, so calls can come in any order.
 */
package be.briritix.alfresco.metadata;

public class FoundationUtil {

    /**
     * Blocks instantiation, since every member is static.
     */
    private FoundationUtil() {
    }

    /**
     * True for the base briritix document type or for any type matched by one of the family checks
     * below; the first match returns. A new family must be added here too, or
     * FoundationAutoCompleteRule rejects its documents.
     */
    public static boolean isFoundationDocument(MetadataDocument metadataDocument) {
        Util.checkDocumentType(metadataDocument);
        // The base type is tested first, then the families in a fixed order. No name belongs to
        // two families, so the order only changes how many checks run, never the result.
        if (metadataDocument.getDocType().equals("{briritix.model}document")) {
            return true;
        }

        if (isLifeDocument(metadataDocument)) {
            return true;
        }

        if (isNonLifeDocument(metadataDocument)) {
            return true;
        }

        if (isAccountingDocument(metadataDocument)) {
            return true;
        }

        if (isCommonDocument(metadataDocument)) {
            return true;
        }

        if (isPartnerDocument(metadataDocument)) {
            return true;
        }

        if (isHealthDocument(metadataDocument)) {
            return true;
        }

        if (isMortgageDocument(metadataDocument)) {
            return true;
        }

        return false;
    }

    public static boolean isLifeDocument(MetadataDocument metadataDocument) {
        Util.checkDocumentType(metadataDocument);
        // Accepts both the current and the legacy life type.
        return "{life.model}document".equals(metadataDocument.getDocType())
                || "{life.model}legacyDocument".equals(metadataDocument.getDocType());
    }

    public static boolean isNonLifeDocument(MetadataDocument metadataDocument) {
        Util.checkDocumentType(metadataDocument);
        String type = metadataDocument.getDocType();
        // Covers both non-life types; NonLifeAutocompleteRule and NonLifeLegacyAutocompleteRule
        // each match only one of them.
        return "{nonlife.model}document".equals(type) || "{nonlife.model}legacyDocument".equals(type);
    }

    public static boolean isAccountingDocument(MetadataDocument metadataDocument) {
        Util.checkDocumentType(metadataDocument);
        // Exactly one type counts as accounting.
        return metadataDocument.getDocType().equals("{accounting.model}p2pInvoiceDocument");
    }

    public static boolean isCommonDocument(MetadataDocument metadataDocument) {
        Util.checkDocumentType(metadataDocument);
        String type = metadataDocument.getDocType();
        // Twenty types, and each one is also listed in exactly one of isCommonLifeDocument,
        // isCommonNonLifeDocument or isCommonCommonDocument. A type added here must also be added
        // to one of those, or lineOfBusinessForCommonDocument throws for it.
        return "{common.model}lifeAction80PCT".equals(type)
                || "{common.model}lifeActionNGP".equals(type)
                || "{common.model}lifeActionVAPZ".equals(type)
                || "{common.model}lifeActionVRST".equals(type)
                || "{common.model}detAfrek".equals(type)
                || "{common.model}dailyMail".equals(type)
                || "{common.model}domOvPolis".equals(type)
                || "{common.model}ficAssSrd".equals(type)
                || "{common.model}finOvMantel".equals(type)
                || "{common.model}incRekuit".equals(type)
                || "{common.model}incTerbor".equals(type)
                || "{common.model}klantwijziging".equals(type)
                || "{common.model}bewijsPremieBetaling".equals(type)
                || "{common.model}lifeRappelCommissie".equals(type)
                || "{common.model}winstc".equals(type)
                || "{common.model}ondertekManDom".equals(type)
                || "{common.model}rapportageLife".equals(type)
                || "{common.model}kantoorCijfers".equals(type)
                || "{common.model}reglement".equals(type)
                || "{common.model}quit3Vol".equals(type);
    }

    public static boolean isPartnerDocument(MetadataDocument metadataDocument) {
        Util.checkDocumentType(metadataDocument);
        return "{partner.model}document".equals(metadataDocument.getDocType());
    }

    /**
     * Returns COMMON, COMMON_LIFE or COMMON_NONLIFE. For example, {common.model}dailyMail matches
     * none of the COMMON or COMMON_LIFE names, falls to the non-life subset and gives
     * COMMON_NONLIFE.
     */
    public static String lineOfBusinessForCommonDocument(MetadataDocument metadataDocument) {
        Util.checkDocumentType(metadataDocument);
        // The three subsets share no names, so the test order does not change the label.
        if (isCommonCommonDocument(metadataDocument)) {
            return "COMMON";
        } else if (isCommonLifeDocument(metadataDocument)) {
            return "COMMON_LIFE";
        } else if (isCommonNonLifeDocument(metadataDocument)) {
            return "COMMON_NONLIFE";
        } else {
            // Reached for any type outside the twenty of isCommonDocument, such as
            // {life.model}document; the message appends that type.
            throw new IllegalArgumentException("Document is not a common document "
                    + metadataDocument.getDocType());
        }
    }

    /**
     * Nine types that map to COMMON_LIFE.
     */
    private static boolean isCommonLifeDocument(MetadataDocument metadataDocument) {
        String type = metadataDocument.getDocType();
        return "{common.model}lifeAction80PCT".equals(type)
                || "{common.model}lifeActionNGP".equals(type)
                || "{common.model}lifeActionVAPZ".equals(type)
                || "{common.model}lifeActionVRST".equals(type)
                || "{common.model}ficAssSrd".equals(type)
                || "{common.model}bewijsPremieBetaling".equals(type)
                || "{common.model}lifeRappelCommissie".equals(type)
                || "{common.model}winstc".equals(type)
                || "{common.model}rapportageLife".equals(type);
    }

    /**
     * Two types that map to COMMON_NONLIFE.
     */
    private static boolean isCommonNonLifeDocument(MetadataDocument metadataDocument) {
        String type = metadataDocument.getDocType();
        return "{common.model}detAfrek".equals(type)
                || "{common.model}dailyMail".equals(type);
    }

    /**
     * Nine types that map to COMMON.
     */
    private static boolean isCommonCommonDocument(MetadataDocument metadataDocument) {
        String type = metadataDocument.getDocType();
        return "{common.model}domOvPolis".equals(type)
                || "{common.model}finOvMantel".equals(type)
                || "{common.model}incRekuit".equals(type)
                || "{common.model}incTerbor".equals(type)
                || "{common.model}klantwijziging".equals(type)
                || "{common.model}ondertekManDom".equals(type)
                || "{common.model}kantoorCijfers".equals(type)
                || "{common.model}reglement".equals(type)
                || "{common.model}quit3Vol".equals(type);
    }

    public static boolean isHealthDocument(MetadataDocument metadataDocument) {
        String type = metadataDocument.getDocType();
        // Three health types. Putting the literal first makes a null type give false rather than
        // throw.
        return "{health.model}document".equals(type)
                || "{health.model}prodDocument".equals(type)
                || "{health.model}claimsDocument".equals(type);
    }

    public static boolean isMortgageDocument(MetadataDocument metadataDocument) {
        // A single type, and it makes mortgage documents count as foundation documents.
        return "{mortgage.model}document".equals(metadataDocument.getDocType());
    }
}
