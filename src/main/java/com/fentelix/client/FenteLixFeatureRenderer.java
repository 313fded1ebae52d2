/*
 * Player render layer that draws a sheathed sword and, for the local player only, configured body
 * items, all through one shared PlayerItemRenderer. For each avatar it looks up the live entity by
 * render-state id, then picks the sword source in priority order: menu preview, the local player's
 * tracked sword, another player's synced state, and finally that player's remembered last sword
 * with the local transform. Body items come from the local inventory, or a single preview entry
 * while the menu edits one.
 */
package com.fentelix.client;

import com.enginecore.render.BodyAnchor;
import com.enginecore.render.PlayerItemRenderer;
import com.enginecore.util.ItemIds;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Render layer that draws the sheathed sword on players, and the local
 * player's configured body items on the hip or back.
 */
public class FenteLixFeatureRenderer extends RenderLayer<AvatarRenderState, PlayerModel> {

    private static final PlayerItemRenderer ITEMS = PlayerItemRenderer.forOwner("arsenalplus");
    /**
     * Cluster slots passed to the item renderer: the sword uses 0, and body items count up from 1,
     * one per item actually drawn.
     */
    private static final int SLOT_SWORD = 0;
    private static final int SLOT_BODY_ITEMS = 1;

    public FenteLixFeatureRenderer(RenderLayerParent<AvatarRenderState, PlayerModel> parent) {
        super(parent);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight,
                       AvatarRenderState state, float yRot, float xRot) {
        // Invisible and spectating players show nothing from this layer.
        if (state.isInvisible || state.isSpectator) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            return;
        }

        // The render state has no inventory, so the entity is fetched by id; anything that is not
        // a living entity is skipped.
        Entity entity = mc.level.getEntity(state.id);
        if (!(entity instanceof LivingEntity living)) {
            return;
        }

        drawSword(mc, entity, living, poseStack, collector, packedLight, state);

