// Stand-in for Minecraft's TagKey: a tag's name.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {}
