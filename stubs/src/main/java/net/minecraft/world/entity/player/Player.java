// Stand-in for Minecraft's Player: its inventory holds what is in its hands; spectator flag.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    /**
     * A plain flag set by setSpectator; Minecraft's players derive spectating from their game
     * mode.
     */
    private boolean spectator;

    protected Player(String name) {
        super(name);
    }

    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getOffhand();
    }

    public boolean isSpectator() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }
}
