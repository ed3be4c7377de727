package com.dortania.newcore.binding.command;

/**
 * A command a view model hands to a bound view: the view runs it on click.
 */
public class ReplyCommand {

    private final Runnable execute;

    public ReplyCommand(Runnable execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.run();
        }
    }
}
