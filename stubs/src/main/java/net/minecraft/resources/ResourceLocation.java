// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft, which throws ResourceLocationException for an invalid namespace or path,
     * this stub checks no characters.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "namespace:path", or "minecraft:path" without a namespace. */
    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    /** "namespace.path", as translation keys use it. */
    public String toLanguageKey() { return namespace + "." + path.replace('/', '.'); }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
