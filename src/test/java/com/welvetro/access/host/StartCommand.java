package com.welvetro.access.host;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The start command (README): runs the app from its launcher through the steps in the system
 * property steps (or the file it names), separated by ';' or new lines, and prints what each shows.
 * Left out of the plain test run by pom.xml.
 */
public class StartCommand extends HostedTest {

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "start;wait 3000");
        if (Files.isRegularFile(Path.of(steps))) {
            steps = Files.readString(Path.of(steps));
        }
        int n = 0;
        for (String step : steps.split("[;\n]")) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            System.out.println("[" + ++n + "] " + step);
            try {
                String said = run(step.split(" +", 3));
                if (said != null) {
                    System.out.println("  " + said);
                }
            } finally {
                System.out.print(host.dump());
                String png = host.screenshot();
                if (png != null) {
                    System.out.println("  png: " + png);
                }
            }
        }
    }

    private String run(String[] w) throws Exception {
        switch (w[0]) {
            case "start":
                host.launch();
                return null;
            case "wait":
                host.waitMs(Long.parseLong(w[1]));
                return null;
            case "key":
                host.key(w[1]);
                return null;
            case "click":
                host.click(w[1]);
                return null;
            case "type":
                host.type(w[1], w[2]);
                return null;
            case "approve":
                String[] rest = w[2].split(" +");
                return host.approve(w[1], rest[0], rest.length > 1 ? rest[1] : null);
            default:
                throw new IllegalArgumentException("unknown step " + w[0]
                        + " (steps: start, wait MS, key NAME, click ID, type ID TEXT, approve USER PASS [CODE])");
        }
    }
}
