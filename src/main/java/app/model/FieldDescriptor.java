package app.model;

import java.util.Collections;
import java.util.Map;

/** Describes a field by its name and the properties attached to it. */
public final class FieldDescriptor {
    /** Creates a field descriptor with the given name and no properties. */
    public static FieldDescriptor a(String fieldName) {
        // The empty map is shared and immutable, so a descriptor made here cannot take properties
        // later.
        return new FieldDescriptor(fieldName, Collections.emptyMap());
    }

    /** Creates a field descriptor with the given name and properties. */
    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /** The field name. */
    public final String name;
    /** The properties associated with this field. */
    public final Map<Class<?>, Object> properties;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // A null name throws NullPointerException here and in hashCode. Maps compare by content,
        // so an empty HashMap equals the map from a().
        if (!(o instanceof FieldDescriptor that)) return false;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        // For example, a name hash of 1 and an empty map (hash 0) give 31.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }
}
