/*
 * Defines the document group codes for life legacy documents as static string constants; the
 * private constructor prevents instances.
 */
package be.briritix.alfresco.metadata.constants;

public class LifeLegacyConstants {

    public static final String DOCUMENT_GROUP_POLISDOC = "POLISDOC";
    public static final String DOCUMENT_GROUP_PRODINFO = "PRODINFO";
    public static final String DOCUMENT_GROUP_LIST201 = "LIST201";
    public static final String DOCUMENT_GROUP_DAMAGECARE = "DAMAGECARE";
    public static final String DOCUMENT_GROUP_MEDICARE = "MEDICARE";

    private LifeLegacyConstants(){}
}
