package dev.zentevo.client;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Registered only on the client, so all of this state lives in the local game and is never shared
 * with a server.
 */
@Environment(EnvType.CLIENT)
public class ZenteVoClient implements ClientModInitializer {

    private static final String PREFIX = "[ZenteVo] ";

    /**
     * Empty means no text is set. Start and toggle refuse to run with it, and the tick handler
     * skips sending while it is empty.
     */
    private static String spamText = "";
    /**
     * At the usual 20 ticks per second, 20 is about one second between sends. The tick command
     * reports 40 as "2.00" seconds.
     */
    private static int intervalTicks = 20;
    private static boolean running = false;
    private static int tickCounter = 0;

    @Override
    public void onInitializeClient() {

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        ClientCommandManager.literal("spam")

                                .then(ClientCommandManager.literal("text")
                                        .then(ClientCommandManager.argument("mesaj", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    // Trimming turns whitespace-only input into an empty
                                                    // string, so it counts as unset. The counter reset
                                                    // makes the new text wait a full interval before it
                                                    // is first sent.
                                                    spamText = StringArgumentType.getString(ctx, "mesaj").trim();
                                                    tickCounter = 0;
                                                    ctx.getSource().sendFeedback(
                                                            class_2561.method_43470(PREFIX + "Metin ayarlandi: ")
                                                                    .method_27692(class_124.field_1060)
                                                                    .method_10852(class_2561.method_43470(spamText).method_27692(class_124.field_1054))
                                                    );
                                                    ctx.getSource().sendFeedback(
                                                            class_2561.method_43470(PREFIX + "Baslatmak icin /spam start yaz.")
                                                                    .method_27692(class_124.field_1080)
                                                    );
                                                    return 1;
                                                })
                                        )
                                )

                                .then(ClientCommandManager.literal("tick")
                                        .then(ClientCommandManager.argument("tick", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    // The argument's minimum of 1 keeps intervalTicks at
                                                    // 1 or more. A value of 1 sends once every tick.
                                                    intervalTicks = IntegerArgumentType.getInteger(ctx, "tick");
                                                    tickCounter = 0;
                                                    ctx.getSource().sendFeedback(
                                                            class_2561.method_43470(PREFIX + "Bekleme suresi " + intervalTicks + " tick olarak ayarlandi (~"
                                                                    + String.format("%.2f", intervalTicks / 20.0) + " saniye).")
                                                                    .method_27692(class_124.field_1060)
                                                    );
                                                    return 1;
                                                })
                                        )
                                )

                                .then(ClientCommandManager.literal("start")
                                        .executes(ctx -> {
                                            // Returning 0 tells the dispatcher the command did not
                                            // succeed, and running stays unchanged.
                                            if (spamText.isEmpty()) {
                                                ctx.getSource().sendError(
                                                        class_2561.method_43470(PREFIX + "Once /spam text <mesaj> ile bir metin ayarla!")
                                                );
                                                return 0;
                                            }
                                            running = true;
                                            // With the counter reset, the first send comes a full
                                            // interval after start rather than on the next tick.
                                            tickCounter = 0;
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470(PREFIX + "Baslatildi! Her " + intervalTicks + " tickte bir gonderilecek.")
                                                            .method_27692(class_124.field_1060)
                                            );
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("stop")
                                        .executes(ctx -> {
                                            // The counter is left as is here because start and
                                            // toggle both reset it before sending resumes.
                                            running = false;
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470(PREFIX + "Durduruldu.")
                                                            .method_27692(class_124.field_1061)
                                            );
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("toggle")
                                        .executes(ctx -> {
                                            // Only switching on needs text. Switching off is
                                            // always allowed, even when the text is empty.
                                            if (!running && spamText.isEmpty()) {
                                                ctx.getSource().sendError(
                                                        class_2561.method_43470(PREFIX + "Once /spam text <mesaj> ile bir metin ayarla!")
                                                );
                                                return 0;
                                            }
                                            running = !running;
                                            tickCounter = 0;
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470(PREFIX + (running ? "Baslatildi!" : "Durduruldu."))
                                                            .method_27692(running ? class_124.field_1060 : class_124.field_1061)
                                            );
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("status")
                                        .executes(ctx -> {
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470(PREFIX + "Durum: ")
                                                            .method_27692(class_124.field_1075)
                                                            .method_10852(class_2561.method_43470(running ? "CALISIYOR" : "DURDU")
                                                                    .method_27692(running ? class_124.field_1060 : class_124.field_1061))
                                            );
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470(PREFIX + "Metin: " + (spamText.isEmpty() ? "(ayarlanmadi)" : spamText))
                                                            .method_27692(class_124.field_1080)
                                            );
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470(PREFIX + "Aralik: " + intervalTicks + " tick")
                                                            .method_27692(class_124.field_1080)
                                            );
                                            return 1;
                                        })
                                )
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The text can become empty while running if it is set to blank input, so this check
            // is needed as well as the one in start.
            if (!running || spamText.isEmpty()) return;
            // While there is no player or connection, the counter stays at 0. The first send after
            // joining therefore waits a full interval instead of firing at once.
            if (client.field_1724 == null || client.method_1562() == null) {
                tickCounter = 0;
                return;
            }
            // With intervalTicks = 20, the 20th tick after a reset sends, the counter returns to
            // 0, and the cycle repeats every 20 ticks.
            tickCounter++;
            if (tickCounter >= intervalTicks) {
                tickCounter = 0;
                send(client);
            }
        });
    }

    private static void send(class_310 client) {
        var connection = client.method_1562();
        // Checked again so send does not depend on the caller having tested the connection first.
        if (connection == null) return;
        // A leading slash means the text is sent as a command rather than a chat message
        if (spamText.startsWith("/")) {
            // The slash is dropped before the text is passed on, so "/home" is sent as "home".
            connection.method_45730(spamText.substring(1));
        } else {
            connection.method_45729(spamText);
        }
    }
}
