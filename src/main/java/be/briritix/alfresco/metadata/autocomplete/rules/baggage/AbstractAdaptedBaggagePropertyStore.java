package be.briritix.alfresco.metadata.autocomplete.rules.baggage;

import java.util.List;
import java.util.Map;

/**
 * Abstract implementation of a store for properties in baggage that
 * uses an adapter to convert the necessary parameter for its functioning.
 *
 * Sub classes determine the exact details of the adapter (which concrete
 * type is used for the nodeRef, propertyKey and propertyValue objects).
 */
public abstract class AbstractAdaptedBaggagePropertyStore<NodeRefType, QNameType, PropValueType> implements AdaptedBaggagePropertyStore<NodeRefType, QNameType, PropValueType> {

    /**
     * Converts node ref, key and value through the adaptor and hands them to the typed overload.
     * Conversion failures here propagate unchanged, without being wrapped.
     */
    @Override
    public void storeBaggageProperty(String nodeRef, String key, List<String> value) {
        storeBaggageProperty(
                getAdaptor().convertNodeRef(nodeRef),
                getAdaptor().convertQName(key),
                getAdaptor().convertPropertyValue(key, value));
    }

    @Override
    public List<String> getBaggageProperty(String nodeRef, String key) {
        // Any failure while converting or reading is rethrown unchecked, with the original
        // exception as cause.
        try {
            return getAdaptor().convertPropertyValue(
                    getAdaptor().convertQName(key),
                    getBaggageProperty(
                            getAdaptor().convertNodeRef(nodeRef),
                            getAdaptor().convertQName(key)));
        } catch (Exception e) {
            throw new RuntimeException("Unable to convert baggage proeprty", e);
        }
    }

    @Override
    public Map<String,List<String>> getBaggageProperties(String nodeRef) {
        // The store's typed keys and values are converted back to their String forms for callers.
        return getAdaptor().convertProperties(
                getBaggageProperties(
                        getAdaptor().convertNodeRef(nodeRef)));
    }
}
