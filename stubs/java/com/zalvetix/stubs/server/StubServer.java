/*
 * Stand-in for the app's server and the DusuPay mobile-money gateway, neither of which can be had.
 * One in-memory HTTP server (the JDK's com.sun.net.httpserver and Gson) serving every path of the
 * app's web/Api.kt from its own state, seeded from /seed.json on the class path: it registers and
 * logs in users (checking passwords), keeps their jobs, offers, wallets and transactions, filters
 * workers by category with their haversine distance in miles, records ratings and reviews, checks
 * promo codes, stores uploaded profile pictures, signs DusuPay requests and records each payment
 * reference's status. Payments are billing: they go through a PaymentGateway that declines unless
 * test code installs another (setPaymentGateway). Any other GET path (images/..., uploads/...)
 * answers a picture. `main` starts it on port 8089 (or args[0]).
 */
package com.zalvetix.stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final String SECRET = "stand-in-dusupay-secret";
    private static final String[] SIGNED = {"merchant_id", "amount", "account_number", "account_name", "currency",
            "merchant_reference", "item_id", "item_name", "timestamp"};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private volatile PaymentGateway gateway = (method, amount, currency) -> false;

    private final JsonArray categories, banners, testimonials, users, workers, offers;
    private final List<JsonObject> jobs = new ArrayList<>(); // newest first
    private final JsonObject promos;
    private final JsonArray transactions = new JsonArray(), contacts = new JsonArray(), serviceTypes = new JsonArray();
    private final Map<String, JsonObject> payments = new HashMap<>(); // DusuPay reference -> status record
    private final Set<String> approvedPaymentIds = new HashSet<>(); // Stripe charges, DusuPay transactions
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int counter = 100;

    public StubServer(int port) {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        banners = seed.getAsJsonArray("banners");
        testimonials = seed.getAsJsonArray("testimonials");
        users = seed.getAsJsonArray("users");
        workers = seed.getAsJsonArray("workers");
        offers = seed.getAsJsonArray("offers");
        promos = seed.getAsJsonObject("promoCodes");
        for (JsonElement w : workers) rate(w.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            JsonObject j = e.getAsJsonObject(), u = find(users, s(j, "userId"));
            set(j, "date", j.get("jobDateTime"), "proposedCost", or(s(j, "proposedCost"), s(j, "cost")),
                    "latitude", s(u, "latitude"), "longitude", s(u, "longitude"), "currency", s(u, "currency"));
            jobs.add(j);
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public StubServer start() { http.start(); return this; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public int port() { return http.getAddress().getPort(); }

    public void setPaymentGateway(PaymentGateway g) { gateway = g; }

    /** Test hook: a copy of the stored user with this email (password, wallet number...), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = byField(users, "email", email);
        return u == null ? null : u.deepCopy();
    }

    /** Test hook: a copy of the stored job (ids, not expanded objects), or null. */
    public synchronized JsonObject job(String id) {
        JsonObject j = find(jobs, id);
        return j == null ? null : j.deepCopy();
    }

    /** Test hook: copies of workers, offers, transactions, contact messages and service types. */
    public synchronized JsonObject state() {
        return set(new JsonObject(), "workers", workers, "offers", offers, "transactions", transactions,
                "contacts", contacts, "serviceTypes", serviceTypes).deepCopy();
    }

    public static void main(String[] args) {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("Stand-in server (app server + DusuPay) at http://localhost:" + s.port() + "/");
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String m = ex.getRequestMethod(), ctype = ex.getRequestHeaders().getFirst("Content-Type");
            List<String> p = new ArrayList<>();
            for (String seg : ex.getRequestURI().getRawPath().split("/"))
                if (!seg.isEmpty()) p.add(URLDecoder.decode(seg, "UTF-8"));
            String path = String.join("/", p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
            JsonObject r;
            try {
                r = route(m, p, body.toByteArray(), ctype == null ? "" : ctype);
            } catch (RuntimeException e) {
                send(ex, 400, "application/json", fail("Bad request: " + e).toString().getBytes(UTF_8));
                return;
            }
            if (r != null) {
                send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
            } else if (m.equals("GET")) {
                byte[] img;
                synchronized (this) { img = uploads.get(path); }
                send(ex, 200, img != null && path.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "image/png", img != null ? img : PNG);
            } else {
                send(ex, 404, "application/json", fail("No such path: " + m + " /" + path).toString().getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private synchronized JsonObject route(String m, List<String> p, byte[] body, String ctype) {
        String key = m + " " + String.join("/", p.subList(0, Math.min(2, p.size()))), arg = p.size() == 3 ? p.get(2) : null;
        JsonObject b = ctype.contains("json") ? json(body) : new JsonObject();
        if (key.startsWith("GET user/") && arg == null && !key.equals("GET user/homedata")) return null;
        switch (key) {
            case "POST user/register": return register(b);
            case "POST user/login": return login(b);
            case "POST user/forget": return forget(b);
            case "PUT user/update": return update(body, ctype);
            case "GET user/homedata":
                return set(ok("Home data"), "categories", categories, "banners", banners, "testimonials", testimonials).deepCopy();
            case "POST user/getworkers": return getWorkers(b);
            case "POST user/job": return createJob(b);
            case "PUT user/job": return editJob(b);
            case "DELETE user/job": return deleteJob(b);
            case "GET user/job": return jobsOf(arg);
            case "GET user/offer": return offersOf(arg);
            case "PUT user/offer": return answerOffer(b);
            case "POST user/feedback": return feedback(b);
            case "GET user/wallet": return wallet(arg);
            case "POST user/promo": return promo(b);
            case "POST user/transaction": return transaction(b);
            case "POST user/service": return keep(serviceTypes, b, "message", "Service type saved");
            case "POST user/contact": return keep(contacts, b, "subject", "Thank you, we will get back to you soon");
            case "GET user/latlong": return latLong(arg);
            case "POST user/stripepay": return stripePay(b);
            case "POST signature.php": return signature(form(body));
            case "POST merchant-api/collections":
                return p.equals(Arrays.asList("merchant-api", "collections", "v2", "mobile", "requestPayment.json"))
                        ? requestPayment(b) : null;
            case "GET transactions/check_status":
                return p.size() == 4 && p.get(3).endsWith(".json") ? checkStatus(p.get(2), p.get(3).replaceAll("\\.json$", "")) : null;
            default: return null;
        }
    }

    // ---- users

    private JsonObject register(JsonObject b) {
        String email = s(b, "email").trim(), referral = s(b, "referralCode").trim();
        if (email.isEmpty() || s(b, "password").isEmpty()) return fail("Email and password are required");
        if (byField(users, "email", email) != null) return fail("An account with this email already exists");
        if (!referral.isEmpty() && byField(users, "referralCode", referral) == null) return fail("Invalid referral code");
        JsonObject u = set(new JsonObject(), "id", "user-" + (++counter), "email", email, "profilePic", "",
                "qbId", or(s(b, "qbId"), String.valueOf(9000 + counter)), "qbName", or(s(b, "qbName"), email),
                "qbPassword", or(s(b, "qbPassword"), "qb-" + Integer.toHexString(email.hashCode())),
                "referralCode", (s(b, "firstName") + "USER").replaceAll("[^A-Za-z]", "").toUpperCase().substring(0, 4) + counter,
                "wallet", 0, "sendPush", 1, "isFirstTransaction", 1, "referralCodeUsed", referral);
        for (String k : new String[]{"password", "firstName", "lastName", "phone", "deviceToken", "latitude", "longitude", "currency"})
            u.addProperty(k, s(b, k));
        users.add(u);
        return withUser(ok("Registered successfully"), u);
    }

    private JsonObject login(JsonObject b) {
        JsonObject u = byField(users, "email", s(b, "email").trim());
        if (u == null || !s(u, "password").equals(s(b, "password"))) return fail("Invalid email or password");
        u.addProperty("deviceToken", s(b, "deviceToken"));
        return withUser(ok("Logged in successfully"), u);
    }

    private JsonObject forget(JsonObject b) {
        JsonObject u = byField(users, "email", s(b, "email").trim());
        return u == null ? fail("No account found for this email") : ok("A link to reset your password has been sent to " + s(u, "email"));
    }

    private JsonObject update(byte[] body, String ctype) { // multipart: "data" (JSON) and optional "pic"
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!bm.find()) return fail("Expected multipart/form-data");
        JsonObject data = null;
        String fileName = null;
        byte[] pic = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) { // one char per byte
            int h = part.indexOf("\r\n\r\n");
            String head = h < 0 ? "" : part.substring(0, h);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = part.substring(h + 4).replaceAll("\r\n\\z", "").getBytes(ISO_8859_1);
            if (name.group(1).equals("data")) data = json(bytes);
            if (name.group(1).equals("pic") && bytes.length > 0) {
                fileName = fn.find() ? fn.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "pic.png";
                pic = bytes;
            }
        }
        JsonObject u = data == null ? null : find(users, s(data, "userId"));
        if (u == null) return fail(data == null ? "Missing data part" : "User not found");
        for (String k : new String[]{"firstName", "lastName", "phone"})
            if (!s(data, k).trim().isEmpty()) u.addProperty(k, s(data, k).trim());
        if (s(data, "sendPush").matches("[01]")) u.addProperty("sendPush", i(data, "sendPush"));
        if (pic != null) {
            String path = "uploads/" + s(u, "id") + "-" + (++counter) + "-" + fileName;
            uploads.put(path, pic);
            u.addProperty("profilePic", path);
        }
        return withUser(ok("Profile updated successfully"), u);
    }

    private JsonObject wallet(String userId) {
        JsonObject u = find(users, userId);
        if (u == null) return fail("User not found");
        return set(ok("Wallet amount"), "userWallet", set(new JsonObject(), "_id", userId, "id", userId,
                "wallet", (long) Math.floor(d(u, "wallet")), // the app reads a whole number here
                "isFirstTransaction", i(u, "isFirstTransaction"), "referralCodeUsed", s(u, "referralCodeUsed")));
    }

    /** user/service and user/contact: checks the user and the fields, then keeps the body. */
    private JsonObject keep(JsonArray into, JsonObject b, String required, String message) {
        if (find(users, s(b, "userId")) == null) return fail("User not found");
        if (s(b, required).trim().isEmpty() || s(b, "message").trim().isEmpty()) return fail("Please fill in every field");
        into.add(b);
        return ok(message);
    }

    // ---- workers and feedback

    private JsonObject getWorkers(JsonObject b) {
        String cat = s(b, "categoryId");
        double lat = d(b, "latitude"), lng = d(b, "longitude");
        if (find(categories, cat) == null) return fail("Unknown category");
        if (Double.isNaN(lat + lng)) return fail("Your location is needed to find workers");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : workers)
            if (s(e.getAsJsonObject(), "category").equals(cat)) found.add(workerView(e.getAsJsonObject(), lat, lng));
        found.sort((x, y) -> Long.compare(x.get("distance").getAsLong(), y.get("distance").getAsLong()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return set(ok(found.isEmpty() ? "No worker found" : "Workers"), "workerList", list);
    }

    private JsonObject latLong(String workerId) {
        JsonObject w = find(workers, workerId);
        if (w == null) return fail("Worker not found");
        return set(ok("Worker location"), "location", set(new JsonObject(), "_id", s(w, "id"), "id", s(w, "id"),
                "latitude", s(w, "latitude"), "longitude", s(w, "longitude")));
    }

    private JsonObject feedback(JsonObject b) {
        JsonObject j = find(jobs, s(b, "jobId")), u = find(users, s(b, "userId")), w = find(workers, s(j, "workerId"));
        int rating = i(b, "rating");
        if (j == null || u == null || !s(j, "userId").equals(s(u, "id"))) return fail("Job not found");
        if (!s(j, "workerId").equals(s(b, "workerId"))) return fail("This worker did not do this job");
        if (i(j, "isCompleted") != 1) return fail("Only a completed job can be rated");
        if (i(j, "isRated") == 1) return fail("This job is already rated");
        if (rating < 1 || rating > 5) return fail("Rating must be between 1 and 5");
        w.getAsJsonArray("reviews").add(set(new JsonObject(), "id", "review-" + (++counter), "jobId", s(j, "id"),
                "workerId", s(w, "id"), "rating", rating, "ratingType", i(b, "ratingType"), "review", s(b, "review"),
                "status", 1, "date", System.currentTimeMillis(), "userId", userRef(u)));
        rate(w);
        j.addProperty("isRated", 1);
        return ok("Thank you for your feedback");
    }

    // ---- jobs and offers

    private JsonObject newJob(JsonObject u, String workerId, String category, String cost, String description,
                              long when, int status, String lat, String lng) {
        JsonObject j = set(new JsonObject(), "id", "job-" + (++counter), "userId", s(u, "id"), "workerId", workerId,
                "category", category, "cost", cost, "proposedCost", cost, "description", description, "jobDateTime", when,
                "date", when, "status", status, "isCompleted", 0, "isPaid", 0, "isRated", 0, "workerMessage", "",
                "latitude", or(lat, s(u, "latitude")), "longitude", or(lng, s(u, "longitude")), "currency", s(u, "currency"));
        jobs.add(0, j);
        return j;
    }

    private JsonObject createJob(JsonObject b) {
        JsonObject u = find(users, s(b, "userId")), w = find(workers, s(b, "workerId"));
        if (u == null || w == null) return fail(u == null ? "User not found" : "Worker not found");
        if (find(categories, s(b, "categoryId")) == null) return fail("Unknown category");
        if (!(d(b, "cost") > 0)) return fail("Cost must be more than zero");
        if (!(d(b, "jobDateTime") > 0)) return fail("Job date and time are required");
        if (s(b, "description").trim().isEmpty()) return fail("Description is required");
        newJob(u, s(w, "id"), s(b, "categoryId"), s(b, "cost"), s(b, "description"), (long) d(b, "jobDateTime"), 0,
                s(b, "latitude"), s(b, "longitude"));
        return ok("Your request has been sent to " + s(w, "firstName"));
    }

    private JsonObject editJob(JsonObject b) {
        JsonObject j = find(jobs, s(b, "jobId"));
        if (j == null) return fail("Job not found");
        if (i(j, "status") != 0 || i(j, "isCompleted") != 0) return fail("Only a waiting job can be edited");
        if (!s(b, "cost").isEmpty() && !(d(b, "cost") > 0)) return fail("Cost must be more than zero");
        if (!s(b, "cost").isEmpty()) set(j, "cost", s(b, "cost"), "proposedCost", s(b, "cost"));
        if (!s(b, "description").trim().isEmpty()) j.addProperty("description", s(b, "description"));
        if (d(b, "jobDateTime") > 0) // an unusable time (the app may send "null") keeps the old one
            set(j, "jobDateTime", (long) d(b, "jobDateTime"), "date", (long) d(b, "jobDateTime"));
        return set(ok("Job updated"), "job", jobView(j));
    }

    private JsonObject deleteJob(JsonObject b) {
        JsonObject j = find(jobs, s(b, "jobId"));
        if (j == null) return fail("Job not found");
        if (i(j, "status") != 0 || i(j, "isCompleted") != 0) return fail("Only a waiting job can be deleted");
        jobs.remove(j);
        return ok("Job deleted");
    }

    private JsonObject jobsOf(String userId) {
        if (find(users, userId) == null) return fail("User not found");
        JsonArray list = new JsonArray();
        for (JsonObject j : jobs) if (s(j, "userId").equals(userId)) list.add(jobView(j));
        return set(ok("Jobs"), "jobList", list);
    }

    private JsonObject offersOf(String userId) {
        if (find(users, userId) == null) return fail("User not found");
        JsonArray list = new JsonArray();
        for (JsonElement e : offers) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "userId").equals(userId))
                list.add(set(o.deepCopy(), "cost", s(o, "cost"), "category", find(categories, s(o, "category")).deepCopy(),
                        "workerId", workerView(find(workers, s(o, "workerId")), Double.NaN, Double.NaN)));
        }
        return set(ok("Offers"), "offerList", list);
    }

    private JsonObject answerOffer(JsonObject b) { // status 1 accept (becomes an accepted, unpaid job), 2 decline
        JsonObject o = find(offers, s(b, "offerId"));
        int status = i(b, "status");
        if (o == null) return fail("Offer not found");
        if (status != 1 && status != 2) return fail("Status must be 1 (accept) or 2 (decline)");
        if (status == 2 && s(b, "declineReason").trim().isEmpty()) return fail("Please give a reason to decline");
        offers.remove(o);
        JsonObject out = set(o.deepCopy(), "_id", s(o, "id"), "status", status, "cost", (long) d(o, "cost"));
        if (status == 2) return set(ok("Offer declined"), "offer", set(out, "declineReason", s(b, "declineReason")));
        JsonObject j = newJob(find(users, s(o, "userId")), s(o, "workerId"), s(o, "category"), s(o, "cost"),
                s(o, "message"), (long) d(o, "jobDateTime"), 1, "", "");
        return set(ok("Offer accepted"), "offer", set(out, "jobId", s(j, "id")));
    }

    // ---- payments

    private JsonObject promo(JsonObject b) {
        String code = s(b, "promoCode").trim().toUpperCase();
        if (find(users, s(b, "userId")) == null) return fail("User not found");
        if (!promos.has(code)) return fail("Invalid promo code");
        return set(ok("Promo code applied"), "promoAmount", promos.get(code)); // a percentage
    }

    private JsonObject transaction(JsonObject b) {
        JsonObject u = find(users, s(b, "userId")), j = find(jobs, s(b, "jobId"));
        if (u == null) return fail("User not found");
        if (j == null || !s(j, "userId").equals(s(u, "id"))) return fail("Job not found");
        if (i(j, "status") != 1) return fail("Only an accepted job can be paid");
        if (i(j, "isPaid") == 1) return fail("This job is already paid");
        // A paid amount must come from a payment the gateway approved (Stripe charge or DusuPay id).
        if (d(b, "amount") > 0 && !approvedPaymentIds.remove(s(b, "transactionId"))) return fail("No approved payment with this transaction id");
        if (d(b, "walletAmount") > 0) u.addProperty("wallet", Math.max(0, d(u, "wallet") - d(b, "walletAmount")));
        set(u, "isFirstTransaction", 0);
        set(j, "isPaid", 1);
        transactions.add(set(b.deepCopy(), "id", "txn-" + (++counter), "date", System.currentTimeMillis()));
        return ok("Payment successful");
    }

    private JsonObject stripePay(JsonObject b) {
        double amount = d(b, "amount");
        if (s(b, "token").isEmpty() || !(amount > 0)) return fail("Card token and amount are required");
        if (!gateway.approve("STRIPE", amount, s(b, "currency"))) return fail("Your card was declined");
        String id = "ch_stub_" + (++counter);
        approvedPaymentIds.add(id);
        return set(ok("Payment done"), "payment", set(new JsonObject(), "id", id, "object", "charge", "amount",
                Math.round(amount * 100), "currency", s(b, "currency").toLowerCase(), "paid", true, "status", "succeeded"));
    }

    private JsonObject signature(Map<String, String> f) { // echoes the form fields as SignatureResponse, signed
        String[] from = {"dusupay_merchantId", "dusupay_amount", "dusupay_customerPhone", "account_name", "dusupay_currency",
                "dusupay_transactionReference", "dusupay_itemId", "dusupay_itemName", "dusupay_transactionTimestamp"};
        JsonObject r = set(new JsonObject(), "account_email", "");
        for (int k = 0; k < SIGNED.length; k++) r.addProperty(SIGNED[k], f.getOrDefault(from[k], ""));
        return set(r, "signature", sign(r));
    }

    private JsonObject requestPayment(JsonObject b) {
        String ref = s(b, "merchant_reference"), id = "DUSU" + (++counter);
        double amount = d(b, "amount");
        String problem = !sign(b).equals(s(b, "signature")) ? "Invalid signature"
                : ref.isEmpty() ? "Missing transaction reference" : !(amount > 0) ? "Invalid amount"
                : !s(b, "account_number").matches("\\+?[0-9]{9,15}") ? "Invalid phone number" : null;
        boolean paid = problem == null && gateway.approve("DUSUPAY", amount, s(b, "currency"));
        // status: the request was taken; check_status tells whether it was paid
        JsonObject res = set(new JsonObject(), "merchant_reference", ref, "account_number", s(b, "account_number"),
                "currency", s(b, "currency"), "status", problem == null, "message", paid ? "Payment approved" : or(problem, "Payment was not approved"));
        if (problem == null) {
            JsonObject rec = set(new JsonObject(), "merchant_id", s(b, "merchant_id"),
                    "dusupay_transactionStatus", paid ? "COMPLETE" : "FAILED", "dusupay_amount", amount);
            if (paid) {
                rec.addProperty("dusupay_transactionId", id);
                approvedPaymentIds.add(id);
                res.addProperty("id", id);
            }
            payments.put(ref, rec);
            set(res, "amount", amount, "transaction_status", s(rec, "dusupay_transactionStatus"));
        }
        return set(new JsonObject(), "response", res);
    }

    private JsonObject checkStatus(String merchantId, String ref) {
        JsonObject rec = payments.get(ref), st = set(new JsonObject(), "dusupay_transactionStatus", "NOT_FOUND");
        if (rec != null && s(rec, "merchant_id").equals(merchantId)) (st = rec.deepCopy()).remove("merchant_id");
        return set(new JsonObject(), "response", st);
    }

    private static String sign(JsonObject o) { // HMAC-SHA1 hex of the signed fields joined by "|"
        StringBuilder text = new StringBuilder(), hex = new StringBuilder();
        for (String k : SIGNED) text.append(s(o, k)).append('|');
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(UTF_8), "HmacSHA1"));
            for (byte x : mac.doFinal(text.toString().getBytes(UTF_8))) hex.append(String.format("%02x", x));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    // ---- views and helpers

    private JsonObject jobView(JsonObject j) {
        return set(j.deepCopy(), "category", find(categories, s(j, "category")).deepCopy(),
                "workerId", workerView(find(workers, s(j, "workerId")), d(j, "latitude"), d(j, "longitude")),
                "userId", userRef(find(users, s(j, "userId"))));
    }

    private JsonObject workerView(JsonObject w, double lat, double lng) { // distance: whole miles, haversine
        double la = Math.toRadians(d(w, "latitude")), lo = Math.toRadians(d(w, "longitude"));
        double a = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat))
                * Math.pow(Math.sin((lo - Math.toRadians(lng)) / 2), 2);
        return set(w.deepCopy(), "_id", s(w, "id"), "status", 1, "category", find(categories, s(w, "category")).deepCopy(),
                "distance", Double.isNaN(a) ? 0 : Math.round(2 * 3958.8 * Math.asin(Math.min(1, Math.sqrt(a)))));
    }

    private static JsonObject userRef(JsonObject u) {
        return set(new JsonObject(), "_id", s(u, "id"), "id", s(u, "id"), "firstName", s(u, "firstName"),
                "lastName", s(u, "lastName"), "profilePic", s(u, "profilePic"));
    }

    private static JsonObject withUser(JsonObject r, JsonObject u) {
        JsonObject v = u.deepCopy();
        double w = d(u, "wallet");
        v.remove("password");
        v.remove("deviceToken");
        return set(r, "user", set(v, "wallet", w == Math.rint(w) ? String.valueOf((long) w) : String.valueOf(w)));
    }

    private static void rate(JsonObject w) { // rating: rounded average of the reviews, 0 with none
        double sum = 0;
        JsonArray rv = w.getAsJsonArray("reviews");
        for (JsonElement e : rv) sum += d(e.getAsJsonObject(), "rating");
        w.addProperty("rating", rv.size() == 0 ? 0 : Math.round(sum / rv.size()));
    }

    private static JsonObject find(Iterable<? extends JsonElement> a, String id) { return byField(a, "id", id); }

    private static JsonObject byField(Iterable<? extends JsonElement> a, String k, String v) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), k).equalsIgnoreCase(v)) return e.getAsJsonObject();
        return null;
    }

    /** Sets key/value pairs: JsonElement, Number and Boolean values as they are, anything else as text. */
    private static JsonObject set(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject json(byte[] body) {
        String t = new String(body, UTF_8).trim();
        return t.isEmpty() ? new JsonObject() : JsonParser.parseString(t).getAsJsonObject();
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> m = new HashMap<>();
        try {
            for (String kv : new String(body, UTF_8).split("&"))
                if (kv.indexOf('=') > 0)
                    m.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), "UTF-8"), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    private static String or(String s, String fallback) { return s == null || s.isEmpty() ? fallback : s; }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k).trim()); } catch (NumberFormatException e) { return Double.NaN; }
    }

    private static int i(JsonObject o, String k) {
        double v = d(o, k);
        return Double.isNaN(v) ? 0 : (int) v;
    }

    private static JsonObject ok(String message) { return set(new JsonObject(), "success", true, "message", message); }

    private static JsonObject fail(String message) {
        return set(new JsonObject(), "success", false, "message", message);
    }
}
