package com.example.marswaterfall;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MarsWaterfallPluginIT {

    // The stand-in proxy loads the jar and knows only mars-121, so each branch of the command shows.
    @Test
    void proxyLoadsThePluginAndRunsMarsproxy() throws Exception {
        // With mars-121 the only known backend, 1.21 connects, the bare command reports mars-1261
        // missing, and 1.20 gets usage.
        Process proxy = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "stubs/StandInProxy.java", "mars-121").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (var in = proxy.getOutputStream()) {
            // The last line lacks a slash, so the console sends it.
            in.write("/marsproxy 1.21\n/marsproxy\n/marsproxy 1.20\nmarsproxy 1.21\n".getBytes(UTF_8));
        }
        assertEquals("""
                Player connect: mars-121
                Player sendMessage: §aSending you to mars-121.
                Player sendMessage: §cBackend server not found: mars-1261
                Player sendMessage: §eUsage: /marsproxy <1.21|1.26.1>
                Console sendMessage: §cThis command can only be used by a player.
                """, new String(proxy.getInputStream().readAllBytes(), UTF_8));
    }
}
