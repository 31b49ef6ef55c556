/*
 * Part of the stand-in server (see StandInServer): what it answers, by the last segment of the
 * path whatever the host. Lists come from the data tables, POSTs are checked and kept here, and
 * their answers come from what was received before (registered devices and phones, issued BOQs).
 * Answers where the app reads a status from the body (registerdevice, register, checkpin) come
 * with HTTP 200; a request missing what the app sends gets HTTP 400.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.StandInServer.Answer;
import standin.StandInServer.Request;

/**
 * Routes each request by Request.endpoint() through one synchronized answer method, so the maps of
 * devices, phones, invites, BOQ paths and counters are only touched under this object's lock. Read
 * endpoints take a snapshot of the Data table at call time, so a test's table changes show up on
 * the next request. The gethash hashes come from the same JSON that masons/KEY serves, so they
 * match while the masons table is unchanged. PINs and invite codes derive from SHA-256 over the
 * pin_secret setting and the phone, so the same data gives the same values after a reset or
 * restart.
 */
final class Endpoints {

    final Data data;
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Map<String, Object>> phones = new HashMap<>();
    private final Map<String, String> invites = new HashMap<>();
    private final Set<String> boqs = new HashSet<>();
    private final Map<String, Integer> counts = new HashMap<>();

    Endpoints(Data data) {
        this.data = data;
    }

    synchronized Answer answer(Request r) {
        String endpoint = r.endpoint();
        switch (endpoint) {
            case "gethash":
                return list(hashes(r));
            case "masons":
                return masons(r);
            case "wards":
                return wards(r);
            case "getmasonsdistrict":
                return list(districts(data.copy("districts")));
            case "getengdistrict":
                return list(districts(data.copy("engineers")));
            case "eng_contact":
                return list(data.copy("engineers"));
            case "getcontacts":
                return list(data.copy("offices"));
            case "getdudbcoffices":
                return list(data.copy("dudbc"));
            case "getclpiuoffices":
                return list(data.copy("clpiu_offices"));
            case "getnraoffices":
                return list(data.copy("nra"));
            case "getnews":
                return list(data.copy("news"));
            case "getvideos":
                return list(data.copy("videos"));
            case "getfaq":
                return list(faq());
            case "getclpiueng":
            case "gethrrpcontacts":
                return Answer.json(200, map("status", 200, "data", data.copy(endpoint.equals("getclpiueng") ? "clpiu_engineers" : "hrrp")));
            case "tscs":
                return Answer.json(200, data.copy("tscs"));
            case "libraries":
                return libraries(r);
            case "count":
                List<Map<String, String>> rows = data.copy("libraries");
                return Answer.json(200, map("count", rows.size(), "last_id", rows.isEmpty() ? 0 : Long.parseLong(rows.get(rows.size() - 1).get("id"))));
            case "pdf":
                return pdfPath(r);
            case "file":
                return pdfFile(r);
            case "photo":
                return photo(r);
            default:
        }
        if (!r.method.equals("POST")) {
            return error(endpoint.matches("registerdevice|register|checkpin|login|view|public|boq|form|interested|enter_message") ? 405 : 404,
                    "no " + r.method + " " + r.path + " here");
        }
        switch (endpoint) {
            case "registerdevice":
                return registerDevice(r);
            case "register":
                return register(r);
            case "checkpin":
                return checkPin(r);
            case "enter_message":
                return message(r);
            case "login":
                return login(r);
            case "view":
                return visit(r);
            case "public":
                return designDownload(r);
            case "boq":
                return boq(r);
            case "form":
                return form(r);
            case "interested":
                return interest(r);
            default:
                return error(404, "no POST " + r.path + " here");
        }
    }

    private static Answer list(List<?> rows) {
        return Answer.json(200, map("code", 1, "data", rows));
    }

    private static Answer error(int status, String message) {
        return Answer.json(status, map("status", String.valueOf(status), "error", message));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Each distinct (district, district_np) pair of the rows, in order. */
    private static List<Object> districts(List<Map<String, String>> rows) {
        Set<List<String>> pairs = new LinkedHashSet<>();
        for (Map<String, String> row : rows) {
            pairs.add(List.of(row.get("district"), row.get("district_np")));
        }
        List<Object> list = new ArrayList<>();
        for (List<String> pair : pairs) {
            list.add(map("district", pair.get(0), "district_np", pair.get(1)));
        }
        return list;
    }

    /** The mason list of a district, as served: the JSON array of its masons. */
    private String masonList(Map<String, String> district) {
        return Json.write(data.rows("masons", "district", district.get("district")));
    }

    private List<Object> hashes(Request r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> district : data.copy("districts")) {
            String key = district.get("key");
            list.add(map("filename", "masons_" + key + ".json", "hash", hex(digest("MD5", masonList(district))),
                    "url", r.beside("masons/" + key)));
        }
        return list;
    }

