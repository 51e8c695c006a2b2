/*
 * Defines a store of list-valued properties keyed by node reference and property key, which can be
 * read one key at a time or as a whole map per node.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.baggage;

import java.util.List;
import java.util.Map;

public interface BaggagePropertyStore {
    void storeBaggageProperty(String nodeRef, String key, List<String> value);
    List<String> getBaggageProperty(String nodeRef, String key);
    Map<String, List<String>> getBaggageProperties(String nodeRef);
    void clear();
}
