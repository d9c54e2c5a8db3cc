// Stand-in for NeoForge: a config's values, which can be read only once the config is loaded.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    private boolean loaded;

    public void load() {
        loaded = true;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /** The comment goes to the config file, which this stand-in does not write. */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(spec, defaultValue);
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class BooleanValue {
        private final ModConfigSpec spec;
        private boolean value;

        private BooleanValue(ModConfigSpec spec, boolean value) {
            this.spec = spec;
            this.value = value;
        }

        public Boolean get() {
            if (!spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
