// Stand-in for Minecraft's Component: literal or translatable text, resolved as the client does.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public class Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    /** literal */
    public static Component m_237113_(String text) { return new Component(text, false, new Object[0]); }

    /** translatable */
    public static Component m_237115_(String key) { return new Component(key, true, new Object[0]); }

    /** translatable with arguments */
    public static Component m_237110_(String key, Object... args) { return new Component(key, true, args); }

    /** The key of a translatable component, or the text of a literal one. */
    public String getKey() { return text; }

    /** The text: a translatable key resolved through the lang files with its arguments, else the key. */
    public String getString() {
        if (!translatable) return text;
        String pattern = Language.getInstance().get(text);
        if (pattern == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(pattern, shown);
    }

    @Override
    public String toString() { return getString(); }
}
