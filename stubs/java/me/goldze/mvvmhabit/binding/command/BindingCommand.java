// Stand-in for MVVMHabit (me.goldze.mvvmhabit) BindingCommand: a click command bound from layouts.
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) execute.call();
    }
}
