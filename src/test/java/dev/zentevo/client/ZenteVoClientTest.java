/*
 * Drives the mod through the console client the way a player would. The mods load once and
 * standard output is captured in one buffer. Each test types /spam commands and advances ticks,
 * then compares the printed feedback, errors, chat lines and commands as exact text. The mod's
 * state outlives each test, so reset puts back a player and sets the mod to stopped, with no text
 * and a 20-tick interval, before every test. The type and tick helpers clear the buffer first, so
 * each assertion sees only what that one call printed.
 */
package dev.zentevo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_310;

class ZenteVoClientTest {

    /**
     * Start and switching on by toggle print this error while no text is set; sendError adds the
     * "[error] " prefix.
     */
    private static final String NO_TEXT = "[error] [ZenteVo] Once /spam text <mesaj> ile bir metin ayarla!\n";
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The mod keeps its state in static fields, so it is loaded once and each test sets it by commands
    private static final class_310 client = new class_310();

    @BeforeAll
    static void load() throws Exception {
        // Output is redirected once for the whole class, before the mods load, so feedback, errors
        // and everything the connection sends all land in out.
        System.setOut(new PrintStream(out, true));
        client.loadMods();
    }

    @BeforeEach
    void reset() {
        // noPlayerHoldsTheCountAtZero clears the player; without this line a later test would tick
        // with no player and see no sends.
        client.field_1724 = new Object();
        // "text" followed by two spaces leaves a greedy argument of one space, which the mod
        // treats as unset, as the "(ayarlanmadi)" expected by statusShowsStateTextAndInterval
        // shows.
        type("/spam stop", "/spam text  ", "/spam tick 20");
    }

    // Types the lines as the console does and returns what they printed
    private static String type(String... lines) {
        // Cleared first, so the result holds only what these lines printed.
        out.reset();
        for (String line : lines) client.chat(line);
        return out.toString();
    }

    private static String tick(int times) {
        out.reset();
        for (int i = 0; i < times; i++) client.tick();
        return out.toString();
    }

    @Test
    void textIsTrimmedAndShown() {
        assertEquals("[ZenteVo] Metin ayarlandi: merhaba dunya\n[ZenteVo] Baslatmak icin /spam start yaz.\n",
                type("/spam text   merhaba dunya  "));
    }

    @Test
    void tickSetsTheIntervalAndShowsSeconds() {
        // At 20 ticks a second, 40 / 20 gives the 2.00 seconds shown.
        assertEquals("[ZenteVo] Bekleme suresi 40 tick olarak ayarlandi (~2.00 saniye).\n", type("/spam tick 40"));
    }

    @Test
    void startSendsAfterAFullInterval() {
        type("/spam text merhaba", "/spam tick 5");
        assertEquals("[ZenteVo] Baslatildi! Her 5 tickte bir gonderilecek.\n", type("/spam start"));
        // With an interval of 5, start waits a whole interval: ticks 1 to 4 print nothing, the
        // fifth sends, and after that every fifth tick sends again.
        assertEquals("", tick(4));
        assertEquals("[chat] merhaba\n", tick(1));
        assertEquals("[chat] merhaba\n", tick(5));
    }

    @Test
    void stopEndsTheSendsAndStartWaitsAgain() {
        type("/spam text merhaba", "/spam tick 3", "/spam start");
        tick(2);
        assertEquals("[ZenteVo] Durduruldu.\n", type("/spam stop"));
        assertEquals("", tick(3));
        // Two ticks had passed before the stop, but the restart does not resume from them, so a
        // full 3 ticks pass before the next send.
        type("/spam start");
        assertEquals("", tick(2));
        assertEquals("[chat] merhaba\n", tick(1));
    }

    @Test
    void toggleSwitchesOnThenOff() {
        type("/spam text merhaba", "/spam tick 2");
        // The message for switching on by toggle leaves out the interval that start shows.
        assertEquals("[ZenteVo] Baslatildi!\n", type("/spam toggle"));
        tick(1);
        assertEquals("[ZenteVo] Durduruldu.\n", type("/spam toggle"));
        assertEquals("", tick(2));
        type("/spam toggle");
        assertEquals("", tick(1));
        assertEquals("[chat] merhaba\n", tick(1));
    }

    @Test
    void statusShowsStateTextAndInterval() {
        assertEquals("[ZenteVo] Durum: DURDU\n[ZenteVo] Metin: (ayarlanmadi)\n[ZenteVo] Aralik: 20 tick\n", type("/spam status"));
        type("/spam text merhaba", "/spam start");
        assertEquals("[ZenteVo] Durum: CALISIYOR\n[ZenteVo] Metin: merhaba\n[ZenteVo] Aralik: 20 tick\n", type("/spam status"));
    }

    @Test
    void slashTextIsSentAsCommandWithoutSlash() {
        type("/spam text /home", "/spam tick 1", "/spam start");
        // The leading slash makes the text a command, so it goes out through method_45730 as home
        // rather than as chat.
        assertEquals("[command] home\n", tick(1));
    }

    @Test
    void startAndToggleOnNeedTextButToggleOffDoesNot() {
        assertEquals(NO_TEXT, type("/spam start"));
        assertEquals(NO_TEXT, type("/spam toggle"));
        // Start was refused, so 40 ticks, twice the interval, send nothing.
        assertEquals("", tick(40));
        // Blank text set while running stops the sends, and switching off is still allowed
        type("/spam text merhaba", "/spam tick 1", "/spam start", "/spam text   ");
        assertEquals("", tick(3));
        assertEquals("[ZenteVo] Durduruldu.\n", type("/spam toggle"));
    }

    @Test
    void tickBelowOneIsRefusedAndIntervalKept() {
        // The refusal comes from the integer argument's minimum of 1 and is printed by chat's
        // catch through sendError, so the mod's command never runs and the interval stays at 20.
        assertEquals("[error] Integer must not be less than 1, found 0\n", type("/spam tick 0"));
        assertTrue(type("/spam status").contains("Aralik: 20 tick"));
    }

    @Test
    void noPlayerHoldsTheCountAtZero() {
        type("/spam text merhaba", "/spam tick 3", "/spam start");
        tick(2);
        client.field_1724 = null;
        // With no player, ticks are not counted and the 2 earlier ticks are lost, so after the
        // player returns a full 3 ticks pass before the send.
        assertEquals("", tick(5));
        client.field_1724 = new Object();
        assertEquals("", tick(2));
        assertEquals("[chat] merhaba\n", tick(1));
    }

    @Test
    void newTextOrIntervalRestartsTheWait() {
        type("/spam text merhaba", "/spam tick 3", "/spam start");
        tick(2);
        type("/spam text selam");
        // New text set after 2 of 3 ticks restarts the count, so 2 more ticks send nothing and the
        // third sends the new text.
        assertEquals("", tick(2));
        assertEquals("[chat] selam\n", tick(1));
        tick(2);
        // Setting the same interval again also restarts the count.
        type("/spam tick 3");
        assertEquals("", tick(2));
        assertEquals("[chat] selam\n", tick(1));
    }
}