        boolean isSelf = mc.player != null && entity.getUUID().equals(mc.player.getUUID());
        // Body items come from the local inventory, so they are drawn only on the local player.
        if (isSelf && entity instanceof Player player) {
            drawBodyItems(living, player, poseStack, collector, packedLight, state);
        }
    }

    // --- sword ---------------------------------------------------------

    private void drawSword(Minecraft mc, Entity entity, LivingEntity living,
                           PoseStack poseStack, SubmitNodeCollector collector,
                           int packedLight, AvatarRenderState state) {
        FenteLixConfig cfg = FenteLixConfig.get();

        // Config menu preview.
        ItemStack preview = PreviewOverrides.sword();
        // While the menu sets a preview, it replaces every sword source and is drawn on each
        // avatar this layer renders, not only the local one.
        if (preview != null) {
            drawAt(preview, cfg.swordOnBack, cfg.scale, cfg.posX, cfg.posY, cfg.posZ,
                    cfg.rotX, cfg.rotY, cfg.rotZ,
                    living, poseStack, collector, packedLight, state);
            return;
        }

        boolean isSelf = mc.player != null && entity.getUUID().equals(mc.player.getUUID());

        if (isSelf) {
            drawAt(LocalHipSword.get(), cfg.swordOnBack, cfg.scale, cfg.posX, cfg.posY, cfg.posZ,
                    cfg.rotX, cfg.rotY, cfg.rotZ,
                    living, poseStack, collector, packedLight, state);
            return;
        }

        // showOnOthers only gates other players; the local sword above is drawn regardless.
        if (!cfg.showOnOthers) {
            return;
        }

        // Other players: use the shared sword + their transform if synced.
        Optional<SwordState> synced = SwordSync.get(entity.getUUID());
        // Synced state carries its own item, anchor and transform, so local tuning is not used.
        if (synced.isPresent()) {
            SwordState s = synced.get();
            drawAt(ItemIds.stack(s.swordId), s.back, s.scale, s.posX, s.posY, s.posZ,
                    s.rotX, s.rotY, s.rotZ,
                    living, poseStack, collector, packedLight, state);
            return;
        }

        // Not synced: fall back to their remembered sword with the local tuning.
        ItemStack fallback = HeldSwordMemory.updateAndResolve(entity.getUUID(), living.getMainHandItem());
        drawAt(fallback, cfg.swordOnBack, cfg.scale, cfg.posX, cfg.posY, cfg.posZ,
                cfg.rotX, cfg.rotY, cfg.rotZ,
                living, poseStack, collector, packedLight, state);
    }

    /** Draws one stack on one anchor. Null or empty stacks render nothing. */
    private void drawAt(ItemStack stack, boolean back, float scale,
                        float posX, float posY, float posZ,
                        float rotX, float rotY, float rotZ, LivingEntity owner,
                        PoseStack poseStack, SubmitNodeCollector collector,
                        int packedLight, AvatarRenderState state) {
        // Covers sources that yield nothing, such as the fallback while a sword is held.
        if (stack == null || stack.isEmpty()) {
            return;
        }
        BodyAnchor anchor = back ? BodyAnchor.BACK : BodyAnchor.HIP;
        ITEMS.draw(poseStack, collector, packedLight, state, getParentModel(),
                anchor, stack, owner, SLOT_SWORD, scale, posX, posY, posZ, rotX, rotY, rotZ);
    }

    // --- body items ----------------------------------------------------

    private void drawBodyItems(LivingEntity owner, Player player,
                               PoseStack poseStack, SubmitNodeCollector collector,
                               int packedLight, AvatarRenderState state) {
        // Config-menu preview of a single item.
        FenteLixConfig.BodyItem preview = PreviewOverrides.bodyItem();
        // A preview replaces the whole list: the method returns even when the previewed id
        // resolves to air, so nothing else is drawn meanwhile.
        if (preview != null) {
            var previewItem = preview.item();
            if (previewItem != Items.AIR) {
                drawBodyItem(preview, new ItemStack(previewItem),
                        owner, poseStack, collector, packedLight, state, SLOT_BODY_ITEMS);
            }
            return;
        }

        // Increments only after a draw, so skipped entries leave no gaps: with entries disabled,
        // missing and carried, the carried one gets slot 1.
        int clusterIndex = SLOT_BODY_ITEMS;
        for (FenteLixConfig.BodyItem body : FenteLixConfig.get().bodyItems) {
            if (!body.enabled) {
                continue;
            }
            var item = body.item();
            if (item == Items.AIR) {
                continue;
            }

            // An entry is drawn only if the item is carried outside the selected slot, so an item
            // whose only copy is in hand is not shown on the body.
            ItemStack stack = findInInventoryNotHeld(player, item);
            if (stack.isEmpty()) {
                continue;
            }

            drawBodyItem(body, stack, owner, poseStack, collector,
                    packedLight, state, clusterIndex++);
        }
    }

    /** Draws one body item on its configured anchor with its own transform. */
    private void drawBodyItem(FenteLixConfig.BodyItem body, ItemStack stack,
                               LivingEntity owner,
                               PoseStack poseStack, SubmitNodeCollector collector,
                               int packedLight, AvatarRenderState state,
                               int clusterIndex) {
        // Uses the same anchor rule as drawAt, so a placement other than back, in any case, goes
        // on the hip.
        BodyAnchor anchor = body.isBack() ? BodyAnchor.BACK : BodyAnchor.HIP;
        ITEMS.draw(poseStack, collector, packedLight, state, getParentModel(),
                anchor, stack, owner, clusterIndex,
                body.scale, body.posX, body.posY, body.posZ, body.rotX, body.rotY, body.rotZ);
    }

    /** Finds the item in the non-equipment inventory, skipping the selected slot. */
    private static ItemStack findInInventoryNotHeld(Player player, Item target) {
        // The selected slot index is compared to positions in the non-equipment list; the first
        // matching stack is returned, matched by item type only, so components are ignored.
        Inventory inv = player.getInventory();
        int heldSlot = inv.getSelectedSlot();
        NonNullList<ItemStack> items = inv.getNonEquipmentItems();
        for (int i = 0; i < items.size(); i++) {
            if (i == heldSlot) {
                continue;
            }
            ItemStack stack = items.get(i);
            if (!stack.isEmpty() && stack.getItem() == target) {
                return stack;
            }
        }
        // No match yields EMPTY, which the caller skips.
        return ItemStack.EMPTY;
    }
}
