/*
 * Stand-in for the root-shell library (com.topjohnwu.superuser), which no registry here serves;
 * the device's root shell is a device. Only the call that this app makes is here:
 * Shell.Sync.su prints each command that it is given, runs it with "sh -c" on this machine and
 * returns what it printed, line by line.
 */
package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Shell {

    public static class Sync {

        public static List<String> su(String... commands) {
            List<String> output = new ArrayList<>();
            for (String command : commands) {
                System.out.println("[su] " + command);
                try {
                    Process process = new ProcessBuilder("sh", "-c", command)
                            .redirectErrorStream(true).start();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            output.add(line);
                        }
                    }
                    process.waitFor();
                } catch (IOException e) {
                    output.add(e.toString());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return output;
        }
    }
}
