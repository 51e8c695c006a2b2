/*
 * Holds the fixed mapping from category codes to document group names that the legacy life rules
 * share. The document group rule reads it directly, and the medical rule derives its category list
 * from it at class load.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.life;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Document Group names for life legacy</p>
 * <p>Will be used to insert document group and compute medical flag for supplied category value</p>
 * <pre>
 * Categories to document group mapping:
 * POLISDOC 001.002.003.004.005.006.007.010.011.012.013.015.019.023.029.030.031.032.033.034
 * PRODINFO 008.014.016.017.018.024.025.026.027.028
 * LIST201 009
 * DAMAGECARE 020.049.050.051.052.053.054.055.056.057.058.059.060
 * MEDICARE 021.022.039.040.041.042.043.044.045.046.047.048
 * </pre>
 */
public class LifeLegacyLookupMaps {
    /**
     * Built once with an anonymous HashMap subclass initializer and then wrapped as unmodifiable,
     * so any put or remove by callers throws UnsupportedOperationException. It is package-private,
     * so only classes in this package can read it. It holds 56 entries across five groups.
     */
    static final Map<String, String> CATEGORY_TO_DOCGROUP_LOOKUP =
            Collections.unmodifiableMap(new HashMap<String, String>() {{
                // Keys are exact three-character strings, so a lookup matches 001 but not 1. A new
                // DAMAGECARE or MEDICARE entry here also changes which categories the medical rule
                // flags.
                put("001", "POLISDOC");
                put("002", "POLISDOC");
                put("003", "POLISDOC");
                put("004", "POLISDOC");
                put("005", "POLISDOC");
                put("006", "POLISDOC");
                put("007", "POLISDOC");
                put("008", "PRODINFO");
                put("009", "LIST201");
                put("010", "POLISDOC");
                put("011", "POLISDOC");
                put("012", "POLISDOC");
                put("013", "POLISDOC");
                put("014", "PRODINFO");
                put("015", "POLISDOC");
                put("016", "PRODINFO");
                put("017", "PRODINFO");
                put("018", "PRODINFO");
                put("019", "POLISDOC");
                put("020", "DAMAGECARE");
                put("021", "MEDICARE");
                put("022", "MEDICARE");
                put("023", "POLISDOC");
                put("024", "PRODINFO");
                put("025", "PRODINFO");
                put("026", "PRODINFO");
                put("027", "PRODINFO");
                put("028", "PRODINFO");
                put("029", "POLISDOC");
                put("030", "POLISDOC");
                put("031", "POLISDOC");
                put("032", "POLISDOC");
                put("033", "POLISDOC");
                put("034", "POLISDOC");
                // Codes 035 to 038 have no entry, so those categories get no document group and
                // count as non-medical.
                put("039", "MEDICARE");
                put("040", "MEDICARE");
                put("041", "MEDICARE");
                put("042", "MEDICARE");
                put("043", "MEDICARE");
                put("044", "MEDICARE");
                put("045", "MEDICARE");
                put("046", "MEDICARE");
                put("047", "MEDICARE");
                put("048", "MEDICARE");
                put("049", "DAMAGECARE");
                put("050", "DAMAGECARE");
                put("051", "DAMAGECARE");
                put("052", "DAMAGECARE");
                put("053", "DAMAGECARE");
                put("054", "DAMAGECARE");
                put("055", "DAMAGECARE");
                put("056", "DAMAGECARE");
                put("057", "DAMAGECARE");
                put("058", "DAMAGECARE");
                put("059", "DAMAGECARE");
                put("060", "DAMAGECARE");
            }});


    /**
     * The private constructor keeps the class a holder of static data only.
     */
    private LifeLegacyLookupMaps() {
        // Prevent instantiation
    }
}
