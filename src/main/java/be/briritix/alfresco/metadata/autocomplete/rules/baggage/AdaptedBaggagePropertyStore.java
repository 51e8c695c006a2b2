/*
 * Extends the string-based baggage store with typed overloads and an adapter, so an implementation
 * can keep values in its own node, key and value types.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.baggage;

import be.briritix.alfresco.metadata.Adapter;

import java.util.Map;

public interface AdaptedBaggagePropertyStore<NodeRefType, QNameType, PropValueType> extends BaggagePropertyStore {
    Adapter<NodeRefType, QNameType, PropValueType> getAdaptor();

    void storeBaggageProperty(NodeRefType nodeRef, QNameType key, PropValueType value);
    PropValueType getBaggageProperty(NodeRefType nodeRef, QNameType key);
    Map<QNameType, PropValueType> getBaggageProperties(NodeRefType nodeRef);
}
