/*
 * Back-end replacement for the app's portal, dashboard and telemed hosts, the web sign-in page and
 * the SignalR hub, which cannot be had here. One HTTPS server on this machine serves them all (the
 * paths do not collide); its state lives in memory, starts from stubs/server/seed.json and grows
 * through the app's own calls and the /admin routes (data the app never creates: patients
 * arriving, appointments, check-ins).
 *
 * Run: mvn -B test-compile exec:java (the pom names this class; see the README).
 * Tests start it in-process with StubBackend.start().
 */
package com.lornevan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StubBackend extends Dispatcher {
  /**
   * The host names of every environment in the app's Environment.java; stubs/server/hosts points
   * them at this machine.
   */
  static final String[] HOSTS = {
      "www.medsite.example", "dashboard.medsite.example", "virtualconsultation.medsite.example",
      "qa-release.medsite.example", "dashboard-qa-release.medsite.example", "virtualconsultation-qar.medsite.example",
      "qa-hotfix.medsite.example", "dashboard-qa-hotfix.medsite.example", "virtualconsultation-qah.medsite.example",
      "telemed-dev.medsite.example", "dashboard-telemed-dev.medsite.example",
      "development.medsite.example", "dashboard-development.medsite.example",
      "checkin-development.medsite.example", "dashboard-checkin-development.medsite.example",
      "test.medsite.example", "dashboard-test.medsite.example", "virtualconsultation-test.medsite.example",
      "demo.medsite.example", "dashboard-demo.medsite.example",
      "patientaccess.medsite.example", "dashboard-patientaccess.medsite.example",
      "apis-dev.medsite.example"};
  /** The port of the development environments' telemed host (apis-dev.medsite.example:8500). */
  private static final int DEV_PORT = 8500;
  private static final char RS = '\u001e';
  private static final Gson GSON = new Gson();
  private static StubBackend running;

  private final MockWebServer server = new MockWebServer();
  private final MockWebServer devServer = new MockWebServer();
  private final JsonObject seed;
  private final Map<String, JsonObject> tokens = new HashMap<>();
  private final Map<String, JsonObject> devices = new HashMap<>();
  private final Map<String, JsonObject> notificationSettings = new HashMap<>();
  private final Map<String, List<String>> activeProviders = new HashMap<>();
  private final Map<String, JsonObject> videoRooms = new HashMap<>();
  private final List<JsonObject> patientInvites = new CopyOnWriteArrayList<>();
  private final List<Hub> hubs = new CopyOnWriteArrayList<>();
  private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "hub-pings");
    t.setDaemon(true);
    return t;
  });
  private final SecureRandom random = new SecureRandom();

  private StubBackend(JsonObject seed) {
    this.seed = seed;
  }

  /** Starts the server once per process on port 443 and returns it. */
  public static synchronized StubBackend start() throws Exception {
    if (running == null) {
      File seedFile = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
      try (InputStreamReader in = new InputStreamReader(new java.io.FileInputStream(seedFile), StandardCharsets.UTF_8)) {
        running = new StubBackend(JsonParser.parseReader(in).getAsJsonObject());
      }
      running.listen(Integer.getInteger("stub.port", 443));
    }
    return running;
  }

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("Back-end replacement listening on https://" + HOSTS[0] + " (port " + Integer.getInteger("stub.port", 443) + ", and " + DEV_PORT + ")");
    Thread.currentThread().join();
  }

  private void listen(int port) throws Exception {
    HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
    HeldCertificate.Builder leaf = new HeldCertificate.Builder().signedBy(root);
    for (String host : HOSTS) leaf.addSubjectAlternativeName(host);
    HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
        .heldCertificate(leaf.build(), root.certificate()).build();
    for (MockWebServer each : new MockWebServer[] {server, devServer}) {
      each.useHttps(serverCerts.sslSocketFactory(), false);
      each.setDispatcher(this);
    }
    server.start(InetAddress.getByName("localhost"), port);
    devServer.start(InetAddress.getByName("localhost"), DEV_PORT);
    // The JVM's trust store (javax.net.ssl.trustStore, set by the pom) gets this run's root.
    String trustStore = System.getProperty("javax.net.ssl.trustStore");
    if (trustStore != null) {
      KeyStore ks = KeyStore.getInstance("PKCS12");
      ks.load(null, null);
      ks.setCertificateEntry("stub-root", root.certificate());
      try (FileOutputStream out = new FileOutputStream(trustStore)) {
        ks.store(out, System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray());
      }
    }
    pinger.scheduleAtFixedRate(() -> hubs.forEach(h -> h.send("{\"type\":6}")), 10, 10, TimeUnit.SECONDS);
  }

  // ------------------------------------------------------------------------------------ routing

  @Override
  public synchronized MockResponse dispatch(RecordedRequest request) {
    try {
      HttpUrl url = request.getRequestUrl();
      String path = url.encodedPath();
      String method = request.getMethod();
      String body = request.getBody().readUtf8();
      if (path.startsWith("/admin/")) return admin(path.substring(7), parse(body));
      if (path.equals("/dashboard") || path.startsWith("/dashboard/")) return web(method, path, body);
      if (path.startsWith("/telemedicine/hub/VirtualAppointment")) return hub(request, path);
      if (path.startsWith("/telemedicine/api/")) {
        return telemed(method, path.substring("/telemedicine/api/".length()), url, request, body);
      }
      if (path.startsWith("/api/dashboard/")) return portal(method, path.substring(15), url, request, body);
      if (path.startsWith("/api/")) return dashboard(method, path.substring(5), url, request, body);
      return status(404);
    } catch (Exception e) {
      e.printStackTrace();
      return status(500).setBody(String.valueOf(e));
    }
  }

  // ------------------------------------------------------------------------------------ web sign-in

  private MockResponse web(String method, String path, String body) throws Exception {
    if (method.equals("POST") && path.equals("/dashboard")) {
      Map<String, String> form = form(body);
      JsonObject user = find(seed.getAsJsonArray("users"), "userName", form.get("UserName"));
      if (user == null || !user.get("password").getAsString().equals(form.get("Password"))) {
        return loginPage("The user name or password is incorrect.");
      }
      String pt = issue("portal", user, null);
      String dt = issue("dashboard", user, null);
      // Signing in sets two cookies named after the user id with its hyphens removed, one holding
      // a portal token and one a dashboard token. The redirect to /dashboard/home only renders a
      // fixed page, and neither the cookies nor any token is checked there.
      return status(302).setHeader("Location", "/dashboard/home")
          .addHeader("Set-Cookie", "portalsession_" + user.get("id").getAsString().replace("-", "") + "=" + pt + "; Path=/")
          .addHeader("Set-Cookie", "session_" + user.get("id").getAsString().replace("-", "") + "=" + dt + "; Path=/");
    }
    if (path.equals("/dashboard/home")) return html("<html><body><div id='textual-content'>Signed in</div></body></html>");
    return loginPage(null);
  }

  private MockResponse loginPage(String error) {
    return html("<html><body><div id='textual-content'><form method='post' action='/dashboard'>"
        + (error == null ? "" : "<p class='error'>" + error + "</p>")
        + "<input id='UserName' name='UserName'/><input id='Password' name='Password' type='password'/>"
        + "<button class='btn-custom'>Cancel</button><button class='btn-custom' type='submit'>Sign in</button>"
        + "</form></div></body></html>");
  }

  // ------------------------------------------------------------------------------------ portal

  private MockResponse portal(String method, String path, HttpUrl url, RecordedRequest request, String body) throws Exception {
    if (path.equals("MobileDeviceRegistry")) {
      String deviceId = url.queryParameter("deviceId");
      if (method.equals("GET")) return authenticateDevice(deviceId);
      JsonObject user = user(request, "portal");
      if (user == null) return status(401);
      if (method.equals("POST")) {
        JsonObject device = new JsonObject();
        device.addProperty("userId", user.get("id").getAsString());
        device.addProperty("deviceName", url.queryParameter("deviceName"));
        device.addProperty("publicKey", parse(body).getAsString().replace(" ", ""));
        devices.put(deviceId, device);
        return status(200);
      }
      if (method.equals("DELETE")) return status(devices.remove(deviceId) == null ? 404 : 200);
    }
    if (path.equals("VirtualVisitAuthToken")) {
      JsonObject user = user(request, "portal");
      if (user == null) return status(401);
      return json(new JsonPrimitive(issue("telemed", user, url.queryParameter("organizationId"))));
    }
    return status(404);
  }

  /** Fresh tokens for the device's user, each AES-CBC encrypted; key and IV RSA-encrypted. */
  private MockResponse authenticateDevice(String deviceId) throws Exception {
    JsonObject device = devices.get(deviceId);
    if (device == null) return status(404).setBody("Unknown device");
    JsonObject user = find(seed.getAsJsonArray("users"), "id", device.get("userId").getAsString());
    PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
        new X509EncodedKeySpec(Base64.getMimeDecoder().decode(device.get("publicKey").getAsString())));
    JsonObject response = new JsonObject();
    response.add("PortalDeviceToken", encryptToken(issue("portal", user, null), key));
    response.add("DashboardDeviceToken", encryptToken(issue("dashboard", user, null), key));
    return json(response);
  }

  private JsonObject encryptToken(String token, PublicKey key) throws Exception {
    byte[] aesKey = new byte[32];
    byte[] iv = new byte[16];
    random.nextBytes(aesKey);
    random.nextBytes(iv);
    Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
    aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    JsonObject encrypted = new JsonObject();
    rsa.init(Cipher.ENCRYPT_MODE, key);
    encrypted.addProperty("EncryptedSymmetricKey", Base64.getEncoder().encodeToString(rsa.doFinal(aesKey)));
    rsa.init(Cipher.ENCRYPT_MODE, key);
    encrypted.addProperty("EncryptedIV", Base64.getEncoder().encodeToString(rsa.doFinal(iv)));
    encrypted.addProperty("EncryptedAuthToken", Base64.getEncoder().encodeToString(aes.doFinal(token.getBytes(StandardCharsets.UTF_8))));
    return encrypted;
  }

  // ------------------------------------------------------------------------------------ dashboard

  private MockResponse dashboard(String method, String path, HttpUrl url, RecordedRequest request, String body) {
    JsonObject user = user(request, "dashboard");
    if (user == null) return status(401);
    switch (path) {
      case "organizations": {
        // Pages of two top organisations, chained with NextPageToken.
        List<JsonElement> orgs = new ArrayList<>();
        for (JsonElement o : seed.getAsJsonArray("organizations")) {
          if (contains(user.getAsJsonArray("orgIds"), o.getAsJsonObject().get("Id").getAsString())) orgs.add(o);
        }
        int start = url.queryParameter("pageToken") == null ? 0 : Integer.parseInt(url.queryParameter("pageToken"));
        JsonObject page = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = start; i < Math.min(start + 2, orgs.size()); i++) items.add(orgs.get(i));
        boolean hasNext = start + 2 < orgs.size();
        page.addProperty("CurrentPageToken", String.valueOf(start));
        page.addProperty("NextPageToken", hasNext ? String.valueOf(start + 2) : "");
        page.addProperty("IsFirst", start == 0);
        page.addProperty("HasNext", hasNext);
        page.add("Page", items);
        return json(page);
      }
      case "renewToken":
        if (!tokens.containsKey(parse(body).getAsString())) return status(401);
        return json(responseToken(issue("portal", user, null)));
      case "token":
        return json(responseToken(issue("dashboard", user, null)));
      case "userpermissions": {
        JsonObject result = new JsonObject();
        String org = request.getHeader("X-FMH-ORGANIZATION");
        JsonObject perms = seed.getAsJsonObject("permissions").getAsJsonObject(user.get("id").getAsString());
        if (perms != null && org != null && perms.has(org)) result.add(org, perms.get(org));
        return json(result);
      }
      case "alertmessage":
        return json(seed.get("alertMessage"));
      default:
        if (path.startsWith("users/")) {
          if (!path.substring(6).equals(user.get("id").getAsString())) return status(403);
          JsonObject dto = new JsonObject();
          dto.addProperty("Id", user.get("id").getAsString());
          dto.addProperty("EmailAddress", user.get("email").getAsString());
          dto.addProperty("FirstName", user.get("firstName").getAsString());
          dto.addProperty("LastName", user.get("lastName").getAsString());
          dto.addProperty("FullName", user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
          dto.addProperty("IsAssociatedToAllOrgs", false);
          dto.addProperty("IsInternalAdmin", false);
          dto.addProperty("IsInternalUser", false);
          dto.addProperty("IsMultipleSingleOrg", false);
          dto.add("Organizations", user.get("orgIds"));
          dto.addProperty("Status", 1);
          return json(dto);
        }
        return status(404);
    }
  }

  private static JsonObject responseToken(String token) {
    JsonObject t = new JsonObject();
    // The expire value is one hour ahead in epoch milliseconds. The matching JWT exp claim in
    // issue is in epoch seconds, so the two fields use different units for the same hour.
    t.addProperty("expire", Instant.now().plusSeconds(3600).toEpochMilli());
    t.addProperty("name", "token");
    t.addProperty("token", token);
    return t;
  }

  // ------------------------------------------------------------------------------------ telemed

  private MockResponse telemed(String method, String path, HttpUrl url, RecordedRequest request, String body) {
    JsonObject user = user(request, "telemed");
    if (user == null) return status(401);
    String route = method + " " + path;
    String[] g;
    final String id = "([^/]+)";
    final String appt = "organization/" + id + "/consultation/appointment/" + id;
    final String ondemand = "consultation/ondemand/" + id;
    if (route.equals("PUT authenticationtoken/renew")) {
      return json(new JsonPrimitive(issue("telemed", user, tokens.get(bearer(request)).get("org").getAsString())));
    } else if ((g = match(route, "GET organization/" + id + "/user/" + id + "/notificationsettings")) != null) {
      JsonObject s = notificationSettings.get(g[0] + "/" + g[1]);
      if (s == null) {
        s = new JsonObject();
        s.addProperty("allowNotifications", false);
        s.addProperty("organizationId", g[0]);
        s.addProperty("userId", g[1]);
      }
      return json(s);
    } else if ((g = match(route, "POST organization/" + id + "/user/" + id + "/notificationsettings")) != null) {
      notificationSettings.put(g[0] + "/" + g[1], parse(body).getAsJsonObject());
      return status(200);
    } else if ((g = match(route, "POST organization/" + id + "/associatedProvider")) != null) {
      return json(array(seed.getAsJsonObject("associatedProviders"), g[0]));
    } else if ((g = match(route, "GET organization/" + id + "/consultation/appointmentschedule/" + id)) != null) {
      return json(schedule(g[0], g[1], url.queryParameter("startDate"), url.queryParameter("endDate")));
    } else if ((g = match(route, "GET " + appt)) != null) {
      return appointment(g[1]) == null ? status(404) : json(appointmentView(appointment(g[1])));
    } else if ((g = match(route, "GET " + appt + "/details")) != null) {
      return appointment(g[1]) == null ? status(404) : json(details(appointment(g[1])));
    } else if ((g = match(route, "PUT " + appt + "/status")) != null) {
      return setAppointmentStatus(g[1], parse(body).getAsString());
    } else if ((g = match(route, "GET " + appt + "/videosessionconnection")) != null) {
      return json(videoRoom(g[1], user));
    } else if ((g = match(route, "POST " + appt + "/videosessionstarted")) != null) {
      appointment(g[1]).getAsJsonObject("virtualAppointmentSession").addProperty("videoStartedOn", now());
      push(g[1], "AppointmentUpdated", appointmentUpdated(g[1]));
      return status(200);
    } else if ((g = match(route, "GET " + appt + "/attachment/" + id)) != null) {
      return attachment(appointment(g[1]), g[2]);
    } else if ((g = match(route, "GET " + appt + "/participant")) != null) {
      return json(appointment(g[1]).get("participants"));
    } else if ((g = match(route, "PUT " + appt + "/participant/" + id)) != null) {
      return updateParticipant(g[1], g[2], parse(body).getAsJsonObject());
    } else if ((g = match(route, "DELETE " + appt + "/participant/" + id)) != null) {
      return removeParticipant(g[1], g[2]);
    } else if ((g = match(route, "POST " + appt + "/appointmentinvite")) != null) {
      return addInvites(g[1], parse(body).getAsJsonArray());
    } else if ((g = match(route, "PUT " + appt + "/appointmentinvite")) != null) {
      return updateInvites(g[1], parse(body).getAsJsonArray());
    } else if ((g = match(route, "PUT " + appt + "/appointmentinvite/" + id)) != null) {
      return resendInvite(g[1], g[2], parse(body).getAsJsonObject());
    } else if ((g = match(route, "DELETE " + appt + "/appointmentinvite/" + id)) != null) {
      return uninvite(g[1], g[2]);
    } else if ((g = match(route, "GET virtualoffice/waitingroom/" + id + "/ondemandqueue")) != null) {
      return json(queue(g[0], url.queryParameter("queueViewId")));
    } else if ((g = match(route, "POST virtualoffice/waitingroom/" + id + "/activeproviders/" + id)) != null) {
      activeProviders.computeIfAbsent(g[0], k -> new ArrayList<>()).add(g[1]);
      return status(200);
    } else if ((g = match(route, "DELETE virtualoffice/waitingroom/" + id + "/activeproviders/" + id)) != null) {
      activeProviders.getOrDefault(g[0], new ArrayList<>()).remove(g[1]);
      return status(200);
    } else if ((g = match(route, "GET virtualoffice/settings/" + id)) != null) {
      return json(officeSettings(g[0]));
    } else if ((g = match(route, "GET virtualoffice/ondemandqueueusers/" + id)) != null) {
      return json(array(seed.getAsJsonObject("assignableUsers"), g[0]));
    } else if ((g = match(route, "GET virtualoffice/provider/" + id + "/search")) != null) {
      return json(searchProviders(g[0], url.queryParameter("searchText"), url.queryParameter("continuationToken")));
    } else if ((g = match(route, "POST consultation/ondemand/notification/" + id)) != null) {
      return messagePatient(g[0], parse(body).getAsString());
    } else if ((g = match(route, "GET " + ondemand)) != null) {
      return consultation(g[0]) == null ? status(404) : json(consultation(g[0]));
    } else if ((g = match(route, "PUT " + ondemand)) != null) {
      return updateConsultation(g[0], parse(body).getAsJsonObject());
    } else if ((g = match(route, "GET " + ondemand + "/attachment/" + id)) != null) {
      return attachment(consultation(g[0]), g[1]);
    } else if ((g = match(route, "POST " + ondemand + "/provider")) != null) {
      return joinConsultation(g[0], parse(body).getAsJsonObject());
    } else if ((g = match(route, "GET consultation/" + id + "/videosessionconnection")) != null) {
      return json(videoRoom(g[0], user));
    } else if ((g = match(route, "POST " + ondemand + "/videoSessionStarted")) != null) {
      consultation(g[0]).addProperty("videoStartedOn", now());
      return status(200);
    } else if ((g = match(route, "POST " + ondemand + "/end")) != null) {
      return endConsultation(g[0], "completed");
    } else if ((g = match(route, "DELETE " + ondemand)) != null) {
      return endConsultation(g[0], "cancelled");
    } else if (route.equals("POST patientinvite/ondemand/text") || route.equals("POST patientinvite/ondemand/email")) {
      patientInvites.add(parse(body).getAsJsonObject());
      return status(200);
    }
    return status(404);
  }

  /** The groups of the route if it matches the pattern, else null. */
  private static String[] match(String route, String regex) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(route);
    if (!m.matches()) return null;
    String[] groups = new String[m.groupCount()];
    for (int i = 0; i < groups.length; i++) groups[i] = m.group(i + 1);
    return groups;
  }

  // scheduled visits

  private JsonObject appointment(String id) {
    return find(seed.getAsJsonArray("appointments"), "appointmentId", id);
  }

  private JsonArray schedule(String orgId, String providerId, String start, String end) {
    JsonArray out = new JsonArray();
    Instant from = Instant.parse(start.length() == 17 ? start.replace("Z", ":00Z") : start);
    Instant to = Instant.parse(end.length() == 17 ? end.replace("Z", ":59Z") : end);
    for (JsonElement e : seed.getAsJsonArray("appointments")) {
      JsonObject a = e.getAsJsonObject();
      Instant at = Instant.parse(a.get("appointmentTimeUtc").getAsString());
      if (a.getAsJsonObject("provider").get("userId").getAsString().equals(providerId)
          && inTree(orgId, a.get("organizationId").getAsString()) && !at.isBefore(from) && !at.isAfter(to)) {
        out.add(appointmentView(a));
      }
    }
    return out;
  }

  /** The appointment as the app reads it, its session counts following its people. */
  private static JsonObject appointmentView(JsonObject a) {
    JsonObject view = a.deepCopy();
    view.remove("participants");
    view.remove("invites");
    view.remove("attachmentBytes");
    int admitted = 0;
    int pending = 0;
    for (JsonElement p : a.getAsJsonArray("participants")) {
      String s = p.getAsJsonObject().get("status").getAsString();
      if (s.equals("admitted")) admitted++;
      if (s.equals("pending")) pending++;
    }
    JsonObject session = view.getAsJsonObject("virtualAppointmentSession");
    session.addProperty("inVisitCount", admitted);
    session.addProperty("waitingRoomCount", pending);
    session.addProperty("inviteCount", a.getAsJsonArray("invites").size());
    return view;
  }

  private static JsonObject details(JsonObject a) {
    JsonObject d = new JsonObject();
    d.addProperty("access", "provider");
    d.addProperty("accessToken", "");
    d.add("invites", a.get("invites"));
    d.add("participants", a.get("participants"));
    d.add("virtualAppointment", appointmentView(a));
    return d;
  }

  private MockResponse setAppointmentStatus(String id, String status) {
    JsonObject session = appointment(id).getAsJsonObject("virtualAppointmentSession");
    session.addProperty("status", status);
    session.addProperty(status.equals("completed") ? "endedOn" : "startedOn", now());
    if (status.equals("completed")) session.addProperty("endedOnUtc", now());
    push(id, "AppointmentUpdated", appointmentUpdated(id));
    return status(200);
  }

  private MockResponse updateParticipant(String apptId, String userId, JsonObject body) {
    JsonObject participant = find(appointment(apptId).getAsJsonArray("participants"), "userId", userId);
    if (participant == null) return status(404);
    participant.addProperty("status", body.get("status").getAsString());
    JsonObject admitted = new JsonObject();
    admitted.addProperty("appointmentId", apptId);
    admitted.addProperty("organizationId", appointment(apptId).get("organizationId").getAsString());
    admitted.addProperty("userId", userId);
    push(apptId, "UserAdmitted", admitted);
    push(apptId, "ParticipantsUpdated", identifier(apptId));
    return status(200);
  }

  private MockResponse removeParticipant(String apptId, String userId) {
    JsonObject participant = find(appointment(apptId).getAsJsonArray("participants"), "userId", userId);
    if (participant == null) return status(404);
    participant.addProperty("status", "expelled");
    push(apptId, "ParticipantsUpdated", identifier(apptId));
    return status(200);
  }

  private MockResponse addInvites(String apptId, JsonArray invites) {
    JsonArray created = new JsonArray();
    for (JsonElement e : invites) {
      JsonObject invite = e.getAsJsonObject().deepCopy();
      invite.addProperty("appointmentId", apptId);
      invite.addProperty("lookupId", UUID.randomUUID().toString());
      invite.addProperty("lastSentDateTime", now());
      invite.addProperty("isResent", false);
      invite.addProperty("isUninvited", false);
      invite.addProperty("isSystemGenerated", false);
      appointment(apptId).getAsJsonArray("invites").add(invite);
      created.add(invite);
    }
    push(apptId, "ParticipantsUpdated", identifier(apptId));
    return json(created);
  }

  private MockResponse updateInvites(String apptId, JsonArray invites) {
    JsonArray stored = appointment(apptId).getAsJsonArray("invites");
    for (JsonElement e : invites) {
      JsonObject old = find(stored, "lookupId", e.getAsJsonObject().get("lookupId").getAsString());
      if (old == null) return status(404);
      stored.set(indexOf(stored, old), e);
    }
    push(apptId, "ParticipantsUpdated", identifier(apptId));
    return status(200);
  }

  private MockResponse resendInvite(String apptId, String lookupId, JsonObject body) {
    JsonArray stored = appointment(apptId).getAsJsonArray("invites");
    JsonObject old = find(stored, "lookupId", lookupId);
    if (old == null) return status(404);
    JsonObject invite = body.deepCopy();
    invite.addProperty("isResent", true);
    invite.addProperty("lastSentDateTime", now());
    stored.set(indexOf(stored, old), invite);
    return json(invite);
  }

  private MockResponse uninvite(String apptId, String lookupId) {
    JsonArray stored = appointment(apptId).getAsJsonArray("invites");
    JsonObject old = find(stored, "lookupId", lookupId);
    if (old == null) return status(404);
    stored.remove(old);
    push(apptId, "ParticipantsUpdated", identifier(apptId));
    return status(200);
  }

  // on-demand visits

  private JsonObject consultation(String id) {
    return find(seed.getAsJsonArray("consultations"), "id", id);
  }

  private JsonObject queue(String orgId, String viewId) {
    List<JsonObject> visits = new ArrayList<>();
    int checkingIn = 0;
    for (JsonElement e : seed.getAsJsonArray("consultations")) {
      JsonObject c = e.getAsJsonObject();
      String status = c.get("status").getAsString();
      if (!inTree(orgId, c.get("organizationId").getAsString()) || status.equals("completed") || status.equals("cancelled")) continue;
      if (status.equals("new") || status.equals("checkingIn")) checkingIn++;
      visits.add(c);
    }
    JsonObject q = new JsonObject();
    JsonArray options = new JsonArray();
    for (JsonElement o : array(seed.getAsJsonObject("queueViewOptions"), orgId)) {
      JsonObject option = o.getAsJsonObject().deepCopy();
      option.addProperty("count", filter(visits, option.get("id").getAsString()).size());
      options.add(option);
    }
    JsonArray items = new JsonArray();
    for (JsonObject c : filter(visits, viewId)) items.add(waitingRoomItem(c));
    JsonObject settings = officeSettings(orgId);
    int max = settings == null ? 0 : settings.get("maxPatientsAllowedInQueue").getAsInt();
    int minutes = settings == null ? 15 : settings.get("estimatedVisitTime").getAsInt();
    int active = activeProviders.getOrDefault(orgId, new ArrayList<>()).size();
    q.add("visits", items);
    q.addProperty("activeVisitsCount", visits.size());
    q.addProperty("checkingInVisitsCount", checkingIn);
    q.addProperty("queuePositionsRemaining", Math.max(0, max - visits.size()));
    q.addProperty("estimatedWaitMinutes", visits.size() * minutes / Math.max(1, active));
    q.add("queueViewOptions", options);
    return q;
  }

  /** Queue view "mine" keeps the visits assigned to the signed-in provider, "unassigned" the others. */
  private List<JsonObject> filter(List<JsonObject> visits, String viewId) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject c : visits) {
      boolean assigned = c.has("provider") && !c.get("provider").isJsonNull();
      if (viewId == null || viewId.equals("all") || (viewId.equals("unassigned") && !assigned)
          || (viewId.startsWith("assigned:") && assigned && c.getAsJsonObject("provider").get("userId").getAsString().equals(viewId.substring(9)))) {
        out.add(c);
      }
    }
    return out;
  }

  private static JsonObject waitingRoomItem(JsonObject c) {
    JsonObject item = new JsonObject();
    String status = c.get("status").getAsString();
    item.addProperty("status", status.equals("submitted") ? "readyToStart" : status.equals("inProgress") ? "inProgress" : "checkingIn");
    item.add("workflowStatus", c.get("workflowStatus"));
    item.add("virtualConsultationId", c.get("id"));
    item.add("patient", c.get("patient"));
    item.add("provider", c.get("provider"));
    item.add("healthRecordProvider", c.get("healthRecordProvider"));
    item.add("location", c.get("location"));
    item.add("reasonForVisit", c.getAsJsonObject("reasonForVisit").get("name"));
    item.add("statusString", c.get("statusString"));
    item.add("addedToWaitingRoomOn", c.get("createdOn"));
    item.add("readyToStartOn", c.get("patientReadyOn"));
    item.add("additionalInformation", c.get("additionalInformation"));
    item.add("startedOn", c.get("startTime"));
    item.add("tags", c.has("tags") ? c.get("tags") : new JsonArray());
    return item;
  }

  private MockResponse updateConsultation(String id, JsonObject body) {
    JsonObject c = consultation(id);
    if (c == null) return status(404);
    for (String key : new String[]{"provider", "location", "healthRecordProvider"}) {
      if (body.has(key)) c.add(key, body.get(key)); else c.add(key, JsonNull.INSTANCE);
    }
    c.add("workflowStatus", body.get("workflowStatus"));
    c.add("tags", body.has("tags") ? body.get("tags") : new JsonArray());
    c.addProperty("lastModifiedOn", now());
    return json(c);
  }

  private MockResponse joinConsultation(String id, JsonObject body) {
    JsonObject c = consultation(id);
    if (c == null) return status(404);
    JsonObject provider = find(array(seed.getAsJsonObject("assignableUsers"), c.get("organizationId").getAsString()),
        "userId", body.get("userId").getAsString());
    c.add("provider", provider);
    c.addProperty("status", "inProgress");
    c.addProperty("startTime", now());
    return json(c);
  }

  private MockResponse endConsultation(String id, String status) {
    JsonObject c = consultation(id);
    if (c == null) return status(404);
    c.addProperty("status", status);
    c.addProperty("endedOn", now());
    return status(200);
  }

  private MockResponse messagePatient(String id, String text) {
    JsonObject c = consultation(id);
    if (c == null) return status(404);
    if (!c.has("messages")) c.add("messages", new JsonArray());
    c.getAsJsonArray("messages").add(text);
    c.addProperty("notificationToPatient", text);
    return status(200);
  }

  private JsonObject searchProviders(String orgId, String text, String continuation) {
    List<JsonElement> matches = new ArrayList<>();
    for (JsonElement e : array(seed.getAsJsonObject("healthRecordProviders"), orgId)) {
      if (text == null || e.getAsJsonObject().get("fullName").getAsString().toLowerCase().contains(text.toLowerCase())) matches.add(e);
    }
    int pageSize = 2;
    int start = continuation == null || continuation.isEmpty() ? 0 : Integer.parseInt(continuation);
    JsonArray results = new JsonArray();
    for (int i = start; i < Math.min(start + pageSize, matches.size()); i++) results.add(matches.get(i));
    JsonObject token = new JsonObject();
    token.addProperty("pageSize", pageSize);
    token.addProperty("continuationToken", start + pageSize < matches.size() ? String.valueOf(start + pageSize) : "");
    JsonObject page = new JsonObject();
    page.add("results", results);
    page.add("nextPageToken", token);
    return page;
  }

  // shared by both kinds of visit

  /** The room a visit's video runs in: a session and token, or for on-demand visits a room key and PIN. */
  private JsonObject videoRoom(String visitId, JsonObject user) {
    return videoRooms.computeIfAbsent(visitId, id -> {
      JsonObject room = new JsonObject();
      room.addProperty("host", "video.medsite.example");
      room.addProperty("userName", user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
      if (appointment(id) != null) {
        room.addProperty("sessionId", "room-" + id);
        room.addProperty("token", "video token " + UUID.randomUUID());
      } else {
        room.addProperty("roomKey", "room-" + id);
        room.addProperty("roomPin", String.valueOf(1000 + random.nextInt(9000)));
      }
      return room;
    });
  }

  private static MockResponse attachment(JsonObject visit, String attachmentId) {
    if (visit == null || !visit.has("attachmentBytes") || !visit.getAsJsonObject("attachmentBytes").has(attachmentId)) return status(404);
    byte[] bytes = Base64.getDecoder().decode(visit.getAsJsonObject("attachmentBytes").get(attachmentId).getAsString());
    return status(200).setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
  }

  // ------------------------------------------------------------------------------------ admin

  /** Data the app never creates: POST /admin/{consultations,appointments,users} adds one, POST
   * /admin/appointments/{id}/participants checks a participant in. */
  private MockResponse admin(String path, JsonElement body) {
    String[] p = path.split("/");
    if (p.length == 1 && seed.has(p[0]) && seed.get(p[0]).isJsonArray()) {
      seed.getAsJsonArray(p[0]).add(body);
      return json(body);
    }
    if (p.length == 3 && p[0].equals("appointments") && p[2].equals("participants")) {
      JsonObject participant = body.getAsJsonObject();
      participant.addProperty("appointmentId", p[1]);
      participant.addProperty("status", "pending");
      participant.addProperty("checkedInOn", now());
      appointment(p[1]).getAsJsonArray("participants").add(participant);
      push(p[1], "ParticipantsUpdated", identifier(p[1]));
      return json(participant);
    }
    if (p.length == 1 && p[0].equals("state")) {
      JsonObject state = new JsonObject();
      state.add("patientInvites", GSON.toJsonTree(patientInvites));
      state.add("devices", GSON.toJsonTree(devices));
      state.add("activeProviders", GSON.toJsonTree(activeProviders));
      return json(state);
    }
    return status(404);
  }

  // ------------------------------------------------------------------------------------ SignalR hub

  private MockResponse hub(RecordedRequest request, String path) {
    JsonObject user = tokens.get(bearer(request));
    if (user == null) return status(401);
    if (path.endsWith("/negotiate")) {
      // In this stub the same new UUID serves as both connectionId and connectionToken. An ASP.NET
      // Core SignalR server with negotiateVersion 1 issues a separate connectionToken. The
      // negotiation offers only WebSockets with the Text format.
      JsonObject n = new JsonObject();
      String id = UUID.randomUUID().toString();
      n.addProperty("negotiateVersion", 1);
      n.addProperty("connectionId", id);
      n.addProperty("connectionToken", id);
      JsonObject transport = new JsonObject();
      transport.addProperty("transport", "WebSockets");
      JsonArray formats = new JsonArray();
      formats.add("Text");
      transport.add("transferFormats", formats);
      JsonArray transports = new JsonArray();
      transports.add(transport);
      n.add("availableTransports", transports);
      return json(n);
    }
    return new MockResponse().withWebSocketUpgrade(new Hub());
  }

  /** One hub connection: the JSON protocol, its group (the visit it joined) and pings. */
  private final class Hub extends WebSocketListener {
    private WebSocket socket;
    /**
     * A SignalR server lets one connection belong to any number of groups; this stub keeps only
     * one group per connection, the appointment named in its latest JoinVideoSession call, so
     * joining a second visit replaces the first.
     */
    private volatile String group;

    void send(String message) {
      if (socket != null) socket.send(message + RS);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      socket = webSocket;
      hubs.add(this);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      for (String frame : text.split(String.valueOf(RS))) {
        if (frame.isEmpty()) continue;
        JsonObject message = JsonParser.parseString(frame).getAsJsonObject();
        if (message.has("protocol")) {
          // Any handshake request gets the empty success response "{}", whatever protocol or
          // version it names. A SignalR server answers an unsupported protocol with a handshake
          // error instead.
          send("{}");
        } else if (message.get("type").getAsInt() == 1) {
          // JoinVideoSession is the only hub method that has an effect. Every other target is
          // acknowledged without running anything.
          if (message.get("target").getAsString().equals("JoinVideoSession")) {
            group = message.getAsJsonArray("arguments").get(0).getAsJsonObject().get("appointmentId").getAsString();
          }
          // Each invocation is answered with a bare completion (type 3) that carries no result or
          // error, whatever the target. A SignalR server returns the hub method's result, or an
          // error for an unknown method. The invocationId is read unconditionally, so a
          // non-blocking invocation, which per the SignalR protocol has no invocationId, is not
          // handled like a blocking one here.
          send("{\"type\":3,\"invocationId\":\"" + message.get("invocationId").getAsString() + "\"}");
        }
      }
    }

    /** The Java client sends its frames as binary. */
    @Override
    public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
      onMessage(webSocket, bytes.utf8());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      hubs.remove(this);
      webSocket.close(code, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      hubs.remove(this);
    }
  }

  private void push(String appointmentId, String target, JsonObject argument) {
    JsonObject message = new JsonObject();
    message.addProperty("type", 1);
    message.addProperty("target", target);
    JsonArray args = new JsonArray();
    args.add(argument);
    message.add("arguments", args);
    for (Hub h : hubs) {
      if (appointmentId.equals(h.group)) h.send(message.toString());
    }
  }

  private JsonObject identifier(String apptId) {
    JsonObject id = new JsonObject();
    id.addProperty("appointmentId", apptId);
    id.addProperty("organizationId", appointment(apptId).get("organizationId").getAsString());
    return id;
  }

  private JsonObject appointmentUpdated(String apptId) {
    JsonObject update = identifier(apptId);
    update.addProperty("mVirtualAppointmentSessionStatus",
        appointment(apptId).getAsJsonObject("virtualAppointmentSession").get("status").getAsString());
    return update;
  }

  // ------------------------------------------------------------------------------------ tokens

  /** A JWT for the user (the app reads only its payload) remembered with its kind and organisation. */
  private String issue(String kind, JsonObject user, String org) {
    JsonObject claims = new JsonObject();
    claims.addProperty("unique_name", user.get("id").getAsString());
    claims.addProperty("USER-ID", user.get("id").getAsString());
    claims.addProperty("given_name", user.get("firstName").getAsString());
    claims.addProperty("family_name", user.get("lastName").getAsString());
    claims.addProperty("email", user.get("email").getAsString());
    claims.add("USER-ORG-ID", user.get("orgIds"));
    claims.addProperty("jti", UUID.randomUUID().toString());
    // The exp claim is written into the payload, but requests are checked only against the tokens
    // map, which has no expiry check. Unlike a JWT-validating server, this stub keeps accepting a
    // token after its exp has passed, for as long as the process runs.
    claims.addProperty("exp", Instant.now().plusSeconds(3600).getEpochSecond());
    Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
    // The header declares alg "none", but the third segment is the kind name rather than a
    // signature. An unsecured JWT under the JWT standard has an empty third segment, and a signed
    // one carries a signature over header and payload. These tokens therefore only suit a client
    // that decodes the payload without verifying it. The kind suffix also makes tokens of
    // different kinds issued for the same user distinct strings.
    String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
        + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + kind;
    JsonObject record = user.deepCopy();
    record.addProperty("kind", kind);
    if (org != null) record.addProperty("org", org);
    tokens.put(token, record);
    return token;
  }

  private static String bearer(RecordedRequest request) {
    String header = request.getHeader("Authorization");
    if (header == null) return "";
    while (header.startsWith("Bearer ")) header = header.substring(7);
    return header.trim();
  }

  /** The user the request's bearer token was issued to, if it is a token of that kind. */
  private JsonObject user(RecordedRequest request, String kind) {
    JsonObject record = tokens.get(bearer(request));
    return record != null && record.get("kind").getAsString().equals(kind) ? record : null;
  }

  // ------------------------------------------------------------------------------------ helpers

  /** True when org is top or one of top's children. */
  private boolean inTree(String top, String org) {
    if (top.equals(org)) return true;
    for (JsonElement o : seed.getAsJsonArray("organizations")) {
      JsonObject parent = o.getAsJsonObject();
      if (parent.get("Id").getAsString().equals(top) && find(parent.getAsJsonArray("AssociatedOrganizations"), "Id", org) != null) return true;
      if (parent.get("Id").getAsString().equals(org) && find(parent.getAsJsonArray("AssociatedOrganizations"), "Id", top) != null) return true;
    }
    return false;
  }

  /** The entry kept for the organisation, or for the parent or child it belongs with. */
  private JsonElement forOrg(JsonObject byOrg, String orgId) {
    for (Map.Entry<String, JsonElement> e : byOrg.entrySet()) {
      if (inTree(e.getKey(), orgId)) return e.getValue();
    }
    return null;
  }

  private JsonObject officeSettings(String orgId) {
    JsonElement settings = forOrg(seed.getAsJsonObject("officeSettings"), orgId);
    return settings == null ? null : settings.getAsJsonObject();
  }

  private JsonArray array(JsonObject byOrg, String orgId) {
    JsonElement list = forOrg(byOrg, orgId);
    return list == null ? new JsonArray() : list.getAsJsonArray();
  }

  private static JsonObject find(JsonArray array, String key, String value) {
    if (array == null || value == null) return null;
    for (JsonElement e : array) {
      JsonObject o = e.getAsJsonObject();
      if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
    }
    return null;
  }

  private static int indexOf(JsonArray array, JsonElement element) {
    for (int i = 0; i < array.size(); i++) if (array.get(i) == element) return i;
    return -1;
  }

  private static boolean contains(JsonArray array, String value) {
    for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
    return false;
  }

  private static JsonElement parse(String body) {
    return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
  }

  private static Map<String, String> form(String body) throws Exception {
    Map<String, String> form = new LinkedHashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    return form;
  }

  private static String now() {
    return Instant.now().toString();
  }

  private static MockResponse status(int code) {
    return new MockResponse().setResponseCode(code);
  }

  private static MockResponse json(JsonElement body) {
    return status(200).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body == null ? "null" : body.toString());
  }

  private static MockResponse html(String page) {
    return status(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
  }

  /** The back end's URL for a path, for a test's own requests (the admin routes, the sign-in form). */
  public String url(String path) {
    return "https://" + HOSTS[0] + path;
  }
}
