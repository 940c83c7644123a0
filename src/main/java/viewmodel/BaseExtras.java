package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The extras a view model is created with, by key.
 */
public class BaseExtras {
    public final Map<ExtrasKey, Object> map = new LinkedHashMap<>();
}
