// Stand-in for Minecraft's text formatting (class_124): the colours the mod uses, which the console does not show.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1075, field_1080
}
