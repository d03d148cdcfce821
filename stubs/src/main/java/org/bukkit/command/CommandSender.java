// Stand-in for Bukkit's CommandSender; as itself, the console. What it is sent is printed.
package org.bukkit.command;

public class CommandSender {
    private final String name;

    public CommandSender(String name) { this.name = name; }

    public boolean hasPermission(String permission) { return true; }

    public void sendMessage(String message) { show("message " + message); }

    protected void show(String what) { System.out.println(name + " <- " + what); }
}
