/*
 * Adds a proxy command, marsproxy, that moves the player who runs it to one of two named backend
 * servers. onEnable registers the command once. Each run checks that the sender is a player, maps
 * the first argument to a backend name, looks that server up in the proxy's configuration and
 * connects the player, replying with a colored message at every exit.
 */
package com.example.marswaterfall;

import java.util.Locale;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;

public final class MarsWaterfallPlugin extends Plugin {

    /**
     * These names must match server entries in the proxy configuration, or the command replies
     * that the backend was not found.
     */
    private static final String TARGET_121 = "mars-121";
    private static final String TARGET_1261 = "mars-1261";

    @Override
    public void onEnable() {
        getProxy().getPluginManager().registerCommand(this, new MarsProxyCommand());
        getLogger().info("MarsWaterfall loaded");
    }

    private static final class MarsProxyCommand extends Command {
        private MarsProxyCommand() {
            super("marsproxy");
        }

        @Override
        public void execute(CommandSender sender, String[] args) {
            if (!(sender instanceof ProxiedPlayer)) {
                sender.sendMessage(new TextComponent(ChatColor.RED + "This command can only be used by a player."));
                return;
            }

            ProxiedPlayer player = (ProxiedPlayer) sender;
            // With no argument the default is "1261", so a bare /marsproxy goes to mars-1261;
            // arguments after the first are ignored.
            String requestedVersion = args.length == 0 ? "1261" : args[0].toLowerCase(Locale.ROOT);
            String targetName;
            switch (requestedVersion) {
                case "121":
                case "1.21":
                    targetName = TARGET_121;
                    break;
                case "1261":
                case "1.26.1":
                case "26.1":
                    targetName = TARGET_1261;
                    break;
                // Any other value, such as "1.20", leaves targetName null and gets the usage
                // reply.
                default:
                    targetName = null;
                    break;
            }

            if (targetName == null) {
                player.sendMessage(new TextComponent(ChatColor.YELLOW + "Usage: /marsproxy <1.21|1.26.1>"));
                return;
            }

            ServerInfo target = ProxyServer.getInstance().getServerInfo(targetName);
            if (target == null) {
                player.sendMessage(new TextComponent(ChatColor.RED + "Backend server not found: " + targetName));
                return;
            }

            // The success message is sent right after connect is requested, so it does not confirm
            // that the switch completed.
            player.connect(target);
            player.sendMessage(new TextComponent(ChatColor.GREEN + "Sending you to " + targetName + "."));
        }
    }
}
