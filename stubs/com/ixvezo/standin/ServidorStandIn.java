/*
 * Stand-in server for everything the app asks over HTTP and can't reach here: the listing web
 * service (recursos.example/ixvezo), the two listing pages FutbolTele parses, the connectivity
 * check (www.google.com) and the Calendar v3 calls, with calendars and events kept in memory.
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort settings (usar()), and the
 * calendar client through calendar.rootUrl. The matches come from a data file whose days are
 * offsets from today, so the sample never goes stale.
 */
package com.ixvezo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Accepts loopback connections on a daemon thread and routes each request by path, then by Host,
 * to the in-memory calendar store, the listing service, the two pages or the connectivity check,
 * answering 404 for anything else. Calendars and events live only in the maps below and vanish
 * with the instance, and parar() clears the properties that usar() set.
 */
public class ServidorStandIn implements Runnable {

    private static final String[] DIAS_ESP = {"Domingo", "Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado"};
    private static final String[] MESES_ESP = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
            "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
    private static final String CALENDARIO = "/calendar/v3/";

    private final ServerSocket server;
    private final JsonArray datos;
    private boolean servicioCaido;
    private int errorCalendario;
    private int siguienteId = 1;
    /** Calendar id to its entry; each calendar's events by id. */
    private final Map<String, JsonObject> calendarios = new LinkedHashMap<String, JsonObject>();
    private final Map<String, Map<String, JsonObject>> eventos = new LinkedHashMap<String, Map<String, JsonObject>>();

