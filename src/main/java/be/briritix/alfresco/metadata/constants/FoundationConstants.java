/*
 * Holds shared constants for foundation metadata: line-of-business codes, top-folder names for the
 * same business areas, a target system name, a producer number length and two brand codes. The
 * only constructor is private, so the class is never instantiated and serves just as a holder of
 * static final values.
 */
package be.briritix.alfresco.metadata.constants;

public class FoundationConstants {
    public static final String LINE_OF_BUSINESS_ACCOUNTING = "ACCOUNTING";
    public static final String LINE_OF_BUSINESS_COMMON = "COMMON";
    public static final String LINE_OF_BUSINESS_COMMON_LIFE = "COMMON_LIFE";
    /**
     * The stored value is "COMMON_NONLIFE", with no underscore between NON and LIFE, so compare
     * against this constant rather than retyping the code from its name.
     */
    public static final String LINE_OF_BUSINESS_COMMON_NON_LIFE = "COMMON_NONLIFE";
    public static final String LINE_OF_BUSINESS_NON_LIFE = "NON_LIFE";
    public static final String LINE_OF_BUSINESS_NON_LIFE_LEGACY ="NON_LIFE_LEGACY";
    public static final String LINE_OF_BUSINESS_LIFE = "LIFE";
    public static final String LINE_OF_BUSINESS_LIFE_LEGACY ="LIFE_LEGACY";
    public static final String LINE_OF_BUSINESS_PARTNER = "PARTNER";
    public static final String LINE_OF_BUSINESS_HEALTH = "HEALTH";
    public static final String LINE_OF_BUSINESS_MORTGAGE = "MORTGAGE";

    /**
     * Folder names use mixed case with spaces or hyphens, so they cannot be derived from the
     * matching line-of-business code by changing its case.
     */
    public static final String TOP_FOLDER_ACCOUNTING = "Accounting";
    public static final String TOP_FOLDER_COMMON = "Common";
    public static final String TOP_FOLDER_COMMON_LIFE = "Common-Life";
    public static final String TOP_FOLDER_COMMON_NON_LIFE = "Common-NonLife";
    public static final String TOP_FOLDER_NON_LIFE = "Non Life";
    public static final String TOP_FOLDER_NON_LIFE_LEGACY = "Non Life Legacy";
    public static final String TOP_FOLDER_LIFE = "Life";
    public static final String TOP_FOLDER_LIFE_LEGACY = "Life Legacy";
    public static final String TOP_FOLDER_PARTNER ="Partner";
    public static final String TOP_FOLDER_HEALTH = "Health";
    public static final String TOP_FOLDER_MORTGAGE= "Mortgage";

    public static final String TARGET_SYSTEM_NAME_BDP = "BDP";

    public static final int PRODUCER_NUMBER_LENGTH = 6;

    public static final String BRAND_PV = "PV";
    public static final String BRAND_VIVIUM = "VIVIUM";

    private FoundationConstants(){}
}
