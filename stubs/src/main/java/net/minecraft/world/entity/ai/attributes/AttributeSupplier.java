// Stand-in for Minecraft's AttributeSupplier: the attribute values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    /** Host part: a fresh instance of each attribute for a new entity. */
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> instances = new HashMap<>();
        values.forEach((a, v) -> instances.put(a, new AttributeInstance(v)));
        return instances;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        /** add */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
