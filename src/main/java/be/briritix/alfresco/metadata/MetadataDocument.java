package be.briritix.alfresco.metadata;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The metadata of one document about to be imported: its node ref, doc type, properties and
 * aspects. Rules change a copy, so the copy holds a map and a set of its own.
 */
public class MetadataDocument {

    private final String nodeRef;
    private final String docType;
    private final Map<String, List<String>> properties;
    private final Set<String> aspects;

    public MetadataDocument(String nodeRef, String docType, Map<String, List<String>> properties, Set<String> aspects) {
        this.nodeRef = nodeRef;
        this.docType = docType;
        this.properties = new LinkedHashMap<>(properties);
        this.aspects = new LinkedHashSet<>(aspects);
    }

    public MetadataDocument(MetadataDocument metadataDocument) {
        this(metadataDocument.nodeRef, metadataDocument.docType, metadataDocument.properties, metadataDocument.aspects);
    }

    public String getNodeRef() {
        return nodeRef;
    }

    public String getDocType() {
        return docType;
    }

    public Map<String, List<String>> getProperties() {
        return properties;
    }

    public Set<String> getAspects() {
        return aspects;
    }
}
