// Stand-in for Minecraft's MutableComponent; toString shows click commands in «».
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;
    MutableComponent(String text) { this.text = text; }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Stores every format as a colour, while Minecraft's withStyle applies bold, italic and
     * similar formats as those styles.
     */
    public MutableComponent withStyle(ChatFormatting format) { return withStyle(s -> s.withColor(format)); }

    public MutableComponent withStyle(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(text);
        if (style.getClickEvent() instanceof ClickEvent.RunCommand run) out.append("«").append(run.command()).append("»");
        siblings.forEach(out::append);
        return out.toString();
    }
}
