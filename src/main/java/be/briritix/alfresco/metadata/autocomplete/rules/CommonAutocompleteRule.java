/*
 * Completes the twenty common document types. autoComplete builds a new document from the input
 * and sets lineOfBusiness from FoundationUtil's three-way split. It adds the hasDocumentId aspect
 * and fills a missing documentDate with the current time. It also left-pads short producer numbers
 * with zeros for every type but two. canAutoComplete has already confirmed the type is common,
 * which keeps lineOfBusinessForCommonDocument from throwing.
 */
package be.briritix.alfresco.metadata.autocomplete.rules;

import be.briritix.alfresco.metadata.FoundationUtil;
import be.briritix.alfresco.metadata.MetadataDocument;
import be.briritix.alfresco.metadata.Util;
import be.briritix.alfresco.metadata.autocomplete.FoundationAutoCompleteRule;
import be.briritix.alfresco.metadata.constants.FoundationConstants;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class CommonAutocompleteRule extends FoundationAutoCompleteRule {
    @Override
    protected boolean canAutoCompleteFoundationDocument(MetadataDocument metadataDocument) {
        return FoundationUtil.isCommonDocument(metadataDocument);
    }

    @Override
    public MetadataDocument autoComplete(MetadataDocument metadataDocument) {
        MetadataDocument completedDoc = new MetadataDocument(metadataDocument);
        
        completedDoc.getProperties().put("{briritix.model}lineOfBusiness",
                Collections.singletonList(FoundationUtil.lineOfBusinessForCommonDocument(metadataDocument)));

        completedDoc.getAspects().add("{briritix.model}hasDocumentId");
        
        // Only an absent key is filled; a present key keeps its value, even an empty list.
        if (!completedDoc.getProperties().containsKey("{briritix.model}documentDate")) {
            // Local time with milliseconds and an XXX offset such as +02:00 or Z. SimpleDateFormat
            // is not thread-safe, so this per-call instance is never shared.
            String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
            completedDoc.getProperties().put("{briritix.model}documentDate", Collections.singletonList(now));
        }

        // Producer numbers are left-padded with zeros, except for these two document types
        if (completedDoc.getProperties().containsKey("{briritix.model}producerNumber")) {
            String type = metadataDocument.getDocType();
            if (!"{common.model}kantoorCijfers".equals(type) && !"{common.model}rapportageLife".equals(type)) {
                padProducerNumber(completedDoc);
            }
        }
        
        return completedDoc;
    }

    private static void padProducerNumber(MetadataDocument completedDoc) {
        // Only the first value is read; an empty list gives null.
        String originalProducerNumber = Util.firstOrDefault(completedDoc.getProperties().get("{briritix.model}producerNumber"),
                null);

        if (originalProducerNumber == null) {
            return;
        }
        String trimmedProducerNumber = originalProducerNumber.trim();
        // Values already at or beyond PRODUCER_NUMBER_LENGTH are left as they were, surrounding
        // spaces included.
        if (trimmedProducerNumber.length() >= FoundationConstants.PRODUCER_NUMBER_LENGTH) {
            return;
        } else {
            String filler = "000000";
            // The filler has six zeros, so for "123" substring(3) gives "000" and the result is
            // "000123". It replaces the original list with a single element.
            String paddedProducerNumber = filler.substring(trimmedProducerNumber.length()) + trimmedProducerNumber;
            completedDoc.getProperties().put("{briritix.model}producerNumber", Collections.singletonList(paddedProducerNumber));
        }
    }

}
