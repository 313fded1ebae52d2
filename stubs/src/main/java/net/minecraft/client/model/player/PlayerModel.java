// Stand-in for Minecraft's PlayerModel: nothing is drawn, so it holds nothing.
package net.minecraft.client.model.player;

public class PlayerModel {}
