// Stand-in for Minecraft's Items and its item registry: a few vanilla items, the swords with their
// vanilla max damage.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;

import org.jetbrains.annotations.Nullable;

/**
 * Only thirteen items are registered, so any other vanilla id is unknown here.
 */
public final class Items {
    private static final Map<Identifier, Item> REGISTRY = new HashMap<>();

    public static final Item AIR = register(new Item("air", 0));
    public static final Item WOODEN_SWORD = register(new Item("wooden_sword", 59, ItemTags.SWORDS));
    public static final Item STONE_SWORD = register(new Item("stone_sword", 131, ItemTags.SWORDS));
    public static final Item GOLDEN_SWORD = register(new Item("golden_sword", 32, ItemTags.SWORDS));
    public static final Item IRON_SWORD = register(new Item("iron_sword", 250, ItemTags.SWORDS));
    public static final Item DIAMOND_SWORD = register(new Item("diamond_sword", 1561, ItemTags.SWORDS));
    public static final Item NETHERITE_SWORD = register(new Item("netherite_sword", 2031, ItemTags.SWORDS));
    public static final Item SHIELD = register(new ShieldItem("shield", 336));
    public static final Item DIAMOND_PICKAXE = register(new Item("diamond_pickaxe", 1561));
    public static final Item IRON_AXE = register(new Item("iron_axe", 250));
    public static final Item BOW = register(new Item("bow", 384));
    public static final Item TOTEM_OF_UNDYING = register(new Item("totem_of_undying", 0));
    public static final Item ENDER_PEARL = register(new Item("ender_pearl", 0));

    private Items() {}

    private static Item register(Item item) {
        REGISTRY.put(item.id(), item);
        return item;
    }

    /** The registered item with this id, or null. */
    public static @Nullable Item byId(Identifier id) {
        // Unknown ids give null here; Minecraft's item registry is defaulted and gives air for
        // them.
        return REGISTRY.get(id);
    }
}
