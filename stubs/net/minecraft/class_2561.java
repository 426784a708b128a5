// Stand-in for Minecraft's chat text (class_2561): plain text, since the console shows no formatting.
package net.minecraft;

public class class_2561 {

    private String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 formatting) {
        // The formatting is ignored here, where Minecraft applies it to the text's style.
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        text += sibling.text;
        return this;
    }

    public String getString() {
        return text;
    }
}
