// Stand-in for Minecraft's Identifier: namespace:path, "minecraft" when no namespace is given.
package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

public record Identifier(String namespace, String path) {

    public static Identifier parse(String id) {
        Identifier parsed = tryParse(id);
        if (parsed == null) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + id);
        return parsed;
    }

    public static @Nullable Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        // Minecraft reads ":stone" as minecraft:stone; an empty namespace gives null here.
        if (namespace.isEmpty() || path.isEmpty() || !namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            return null;
        }
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
