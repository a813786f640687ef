#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before the Kotlin and Java compiles.

1. Copies src/main/java to target/build-src, less the files and folders named in
   build/pending.txt (first-commit files that do not compile yet); with IGNORE_PENDING=1 set,
   all of them (`IGNORE_PENDING=1 mvn -o compile` lists every error left).
2. Makes the resource package with Debian's aapt: the app's src/main/res over the resources of
   every AAR (unpacked by build/aars), rewritten where aapt 1 cannot read the newer forms
   (<id> tags, <macro> values, attributes repeated in one declare-styleable, attributes newer
   than the framework that aapt links against).
3. Writes R for the app (com.gogroopie.m.android.R) and an R for each library package, holding
   that library's names with the ids of the merged package, as the Android build does.
4. Writes com/android/tools/test_config.properties so that Robolectric loads that package.
"""
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
BUILD_SRC = os.path.join(TARGET, "build-src")
AARS = os.path.join(ROOT, "build", "aars", "target", "aar")
LIB_RES = os.path.join(TARGET, "lib-res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.gogroopie.m.android"


def pending_paths():
    paths = []
    with open(os.path.join(ROOT, "build", "pending.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                paths.append(line.rstrip("/"))
    return paths


def copy_sources():
    shutil.rmtree(BUILD_SRC, ignore_errors=True)
    # Classes of files that went back on the pending list must not linger.
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    shutil.copytree(SRC, BUILD_SRC)
    # IGNORE_PENDING=1 compiles every file, to see all that is left to mend.
    for path in [] if os.environ.get("IGNORE_PENDING") else pending_paths():
        full = os.path.join(BUILD_SRC, path)
        if os.path.isdir(full):
            shutil.rmtree(full)
        elif os.path.exists(full):
            os.remove(full)


def framework_attrs():
    """Names of the android: attributes that the framework package defines."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def newer_than_framework(folder):
    match = re.search(r"-v(\d+)(?:-|$)", folder)
    return bool(match) and int(match.group(1)) > 29


def rewrite_values(text):
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*([\d.]+)%\s*</dimen>",
                  lambda m: '<item name="%s" type="dimen" format="float">%s</item>' % (m.group(1), float(m.group(2)) / 100), text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>[^<]*</id>", r'<item type="id" name="\1"/>', text)

    def dedupe(match):
        seen = set()

        def one(attr):
            name = attr.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return attr.group(0)
        return re.sub(r"<attr\s+name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", one, match.group(0), flags=re.S)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, text, flags=re.S)


def xml_files(dirs):
    """(folder name, path, text) of every XML file in the resource folders of [dirs]."""
    for out in dirs:
        for sub in os.listdir(out):
            for fn in os.listdir(os.path.join(out, sub)):
                if fn.endswith(".xml"):
                    path = os.path.join(out, sub, fn)
                    with open(path, encoding="utf-8") as f:
                        yield sub, path, f.read()


def prepare_library_res():
    """Copies every AAR's res/ to target/lib-res in a form aapt 1 reads."""
    known = framework_attrs()
    shutil.rmtree(LIB_RES, ignore_errors=True)
    dirs = []
    for name in sorted(os.listdir(AARS)):
        res = os.path.join(AARS, name, "res")
        if not os.path.isdir(res):
            continue
        out = os.path.join(LIB_RES, name)
        # aapt links against the framework of API 29: leave out folders for newer versions.
        shutil.copytree(res, out, ignore=lambda d, names: [n for n in names if newer_than_framework(n)])
        dirs.append(out)
    macros = {}
    for sub, path, text in xml_files(dirs):
        for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", text, re.S):
            macros[m.group(1)] = m.group(2).strip()
    for sub, path, text in xml_files(dirs):
        new = re.sub(r"\s*<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", text, flags=re.S)
        for _ in range(3):
            new = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if sub.startswith("values"):
            new = rewrite_values(new)
            new = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*>.*?</item>",
                         lambda m: m.group(0) if m.group(1) in known else "", new, flags=re.S)
            new = re.sub(r"<attr\b[^>]*?name=\"android:(\w+)\"[^>]*?/>",
                         lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in known else "", new)
        else:
            new = new.replace('"@id/', '"@+id/')
            new = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                         lambda m: m.group(0) if m.group(1) in known else "", new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
    return dirs


def run_aapt(lib_dirs):
    args = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
            "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
            "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in lib_dirs:
        args += ["-S", d]
    args += ["-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_"),
             "-J", BUILD_SRC, "--output-text-symbols", TARGET]
    result = subprocess.run(args, capture_output=True, text=True)
    errors = [l for l in result.stderr.splitlines() if "error" in l.lower()]
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")
    for line in errors:
        sys.stderr.write(line + "\n")


def parse_r_txt(path):
    entries = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


def write_library_r():
    app = parse_r_txt(os.path.join(TARGET, "R.txt"))
    for name in sorted(os.listdir(AARS)):
        r_txt = os.path.join(AARS, name, "R.txt")
        manifest = os.path.join(AARS, name, "AndroidManifest.xml")
        if not os.path.exists(r_txt) or not os.path.exists(manifest):
            continue
        with open(manifest, encoding="utf-8") as f:
            package = re.search(r"package=\"([^\"]+)\"", f.read()).group(1)
        if package == APP_PACKAGE:
            continue
        classes = {}
        for key in parse_r_txt(r_txt):
            if key in app:
                kind, value = app[key]
                classes.setdefault(key[0], []).append((kind, key[1], value))
        if not classes:
            continue
        lines = ["package %s;" % package, "", "public final class R {"]
        for type_name in sorted(classes):
            lines.append("  public static final class %s {" % type_name)
            for kind, field, value in classes[type_name]:
                if kind == "int[]":
                    lines.append("    public static int[] %s = %s;" % (field, value))
                else:
                    lines.append("    public static int %s = %s;" % (field, value))
            lines.append("  }")
        lines.append("}")
        out_dir = os.path.join(BUILD_SRC, *package.split("."))
        os.makedirs(out_dir, exist_ok=True)
        path = os.path.join(out_dir, "R.java")
        if os.path.exists(path):
            continue
        with open(path, "w") as f:
            f.write("\n".join(lines) + "\n")


def write_test_config():
    out = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src", "main", "assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    copy_sources()
    run_aapt(prepare_library_res())
    if os.path.exists(os.path.join(BUILD_SRC, "R.java")):  # Kotlin finds Java classes by folder
        os.renames(os.path.join(BUILD_SRC, "R.java"), os.path.join(BUILD_SRC, *APP_PACKAGE.split("."), "R.java"))
    write_library_r()
    write_test_config()
