/*
 * Runs a script of host steps as a single test: the script comes from the steps property or the
 * file it names, loses its comments, is split into steps, and each step goes to a HostedTest host
 * action. After every step, whether it returned or threw, the host's dump and any screenshot path
 * are printed, so the output shows what each step left on the screen.
 */
package com.welvetro.access.host;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The start command (README): runs the app from its launcher through the steps in the system
 * property steps (or the file it names), separated by ';' or new lines (' #' starts a comment), and
 * prints what each shows.
 * Left out of the plain test run by pom.xml.
 */
public class StartCommand extends HostedTest {

    /** -Dfiretv=true: the box is a Fire TV (push through ADM, the VSK agent). */
    @Override
    protected boolean fireTv() {
        // Boolean.getBoolean reads the system property; absent, or anything but true in any case,
        // gives false.
        return Boolean.getBoolean("firetv");
    }

    @Test
    public void run() throws Exception {
        // With no property the run only launches and waits three seconds.
        String steps = System.getProperty("steps", "start;wait 3000");
        // A value naming an existing regular file is read as the script; any other value is the
        // script itself.
        if (Files.isRegularFile(Path.of(steps))) {
            steps = Files.readString(Path.of(steps));
        }
        int n = 0;
        // a comment runs to the end of its line, ';' in it included
        for (String step : steps.replaceAll("(?m)(^|[ \t])#.*", "").split("[;\n]")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("[" + ++n + "] " + step);
            try {
                // The first word is the command, and everything after the first run of spaces is
                // its argument; a bare command gets an empty argument.
                String[] words = step.split(" +", 2);
                String said = run(words[0], words.length > 1 ? words[1] : "");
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

    private String run(String command, String arg) throws Exception {
        // Split in two for steps that take an id then free text: for type, the second word onward
        // is the text.
        String[] args = arg.split(" +", 2);
        switch (command) {
            case "start":
                host.launch();
                return null;
            case "wait":
                // A non-numeric wait throws NumberFormatException and ends the run.
                host.waitMs(Long.parseLong(arg));
                return null;
            case "key":
                host.key(arg);
                return null;
            case "click":
                host.click(arg);
                return null;
            case "type":
                host.type(args[0], args[1]);
                return null;
            case "install":
                host.install(arg);
                return null;
            case "approve":
                String[] account = arg.split(" +");
                // User and password are required and a third word is passed as the code; fewer
                // than two words throws.
                return host.approve(account[0], account[1], account.length > 2 ? account[2] : null);
            case "home":
                host.home();
                return null;
            case "network":
                host.network(arg.equals("on"));
                return null;
            case "timezone":
                host.timezone(arg);
                return null;
            case "admin":
                return host.admin(args[0], args.length > 1 ? args[1] : "");
            case "later":
                return "the app's background checks due later ran now: "
                        + host.runDelayed(com.welvetro.access.comman.BackgroundServices.scheduler);
            case "db":
                return host.database();
            case "link":
                // the system guide (or another app) opens the app's link, e.g. a channel's yondoo://live/<epg_map_id>
                android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(arg)).setPackage(host.app.getPackageName());
                // Finds which activity of this package handles the VIEW intent and opens it by
                // class; with no match resolveActivity gives null and the step fails.
                host.open(view.setClassName(host.app, host.app.getPackageManager().resolveActivity(view, 0).activityInfo.name));
                return null;
            case "kill":
                host.kill();
                return null;
            case "push":
                return FireTv.push(host.app, arg);
            case "alexa":
                return FireTv.voiceSearch(host.app, arg);
            default:
                // Any other word ends the run; the message lists the known steps and their
                // arguments.
                throw new IllegalArgumentException("unknown step " + command
                        + " (steps: start, wait MS, key NAME, click ID|TEXT, type ID TEXT, install PACKAGE, approve USER PASS [CODE], home, network on|off, timezone ZONE, admin PATH [FORM], later, db, push JSON|FILE, alexa TEXT, link URI, kill)");
        }
    }
}
