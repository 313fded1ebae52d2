// Stand-in for the Minecraft client: the game directory, the local player and its world, the open screen,
// the client tick and one frame. Nothing is rendered: a frame returns one line for each thing drawn.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;

    public final Path gameDirectory;
    public final Font font = new Font();
    public @Nullable AbstractClientPlayer player;
    public @Nullable ClientLevel level;
    public @Nullable Screen screen;

    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final ItemEntityRenderer itemEntityRenderer = new ItemEntityRenderer();
    private final TextureAtlasSprite fireSprite = new TextureAtlasSprite("fire_1");
    private @Nullable AvatarRenderer<AbstractClientPlayer> avatarRenderer;

    /** The game, with the local player "Player" in a world of its own. */
    public Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
        level = new ClientLevel();
        // The player and its world exist from construction here; in Minecraft both stay null until
        // a world is joined.
        player = new AbstractClientPlayer("Player");
        level.addEntity(player);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(@Nullable Screen screen) {
        // A null screen is not swapped for the title or death screen here as Minecraft does, and
        // screens always get a fixed 400 by 240 size rather than the window's scaled size.
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) {
            screen.added();
            screen.init(this, 400, 240);
        }
    }

    public void tick() {
        // Only the end-of-tick event fires here; Minecraft's tick also advances the world, input
        // and screens, with Fabric's start-of-tick event before.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** The players' renderer, made on first use (after the mods have started), as the game's resource load does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AvatarRenderer<AbstractClientPlayer> getAvatarRenderer() {
        if (avatarRenderer == null) {
            AvatarRenderer<AbstractClientPlayer> renderer = new AvatarRenderer<>();
            LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderLayers("minecraft:player",
                    renderer, layer -> ((LivingEntityRenderer) renderer).addLayer((RenderLayer) layer), this);
            avatarRenderer = renderer;
        }
        return avatarRenderer;
    }

    /** Draws one frame: the players, the items on the ground, the first-person hands and fire, the open screen. */
    public List<String> renderFrame() {
        List<String> drawn = new ArrayList<>();
        SubmitNodeCollector collector = new SubmitNodeCollector(drawn);
        PoseStack poseStack = new PoseStack();
        if (level != null) {
            for (AbstractClientPlayer other : level.players()) getAvatarRenderer().submit(other, poseStack, collector);
            for (Entity entity : level.entitiesForRendering()) {
                if (entity instanceof ItemEntity item) {
                    ItemEntityRenderState state = itemEntityRenderer.createRenderState();
                    itemEntityRenderer.extractRenderState(item, state, 1f);
                    itemEntityRenderer.submit(state, poseStack, collector);
                }
            }
        }
        if (player != null) {
            for (InteractionHand hand : InteractionHand.values()) {
                itemInHandRenderer.submitArmWithItem(player, 1f, 0f, hand, 0f, player.getItemInHand(hand), 0f,
                        poseStack, collector, LivingEntityRenderer.FULL_BRIGHT);
            }
            if (player.isOnFire()) ScreenEffectRenderer.submitFire(poseStack, collector, fireSprite);
        }
        if (screen != null) screen.render(new GuiGraphicsExtractor(drawn), 0, 0, 1f);
        return drawn;
    }
}
