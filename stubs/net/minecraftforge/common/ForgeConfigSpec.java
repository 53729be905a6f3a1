// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** A built set of config values; they can be read and set once the spec is registered (loaded). */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public boolean isLoaded() { return loaded; }

    /** Host side: called when the spec is registered (ModLoadingContext.registerConfig). */
    public void setLoaded() { this.loaded = true; }

    /** Host side: every value, in definition order. */
    public List<ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String path) {
            currentPath.addAll(List.of(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop past the root of the config");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        /**
         * The lines are dropped here; Forge keeps them and writes them above the next defined
         * value in the config file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, v -> v >= min && v <= max, " in [" + min + ", " + max + "]"));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, v -> v >= min && v <= max, " in [" + min + ", " + max + "]"));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Config path " + currentPath + " was pushed and never popped");
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            for (ConfigValue<?> value : values) value.spec = spec;
            return spec;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            setUp((ConfigValue<?>) value);
            return value;
        }

        private <T> void setUp(ConfigValue<T> value) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(value.path);
            value.path = List.copyOf(path);
            for (ConfigValue<?> other : values) {
                if (other.path.equals(value.path)) throw new IllegalArgumentException("Config value " + value.path + " is defined twice");
            }
            value.check(value.defaultValue);
            values.add(value);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private final Predicate<T> allowed;
        private final String range;
        private List<String> path;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<T> allowed, String range) {
            this.path = List.of(path.split("\\."));
            this.defaultValue = Objects.requireNonNull(defaultValue, "Default value of " + path);
            this.allowed = allowed;
            this.range = range;
        }

        public List<String> getPath() { return path; }

        public T getDefault() { return defaultValue; }

        @Override
        public T get() {
            requireLoaded();
            return value != null ? value : defaultValue;
        }

        /**
         * This stub rejects a value outside the defined range with an IllegalArgumentException,
         * whereas Forge's set stores whatever it is given without checking the range.
         */
        public void set(T newValue) {
            requireLoaded();
            check(Objects.requireNonNull(newValue, "Config value " + path));
            this.value = newValue;
        }

        private void check(T candidate) {
            if (!allowed.test(candidate)) throw new IllegalArgumentException(String.join(".", path) + " = " + candidate + " is not" + range);
        }

        private void requireLoaded() {
            if (spec == null || !spec.isLoaded()) throw new IllegalStateException("Cannot get config value before config is loaded");
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, Predicate<Integer> allowed, String range) { super(path, defaultValue, allowed, range); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, Predicate<Double> allowed, String range) { super(path, defaultValue, allowed, range); }
    }
}
