/*
 * Passes builder, name and kind unchanged to the PropertyBuilder constructor.
 */
package metadata;

import box.PropertyBuilder;

public final class ProfileEntry extends PropertyBuilder {

    public ProfileEntry(ProfileBuilder builder, String name, int kind) {
        super(builder, name, kind);
    }
}
