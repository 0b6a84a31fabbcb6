// Stand-in for Brigadier's ParseResults.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    private final CommandContextBuilder<S> context;
    private final StringReader reader;
    /**
     * One error, where Brigadier keeps a map of exceptions by command node.
     */
    final CommandSyntaxException exception;

    ParseResults(CommandContextBuilder<S> context, StringReader reader, CommandSyntaxException exception) {
        this.context = context;
        this.reader = reader;
        this.exception = exception;
    }

    public CommandContextBuilder<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
}
