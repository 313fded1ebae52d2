// Stand-in for the Minecraft client's main: creates the game, calls the client entrypoints named in each
// fabric.mod.json, then runs console commands (README) from standard input, one a line, each followed by
// one client tick, until "quit" or the end of the input.
package net.minecraft.client.main;

import com.enginecore.net.SyncRelay;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Ignores its arguments, whereas the Minecraft client's main parses launch options and runs the
 * game loop; here each input line goes to run, and a failed command prints an error line instead
 * of ending the loop.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.print(run(line));
        }
    }

    /** Creates the game in the directory of the system property minecraft.gameDir (default: here) and starts the mods. */
    public static Minecraft start() throws Exception {
        Minecraft mc = new Minecraft(Path.of(System.getProperty("minecraft.gameDir", ".")));
        FabricLoader.invokeClientEntrypoints();
        return mc;
    }

    /** Runs one console line and the client tick after it; returns what it printed. */
    public static String run(String line) {
        Minecraft mc = Minecraft.getInstance();
        String[] words = line.trim().split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split(" +");
        StringBuilder out = new StringBuilder();
        try {
            Inventory inventory = mc.player.getInventory();
            switch (words[0]) {
                case "" -> { return ""; }
                case "give" -> {
                    ItemStack stack = stack(args[1]);
                    if (args[0].equals("offhand")) inventory.setOffhand(stack);
                    else inventory.setItem(number(args[0], 35), stack);
                }
                case "select" -> inventory.setSelectedSlot(number(rest, 8));
                case "use" -> mc.player.startUsingItem(hand(rest));
                case "release" -> mc.player.stopUsingItem();
                case "burn", "extinguish" -> mc.player.setSharedFlagOnFire(words[0].equals("burn"));
                case "join" -> {
                    if (findPlayer(rest) != null) throw new IllegalArgumentException(rest + " is already here");
                    mc.level.addEntity(new AbstractClientPlayer(rest));
                }
                case "hold" -> {
                    Inventory other = player(args[0]).getInventory();
                    other.setItem(other.getSelectedSlot(), stack(args[1]));
                }
                case "sync" -> {
                    String[] parts = rest.split(" +", 3);
                    SyncRelay.publish(Identifier.parse(parts[1]), player(parts[0]).getUUID(),
                            JsonParser.parseString(parts[2]).toString());
                }
                case "drop" -> mc.level.addEntity(new ItemEntity(stack(rest)));
                case "tick" -> {
                    for (int i = rest.isEmpty() ? 0 : number(rest, Integer.MAX_VALUE); i > 0; i--) mc.tick();
                }
                case "frame" -> mc.renderFrame().forEach(drawn -> out.append(drawn).append('\n'));
                case "key" -> {
                    if (!rest.matches("[A-Za-z]")) throw new IllegalArgumentException("not a letter: " + rest);
                    KeyMapping.click(Character.toUpperCase(rest.charAt(0)));
                }
                case "esc" -> {
                    if (mc.screen != null) mc.screen.onClose();
                }
                case "click" -> widget(rest).onClick();
                case "type" -> {
                    for (AbstractWidget widget : screenWidgets()) if (widget instanceof EditBox box) box.setValue(rest);
                }
                case "slide" -> {
                    int space = rest.lastIndexOf(' ');
                    if (!(widget(rest.substring(0, Math.max(space, 0))) instanceof AbstractSliderButton slider)) {
                        throw new IllegalArgumentException("not a slider: " + rest);
                    }
                    slider.setValue(Double.parseDouble(rest.substring(space + 1)));
                }
                default -> throw new IllegalArgumentException("unknown command: " + words[0]);
            }
        } catch (RuntimeException e) {
            out.append("error: ").append(e.getMessage() == null ? e : e.getMessage()).append('\n');
        }
        mc.tick();
        return out.toString();
    }

    private static int number(String text, int max) {
        int value = Integer.parseInt(text);
        if (value < 0 || value > max) throw new IllegalArgumentException(text + " is not within 0-" + max);
        return value;
    }

    private static InteractionHand hand(String text) {
        return switch (text) {
            case "main" -> InteractionHand.MAIN_HAND;
            case "off" -> InteractionHand.OFF_HAND;
            default -> throw new IllegalArgumentException("not a hand: " + text);
        };
    }

    private static ItemStack stack(String id) {
        Identifier parsed = Identifier.parse(id);
        Item item = Items.byId(parsed);
        if (item == null) throw new IllegalArgumentException("unknown item: " + id);
        return new ItemStack(item);
    }

    private static AbstractClientPlayer findPlayer(String name) {
        return Minecraft.getInstance().level.players().stream()
                .filter(p -> p.getName().getString().equals(name)).findFirst().orElse(null);
    }

    private static AbstractClientPlayer player(String name) {
        AbstractClientPlayer player = findPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private static Iterable<AbstractWidget> screenWidgets() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) throw new IllegalArgumentException("no screen is open");
        return mc.screen.children();
    }

    /** The first widget of the open screen whose text starts with this. */
    private static AbstractWidget widget(String text) {
        for (AbstractWidget widget : screenWidgets()) {
            if (!text.isEmpty() && widget.getMessage().getString().startsWith(text)) return widget;
        }
        throw new IllegalArgumentException("no widget " + text);
    }
}
