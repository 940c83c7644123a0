package installer;

/**
 * Profile format versions written for each API level.
 */
public final class BaselineConstants {

    public static final byte[] VERSION_API_26 = {'0', '0', '5', '\0'};

    public static final byte[] VERSION_API_27 = {'0', '0', '9', '\0'};

    public static final byte[] VERSION_API_28 = {'0', '1', '0', '\0'};

    public static final byte[] VERSION_API_31 = {'0', '1', '5', '\0'};
}
