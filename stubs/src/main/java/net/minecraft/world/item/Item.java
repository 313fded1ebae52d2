// Stand-in for Minecraft's Item: its id, its max damage and its tags.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public class Item {
    private final Identifier id;
    private final int maxDamage;
    private final Set<TagKey<Item>> tags;

    @SafeVarargs
    public Item(String id, int maxDamage, TagKey<Item>... tags) {
        this.id = Identifier.parse(id);
        this.maxDamage = maxDamage;
        // Tags are fixed here; Minecraft's tags come from loaded data.
        this.tags = Set.of(tags);
    }

    public Identifier id() { return id; }
    public int getMaxDamage() { return maxDamage; }
    public boolean is(TagKey<Item> tag) { return tags.contains(tag); }
}
