// Stand-in for the app's backend (stubs/server), part of its replacement: the cloud PCs' data (plans, queues, running PCs, exchange codes).
package com.brivofen.tuleyou.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The cloud PCs of the replacement backend (phone/box entry): each user's plans, the queue per
 * machine type, the running machine of each user and the exchange codes. A started machine is a
 * gaming PC at 127.0.0.1 on a port opened here (a listening socket that answers the app's probe);
 * turning it off closes the port. Test code reads and changes this through the methods.
 */
public class Machines {
    /** A plan (order) the user bought: one machine type until endTime. */
    public static class Plan {
        public String id;
        public String userId;
        public String goodsId;
        public String gpuName;
        public String gpuType;
        public String productName;
        public int type;
        public String check;
        public long endMillis;
        public long startMillis;
        /** The exchange code the plan was redeemed with (null when bought). */
        public String code;
    }

    /** A machine running for a user, and the PC it is. */
    public static class Running {
        public Plan plan;
        public long startMillis;
        public String vmName;
        public String pin;
        public int resets;
        /** /app/turnOn calls that reached this running machine. */
        public int turnOns;
        ServerSocket pc;

        public int port() {
            return pc.getLocalPort();
        }
    }

    /** userId -> plans. */
    public final Map<String, List<Plan>> plans = new LinkedHashMap<>();
    /** machine type -> userIds waiting, the first is served first. */
    public final Map<Integer, List<String>> queues = new LinkedHashMap<>();
    /** userId -> machine. */
    public final Map<String, Running> running = new LinkedHashMap<>();
    /** Players who already wait in a queue when it opens (their ids "p1".."pn"), for every machine type. */
    public int ahead;
    /** exchange code -> plan it gives (template: type, names, days in endMillis); used codes are removed. */
    public final Map<String, Plan> codes = new LinkedHashMap<>();
    private int nextId = 1;

    public Machines() {
        reset();
    }

    /** Back to the seed: user 10001 holds a 30-day plan of type 2; code "PC-30DAYS" gives one of type 6; nobody waits. */
    public synchronized void reset() {
        for (Running r : running.values()) close(r);
        plans.clear();
        queues.clear();
        ahead = 0;
        running.clear();
        codes.clear();
        addPlan("10001", 2, "sunshine", 30);
        Plan code = plan(null, 6, "sunshine", 30);
        codes.put("PC-30DAYS", code);
    }

    private Plan plan(String userId, int type, String check, int days) {
        Plan p = new Plan();
        p.id = String.valueOf(nextId++);
        p.userId = userId;
        p.type = type;
        p.goodsId = "g" + type;
        p.gpuName = type == 6 ? "RTX 4060" : "RTX 3060";
        p.gpuType = type == 6 ? "A" : "B";
        p.productName = "云电脑月卡";
        p.check = check;
        p.endMillis = days * 86_400_000L;
        return p;
    }

    /** Gives the user a plan of this type for so many days (days < 0: already expired). */
    public synchronized Plan addPlan(String userId, int type, String check, int days) {
        Plan p = plan(userId, type, check, days);
        p.startMillis = System.currentTimeMillis();
        p.endMillis += p.startMillis;
        plans.computeIfAbsent(userId, u -> new ArrayList<>()).add(p);
        return p;
    }

    public synchronized List<Plan> plansOf(String userId) {
        return plans.computeIfAbsent(userId, u -> new ArrayList<>());
    }

    public synchronized List<String> queue(int type) {
        return queues.computeIfAbsent(type, t -> {
            List<String> players = new ArrayList<>();
            for (int i = 1; i <= ahead; i++) players.add("p" + i);
            return players;
        });
    }

    /** Starts the plan's machine: its PC listens on a free port of 127.0.0.1. */
    public synchronized Running start(Plan plan) {
        Running r = running.get(plan.userId);
        if (r != null) return r;
        r = new Running();
        r.plan = plan;
        r.startMillis = System.currentTimeMillis();
        r.vmName = "vm-" + plan.userId + "-" + plan.type;
        try {
            r.pc = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ServerSocket pc = r.pc;
        Thread answer = new Thread(() -> {
            while (!pc.isClosed()) {
                try (Socket s = pc.accept()) {
                    s.getOutputStream().flush();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "pc-" + r.vmName);
        answer.setDaemon(true);
        answer.start();
        running.put(plan.userId, r);
        StubServer.log("machine " + r.vmName + " on 127.0.0.1:" + r.port());
        return r;
    }

    public synchronized Running runningOf(String userId) {
        return running.get(userId);
    }

    /** Shuts the user's machine down (its port closes); false when none runs. */
    public synchronized boolean stop(String userId) {
        Running r = running.remove(userId);
        if (r == null) return false;
        close(r);
        return true;
    }

    private static void close(Running r) {
        try {
            r.pc.close();
        } catch (IOException e) {
            // already closed
        }
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** "N天N时N分" left until the time, or "0天0时0分". */
    static String left(long endMillis) {
        long m = Math.max(0, endMillis - System.currentTimeMillis()) / 60_000;
        return m / 1440 + "天" + m % 1440 / 60 + "时" + m % 60 + "分";
    }

    /** "N时N分" since the time. */
    static String since(long startMillis) {
        long m = Math.max(0, System.currentTimeMillis() - startMillis) / 60_000;
        return m / 60 + "时" + m % 60 + "分";
    }
}
