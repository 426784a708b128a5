// Stand-in for Brigadier's ArgumentType: turns the typed word into the argument's value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Brigadier's parse reads a StringReader, not a String.
     */
    T parse(String text) throws CommandSyntaxException;

    // A greedy type is given the rest of the line rather than one word
    default boolean greedy() {
        return false;
    }
}