    private Answer masons(Request r) {
        String key = r.path.substring(r.path.lastIndexOf('/') + 1);
        List<Map<String, String>> district = data.rows("districts", "key", key);
        if (district.isEmpty()) {
            return error(404, "no mason list " + key);
        }
        return new Answer(200, "application/json; charset=utf-8", masonList(district.get(0)).getBytes(StandardCharsets.UTF_8));
    }

    /** wards/KEY: a district's masons by VDC and ward, as the mason finder (Fragment_Mason_DistrictWise) reads them. */
    private Answer wards(Request r) {
        String key = r.path.substring(r.path.lastIndexOf('/') + 1);
        List<Map<String, String>> district = data.rows("districts", "key", key);
        if (district.isEmpty()) {
            return error(404, "no mason list " + key);
        }
        List<Object> vdcs = new ArrayList<>();
        Map<String, List<Object>> wards = new HashMap<>();
        Map<String, List<Object>> masons = new HashMap<>();
        for (Map<String, String> m : data.rows("masons", "district", district.get(0).get("district"))) {
            String vdc = m.get("vdc_municipality");
            String ward = vdc + "/" + m.get("ward");
            if (!wards.containsKey(vdc)) {
                wards.put(vdc, new ArrayList<>());
                vdcs.add(map("vdc_name", vdc, "vdc_name_np", m.get("vdc_municipality_np"), "ward", wards.get(vdc)));
            }
            if (!masons.containsKey(ward)) {
                masons.put(ward, new ArrayList<>());
                wards.get(vdc).add(map("number", m.get("ward"), "number_np", m.get("ward_np"), "lat", "", "lon", "", "mason", masons.get(ward)));
            }
            masons.get(ward).add(map("name", m.get("fullname"), "name_np", m.get("fullname_np"), "experience", m.get("experience"),
                    "experience_np", m.get("experienceNp"), "contact", m.get("contact_no"), "contact_np", m.get("contact_no_np"), "photo", m.get("photo")));
        }
        return list(vdcs);
    }

