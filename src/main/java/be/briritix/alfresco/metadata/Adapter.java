package be.briritix.alfresco.metadata;

import java.util.List;
import java.util.Map;

/**
 * Converts between the String forms that the rules use and a repository's own types for node
 * refs, property names and property values. A typed baggage store supplies it.
 */
public interface Adapter<NodeRefType, QNameType, PropValueType> {
    NodeRefType convertNodeRef(String nodeRef);

    QNameType convertQName(String qname);

    PropValueType convertPropertyValue(String key, List<String> value);

    List<String> convertPropertyValue(QNameType key, PropValueType value);

    Map<String, List<String>> convertProperties(Map<QNameType, PropValueType> properties);
}
