// Stand-in for Forge's ForgeConfigSpec: values readable once their spec is loaded, as in Forge.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    /** Host part: the loader loads each registered spec; its values are readable from then on. */
    public void load() { loaded = true; }

    /** Host part: every value of this spec, in the order they were defined. */
    public List<ConfigValue<?>> getValues() { return Collections.unmodifiableList(values); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * A dotted name stays one path element here; Forge splits push and define names at each
         * dot.
         */
        public Builder push(String name) { path.add(name); return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        /**
         * Drops the comment text, which Forge writes above the value in the config file.
         */
        public Builder comment(String... comment) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        /**
         * Ignores min and max, as the double form below does too; Forge checks loaded values
         * against the range.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(new ArrayList<>(values)); }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.value = defaultValue;
        }

        public List<String> getPath() { return path; }

        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue) { super(path, defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue) { super(path, defaultValue); }
    }
}
