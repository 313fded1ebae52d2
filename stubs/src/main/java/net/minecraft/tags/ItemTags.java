// Stand-in for Minecraft's ItemTags: the tags the code tests items against.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = new TagKey<>(Identifier.parse("swords"));

    private ItemTags() {}
}
