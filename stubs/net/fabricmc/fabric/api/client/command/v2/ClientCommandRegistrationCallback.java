// Stand-in for Fabric API's ClientCommandRegistrationCallback: where mods register client commands.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

public interface ClientCommandRegistrationCallback {

    Event<ClientCommandRegistrationCallback> EVENT = new Event<>();

    // The console host has no game registries, so it hands in null for them
    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
