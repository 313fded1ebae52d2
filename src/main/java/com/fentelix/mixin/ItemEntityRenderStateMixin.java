package com.fentelix.mixin;

import com.fentelix.client.DropScaleHolder;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Stores a per-entity Drop Scale multiplier on the item entity render state, so it can be set
 * and read back through {@link DropScaleHolder}. Defaults to {@code 1.0}.
 */
@Mixin(ItemEntityRenderState.class)
public class ItemEntityRenderStateMixin implements DropScaleHolder {

    /**
     * Starts at 1.0 so render states whose scale is never set draw at normal size.
     */
    @Unique
    private float arsenalplus$dropScale = 1.0F;

    @Override
    public float arsenalplus$getDropScale() {
        return arsenalplus$dropScale;
    }

    @Override
    public void arsenalplus$setDropScale(float scale) {
        // Stored as given with no clamping, so zero or negative values pass through.
        this.arsenalplus$dropScale = scale;
    }
}
