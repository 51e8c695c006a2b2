package be.briritix.alfresco.metadata;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Static helpers shared by the rules for reading property values and global settings.
 */
public class Util {

    private Util() {
    }

    /**
     * Throws when the document has no doc type, as no type check can then be made.
     */
    public static void checkDocumentType(MetadataDocument metadataDocument) {
        if (metadataDocument.getDocType() == null) {
            throw new IllegalArgumentException("Document " + metadataDocument.getNodeRef() + " has no doc type");
        }
    }

    public static <T> T firstOrDefault(List<T> values, T defaultValue) {
        return isNullOrEmpty(values) ? defaultValue : values.get(0);
    }

    public static boolean isNullOrEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    /**
     * True when there is at least one value and every value equals the given one.
     */
    public static boolean equalsSingleUniqueValue(List<String> values, String value) {
        if (isNullOrEmpty(values)) {
            return false;
        }
        for (String each : values) {
            if (!value.equals(each)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The comma-separated, trimmed values of a setting in their order, or null when it is absent.
     */
    public static Set<String> getListProperty(String key, Properties properties) {
        String value = properties.getProperty(key);
        if (value == null) {
            return null;
        }
        Set<String> values = new LinkedHashSet<>();
        for (String each : value.split(",")) {
            values.add(each.trim());
        }
        return values;
    }

    public static String join(String separator, List<String> values) {
        return String.join(separator, values);
    }
}
