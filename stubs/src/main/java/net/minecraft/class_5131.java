// Stand-in for Minecraft's AttributeContainer: a living entity's attribute values.
package net.minecraft;

public class class_5131 {
    private final class_5132 defaults;

    public class_5131(class_5132 defaults) {
        this.defaults = defaults;
    }

    public double getValue(class_1320 attribute) {
        return defaults == null ? attribute.defaultValue : defaults.getValue(attribute);
    }
}
