// A stand-in for the Waterfall / BungeeCord proxy, which no registry serves: it loads the jar in target/ and runs each
// input line as a command, the player's after a leading /. Its arguments name the only backend servers it knows.

import static org.mockito.Mockito.*;

import java.io.File;
import java.util.Scanner;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import org.mockito.stubbing.Answer;

class StandInProxy {

    public static void main(String[] args) {
        ProxyServer proxy = mock(ProxyServer.class);
        when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
        when(proxy.getConfig()).thenReturn(mock(ProxyConfig.class));
        PluginManager plugins = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(plugins);
        for (String name : args) {
            doReturn(mock(ServerInfo.class, name)).when(proxy).getServerInfo(name);
        }
        ProxyServer.setInstance(proxy);
        plugins.detectPlugins(new File("target"));
        plugins.loadPlugins();
        plugins.enablePlugins();

        // Permission checks on both senders answer false here, even the console's, which in the
        // real proxy holds every permission.
        CommandSender player = mock(ProxiedPlayer.class, printer("Player"));
        CommandSender console = mock(CommandSender.class, printer("Console"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            boolean typedByPlayer = line.startsWith("/");
            plugins.dispatchCommand(typedByPlayer ? player : console, line.substring(typedByPlayer ? 1 : 0));
        }
    }

    // Every call on a sender prints one line, with messages as plain text.
    private static Answer<Object> printer(String sender) {
        return call -> {
            String text = "";
            for (Object argument : call.getArguments()) {
                text += " " + (argument instanceof BaseComponent c ? c.toPlainText() : argument);
            }
            System.out.println(sender + " " + call.getMethod().getName() + ":" + text);
            return RETURNS_DEFAULTS.answer(call);
        };
    }
}
