/*
 * Stand-in for the two web services that GetArguments posts to and that can't be had here: the
 * standings service (/datadroid/betdroid/rqsInfo.php) and the live service (/livescore/index.php).
 * A small replacement on the JDK's own HTTP server that computes its answers from the made-up
 * match data files in stubs/data. The app's URLs stay; stubs/hosts points their host names here.
 * Start by hand: java -cp target/classes stubserver.StubServer [port, 80] [data folder, stubs/data]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One team's record: home (in) and away (out) figures, as the standings service gives them. */
    private static class Team {
        final String name;
        String girone;
        String eliminazione;
        // played, won, drawn, lost, goals for, goals against, points
        final int[] in = new int[7];
        final int[] out = new int[7];

        Team(String name) {
            this.name = name;
        }

        static void play(int[] side, int scored, int conceded) {
            side[0]++;
            side[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
            side[4] += scored;
            side[5] += conceded;
            side[6] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
        }

        int points() {
            return in[6] + out[6];
        }

        int goalDifference() {
            return in[4] + out[4] - in[5] - out[5];
        }
    }

    private static final String[] FIELDS = {"Partite", "Vinte", "Nulle", "Perse", "GoalFatti", "GoalSub", "Punti"};

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/datadroid/betdroid/rqsInfo.php",
                exchange -> answer(exchange, standings(data, formField(exchange, "idtable"))));
        server.createContext("/livescore/index.php", exchange -> answer(exchange, live(data)));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80, new File(args.length > 1 ? args[1] : "stubs/data"));
    }

    /** The app sends its form as ISO-8859-1 and reads the answer the same way. */
    private static String formField(HttpExchange exchange, String name) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.ISO_8859_1).equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=ISO-8859-1");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Data lines without comments, split on ';'. */
    private static List<String[]> lines(File file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    rows.add(line.split(";", -1));
                }
            }
        }
        return rows;
    }

    /**
     * Each team's standing, from the match results of the championship's data file, in standings
     * order: points, then goal difference, then goals scored. A championship with no file answers
     * an empty array.
     */
    static String standings(File data, String table) throws IOException {
        if (table == null || !table.matches("[A-Za-z0-9]+")) {
            return "[]";
        }
        Map<String, Team> teams = new LinkedHashMap<>();
        for (String[] row : lines(new File(data, table + ".txt"))) {
            if (row[0].equals("team")) {
                Team team = teams.computeIfAbsent(row[1], Team::new);
                team.girone = row[2];
                team.eliminazione = row[3];
            } else {
                int home = Integer.parseInt(row[2].trim());
                int away = Integer.parseInt(row[3].trim());
                Team.play(teams.computeIfAbsent(row[0], Team::new).in, home, away);
                Team.play(teams.computeIfAbsent(row[1], Team::new).out, away, home);
            }
        }
        List<Team> order = new ArrayList<>(teams.values());
        List<Team> ids = new ArrayList<>(order);
        order.sort(Comparator.comparingInt(Team::points).thenComparingInt(Team::goalDifference)
                .thenComparingInt(t -> t.in[4] + t.out[4]).reversed());
        StringBuilder json = new StringBuilder("[");
        for (Team team : order) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(ids.indexOf(team) + 1)
                    .append(",\"squadra\":").append(quote(team.name));
            for (int i = 0; i < FIELDS.length; i++) {
                json.append(",\"in").append(FIELDS[i]).append("\":").append(team.in[i]);
                json.append(",\"out").append(FIELDS[i]).append("\":").append(team.out[i]);
            }
            json.append(",\"puntiTotali\":").append(team.points());
            if (team.girone != null) {
                json.append(",\"girone\":").append(quote(team.girone))
                        .append(",\"eliminazione\":").append(Integer.parseInt(team.eliminazione.trim()));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    /**
     * The matches in play, from live.txt: each score tallied from its goals. No match in play
     * answers success false.
     */
    static String live(File data) throws IOException {
        StringBuilder home = new StringBuilder();
        StringBuilder away = new StringBuilder();
        StringBuilder scores = new StringBuilder();
        StringBuilder minutes = new StringBuilder();
        for (String[] row : lines(new File(data, "live.txt"))) {
            int homeGoals = 0;
            int awayGoals = 0;
            for (String goal : row[3].split(",")) {
                homeGoals += goal.trim().equals("H") ? 1 : 0;
                awayGoals += goal.trim().equals("A") ? 1 : 0;
            }
            String sep = home.length() > 0 ? "," : "";
            home.append(sep).append(quote(row[0]));
            away.append(sep).append(quote(row[1]));
            scores.append(sep).append(quote(homeGoals + " - " + awayGoals));
            minutes.append(sep).append(quote(row[2].trim() + "'"));
        }
        if (home.length() == 0) {
            return "{\"success\":false}";
        }
        return "{\"success\":true,\"squadraA\":[" + home + "],\"squadraB\":[" + away + "],\"risultati\":["
                + scores + "],\"minuti\":[" + minutes + "]}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
