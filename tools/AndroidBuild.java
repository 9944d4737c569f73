/*
 * Prepares an Android app for a plain Java compile. It copies sources into one tree, unpacks the
 * jars inside each AAR, rewrites every resource folder into a form aapt v1 accepts, and runs aapt
 * once over the app and all libraries. From aapt's R.txt it then writes an R class for each
 * library package, holding the final ids. The static base and target paths must be set in main
 * before any helper runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The build's Android step, started by Maven before compiling (see pom.xml):
 * copies the sources that compile (src/main/java and stubs/ less the pom's exclusion list) to
 * target/app-src, unpacks the classes of every AAR dependency, compiles the app's and the
 * libraries' resources with Debian's aapt into target/resources.ap_ and writes the R classes.
 * Arguments: basedir, target dir, the excluded paths (one string, separated by white space).
 */
public class AndroidBuild {
    /**
     * Given to aapt with -I so that android: attributes and framework resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set once at the start of main; aars, copySources and the output paths all resolve against
     * them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        // Excluded entries are paths relative to basedir, such as "stubs/storage/ProfileStore.kt",
        // matched exactly in copySources.
        Set<String> excluded = new HashSet<>(Arrays.asList(args.length > 2 ? args[2].trim().split("\\s+") : new String[0]));
        Path src = target.resolve("app-src");
        // The output tree is wiped first, because copySources copies without replacing and would
        // throw on files left by an earlier run.
        delete(src);
        for (String root : new String[]{"src/main/java", "stubs"}) copySources(base.resolve(root), src, excluded);

        List<Path> main = aars("aars-runtime.txt"), all = new ArrayList<>(main);
        all.addAll(aars("aars-provided.txt"));
        List<Path> tests = aars("aars-test.txt");
        // Test AARs that are also runtime or provided ones are dropped, so each library is
        // unpacked only once, into classes.
        tests.removeAll(all);
        Path staged = target.resolve("res-staged");
        delete(staged);
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            stage(base.resolve("src/main/res"), staged.resolve("app"));
            command.addAll(Arrays.asList("-S", staged.resolve("app").toString()));
        }
        Map<String, String> libraryRs = new LinkedHashMap<>();
        int n = 0;
        // unpack returns n+1 for every runtime or provided AAR, so they stage into lib0, lib1 and
        // so on in list order.
        for (Path aar : all) n = unpack(aar, target.resolve("classes"), staged.resolve("lib" + n), n, command, libraryRs);
        // With a null res folder and null command, unpack only extracts jars; no resources or R
        // classes come from test AARs.
        for (Path aar : tests) unpack(aar, target.resolve("test-classes"), null, 0, null, null);
        if (Files.isDirectory(base.resolve("src/main/assets"))) command.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString()));
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        // -J makes aapt write the R.java of the manifest's package into the source tree, and R.txt
        // lands in r-symbols.
        command.addAll(Arrays.asList("-J", src.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            // A line like "int drawable icon 0x7f020000" is stored as key "drawable icon" with
            // value "int 0x7f020000"; styleable arrays keep their whole "{ ... }" tail because the
            // split stops at four parts.
            if (p.length == 4) values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        // Library R classes are written only after aapt has fixed the ids, since each library's
        // own R.txt holds different numbers.
        for (Map.Entry<String, String> lib : libraryRs.entrySet()) writeR(lib.getKey(), lib.getValue(), values, src);
    }

    static List<Path> aars(String name) throws IOException {
        List<Path> list = new ArrayList<>();
        Path file = target.resolve(name);
        if (!Files.exists(file)) return list;
        // The file lists AAR paths joined by the platform path separator, and empty pieces are
        // skipped; a missing file gives an empty list.
        for (String s : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim().split(File.pathSeparator)) {
            if (!s.isEmpty()) list.add(Paths.get(s));
        }
        return list;
    }

    static void copySources(Path root, Path out, Set<String> excluded) throws IOException {
        if (!Files.isDirectory(root)) return;
        try (var files = Files.walk(root)) {
            // Iterating over the stream, rather than calling forEach, lets the checked IOException
            // from copy reach the caller.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                if (excluded.contains(base.relativize(f).toString())) continue;
                Path to = out.resolve(root.relativize(f).toString());
                Files.createDirectories(to.getParent());
                // A file at the same relative path under both roots makes this copy throw, since
                // no replace option is given.
                Files.copy(f, to);
            }
        }
    }

    /** Unpacks classes.jar and libs/*.jar into classes; stages res/ and notes the package for its R. */
    static int unpack(Path aar, Path classes, Path res, int n, List<String> command, Map<String, String> libraryRs) throws IOException {
        String pkg = null, rTxt = null;
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzip(zip.getInputStream(e), classes);
                } else if (res != null && name.startsWith("res/") && !e.isDirectory()) {
                    Path to = res.resolve(name.substring(4));
                    Files.createDirectories(to.getParent());
                    Files.copy(zip.getInputStream(e), to);
                    hasRes = true;
                } else if (name.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
                    if (m.find()) pkg = m.group(1);
                } else if (name.equals("R.txt")) {
                    rTxt = read(zip.getInputStream(e));
                }
            }
        }
        // Test AARs stop here: their jars are extracted and the lib counter is left unchanged.
        if (res == null) return n;
        if (hasRes) {
            // The staged folder is rewritten in place, so from and to are the same path.
            stage(res, res);
            command.addAll(Arrays.asList("-S", res.toString()));
        }
        // Two AARs that declare the same package have their R.txt texts joined, giving one R class
        // with both sets of fields.
        if (pkg != null && rTxt != null && !rTxt.isBlank()) libraryRs.merge(pkg, rTxt, (a, b) -> a + "\n" + b);
        return n + 1;
    }

    static void unzip(InputStream in, Path out) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Directories and META-INF entries are skipped, except service files and
                // .kotlin_module files, which are kept.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")
                        && !e.getName().endsWith(".kotlin_module")) continue;
                Path to = out.resolve(e.getName());
                Files.createDirectories(to.getParent());
                Files.copy(zip, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies a res/ folder, rewritten into the forms that aapt v1 takes. */
    static void stage(Path from, Path to) throws IOException {
        List<Path> files;
        try (var walk = Files.walk(from)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            // A folder such as "navigation-v21" becomes "xml-v21", and @navigation/ references are
            // rewritten to @xml/ to match.
            String outDir = dir.startsWith("navigation") ? "xml" + dir.substring("navigation".length()) : dir;
            Path out = to.resolve(outDir).resolve(f.getFileName().toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) {
                if (!f.equals(out)) Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String xml = read(Files.newInputStream(f)).replace("@navigation/", "@xml/");
            if (dir.startsWith("values")) {
                // A shorthand <id name="x"/> is turned into <item type="id" name="x"/>, and format
                // is removed from attributes redeclared under android:.
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                // Outside values folders, "@id/" references become "@+id/", so aapt creates an id
                // that is not declared anywhere else.
                xml = xml.replace("\"@id/", "\"@+id/");
            }
            if (!f.equals(out)) Files.deleteIfExists(out);
            Files.write(out, xml.getBytes(StandardCharsets.UTF_8));
            // When staging in place and the file moved to another folder, for example navigation
            // to xml, the old copy is removed.
            if (!f.equals(out) && f.startsWith(to)) Files.delete(f);
        }
    }

    /** Writes a library's R with the final ids that aapt gave the app. */
    static void writeR(String pkg, String rTxt, Map<String, String> values, Path src) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        for (String line : rTxt.split("\n")) {
            String[] p = line.trim().split(" ", 4);
            if (p.length < 3) continue;
            // Entries are looked up by their "type name" key in the app's ids; names aapt did not
            // output are left out of the class.
            String value = values.get(p[1] + " " + p[2]);
            if (value == null) continue;
            String[] tv = value.split(" ", 2);
            types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], tv[0] + " " + tv[1]);
        }
        // TreeMaps keep the nested classes and their fields in sorted order.
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : types.entrySet()) {
            out.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (Map.Entry<String, String> field : type.getValue().entrySet()) {
                String[] tv = field.getValue().split(" ", 2);
                out.append("    public static final ").append(tv[0]).append(' ').append(field.getKey()).append(" = ")
                        .append(tv[1].replace("{", "new int[] {")).append(";\n");
            }
            out.append("  }\n");
        }
        Path file = src.resolve(pkg.replace('.', '/')).resolve("R.java");
        // An R.java that already exists, such as the one aapt wrote for the app's own package, is
        // kept.
        if (Files.exists(file)) return;
        Files.createDirectories(file.getParent());
        Files.write(file, out.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // Reverse order visits children before their parent directory, so each directory is
            // already empty when it is deleted.
            for (Path p : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
