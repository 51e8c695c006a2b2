package be.briritix.alfresco.metadata.autocomplete.rules.baggage;

import be.briritix.alfresco.metadata.Adapter;

import java.util.Map;

/**
 * Typed counterpart of BaggagePropertyStore. Implementations supply the adapter that maps the
 * String forms onto these types.
 */
public interface AdaptedBaggagePropertyStore<NodeRefType, QnameType, PropValueType> extends BaggagePropertyStore {
    Adapter<NodeRefType, QnameType, PropValueType> getAdaptor();

    void storeBaggageProperty(NodeRefType nodeRef, QnameType key, PropValueType value);
    PropValueType getBaggageProperty(NodeRefType nodeRef, QnameType key);
    Map<QnameType, PropValueType> getBaggageProperties(NodeRefType nodeRef);
}
