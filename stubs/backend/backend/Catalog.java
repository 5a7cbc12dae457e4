// Stand-in for the education portal's backend -- NOT the real server. This file holds the made-up
// reference data the stand-in serves (streams, cities, specialisations, institutes, exams, tools,
// community questions) and the tiny PDF / PNG files it generates for the URLs it hands out.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Catalog {
    private Catalog() {}

    record Stream(int id, String name, String slug, String degree) {}
    record City(int id, String name, String state) {}
    record Spec(int id, int streamId, String name) {}
    record Institute(int id, String name, int streamId, int cityId, int specId, int estbYear, double rating,
                     int reviews, int courseId, String courseName, int courseCount) {}
    /** streamId 0 = open to every stream; opensInDays = registration deadline, counted from server start. */
    record Exam(int id, String name, int streamId, String marksType, int opensInDays) {}
    record Answer(String owner, String level, String text, int daysAgo) {}
    record Question(int id, int streamId, String title, String askedBy, int daysAgo, List<Answer> answers) {}
    record Tool(String key, int streamId, String title, String path) {}

    static final List<Stream> STREAMS = new ArrayList<>();
    static final List<City> CITIES = List.of(new City(1, "Mumbai", "Maharashtra"), new City(2, "Pune", "Maharashtra"),
            new City(3, "Delhi", "Delhi"), new City(4, "Bengaluru", "Karnataka"), new City(5, "Chennai", "Tamil Nadu"));
    static final List<Spec> SPECS = new ArrayList<>();
    static final List<Institute> INSTITUTES = new ArrayList<>();
    static final List<Exam> EXAMS = List.of(
            new Exam(1, "JEE Main", 2, "percentile", 10), new Exam(2, "JEE Advanced", 2, "rank", 35),
            new Exam(3, "BITSAT", 2, "score", 20), new Exam(4, "CAT", 1, "percentile", 15),
            new Exam(5, "XAT", 1, "percentile", 25), new Exam(6, "MAT", 1, "score", 8),
            new Exam(7, "NEET", 18, "score", 30), new Exam(8, "CLAT", 5, "rank", 40),
            new Exam(9, "CUET", 0, "score", 12), new Exam(10, "Class XII Boards", 0, "percentage", 5));
    static final List<Tool> TOOLS = List.of(
            new Tool("btech_1", 2, "JEE Main Rank Predictor", "/jee-main-rank-predictor"),
            new Tool("btech_2", 2, "Engineering College Predictor", "/engineering-college-predictor"),
            new Tool("mba_1", 1, "CAT Percentile Predictor", "/cat-percentile-predictor"),
            new Tool("mba_2", 1, "IIM & Non-IIM Call Predictor", "/iim-call-predictor"));
    static final List<Question> QUESTIONS = List.of(
            new Question(501, 2, "Is a 95 percentile in JEE Main enough for a good engineering college?", "Aarav", 9, List.of(
                    new Answer("Meera Iyer", "Guide", "Yes, several state and private colleges close above 90 percentile for core branches.", 6),
                    new Answer("Rohan Das", "Scholar", "Check last year's closing ranks for the branch you want, not just the college.", 2))),
            new Question(502, 2, "Which engineering branch has the best placements?", "Isha", 14, List.of(
                    new Answer("Kabir Shah", "Expert", "Computer science leads on average, but electronics and mechanical do well at top colleges.", 11))),
            new Question(503, 1, "Is a CAT percentile of 90 enough for a good B-school?", "Neha", 7, List.of(
                    new Answer("Anita Rao", "Guide", "It is enough for many good institutes; the older IIMs usually need 97+.", 3))),
            new Question(504, 0, "How do education loans work for private colleges?", "Vikram", 20, List.of(
                    new Answer("Sunil Menon", "Expert", "Banks lend against the admission letter; above a limit they ask for collateral.", 15))),
            new Question(505, 2, "Can I change my branch after the first year of B.Tech?", "Tara", 2, List.of()),
            new Question(506, 1, "Are one-year MBA programmes worth it?", "Dev", 4, List.of()),
            new Question(507, 0, "How much do college rankings matter?", "Zoya", 1, List.of()));

    static {
        String[] streams = {
                "Business & Management Studies|management|MBA", "Engineering|engineering|B.Tech", "Design|design|B.Des",
                "Hospitality & Travel|hospitality-travel|BHM", "Law|law|LLB", "Animation|animation|B.Sc Animation",
                "Mass Communication & Media|mass-communication-media|BJMC", "IT & Software|it-software|BCA",
                "Humanities & Social Sciences|humanities|BA", "Arts (Fine / Visual / Performing)|arts|BFA",
                "Science|science|B.Sc", "Architecture & Planning|architecture|B.Arch", "Accounting & Commerce|commerce|B.Com",
                "Banking, Finance & Insurance|banking-finance|BBA Finance", "Aviation|aviation|B.Sc Aviation",
                "Teaching & Education|education|B.Ed", "Nursing|nursing|B.Sc Nursing",
                "Medicine & Health Sciences|medicine|MBBS", "Beauty & Fitness|beauty-fitness|Diploma in Cosmetology"};
        for (int i = 0; i < streams.length; i++) {
            String[] p = streams[i].split("\\|");
            STREAMS.add(new Stream(i + 1, p[0], p[1], p[2]));
        }
        for (Stream s : STREAMS) {
            String[] names = switch (s.id()) {
                case 1 -> new String[]{"Finance", "Marketing", "Human Resources"};
                case 2 -> new String[]{"Computer Science", "Mechanical", "Civil"};
                case 8 -> new String[]{"Software Development", "Data Science"};
                case 18 -> new String[]{"General Medicine", "Dentistry"};
                default -> new String[]{s.name() + " (General)", s.name() + " (Honours)"};
            };
            for (int k = 0; k < names.length; k++) SPECS.add(new Spec(s.id() * 100 + k + 1, s.id(), names[k]));
        }
        String[] kinds = {"Institute", "College", "School"};
        for (Stream s : STREAMS) {
            List<Spec> specs = specsOf(s.id());
            for (int k = 0; k < 3; k++) {
                City c = CITIES.get((s.id() + k) % CITIES.size());
                int id = 3000 + s.id() * 10 + k;
                Spec sp = specs.get(k % specs.size());
                INSTITUTES.add(new Institute(id, c.name() + " " + kinds[k] + " of " + s.name(), s.id(), c.id(), sp.id(),
                        1950 + (s.id() * 7 + k * 13) % 60, 3.0 + ((s.id() * 3 + k * 5) % 20) / 10.0,
                        10 + (s.id() * 17 + k * 11) % 200, 50000 + id, s.degree() + " in " + sp.name(), 5 + (s.id() + k) % 20));
            }
        }
    }

    static Stream stream(int id) { return STREAMS.stream().filter(s -> s.id() == id).findFirst().orElse(null); }
    static City city(int id) { return CITIES.stream().filter(c -> c.id() == id).findFirst().orElse(null); }
    static Spec spec(int id) { return SPECS.stream().filter(s -> s.id() == id).findFirst().orElse(null); }
    static List<Spec> specsOf(int streamId) { return SPECS.stream().filter(s -> s.streamId() == streamId).toList(); }
    static Institute institute(int id) { return INSTITUTES.stream().filter(i -> i.id() == id).findFirst().orElse(null); }
    static Institute instituteByCourse(int courseId) {
        return INSTITUTES.stream().filter(i -> i.courseId() == courseId).findFirst().orElse(null);
    }
    static Exam exam(int id) { return EXAMS.stream().filter(e -> e.id() == id).findFirst().orElse(null); }
    static Exam examByName(String n) { return EXAMS.stream().filter(e -> e.name().equalsIgnoreCase(n)).findFirst().orElse(null); }

    static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    /** A one-page PDF 1.4 showing {@code title}, with a correct xref table. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 56 760 Td (" + text + ") Tj 0 -28 Td /F1 11 Tf (Generated by the backend stand-in.) Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 16x16 RGB PNG in a colour derived from {@code seed}, so each URL gets a stable placeholder. */
    static byte[] png(String seed) {
        int rgb = seed.hashCode() & 0xFFFFFF, size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) (rgb >> 16); raw[p++] = (byte) (rgb >> 8); raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