    public ServidorStandIn(String ficheroDatos) throws IOException {
        datos = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(ficheroDatos)), StandardCharsets.UTF_8))
                .getAsJsonArray();
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread hilo = new Thread(this, "servidor-stand-in");
        hilo.setDaemon(true);
        hilo.start();
    }

    /** One request a connection, answered and closed. */
    public void run() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                atender(new DataInputStream(s.getInputStream()), s.getOutputStream());
            } catch (IOException e) {
                // closed by parar(), or a client that went away
            }
        }
    }

    /** Points this JVM's HTTP traffic and the calendar client at this server. */
    public ServidorStandIn usar() {
        int port = server.getLocalPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("calendar.rootUrl", "http://127.0.0.1:" + port + "/");
        return this;
    }

    public void parar() throws IOException {
        server.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("calendar.rootUrl");
    }

    /** While set, the listing web service answers 500, so the app falls back to the pages. */
    public void setServicioCaido(boolean caido) {
        servicioCaido = caido;
    }

    /** While not 0, every calendar call answers this error status; below 0, no answer at all. */
    public void setErrorCalendario(int codigo) {
        errorCalendario = codigo;
    }

    /** The stored events of every calendar, by id. */
    public synchronized Map<String, JsonObject> getEventos() {
        Map<String, JsonObject> res = new LinkedHashMap<String, JsonObject>();
        for (Map<String, JsonObject> e : eventos.values()) {
            res.putAll(e);
        }
        return res;
    }

    private synchronized void atender(DataInputStream in, OutputStream out) throws IOException {
        String[] linea = leerLinea(in).split(" ");
        String host = null;
        int largo = 0;
        boolean gzip = false;
        for (String h = leerLinea(in); !h.isEmpty(); h = leerLinea(in)) {
            String nombre = h.substring(0, h.indexOf(':')).trim().toLowerCase(Locale.ROOT);
            String valor = h.substring(h.indexOf(':') + 1).trim();
            if (nombre.equals("host")) {
                host = valor;
            } else if (nombre.equals("content-length")) {
                largo = Integer.parseInt(valor);
            } else if (nombre.equals("content-encoding")) {
                gzip = valor.equals("gzip");
            }
        }
        // Only a Content-Length body is read; a chunked request body, which a real server would
        // accept, arrives here as empty.
        byte[] cuerpo = new byte[largo];
        in.readFully(cuerpo);
        if (gzip) {
            cuerpo = new GZIPInputStream(new ByteArrayInputStream(cuerpo)).readAllBytes();
        }
        URI uri = URI.create(linea[1]);
        if (uri.getHost() != null) {
            host = uri.getHost();
        }
        Respuesta r = responder(linea[0], host, uri.getPath(), uri.getQuery(), new String(cuerpo, StandardCharsets.UTF_8));
        if (r == null) {
            return;
        }
        // Every answer closes the connection, unlike a real HTTP/1.1 server that can keep it
        // alive, and the reason phrase is always X whatever the status.
        String cabecera = "HTTP/1.1 " + r.codigo + " X\r\nConnection: close\r\nContent-Length: " + r.cuerpo.length
                + (r.tipo == null ? "" : "\r\nContent-Type: " + r.tipo) + "\r\n\r\n";
        out.write(cabecera.getBytes(StandardCharsets.ISO_8859_1));
        out.write(r.cuerpo);
        out.flush();
    }

    private static String leerLinea(DataInputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private Respuesta responder(String metodo, String host, String path, String query, String cuerpo) {
        if (path.startsWith(CALENDARIO)) {
            return calendario(metodo, path.substring(CALENDARIO.length()), cuerpo);
        } else if ("recursos.example".equals(host) && path.equals("/ixvezo")) {
            if (servicioCaido) {
                return new Respuesta(500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
            }
            return new Respuesta(200, "application/json; charset=UTF-8",
                    servicio("idioma=2".equals(query)).getBytes(StandardCharsets.UTF_8));
        } else if ("www.futbolenlatele.com".equals(host) && (path.equals("/") || path.equals("/index2.php"))) {
            return new Respuesta(200, "text/html; charset=ISO-8859-1", pagina(path.equals("/")).getBytes(StandardCharsets.ISO_8859_1));
        } else if ("www.google.com".equals(host)) {
            return new Respuesta(200, "text/html", "ok".getBytes(StandardCharsets.UTF_8));
        }
        return new Respuesta(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static class Respuesta {
        final int codigo;
        final String tipo;
        final byte[] cuerpo;

        Respuesta(int codigo, String tipo, byte[] cuerpo) {
            this.codigo = codigo;
            this.tipo = tipo;
            this.cuerpo = cuerpo;
        }
    }

    /** The web service's JSON list of days, each with its matches. */
    private String servicio(boolean ingles) {
        JsonArray res = new JsonArray();
        for (JsonElement e : datos) {
            JsonObject dia = new JsonObject();
            Calendar fecha = fecha(e.getAsJsonObject().get("dias").getAsInt());
            dia.addProperty("dia", ingles ? textoIngles(fecha) : textoEspanol(fecha));
            dia.add("partidos", e.getAsJsonObject().get("partidos"));
            res.add(dia);
        }
        return res.toString();
    }

    /**
     * A listing page in the shape FutbolTele reads: single-cell day rows and six-cell match rows,
     * each closed by an empty cell, between its start and end markers. The first page holds this
     * week's days, index2.php the rest.
     */
    private String pagina(boolean estaSemana) {
        StringBuilder sb = new StringBuilder("<html><head><title>Futbol en la tele</title></head><body></html>\n<table>\n");
        Calendar finSemana = fecha(0);
        while (finSemana.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            finSemana.add(Calendar.DATE, 1);
        }
        for (JsonElement e : datos) {
            Calendar fecha = fecha(e.getAsJsonObject().get("dias").getAsInt());
            if (!fecha.after(finSemana) != estaSemana) {
                continue;
            }
            sb.append("<tr><td class=\"dia\">").append(textoEspanol(fecha)).append("</td></tr>\n");
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("partidos")) {
                JsonObject o = p.getAsJsonObject();
                sb.append("<tr><td>").append(o.get("competicion").getAsString())
                        .append("</td><td>").append(o.get("equipo1").getAsString())
                        .append("</td><td>-</td><td>").append(o.get("equipo2").getAsString())
                        .append("</td><td>").append(o.get("canal").getAsString())
                        .append("</td><td>").append(o.get("hora").getAsString()).append("</td><td></td></tr>\n");
            }
        }
        return sb.append("</table><html></html>").toString();
    }

    private Respuesta calendario(String metodo, String ruta, String cuerpo) {
        String[] partes = ruta.split("/");
        if (errorCalendario < 0) {
            return null;
        } else if (errorCalendario != 0) {
            return error(errorCalendario);
        } else if (ruta.equals("users/me/calendarList") && metodo.equals("GET")) {
            JsonObject lista = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject c : calendarios.values()) {
                items.add(c);
            }
            lista.add("items", items);
            return json(200, lista);
        } else if (ruta.equals("calendars") && metodo.equals("POST")) {
            JsonObject c = JsonParser.parseString(cuerpo).getAsJsonObject();
            // One counter numbers calendars and events alike, so ids run "calendario1", "evento2"
            // and so on, not in the real service's id format.
            c.addProperty("id", "calendario" + siguienteId++);
            calendarios.put(c.get("id").getAsString(), c);
            eventos.put(c.get("id").getAsString(), new LinkedHashMap<String, JsonObject>());
            return json(200, c);
        } else if (partes.length < 3 || !partes[0].equals("calendars") || !partes[2].equals("events")
                || !eventos.containsKey(partes[1])) {
            return error(404);
        }
        Map<String, JsonObject> delCalendario = eventos.get(partes[1]);
        if (partes.length == 3 && metodo.equals("POST")) {
            JsonObject e = JsonParser.parseString(cuerpo).getAsJsonObject();
            e.addProperty("id", "evento" + siguienteId++);
            delCalendario.put(e.get("id").getAsString(), e);
            return json(200, e);
        } else if (partes.length != 4 || !delCalendario.containsKey(partes[3])) {
            return error(404);
        } else if (metodo.equals("GET")) {
            return json(200, delCalendario.get(partes[3]));
        } else if (metodo.equals("PUT")) {
            JsonObject e = JsonParser.parseString(cuerpo).getAsJsonObject();
            e.addProperty("id", partes[3]);
            delCalendario.put(partes[3], e);
            return json(200, e);
        } else if (metodo.equals("DELETE")) {
            delCalendario.remove(partes[3]);
            return new Respuesta(204, null, new byte[0]);
        }
        return error(405);
    }

    private static Respuesta json(int codigo, JsonObject o) {
        return new Respuesta(codigo, "application/json; charset=UTF-8", new Gson().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** A Google JSON error body, as GoogleJsonResponseException parses it. */
    private static Respuesta error(int codigo) {
        JsonObject detalle = new JsonObject();
        detalle.addProperty("code", codigo);
        detalle.addProperty("message", codigo == 404 ? "Not Found" : "Error " + codigo);
        JsonObject o = new JsonObject();
        o.add("error", detalle);
        return json(codigo, o);
    }

    private static Calendar fecha(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dias);
        return c;
    }

    /** "Miércoles 16 Diciembre" */
    static String textoEspanol(Calendar c) {
        return DIAS_ESP[c.get(Calendar.DAY_OF_WEEK) - 1] + " " + c.get(Calendar.DAY_OF_MONTH) + " "
                + MESES_ESP[c.get(Calendar.MONTH)];
    }

    /** "Wednesday 16th December" */
    static String textoIngles(Calendar c) {
        int d = c.get(Calendar.DAY_OF_MONTH);
        String sufijo = d % 10 == 1 && d != 11 ? "st" : d % 10 == 2 && d != 12 ? "nd" : d % 10 == 3 && d != 13 ? "rd" : "th";
        return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH) + " " + d + sufijo + " "
                + c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
    }
}