    private List<Object> faq() {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> category : data.copy("faq")) {
            List<Object> questions = new ArrayList<>();
            for (Map<String, String> q : data.rows("faq_questions", "faq", category.get("id"))) {
                questions.add(map("question", q.get("question"), "answer", q.get("answer"),
                        "question_np", q.get("question_np"), "answer_np", q.get("answer_np")));
            }
            list.add(map("category", category.get("category"), "category_np", category.get("category_np"),
                    "icon", category.get("icon"), "questions", questions));
        }
        return list;
    }

    /** The design library: rows after last_id (if given), from offset, at most limit of them. */
    private Answer libraries(Request r) {
        List<Map<String, String>> all = data.copy("libraries");
        List<Object> rows = new ArrayList<>();
        try {
            long after = Long.parseLong(r.fields.getOrDefault("last_id", "-1"));
            int offset = Integer.parseInt(r.fields.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(r.fields.getOrDefault("limit", String.valueOf(all.size())));
            for (Map<String, String> row : all) {
                if (Long.parseLong(row.get("id")) > after && offset-- <= 0 && rows.size() < limit) {
                    Map<String, Object> datum = new LinkedHashMap<>(row);
                    for (String time : new String[]{"created_at", "updated_at"}) {
                        datum.put(time, map("date", row.get(time) + ".000000", "timezone_type", 3, "timezone", "Asia/Kathmandu"));
                    }
                    rows.add(datum);
                }
            }
        } catch (NumberFormatException e) {
            return error(400, "limit, offset and last_id are numbers");
        }
        return Answer.json(200, map("count", all.size(), "data", rows));
    }

    /** getPdf: the URL of the PDF whose file name is the last path segment plus ".pdf". */
    private Answer pdfPath(Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (Map<String, String> pdf : data.copy("pdfs")) {
            if (pdf.get("url").endsWith("/" + name + ".pdf")) {
                return Answer.json(200, map("path", pdf.get("url")));
            }
        }
        return error(404, "no PDF named " + name);
    }

    private Answer pdfFile(Request r) {
        String title = null;
        for (Map<String, String> pdf : data.copy("pdfs")) {
            if (URI.create(pdf.get("url")).getPath().equals(r.path)) {
                title = pdf.get("title");
            }
        }
        for (Map<String, String> design : data.copy("libraries")) {
            if (URI.create(design.get("drive_link")).getPath().equals(r.path)) {
                title = "Design " + design.get("code") + ": " + design.get("design");
            }
        }
        if (boqs.contains(r.path)) {
            title = "Bill of quantities " + r.path.substring(r.path.lastIndexOf('/') + 1, r.path.length() - 4);
        }
        if (title == null) {
            return error(404, "no file " + r.path);
        }
        Answer a = new Answer(200, "application/pdf", pdf(title, r.url));
        a.headers.put("Content-Disposition", "attachment; filename=" + r.path.substring(r.path.lastIndexOf('/') + 1));
        return a;
    }

    /** A one-page PDF showing the title and where it came from. */
    private static byte[] pdf(String title, String url) {
        String text = "BT /F1 18 Tf 50 780 Td (" + pdfText(title) + ") Tj 0 -28 Td /F1 10 Tf (" + pdfText(url) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String text) {
        return text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A placeholder photo: a 48x48 PNG of one colour, which the path picks. */
    private static Answer photo(Request r) {
        byte[] pick = digest("MD5", r.path);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < 48; y++) {
                    z.write(0);
                    for (int x = 0; x < 48; x++) {
                        z.write(pick, 0, 3);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put((byte) 8).put((byte) 2).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return new Answer(200, "image/png", png.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws java.io.IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(content);
        png.write(ByteBuffer.allocate(4).putInt(content.length).array());
        png.write(type.getBytes(StandardCharsets.ISO_8859_1));
        png.write(content);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** registerdevice: part "data" = {"device_id","token"}; 201 for a new device, 409 for a known one. */
    private Answer registerDevice(Request r) {
        Map<String, Object> json = Json.object(r.fields.get("data"));
        if (json == null || blank(json.get("device_id")) || blank(json.get("token"))) {
            return error(400, "data must be {\"device_id\", \"token\"}");
        }
        String device = (String) json.get("device_id");
        if (devices.containsKey(device)) {
            return Answer.json(200, map("status", "409"));
        }
        devices.put(device, (String) json.get("token"));
        return Answer.json(200, map("status", "201"));
    }

    /**
     * register: field data = the registration JSON. A new phone gets status 201, an invite code
     * and a PIN (printed); a known phone 409; a body with only phone_number asks for the PIN
     * again (200, printed), 404 for an unknown phone.
     */
    private Answer register(Request r) {
        Map<String, Object> json = Json.object(r.fields.get("data"));
        if (json == null || blank(json.get("phone_number"))) {
            return error(400, "data must be JSON with a phone_number");
        }
        String phone = (String) json.get("phone_number");
        if (json.size() == 1) {
            if (!phones.containsKey(phone)) {
                return Answer.json(200, map("status", "404", "error", "phone not registered"));
            }
            System.out.println("[standin] PIN for " + phone + ": " + pin(phone));
            return Answer.json(200, map("status", "200"));
        }
        for (String field : new String[]{"full_name", "gender", "district", "address"}) {
            if (blank(json.get(field))) {
                return error(400, field + " missing");
            }
        }
        if (!phone.matches("[0-9\u0966-\u096f]{10}")) {
            return error(400, "phone_number must have 10 digits");
        }
        Object referral = json.get("referral_code");
        if (!blank(referral) && !invites.containsKey(referral)) {
            return error(400, "unknown referral code " + referral);
        }
        if (phones.containsKey(phone)) {
            return Answer.json(200, map("status", "409"));
        }
        String invite = hex(digest("SHA-256", data.setting("pin_secret") + "/invite/" + phone)).substring(0, 6).toUpperCase();
        phones.put(phone, json);
        invites.put(invite, phone);
        System.out.println("[standin] PIN for " + phone + ": " + pin(phone) + (blank(referral) ? "" : ", referred by " + invites.get(referral)));
        return Answer.json(200, map("status", "201", "invite_code", invite));
    }

    /** checkpin: field data = {"phone_number","pin"}; 200 when it is the PIN issued for that phone. */
    private Answer checkPin(Request r) {
        Map<String, Object> json = Json.object(r.fields.get("data"));
        if (json == null || blank(json.get("phone_number")) || blank(json.get("pin"))) {
            return error(400, "data must be {\"phone_number\", \"pin\"}");
        }
        String phone = (String) json.get("phone_number");
        boolean right = phones.containsKey(phone) && pin(phone).equals(String.valueOf(json.get("pin")));
        return Answer.json(200, map("status", right ? "200" : "401"));
    }

    /** The PIN issued for a phone: five digits derived from the phone and the pin_secret setting. */
    String pin(String phone) {
        byte[] d = digest("SHA-256", data.setting("pin_secret") + "/pin/" + phone);
        return String.format("%05d", (ByteBuffer.wrap(d).getInt() & 0x7fffffff) % 100000);
    }

    /**
     * enter_message: field data = {"message", "token_id"?} (inbox reply) or {"name", "address",
     * "phone", "message", "photo" (Base64 JPEG), "token_id"?} (help request).
     */
    private Answer message(Request r) {
        Map<String, Object> json = Json.object(r.fields.get("data"));
        if (json == null || blank(json.get("message"))) {
            return Answer.json(400, map("data", "error", "error", "data must be JSON with a message"));
        }
        if (json.containsKey("name") || json.containsKey("phone") || json.containsKey("photo") || json.containsKey("address")) {
            for (String field : new String[]{"name", "address", "phone", "photo"}) {
                if (blank(json.get(field))) {
                    return Answer.json(400, map("data", "error", "error", field + " missing"));
                }
            }
            byte[] photo;
            try {
                photo = Base64.getMimeDecoder().decode((String) json.get("photo"));
            } catch (IllegalArgumentException e) {
                photo = new byte[0];
            }
            if (photo.length < 2 || photo[0] != (byte) 0xff || photo[1] != (byte) 0xd8) {
                return Answer.json(400, map("data", "error", "error", "photo is no Base64 JPEG"));
            }
        }
        return Answer.json(200, map("data", "ok", "message_id", count("enter_message")));
    }

    /** login: fields email and password of a row in users. */
    private Answer login(Request r) {
        for (Map<String, String> user : data.rows("users", "email", r.fields.get("email"))) {
            if (user.get("password").equals(r.fields.get("password"))) {
                return Answer.json(200, map("status", "200", "user_id", user.get("user_id"), "tsc", user.get("tsc"),
                        "name", user.get("name"), "name_np", user.get("name_np")));
            }
        }
        return error(blank(r.fields.get("email")) || blank(r.fields.get("password")) ? 400 : 401, "wrong email or password");
    }

    /** view: fields device, latitude, longitude (a visit); counts the device's visits. */
    private Answer visit(Request r) {
        String problem = missing(r, "device", "latitude", "longitude");
        return problem != null ? error(400, problem) : Answer.json(200, map("status", "200", "visits", count("view " + r.fields.get("device"))));
    }

    /** public: fields device, library_id, latitude, longitude (a design download); counts the design's downloads. */
    private Answer designDownload(Request r) {
        String problem = missing(r, "device", "library_id", "latitude", "longitude");
        if (problem != null) {
            return error(400, problem);
        }
        String id = r.fields.get("library_id");
        if (data.rows("libraries", "id", id).isEmpty()) {
            return error(404, "no design " + id);
        }
        return Answer.json(200, map("status", "200", "library_id", id, "downloads", count("public " + id)));
    }

    /** boq: fields code (a design code) and tscname (a TSC name); answers the path of its BOQ PDF. */
    private Answer boq(Request r) {
        String code = r.fields.get("code");
        String tsc = r.fields.get("tscname");
        if (data.rows("libraries", "code", code).isEmpty() || data.rows("tscs", "name", tsc).isEmpty()) {
            return error(404, "no design " + code + " or TSC " + tsc);
        }
        String path = "/files/boq/" + code + "-" + tsc + ".pdf";
        boqs.add(path);
        return Answer.json(200, map("path", r.scheme + "://" + r.host + path));
    }

    /** form: a house design form (form fields or multipart with photos); needs tsc, owner_name, phone. */
    private Answer form(Request r) {
        String problem = missing(r, "tsc", "owner_name", "phone");
        return problem != null ? error(400, problem)
                : Answer.json(200, map("status", "201", "id", count("form"), "serial", r.fields.getOrDefault("serial", ""), "photos", r.files.size()));
    }

    /** interested: multipart name, district, gp, ward, number and photos of a home owner's interest. */
    private Answer interest(Request r) {
        String problem = missing(r, "name", "district", "number");
        return problem != null ? error(400, problem)
                : Answer.json(200, map("status", "201", "id", count("interested"), "photos", r.files.size()));
    }

    private static String missing(Request r, String... fields) {
        for (String field : fields) {
            if (blank(r.fields.get(field))) {
                return field + " missing";
            }
        }
        for (String number : new String[]{"latitude", "longitude"}) {
            if (r.fields.containsKey(number) && !r.fields.get(number).matches("-?\\d+(\\.\\d+)?")) {
                return number + " is no number";
            }
        }
        return null;
    }

    private int count(String what) {
        return counts.merge(what, 1, Integer::sum);
    }

    private static boolean blank(Object value) {
        return !(value instanceof String) || ((String) value).trim().isEmpty();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
