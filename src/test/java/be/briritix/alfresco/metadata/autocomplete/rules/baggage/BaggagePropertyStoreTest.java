/*
 * Checks the baggage rule and the adapted store together: a typed store keeps URIs, QNames and
 * String arrays, while the rule and the test speak in String forms that the adapter converts both
 * ways. The tests check that the rule moves a baggage property and its aspect from the document
 * into the store, and that a failing conversion surfaces wrapped in a RuntimeException.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.baggage;

import be.briritix.alfresco.metadata.Adapter;
import be.briritix.alfresco.metadata.MetadataDocument;
import org.junit.Test;

import javax.xml.namespace.QName;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static be.briritix.alfresco.metadata.TestDocuments.NODE_REF;
import static be.briritix.alfresco.metadata.TestDocuments.complete;
import static be.briritix.alfresco.metadata.TestDocuments.doc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class BaggagePropertyStoreTest {

    /**
     * A typed store as a caller writes one: node refs as URIs, keys as QNames, values as arrays.
     */
    static class TypedStore extends AbstractAdaptedBaggagePropertyStore<URI, QName, String[]> {
        /**
         * Keys are the adapter's converted forms, so lookups depend on URI and QName equality.
         */
        final Map<URI, Map<QName, String[]>> store = new HashMap<>();

        @Override
        public Adapter<URI, QName, String[]> getAdaptor() {
            return new Adapter<URI, QName, String[]>() {
                public URI convertNodeRef(String nodeRef) {
                    return URI.create(nodeRef);
                }
                public QName convertQName(String qname) {
                    // QName.valueOf parses "{baggage.model}qr" into namespace baggage.model and
                    // local part qr, which is why the test can look it up as new
                    // QName("baggage.model", "qr").
                    return QName.valueOf(qname);
                }
                public String[] convertPropertyValue(String key, List<String> value) {
                    return value.toArray(new String[0]);
                }
                public List<String> convertPropertyValue(QName key, String[] value) {
                    return Arrays.asList(value);
                }
                public Map<String, List<String>> convertProperties(Map<QName, String[]> properties) {
                    Map<String, List<String>> converted = new LinkedHashMap<>();
                    for (Map.Entry<QName, String[]> entry : properties.entrySet()) {
                        // QName.toString gives back the "{namespace}local" form, so the converted
                        // map has the same keys the rules use.
                        converted.put(entry.getKey().toString(), convertPropertyValue(entry.getKey(), entry.getValue()));
                    }
                    return converted;
                }
            };
        }

        public void storeBaggageProperty(URI nodeRef, QName key, String[] value) {
            store.computeIfAbsent(nodeRef, n -> new HashMap<>()).put(key, value);
        }

        public String[] getBaggageProperty(URI nodeRef, QName key) {
            return getBaggageProperties(nodeRef).get(key);
        }

        public Map<QName, String[]> getBaggageProperties(URI nodeRef) {
            // A node with no baggage yields an empty map, so getBaggageProperty returns null
            // rather than throwing.
            return store.getOrDefault(nodeRef, Collections.<QName, String[]>emptyMap());
        }

        public void clear() {
            store.clear();
        }
    }

    @Test
    public void ruleMovesQrIntoStoreAndLeavesInputUnchanged() {
        TypedStore store = new TypedStore();
        MetadataDocument input = doc("{life.model}document", "{baggage.model}qr=a,b", "{baggage.model}hasQr");
        MetadataDocument done = complete(new BaggagePropertyAutocompleteRule(store), input);

        assertFalse(done.getProperties().containsKey("{baggage.model}qr"));
        assertFalse(done.getAspects().contains("{baggage.model}hasQr"));
        // The String-form getters convert back, so the stored array a,b reads as the list [a, b].
        assertEquals(Arrays.asList("a", "b"), store.getBaggageProperty(NODE_REF, "{baggage.model}qr"));
        assertEquals(Collections.singletonMap("{baggage.model}qr", Arrays.asList("a", "b")), store.getBaggageProperties(NODE_REF));
        assertTrue(store.store.get(URI.create(NODE_REF)).containsKey(new QName("baggage.model", "qr")));
        // The input still has the property and aspect, since the rule changed only its returned
        // copy.
        assertTrue(input.getProperties().containsKey("{baggage.model}qr"));
        assertTrue(input.getAspects().contains("{baggage.model}hasQr"));
    }

    @Test
    public void failingConversionOnGetIsWrapped() {
        try {
            // URI.create throws IllegalArgumentException for the spaces in this node ref.
            new TypedStore().getBaggageProperty("not a node ref", "{baggage.model}qr");
            fail();
        } catch (RuntimeException e) {
            // An unwrapped IllegalArgumentException would also be caught here but has no cause, so
            // this check is what proves the wrapping; fail() throws an AssertionError, which this
            // catch does not take.
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
