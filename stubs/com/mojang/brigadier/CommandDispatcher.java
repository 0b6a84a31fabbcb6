// Stand-in for Brigadier's CommandDispatcher: parses one space-separated token at a time, then executes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();
    /**
     * Each call appends a new root, whereas Brigadier merges a root of the same name into the
     * existing one.
     */
    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        CommandContextBuilder<S> context = new CommandContextBuilder<>(source);
        List<ArgumentBuilder<S, ?>> options = roots;
        CommandSyntaxException error = null;
        while (reader.canRead() && error == null) {
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> match = null;
            // Literals are tried before arguments, as in Brigadier.
            for (ArgumentBuilder<S, ?> option : options.stream()
                    .sorted(Comparator.comparing(o -> !(o instanceof LiteralArgumentBuilder))).toList()) {
                if (!option.getRequirement().test(source)) continue;
                reader.setCursor(start);
                try {
                    if (option instanceof LiteralArgumentBuilder<?> literal) {
                        if (!reader.readUnquotedString().equals(literal.getLiteral())) continue;
                    } else {
                        RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) option;
                        context.withArgument(argument.getName(), argument.getType().parse(reader));
                    }
                    // The first option that matches wins and the parse never backtracks, unlike
                    // Brigadier, which tries each relevant child and keeps the best result.
                    match = option;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (match != null) {
                error = null;
                context.withCommand(match.getCommand());
                options = match.getArguments();
                if (reader.canRead()) reader.skip();
            } else if (error == null) {
                error = new CommandSyntaxException(UNKNOWN + ": " + command.substring(start));
            }
        }
        return new ParseResults<>(context, reader, error);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.exception != null) throw parse.exception;
        Command<S> command = parse.getContext().getCommand();
        if (command == null) throw new CommandSyntaxException(UNKNOWN + ": " + parse.getReader().getString());
        return command.run(parse.getContext().build());
    }
}
