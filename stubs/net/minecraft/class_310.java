// Stand-in for Minecraft's game client (class_310): a console client joined to a server, with the mod loading of Fabric.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements FabricClientCommandSource {

    // The player: only whether there is one matters to the mods
    public Object field_1724 = new Object();
    private final class_634 connection = new class_634();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    public class_634 method_1562() {
        // The connection is returned even when field_1724 is null, where Minecraft gives null
        // without a player.
        return connection;
    }

    // Creates each client entrypoint named in fabric.mod.json, then hands the command callbacks the dispatcher
    public void loadMods() throws Exception {
        try (Reader json = new InputStreamReader(class_310.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (var entrypoint : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        // Fabric fires this callback each time the server sends its command tree, not once at
        // load, and hands it real registry access.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null));
    }

    // A line typed in chat: a command runs through the client commands, other text goes to the server
    public void chat(String line) {
        try {
            // A command the dispatcher cannot parse is printed as an error here, where Fabric
            // passes such commands on to the server.
            if (line.startsWith("/")) dispatcher.execute(line.substring(1), this);
            else connection.method_45729(line);
        } catch (CommandSyntaxException e) {
            sendError(class_2561.method_43470(e.getMessage()));
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    @Override
    public void sendFeedback(class_2561 message) {
        System.out.println(message.getString());
    }

    @Override
    public void sendError(class_2561 message) {
        System.out.println("[error] " + message.getString());
    }

    // Reads chat from standard input and ticks 20 times a second until the input ends
    public static void main(String[] args) throws Exception {
        var client = new class_310();
        client.loadMods();
        // Lines wait here so that they run on the game thread between ticks, as in the game
        var lines = new LinkedBlockingQueue<String>();
        var reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.start();
        while (true) {
            boolean ended = !reader.isAlive();
            for (String line; (line = lines.poll()) != null; ) client.chat(line);
            if (ended) return;
            client.tick();
            Thread.sleep(50);
        }
    }
}
