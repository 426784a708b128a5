// Stand-in for Minecraft's connection to the server (class_634): prints each line it would send.
package net.minecraft;

public class class_634 {

    public void method_45729(String message) {
        System.out.println("[chat] " + message);
    }

    // Commands are sent without their slash
    public void method_45730(String command) {
        System.out.println("[command] " + command);
    }
}
